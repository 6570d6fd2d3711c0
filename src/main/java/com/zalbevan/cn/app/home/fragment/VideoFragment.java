/*
 * A fragment that loads no data and only supplies the videofragment layout and true from
 * setFragmentTarget.
 */
package com.zalbevan.cn.app.home.fragment;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.lazy_base_fragment.LazyBaseFragment;

public class VideoFragment extends LazyBaseFragment {

    @Override
    protected void initData() {

    }



    @Override
    protected int getLayoutId() {
        return R.layout.videofragment;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }
}
