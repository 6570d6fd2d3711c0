/*
 * Shows one screen whose text view, when tapped, shows a centered toast and then closes the
 * activity.
 */
package com.zalbevan.cn.app.kotlin

import android.os.Bundle
import android.view.View

import com.zalbevan.cn.app.R
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity
import com.zalbevan.cn.app.util.ToastUtils

import kotlinx.android.synthetic.main.onlineactivity.*

class OnlineActivity  :BigBaseOriginalActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before tv_content is read, since the synthetic accessor finds the view in this
        // layout.
        setContentView(R.layout.onlineactivity)
        tv_content.text="我是王小明"
        tv_content.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                ToastUtils.showBackgroudCenterToast(applicationContext,"我是kotlin")
                finish()
            }

        })
    }
}
