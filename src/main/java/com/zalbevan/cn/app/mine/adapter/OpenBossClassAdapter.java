/*
 * Shows a list of month entries. Each entry pairs a title from one array with an image resource id
 * taken from a parallel array at the same index.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;

/**
 * 开课适配
 */
public class OpenBossClassAdapter extends RecyclerView.Adapter<OpenBossClassAdapter.OpenBossClassHolder> {
    private Context context;
    private int[] month_ivs;
    private String[] month_names;

    /**
     * images[i] goes with month_titles[i]. The item count comes from the titles, so images needs
     * at least as many entries, or binding the last rows throws ArrayIndexOutOfBoundsException.
     */
    public OpenBossClassAdapter(Context context, int[] images, String[] month_titles) {
        this.context = context;
        this.month_ivs = images;
        this.month_names = month_titles;
    }

    @Override
    public OpenBossClassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.openclassadapter, parent, false);
        return new OpenBossClassHolder(v);
    }

    @Override
    public void onBindViewHolder(OpenBossClassHolder holder, int position) {
        // Both arrays are read with the same position, so their order must match.
        holder.title.setText(month_names[position]);
        holder.iv.setImageResource(month_ivs[position]);

    }

    @Override
    public int getItemCount() {
        // A null titles array gives an empty list; a null images array is not checked here.
        return month_names == null ? 0 : month_names.length;
    }

    public class OpenBossClassHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.title)
        TextView title;

        public OpenBossClassHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
