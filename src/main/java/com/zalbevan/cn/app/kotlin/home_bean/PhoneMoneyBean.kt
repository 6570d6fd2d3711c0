/*
 * Recharge amount response; each item has a price and ids, plus an isCheck flag that drives
 * selection styling.
 */
package com.zalbevan.cn.app.kotlin.home_bean

import com.zalbevan.cn.app.constant.BaseBean

//手机充值面额获取
class PhoneMoneyBean():BaseBean(){
     lateinit var data : List<DataBean>

    class DataBean{
        var id:String?=null
        var price:String?=null
        var productId:String?=null
        var needSweets:String?=null
        var isCheck:Boolean=false
    }
}
