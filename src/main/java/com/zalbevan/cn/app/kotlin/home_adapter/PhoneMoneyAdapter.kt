/*
 * Binds a list of recharge amount beans to RecyclerView rows, showing each price and styling each
 * row as selected or not from its isCheck flag. The caller owns both the list and the listener.
 * Taps are only forwarded, so the OnItemClick handler must toggle isCheck and refresh the adapter
 * itself.
 */
package com.zalbevan.cn.app.kotlin.home_adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalbevan.cn.app.R
import com.zalbevan.cn.app.kotlin.home_bean.PhoneMoneyBean
import com.zalbevan.cn.app.port_inner.OnItemClick

//手机充值金额适配器
class PhoneMoneyAdapter(
        private val context: Context,
        private val list: ArrayList<PhoneMoneyBean.DataBean>
) : RecyclerView.Adapter<PhoneMoneyAdapter.MyHolder>() {
    /**
     * Stays null until setOnClickListener is called, so rows bound before that get no click
     * handler.
     */
    private var onItemClick: OnItemClick? = null

    /**
     * 点击接口
     * @param onItemClick
     */
    fun setOnClickListener(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.phone_item, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder?.title?.text= list[position].price
        //判断Item点击事件
        holder?.let {
            if (onItemClick!=null){
                holder.itemView?.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Reads adapterPosition at tap time rather than the bound position, so the
                        // index stays right after items move. It can be NO_POSITION (-1) if the
                        // row is being removed.
                        onItemClick!!.OnItemClickListener(holder.itemView,holder.adapterPosition)
                    }
                })
            }
        }
        // Both branches set the background and both text colors, so a recycled row never keeps the
        // other state's styling.
        if (list[position].isCheck){
            holder.llParent.setBackgroundResource(R.drawable.getcode_bg_uncheck)
            holder.title.setTextColor(Color.parseColor("#ffffff"))
            holder.yuan.setTextColor(Color.WHITE)
        }else{
            holder.llParent.setBackgroundResource(R.drawable.getcode_bg)
            holder.title.setTextColor(Color.parseColor("#2599FF"))
            holder.yuan.setTextColor(Color.parseColor("#2599FF"))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        var llParent: LinearLayout =view.findViewById<LinearLayout>(R.id.llParent)
        var title: TextView =view.findViewById<TextView>(R.id.title)
        var yuan: TextView =view.findViewById<TextView>(R.id.yuan)
    }
}
