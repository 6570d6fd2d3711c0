/*
 * start() launches run() on a new thread, which advances ringPosition every 50 ms and redraws
 * through drawGrid each step. The result is posted back through mainHandler, and drawGrid also
 * runs on the main thread from setPrizes and the surface callbacks. The main-thread callback
 * clears both running and startFlags, so each spin needs setStartFlags(true) again.
 */
package com.zalbevan.cn.app.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * 九宫格抽奖:中间格上半"立即抽奖"、下半"100次抽奖",外圈8格高亮依次转动,
 * 至少转3圈后停在setLottery设定的格子上,在主线程回调onWinning
 */
public class LotteryView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /** 外圈格子按顺时针的下标(3x3按行排列,4为中间格) */
    private static final int[] RING = {0, 1, 2, 5, 8, 7, 6, 3};
    private static final int CENTER = 4;
    private static final int ROUNDS = 3;
    private static final long STEP_MS = 50;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Prize> prizes;
    /**
     * The default target is the last ring entry, cell 3, until setLottery is called.
     */
    private volatile int lottery = RING[RING.length - 1];
    private volatile boolean startFlags;
    private volatile boolean running;
    /**
     * This is a ring index, not a cell index, and it carries over between spins, so the next spin
     * starts where the last one stopped.
     */
    private volatile int ringPosition;

    private OnTransferWinningListener onTransferWinningListener;
    private OnLijiListener onLijiListener;
    private On100Listener on100Listener;

    public LotteryView(Context context) {
        this(context, null);
    }

    public LotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setPrizes(List<Prize> prizes) {
        this.prizes = prizes;
        drawGrid();
    }

    /**
     * 设置中奖格子下标(0-8,不含中间格4)
     */
    public void setLottery(int index) {
        this.lottery = index;
    }

    public void setStartFlags(boolean startFlags) {
        this.startFlags = startFlags;
    }

    /**
     * 开始转动(需先setStartFlags(true))
     */
    public void start() {
        // The running check makes a second call during a spin do nothing.
        if (!startFlags || running) {
            return;
        }
        running = true;
        new Thread(this, "LotteryView").start();
    }

    @Override
    public void run() {
        int steps = 0;
        boolean targetOnRing = false;
        // A target that is not an outer cell, such as the center 4, never matches, so the spin
        // stops after exactly the minimum steps.
        for (int i : RING) {
            targetOnRing |= i == lottery;
        }
        // The loop runs at least 3 x 8 = 24 steps, then until the target cell is highlighted. From
        // ring index 0, 24 steps return to index 0, cell 0; with target cell 5 at ring index 3,
        // three more steps make 27.
        while (steps < ROUNDS * RING.length || (targetOnRing && RING[ringPosition] != lottery)) {
            ringPosition = (ringPosition + 1) % RING.length;
            steps++;
            drawGrid();
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                // An interrupt ends the spin early and reports whichever cell is highlighted.
                break;
            }
        }
        final int winning = RING[ringPosition];
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Both flags are cleared before the callback, so onWinning may call
                // setStartFlags(true) and start() again.
                running = false;
                startFlags = false;
                if (onTransferWinningListener != null) {
                    onTransferWinningListener.onWinning(winning);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events other than the finger lift, and every touch during a spin, are consumed without
        // action.
        if (event.getAction() != MotionEvent.ACTION_UP || running) {
            return true;
        }
        int cell = getWidth() / 3;
        int cellH = getHeight() / 3;
        if (cell == 0 || cellH == 0) {
            return true;
        }
        int col = (int) event.getX() / cell;
        int row = (int) event.getY() / cellH;
        if (row * 3 + col == CENTER) {
            // The center cell splits at 1.5 cell heights. With a 300 px tall view the cells are
            // 100 px, so y 140 calls onLiji and y 160 calls on100.
            if (event.getY() < cellH * 1.5f) {
                if (onLijiListener != null) {
                    onLijiListener.onLiji();
                }
            } else if (on100Listener != null) {
                on100Listener.on100();
            }
        }
        return true;
    }

    private void drawGrid() {
        SurfaceHolder holder = getHolder();
        // Drawing is skipped until prizes are set and the surface is valid.
        if (prizes == null || holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            int cellW = getWidth() / 3;
            int cellH = getHeight() / 3;
            // The highlight is drawn only while running, so the last frame of a spin keeps it
            // until the next redraw.
            int highlight = running ? RING[ringPosition] : -1;
            for (int i = 0; i < prizes.size() && i < 9; i++) {
                // Prizes fill cells in row order. In a 300x300 view prize 5 takes column 2, row 1,
                // rect (200, 100, 300, 200), and prizes past the ninth are not drawn.
                Rect rect = new Rect(i % 3 * cellW, i / 3 * cellH, (i % 3 + 1) * cellW, (i / 3 + 1) * cellH);
                Prize prize = prizes.get(i);
                paint.setColor(prize.getBgColor());
                canvas.drawRect(rect, paint);
                if (prize.getIcon() != null) {
                    canvas.drawBitmap(prize.getIcon(), null, rect, null);
                }
                if (i == highlight) {
                    paint.setColor(0x88FFFFFF);
                    canvas.drawRect(rect, paint);
                }
            }
        } finally {
            // The finally block posts the canvas even if a draw call throws.
            holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawGrid();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        drawGrid();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void setOnTransferWinningListener(OnTransferWinningListener listener) {
        this.onTransferWinningListener = listener;
    }

    public void setOnLijiListener(OnLijiListener listener) {
        this.onLijiListener = listener;
    }

    public void setOn100Listener(On100Listener listener) {
        this.on100Listener = listener;
    }

    public interface OnTransferWinningListener {
        void onWinning(int position);
    }

    public interface OnLijiListener {
        void onLiji();
    }

    public interface On100Listener {
        void on100();
    }
}
