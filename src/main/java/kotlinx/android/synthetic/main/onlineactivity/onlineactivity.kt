// The view accessors the Kotlin Android Extensions plugin generated for layout onlineactivity.
package kotlinx.android.synthetic.main.onlineactivity

import android.app.Activity
import android.widget.TextView
import com.zalbevan.cn.app.R

val Activity.tv_content: TextView get() = findViewById(R.id.tv_content)
