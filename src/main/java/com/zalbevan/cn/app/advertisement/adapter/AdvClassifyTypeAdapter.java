/*
 * RecyclerView adapter that shows each ad type's name in a single text row styled by the bean's
 * checked flag. Row taps go to an optional OnItemClick along with the row's current position. The
 * adapter never changes checked itself, so the selection shown comes entirely from the beans in
 * the list it was given.
 */
package com.zalbevan.cn.app.advertisement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.advertisement.bean.AdvHomeTypeBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;

import java.util.List;

/**
 * 发布广告：广告类型
 */
public class AdvClassifyTypeAdapter extends RecyclerView.Adapter<AdvClassifyTypeAdapter.TypeHolder> {
    private Context context;
    private List<AdvHomeTypeBean.DataBean.ListBean> list;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClick onItemClick;

    public AdvClassifyTypeAdapter(Context context, List<AdvHomeTypeBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.advclassifytypeadapter, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TypeHolder holder, int position) {
        AdvHomeTypeBean.DataBean.ListBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // Selected state and text color both follow checked: a checked row gets
        // R.color.abv_tablayout and any other row R.color.black_three.
        holder.tvName.setSelected(bean.isChecked());
        holder.tvName.setTextColor(context.getResources().getColor(bean.isChecked() ? R.color.abv_tablayout : R.color.black_three));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // getAdapterPosition gives the row's position at tap time rather than the
                    // position captured at bind time.
                    onItemClick.OnItemClickListener(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public class TypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;

        public TypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
