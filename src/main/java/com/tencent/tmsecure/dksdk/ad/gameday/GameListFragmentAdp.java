/*
 * Binds a list of StyleAdEntityList items to list rows, each showing an icon, two titles, a coin
 * reward text, a duration in seconds and a button. The coin amount, coin name and seconds are
 * fixed for the whole adapter, so every row shows the same values. Inflated rows are reused
 * through a ViewHolder stored as the view's tag. Each button carries its row position as a tag,
 * which the click handler passes to the listener registered with setOnItemOnClickListenter. That
 * listener must be set before any button is clicked.
 */
package com.tencent.tmsecure.dksdk.ad.gameday;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tmsecure.dksdk.Bean.StyleAdEntityList;
import com.tencent.tmsecure.dksdk.R;
import com.tencent.tmsecure.dksdk.util.GlideLoadUtils;

import java.util.ArrayList;

public class GameListFragmentAdp extends ArrayAdapter<StyleAdEntityList> {

	private int layout;
	private int mTime;
	private String mCoinNum;
	private String mCoinName;

	/**
	 * The rows are read from this list, and getCount uses its size, so it must not be null.
	 */
	private ArrayList<StyleAdEntityList> data;

	private OnItemOnClickListenter onItemOnClickListenter;

	public GameListFragmentAdp(Context context, int layout, ArrayList<StyleAdEntityList> data, String mCoinNum, String mCoinName, int mTime) {
		super(context,mTime,layout);
		this.layout = layout;
		this.mTime = mTime;
		this.mCoinNum = mCoinNum;
		this.mCoinName = mCoinName;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StyleAdEntityList myStyleAdEntity = data.get(position);

		ViewHolder holder = null;
		int i = position;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layout,parent,false);
			holder = new ViewHolder();
			holder.game_list_gold = (TextView) convertView.findViewById(R.id.game_list_gold);
			holder.game_weatherImage = (ImageView) convertView.findViewById(R.id.img);
			holder.game_weatherName = (TextView) convertView.findViewById(R.id.game_list_tx1);
			holder.game_list_time = (TextView) convertView.findViewById(R.id.game_list_time);
			holder.game_list_message = (TextView) convertView.findViewById(R.id.game_list_message);
			holder.mBtn = (TextView) convertView.findViewById(R.id.game_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The position is reset on every bind, not only at inflation, because a recycled view may
		// now show a different row.
		holder.mBtn.setTag(i);

		GlideLoadUtils.getInstance().glideLoad(getContext(), myStyleAdEntity.getmIconUrl(),holder.game_weatherImage);
		holder.game_weatherName.setText(myStyleAdEntity.getmSubTitle());
		holder.game_list_message.setText(myStyleAdEntity.getmMainTitle());
		// Only the exact string "0.0" hides the reward, and INVISIBLE keeps its space in the
		// layout; otherwise amount "5" with name "coins" shows "5coins".
		if (mCoinNum.equals("0.0")) {
			holder.game_list_gold.setVisibility(View.INVISIBLE);
		} else {
			holder.game_list_gold.setVisibility(View.VISIBLE);
			holder.game_list_gold.setText(mCoinNum + "" + mCoinName);
		}

		holder.game_list_time.setText(mTime + "秒");

		// The position is read from the tag when the click happens, so it always matches the row
		// currently shown.
		holder.mBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//开始任务的返回;
				final int myTag = (int) v.getTag();

				onItemOnClickListenter.OnClickListenters(myTag);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView game_list_gold;
		ImageView game_weatherImage;
		TextView game_weatherName, game_list_time;
		TextView mBtn;
		TextView game_list_message;
	}

	public void setOnItemOnClickListenter(OnItemOnClickListenter onItemOnClickListenter){
		this.onItemOnClickListenter = onItemOnClickListenter;
	}

	public interface OnItemOnClickListenter {
		void OnClickListenters(int i);
	}
}
