// The view accessors the Kotlin Android Extensions plugin generated for layout lifechargingcommitactivity.
package kotlinx.android.synthetic.main.lifechargingcommitactivity

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalbevan.cn.app.R

val Activity.viewHeight: View get() = findViewById(R.id.viewHeight)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.code: TextView get() = findViewById(R.id.code)
val Activity.edThree: EditText get() = findViewById(R.id.edThree)
