/*
 * All rows are drawn at i x itemHeight minus scrollY, and scrollY is chosen so the selected row
 * sits in the band between two lines. The view is always exactly 2 x offset + 1 rows tall.
 * Dragging moves scrollY within bounds, and lifting snaps to a row. setOffset must come before
 * setItems, because both the padding and the height read offset.
 */
package com.zalbevan.cn.app.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择:上下各留offset个空行,拖动松手后对齐到一行并回调
 * onSelected(下标含offset, 选中项)
 */
public class WheelView extends View {

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private int offset = 1;
    private int selectedIndex = 1;
    private float scrollY;
    private float lastY;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The row height is 40 dp, which is 80 px at density 2.
        itemHeight = (int) (40 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        requestLayout();
        setSeletion(0);
    }

    /**
     * 选中第position项(不含offset)
     */
    public void setSeletion(int position) {
        selectedIndex = position + offset;
        // The selected row then lands in the band. With offset 1, 40 px rows and position 2,
        // scrollY is 80 and row 3's top is 3 x 40 - 80 = 40, the band's top.
        scrollY = position * itemHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                itemHeight * (offset * 2 + 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerTop = offset * itemHeight;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, paint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, paint);
        for (int i = 0; i < items.size(); i++) {
            float top = i * itemHeight - scrollY;
            // Rows that lie wholly outside the view are skipped.
            if (top + itemHeight < 0 || top > getHeight()) {
                continue;
            }
            paint.setColor(i == selectedIndex ? 0xFF333333 : 0xFFBBBBBB);
            // Ascent is negative, so subtracting half of descent + ascent centers the text
            // vertically in its row.
            canvas.drawText(items.get(i), getWidth() / 2f, top + itemHeight / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(lastY - event.getY());
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                scrollBy(lastY - event.getY());
                // Snapping rounds to the nearest row: scrollY 95 with 40 px rows gives 2, so
                // scrollY becomes 80.
                int position = Math.round(scrollY / itemHeight);
                setSeletion(position);
                if (onWheelViewListener != null) {
                    onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
                }
                break;
        }
        return true;
    }

    private void scrollBy(float dy) {
        // max centers the last real item: 5 items with offset 1 make 7 rows, so max is (7 - 2 - 1)
        // x 40 = 160.
        float max = Math.max(0, (items.size() - 2 * offset - 1) * itemHeight);
        scrollY = Math.max(0, Math.min(max, scrollY + dy));
        // This keeps the dark highlight current during the drag, before the snap.
        selectedIndex = Math.round(scrollY / itemHeight) + offset;
        invalidate();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
