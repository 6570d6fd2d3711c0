/*
 * Stand-in for MagicIndicator's LinePagerIndicator (not served by any registry): a rounded line
 * at the bottom, under the selected title (of the set width in MODE_EXACTLY, else the title's).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float lineWidth, lineHeight, roundRadius;
    private int mode;
    private View title;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * Only the first colour is ever used; MagicIndicator's LinePagerIndicator picks and blends
     * colours from the list by page while the pager scrolls.
     */
    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onPageSelected(View selectedTitle) {
        title = selectedTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (title == null) return;
        float half = mode == MODE_EXACTLY ? lineWidth / 2 : title.getWidth() / 2f;
        float center = (title.getLeft() + title.getRight()) / 2f;
        rect.set(center - half, getHeight() - lineHeight, center + half, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
