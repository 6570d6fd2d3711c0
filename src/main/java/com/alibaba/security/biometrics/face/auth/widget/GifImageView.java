/*
 * Draws an animated Movie over the normal image content, scaled to the canvas width, and
 * invalidates after each frame so playback keeps advancing. Timing is measured from movieStart on
 * the uptime clock. After one duration the first frame is held until loopDelay has also passed,
 * and then playback restarts.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    private Movie movie;

    /**
     * A negative value, the default, never restarts playback, so the first frame is held
     * indefinitely.
     */
    private long loopDelay = -1l;

    private long movieStart;

    private int movieDuration;

    private int movieWidth;

    private boolean playing;

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any Throwable from movie drawing is logged here and does not leave onDraw.
        try {
            if (movie != null && playing) {
                playMovie(canvas);
            }
        } catch (Throwable e) {
            Log.e("GifImageView", "onDraw error");
            e.printStackTrace();
        }
    }

    private void playMovie(Canvas canvas) {
        Log.e("GifImageView", "playMovie");
        long now = SystemClock.uptimeMillis();
        // Zero means not started; resetting it to zero restarts timing from the next draw.
        if (movieStart == 0l) { // first time
            movieStart = now;
        }
        int relTime = (int) ((now - movieStart));
        float scale = 1.f;
        if (movieWidth > 0) {
            // For example, a 600-pixel-wide canvas and a 300-pixel-wide movie give scale 2,
            // applied to both axes, which keeps the aspect ratio.
            scale = 1.f * canvas.getWidth() / movieWidth;
        }
        canvas.scale(scale, scale);
        // With duration 1000 and loopDelay 500, frame 0 is shown from 1000 to 1499 ms, and at 1500
        // ms movieStart is reset.
        if ((now - movieStart) >= movieDuration) {
            Log.e("GifImageView", "(now - movieStart) >= movieDuration");
            movie.setTime(0);
            movie.draw(canvas, 0, 0);

            if (loopDelay >= 0 && (now - movieStart) >= movieDuration + loopDelay) {
                movieStart = 0;
            }

            // Invalidating while the frame is held keeps redraws coming, so the loop-delay check
            // is reached.
            invalidate();
        } else {
            Log.e("GifImageView", "(now - movieStart) < movieDuration");
            movie.setTime(relTime);
            movie.draw(canvas, 0, 0);
            invalidate();
        }
    }
}
