/*
 * Builds a screen with a top bar above a content area that the subclass fills. onCreate sets the
 * white navigation bar and loads a shared layout. It keeps references to the bar's views, inflates
 * the layout id from getContainerView into the container, and sizes a spacer view to the status
 * bar height. The setters only change those kept views, so they work only after super.onCreate has
 * run. Pressing back finishes the activity.
 */
package com.zalbevan.cn.app.base_activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.navigation_bar_util.WhiteNavigationBarUtil;

/**
 * 带白色标题栏的基础activity,内容布局由子类通过getContainerView提供
 */
public abstract class BaseWhiteTitleActivity extends BigBaseOriginalActivity {

	private RelativeLayout rl_parent;
	private ImageView iv_back;
	private TextView tv_title;
	private TextView tv_right_name;
	private ImageView iv_right;
	private FrameLayout fl_container;
	private View viewHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WhiteNavigationBarUtil.setWhite(this);

		// The height is read here and written into viewHeight's layout params after all the views
		// are found.
		int height = PhoneTopStyleUtil.getStatusBarHeight(getApplicationContext());

		setContentView(R.layout.basewhitetitleactivity);

		rl_parent = (RelativeLayout) findViewById(R.id.rl_parent);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_right_name = (TextView) findViewById(R.id.tv_right_name);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		fl_container = (FrameLayout) findViewById(R.id.fl_container);
		viewHeight = findViewById(R.id.viewHeight);
		// The layout is inflated with no parent, so the inflater ignores the layout_ attributes on
		// its root. addView then gives it the container's default layout params.
		View view = getLayoutInflater().inflate(getContainerView(), null);
		//容器添加自己的页面
		fl_container.addView(view);

		// The cast assumes viewHeight's parent in the shared layout is a LinearLayout. Any other
		// parent type makes this line throw ClassCastException.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHeight.getLayoutParams();
		layoutParams.height = height;
		viewHeight.setLayoutParams(layoutParams);
	}

	/**
	 * 获得内容view
	 */
	public abstract int getContainerView();

	public void setTitleBackgroudColor(int color){
		rl_parent.setBackgroundColor(color);
	}

	public void setMiddleTitle(String title){
		tv_title.setText(title);
	}

	public void setMiddleColor(int color){
		tv_title.setTextColor(color);
	}

	public void setRightTitle(String title){
		tv_right_name.setText(title);
	}

	public void setRightColor(int color){
		tv_right_name.setTextColor(color);
	}

	/**
	 * The View argument is unused. Calling this finishes the activity the same way the back key
	 * does.
	 */
	public void onBack(View view){
		finish();
	}

	public void setRightImageView(int rid){
		iv_right.setImageResource(rid);
	}

	public void setLeftImageView(int rid){
		iv_back.setImageResource(rid);
	}

	public void setRightIVVisible(){
		iv_right.setVisibility(View.VISIBLE);
	}

	public void setRightIVGone(){
		iv_right.setVisibility(View.GONE);
	}

	public void setRightTVVisible(){
		tv_right_name.setVisibility(View.VISIBLE);
	}

	public void setRightTVGone(){
		tv_right_name.setVisibility(View.GONE);
	}

	@Override
	protected void onPause() {
		//相当于Fragment的onPause
		super.onPause();
	}

	@Override
	protected void onResume() {
		//相当于Fragment的onResume
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled on its down event and consumed, so super never sees it. All
		// other keys fall through to the parent.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
