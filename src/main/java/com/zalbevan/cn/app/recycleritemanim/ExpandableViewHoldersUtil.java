/*
 * Tracks which list rows are expanded, by adapter position, and opens or closes each row's expand
 * view. A shared instance comes from getInstance, and init resets its state for a new list.
 * Adapters call KeepOneHolder.bind on each bind to restore a row, and toggle on a click. In
 * keep-one mode, a toggle closes every other open row that is on screen before it opens the new
 * one.
 */
package com.zalbevan.cn.app.recycleritemanim;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * 列表项展开/收起
 */
public class ExpandableViewHoldersUtil {

    /**
     * Created lazily and then reused, so the expanded set is shared by every list that uses
     * getInstance.
     */
    private static ExpandableViewHoldersUtil holdersUtil;
    private KeepOneHolder keepOneHolder;
    /** 是否只允许展开一项 */
    private boolean needExplanedOnlyOne = true;
    /**
     * Adapter positions of expanded rows; the set outlives view recycling, which is why bind reads
     * from it.
     */
    private final Set<Integer> explanedList = new HashSet<>();

    public static ExpandableViewHoldersUtil getInstance() {
        if (holdersUtil == null) {
            holdersUtil = new ExpandableViewHoldersUtil();
        }
        return holdersUtil;
    }

    /**
     * Call this when a list is loaded, so positions from an earlier list do not show as expanded.
     */
    public ExpandableViewHoldersUtil init() {
        keepOneHolder = new KeepOneHolder();
        explanedList.clear();
        return this;
    }

    public void setNeedExplanedOnlyOne(boolean needExplanedOnlyOne) {
        this.needExplanedOnlyOne = needExplanedOnlyOne;
    }

    public void resetExpanedList() {
        explanedList.clear();
    }

    public KeepOneHolder getKeepOneHolder() {
        if (keepOneHolder == null) {
            keepOneHolder = new KeepOneHolder();
        }
        return keepOneHolder;
    }

    public void rotateExpandIcon(ImageView imageView, float from, float to) {
        // Spins the icon over 200 ms, e.g. from 0 to 180 degrees.
        ObjectAnimator.ofFloat(imageView, "rotation", from, to).setDuration(200).start();
    }

    /**
     * The holder must implement Expandable. A closed view gets GONE and alpha 0. doCustomAnim runs
     * only on toggles, not on bind.
     */
    private static void openOrClose(RecyclerView.ViewHolder holder, boolean open, boolean animate) {
        View expandView = ((Expandable) holder).getExpandView();
        expandView.setVisibility(open ? View.VISIBLE : View.GONE);
        expandView.setAlpha(open ? 1 : 0);
        if (animate) {
            ((Expandable) holder).doCustomAnim(open);
        }
    }

    public class KeepOneHolder<VH extends RecyclerView.ViewHolder & Expandable> {

        public void bind(VH holder, int pos) {
            // No animation here, since bind runs for recycled rows while the list scrolls.
            openOrClose(holder, explanedList.contains(pos), false);
        }

        public void toggle(VH holder) {
            int pos = holder.getAdapterPosition();
            if (explanedList.contains(pos)) {
                explanedList.remove(pos);
                openOrClose(holder, false, true);
                return;
            }
            if (needExplanedOnlyOne) {
                ViewParent parent = holder.itemView.getParent();
                // Only rows currently attached can be closed on screen; the others are just
                // dropped from the set and show closed at their next bind.
                for (Integer open : explanedList) {
                    RecyclerView.ViewHolder other = parent instanceof RecyclerView
                            ? ((RecyclerView) parent).findViewHolderForAdapterPosition(open) : null;
                    if (other != null) {
                        openOrClose(other, false, true);
                    }
                }
                // Cleared after the loop so that the loop never changes the set it is iterating.
                explanedList.clear();
            }
            explanedList.add(pos);
            openOrClose(holder, true, true);
        }
    }

    public interface Expandable {
        View getExpandView();

        void doCustomAnim(boolean isExpand);
    }
}
