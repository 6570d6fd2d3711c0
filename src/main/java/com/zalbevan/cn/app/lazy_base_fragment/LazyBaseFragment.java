/*
 * Defers a subclass's data load until its layout view exists and, when the subclass asks to wait,
 * until the fragment is reported visible. onViewCreated and setUserVisibleHint both funnel into
 * lazyLoad, the only gate that calls initData. It fires at most once per created view, and again
 * after the view is destroyed and recreated.
 */
package com.zalbevan.cn.app.lazy_base_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 懒加载fragment:布局创建后,对用户可见时才调用一次initData(每个布局一次)
 */
public abstract class LazyBaseFragment extends Fragment {

    /**
     * True only between onViewCreated and onDestroyView, so a visibility hint that arrives before
     * the view exists loads nothing.
     */
    private boolean isViewCreated;
    private boolean isLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Cleared here rather than in onDestroyView, so a recreated view always gets a fresh
        // initData call.
        isLoaded = false;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the hint comes before the view exists, lazyLoad does nothing and onViewCreated
        // retries.
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    private void lazyLoad() {
        //setFragmentTarget()为false时不等可见,布局创建即加载
        if (isViewCreated && !isLoaded && (getUserVisibleHint() || !setFragmentTarget())) {
            // Set before initData so a hint fired during loading cannot start a second load.
            isLoaded = true;
            initData();
        }
    }

    /**
     * 加载数据,view已创建(getView()可用)
     */
    protected abstract void initData();

    protected abstract int getLayoutId();

    /**
     * 是否等到对用户可见再加载
     */
    protected abstract boolean setFragmentTarget();
}
