/*
 * Confirmation screen for a utility payment. onCreate sizes a spacer view to the status bar
 * height, puts the payment type from the "content" extra into the title, and relabels the account
 * field to match. The back button closes the screen and the confirm button only shows a toast.
 * getData builds parameters with ParamUtil and sends an asynchronous GET through the application's
 * shared HTTP client, logging the JSON on success and toasting on failure.
 */
package com.zalbevan.cn.app.kotlin.home_ui

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.View

import butterknife.ButterKnife
import butterknife.OnClick

import com.zalbevan.cn.app.R
import com.zalbevan.cn.app.app_manage.MyApplication
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil
import com.zalbevan.cn.app.navigation_bar_util.WhiteNavigationBarUtil
import com.zalbevan.cn.app.sign_util.ParamUtil
import com.zalbevan.cn.app.util.ToastUtils

import java.util.LinkedHashMap

import kotlinx.android.synthetic.main.lifechargingcommitactivity.*

import org.json.JSONObject

//生活缴费确认信息界面
class LifeChargingCommitActivity  :BigBaseOriginalActivity() {
    private var content:String?=null
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //统一适配全面屏手机
        val statusHeight = PhoneTopStyleUtil.getStatusBarHeight(getApplicationContext())
        WhiteNavigationBarUtil.setWhite(this@LifeChargingCommitActivity) //设置白色字体
        // The layout and the ButterKnife binding must come before viewHeight is resized, since the
        // view only exists once the content is set.
        setContentView(R.layout.lifechargingcommitactivity)
        ButterKnife.bind(this@LifeChargingCommitActivity)
        val layoutParams = viewHeight.getLayoutParams()
        // Gives the spacer the exact status bar height so the content starts below it on
        // full-screen devices.
        layoutParams.height = statusHeight
        viewHeight.setLayoutParams(layoutParams)
        // May be null if the extra is missing. tvTitle then shows empty text and initCodeView
        // falls through to the household-number labels.
        content = getIntent().getStringExtra("content")
        tvTitle.setText(content)
        initCodeView()
    }

    private fun initCodeView() {
        // Only an exact match on the water-fee type gets the customer-code labels. Every other
        // value, including null, gets the household-number labels.
        if (content.equals("水费")) {
            code.setText("客户代码")
            edThree.setHint("请输入客户代码")
        } else {
            code.setText("户　　号")
            edThree.setHint("请输入户号")
        }
    }
    //点击事件
    @OnClick(R.id.ivBack, R.id.sure)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.sure -> ToastUtils.showToast(applicationContext,"敬请期待")//确认提交
            R.id.ivBack -> finish()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    private fun getData() {
        val TAG="邀请"
        val params: LinkedHashMap<String,String> = LinkedHashMap<String,String>()
        params?.put("id","1")
        // ParamUtil turns the map into the query string appended below; LinkedHashMap keeps the
        // parameter insertion order.
        val mapParam: String = ParamUtil.getMapParam(params, applicationContext)
        val myApplication: MyApplication =MyApplication.getInstance()
        val myOkHttp =myApplication.getMyOkHttp()
        val request = myOkHttp.get().url("https://api.shop.example/portal/user/zxing?" + mapParam)
        request.enqueue(object : JsonResponseHandler(){
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                super.onSuccess(statusCode, response)
                Log.i(TAG,response.toString())
            }

            // Failure shows a generic network-error toast; the status code and message are not
            // shown to the user.
            override fun onFailure(statusCode: Int, error_msg: String) {
                ToastUtils.showToast(applicationContext,"网络异常，请稍后再试")
            }

        })
    }

}
