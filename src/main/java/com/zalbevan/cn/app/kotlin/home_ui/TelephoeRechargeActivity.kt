/*
 * Lets the user pick a phone top-up product from a three-column grid and submit it for a typed
 * phone number. onCreate sets up the status-bar spacer, title and grid, then getData fetches the
 * product list. Its callback fills the adapter, preselects the first item and keeps productId in
 * step with the tapped item. The commit button stores the number in mobile and calls commitData,
 * which posts mobile and productId and opens the order screen when the response code is "200".
 */
package com.zalbevan.cn.app.kotlin.home_ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife
import butterknife.OnClick

import com.zalbevan.cn.app.R
import com.zalbevan.cn.app.app_manage.MyApplication
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity
import com.zalbevan.cn.app.constant.BaseBean
import com.zalbevan.cn.app.itemdecoration.GridItemSpace
import com.zalbevan.cn.app.mine.ui.ShopOrderActivity
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil
import com.zalbevan.cn.app.navigation_bar_util.WhiteNavigationBarUtil
import com.zalbevan.cn.app.sign_util.ParamUtil
import com.zalbevan.cn.app.util.DensityUtils
import com.zalbevan.cn.app.util.GsonUtil
import com.zalbevan.cn.app.util.PreferUtils
import com.zalbevan.cn.app.util.ToastUtils

import com.zalbevan.cn.app.kotlin.home_adapter.PhoneMoneyAdapter
import com.zalbevan.cn.app.kotlin.home_bean.PhoneMoneyBean
import com.zalbevan.cn.app.port_inner.OnItemClick

import org.json.JSONObject

class TelephoeRechargeActivity : BigBaseOriginalActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 沉浸式状态栏
        WhiteNavigationBarUtil.setWhite(this)
        // The status bar height becomes the height of the viewHeight spacer, so content below it
        // starts under the status bar.
        val statusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(applicationContext)
        setContentView(R.layout.telephoerechargeactivity)
        ButterKnife.bind(this)
        val viewHeight = findViewById<View>(R.id.viewHeight)
        val params = viewHeight.layoutParams
        params.height = statusBarHeight
        // Assigning layoutParams back makes the new height take effect.
        viewHeight.layoutParams = params
        findViewById<TextView>(R.id.tvTitle).text = "充值"
        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerview.setHasFixedSize(true)
        // Three columns, so products are laid out three per row.
        recyclerview.layoutManager = GridLayoutManager(applicationContext, 3)
        // 添加自定义分割线
        recyclerview.addItemDecoration(GridItemSpace(DensityUtils.dip2px(applicationContext, 20)))
        getData()
    }

    /**
     * Both fields are shared between the item-click handler, onViewClick and commitData. productId
     * stays null until the list loads.
     */
    var mobile: String? = null
    var productId: String? = null
    private fun getData() {
        // The list request sends an empty map. The query string and the sign header are both
        // derived from this same map.
        val map = LinkedHashMap<String, String>()
        val params = ParamUtil.getMapParam(map, applicationContext)
        val commonParamSign = ParamUtil.getCommonParamSign(map, applicationContext)
        MyApplication.getInstance()
                .myOkHttp
                .post()
                .url("https://api.shop-app.example/api/shop/telephoneRechargeList?" + params)
                .addHeader("userId", PreferUtils.getString(applicationContext, "userId"))
                .addHeader("tokenId", PreferUtils.getString(applicationContext, "tokenId"))
                .addHeader("sign", commonParamSign)
                .enqueue(object : JsonResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        super.onSuccess(statusCode, response)
                        val phoneMoneyBean = GsonUtil.GsonToBean(response.toString(), PhoneMoneyBean::class.java)
                        // The code is compared as the string "200"; any other code leaves the grid
                        // empty with no message.
                        if (phoneMoneyBean.code.equals("200")) {
                            val data = phoneMoneyBean.data
                            // An empty or missing list leaves productId null, so a later commit
                            // does nothing.
                            if (data == null || data.size == 0) {
                                return
                            }
                            val phoneMoneyAdapter = PhoneMoneyAdapter(applicationContext, data as ArrayList<PhoneMoneyBean.DataBean>)
                            val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
                            recyclerview.adapter = phoneMoneyAdapter
                            // The first product is selected by default, so productId and the price
                            // label are set even if the user never taps an item.
                            data[0].isCheck = true
                            // Shows needSweets followed by a note that the handling fee is
                            // included.
                            findViewById<TextView>(R.id.num).text = data[0].needSweets + "(包含手续费)"
                            productId = data[0].productId
                            phoneMoneyAdapter.setOnClickListener(object : OnItemClick {
                                override fun OnItemClickListener(view: View, position: Int) {
                                    // Selection is single-choice: every flag is cleared before the
                                    // tapped one is set. For example, tapping position 2 while 0
                                    // was selected leaves only index 2 checked.
                                    for (datum in data) {
                                        datum.isCheck = false
                                    }
                                    data[position].isCheck = true
                                    // Redraws every cell so the old selection highlight
                                    // disappears.
                                    phoneMoneyAdapter.notifyDataSetChanged()
                                    val needSweets = data[position].needSweets
                                    productId = data[position].productId
                                    val tvNum = findViewById<TextView>(R.id.num)
                                    tvNum.text = needSweets + "(包含手续费)"
                                }

                            })
                        }
                    }

                    // On a network failure a generic toast is shown and the grid stays empty.
                    override fun onFailure(statusCode: Int, error_msg: String) {
                        ToastUtils.showToast(applicationContext, "网络异常，请稍后再试")
                    }
                })
    }

    /**
     * Routing to this method depends on the ButterKnife.bind call in onCreate.
     */
    @OnClick(R.id.ivBack, R.id.commit)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.ivBack -> finish()
            R.id.commit -> {
                val phone = findViewById<EditText>(R.id.phone)
                // The input is trimmed, so whitespace-only input counts as empty and is rejected.
                // No other format check is made.
                mobile = phone.text.toString().trim()
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showBackgroudCenterToast(applicationContext, "请输入手机号")
                    return
                }
                commitData()
            }
        }
    }

    private fun commitData() {
        // Returns silently when no product has been loaded.
        if (productId == null) {
            return
        }
        val map = LinkedHashMap<String, String>()
        // mobile was checked as non-empty in onViewClick before this call.
        map["mobile"] = mobile.toString()
        map["productId"] = productId.toString()
        // The query string and the sign are built from the same map as mobile and productId, so
        // the sign covers both values.
        val params = ParamUtil.getMapParam(map, applicationContext)
        val commonParamSign = ParamUtil.getCommonParamSign(map, applicationContext)
        MyApplication.getInstance()
                .myOkHttp
                .post()
                .url("https://api.shop-app.example/api/shop/productConsume?" + params)
                .addHeader("userId", PreferUtils.getString(applicationContext, "userId"))
                .addHeader("tokenId", PreferUtils.getString(applicationContext, "tokenId"))
                .addHeader("sign", commonParamSign)
                .enqueue(object : JsonResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        super.onSuccess(statusCode, response)
                        val baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean::class.java)
                        // The server message is shown whatever the code is, so failures reach the
                        // user as well.
                        ToastUtils.showBackgroudCenterToast(applicationContext, baseBean.msg)
                        if (baseBean.code.equals("200")) {
                            // Opens ShopOrderActivity only on code "200"; this screen is not
                            // finished and stays in the back stack.
                            intent = Intent(applicationContext, ShopOrderActivity::class.java)
                            startActivity(intent)
                        }
                    }

                    // Same generic network-error toast as the list request.
                    override fun onFailure(statusCode: Int, error_msg: String) {
                        ToastUtils.showToast(applicationContext, "网络异常，请稍后再试")
                    }
                })
    }
}
