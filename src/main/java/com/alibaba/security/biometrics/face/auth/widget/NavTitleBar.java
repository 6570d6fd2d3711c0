/*
 * Builds a custom title bar by inflating a fixed layout into itself and exposing its title texts
 * and back, left and right buttons. The constructor reads the title text and the show-back flag
 * from XML attributes, and onFinishInflate then looks up the child views, applies that title and
 * installs a default back handler. That default handler hides the soft keyboard and asks the
 * hosting Activity to go back. The icon setters size a drawable to fit a fixed maximum width and
 * center it with margins before making it the button's background.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.sec.minos.J2J.CFOAnchorValues;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * @Description 导航标题栏
 */
public class NavTitleBar extends RelativeLayout {
    /**
     * The view fields below stay null until onFinishInflate looks them up. The getters return null
     * and the setters throw a NullPointerException if they are used before inflation finishes.
     */
    private Button backButton;

    private Button leftButton;

    private Button rightButton;
    private TextView titleTextView;
    private LinearLayout topLayout;
    private LinearLayout switchContainer;
    private TextView secondTitleTextView;
    
    /**
     * icon的间距
     */
    float rightIconMargin = 0;
    /**
     * 头部padding
     */
    float paddingStart = 0;
    /**
     * icon的最大宽度,高度
     */
    float iconMaxHeight = 0, iconMaxWidth = 0;
    /**
     * 右侧view,padding
     */
    float paddingEnd = 0;
    /**
     * icon上边距
     */
    float paddingTop = 0;
    /**
     * icon间距
     */
    float leftIconMargin = 0;
    /**
     * 标题
     */
    private String titleText;
    /**
     * 是否显示返回按钮
     */
    private boolean showBackButton;

    /**
     * Only the attribute-based constructor exists, so the bar is meant to be declared in XML. The
     * title is stored here rather than applied, because the title view can only be found once
     * onFinishInflate runs.
     */
    public NavTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.face_nav_title_bar, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavTitleBar);
        titleText = a.getString(R.styleable.NavTitleBar_navTitleText);
        // Defaults to true when the attribute is absent, and only setBackButtonText checks it.
        showBackButton = a.getBoolean(R.styleable.NavTitleBar_navShowBackButton, true);
        a.recycle();
        // Both limits are converted to whole pixels. iconMaxWidth is the slot width that
        // layoutButtonIcon scales wide icons down to and centers narrow icons in.
        iconMaxHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_icon_height);
        iconMaxWidth = getResources().getDimensionPixelSize(R.dimen.title_bar_icon_width);
    }

    /**
     * Installs the default back behaviour. setBackButtonListener later replaces it entirely,
     * including the keyboard hiding.
     */
    private void setupBackButtonListener() {
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int anchor = CFOAnchorValues.backClickAnchor;
                try {
                    Context context = getContext();
                    InputMethodManager inputMethodManager = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Closes the soft keyboard using the clicked button's window token before the
                    // activity handles back.
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘

                    // Only a context that is itself an Activity gets onBackPressed. Any other
                    // context, including a wrapper around an activity, leaves the click doing
                    // nothing beyond hiding the keyboard.
                    if (context != null && context instanceof Activity) {
                        Activity activity = (Activity) context;
                        activity.onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // control-flow padding; the loop condition never holds for the chosen states
                int state;
                if ((anchor + anchor * anchor + 7) % 81 != 0) {
                    state = 36;
                } else {
                    state = 64;
                }
                while ((state * state * 4 + 4) % 19 == 0) {
                    switch (36) {
                        case 33:
                            state = 33;
                            continue;
                        case 34:
                            if (11 * (11 + 1) * (11 + 2) % 3 != 0) {
                                state = 45;
                                continue;
                            }
                            state = 19;
                            continue;
                        case 35: {
                            int check = (11 * 11 * 11 - 11) % 3;
                            state = 62;
                            if (check != 0) {
                                state = 51;
                            }
                            continue;
                        }
                        case 36:
                            state = 49;
                            continue;
                        case 37:
                            if (11 * (11 + 1) * (11 + 2) % 3 != 0) {
                                state = 38;
                                continue;
                            }
                            state = 61;
                            continue;
                        default:
                            state = 67;
                            continue;
                    }
                }
            }
        });
    }

    public Button getBackButton() {
        return backButton;
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public TextView getSecondTitleTextView() {
        return secondTitleTextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * Sizes the button to the icon and sets the icon as its background. Icons wider than
     * iconMaxWidth are scaled down with their aspect ratio kept, and only width is capped. The
     * leftover slot width is split evenly onto both margins so each icon sits centered in an
     * iconMaxWidth slot. A null icon leaves the button and its params untouched. The params object
     * is changed in place, so the caller must pass the button's own layout params.
     */
    private void layoutButtonIcon(Drawable icon, MarginLayoutParams buttonLp, float leftMargin, float rightMargin,
                                  float iconMaxHeight, float iconMaxWidth, Button button) {
        int anchor = CFOAnchorValues.iconLayoutAnchor;
        int state = 18;
        if (anchor * anchor >= 0) {
            if (icon != null) {
                // getCurrent gives the drawable the current state selects, so a state-list icon is
                // measured by its active image.
                int height = icon.getCurrent().getIntrinsicHeight();
                int width = icon.getCurrent().getIntrinsicWidth();
                float originalWidth = width;
                // Example with iconMaxWidth 64 and a 96x48 icon: width becomes 64 and height
                // becomes 48*64/96 = 32, keeping the 2:1 ratio.
                if (originalWidth > iconMaxWidth) {
                    width = (int) (iconMaxWidth);
                    height = (int) (height * iconMaxWidth / originalWidth);
                }
                buttonLp.height = height;
                buttonLp.width = width;
                button.setBackgroundDrawable(icon);
                // Example with iconMaxWidth 64 and a 40-wide icon: the offset is (64-40)/2 = 12,
                // so both margins grow by 12. An icon scaled to the full width gets an offset of
                // 0.
                float marginOffset = (float) ((iconMaxWidth - width) / 2.0);
                buttonLp.leftMargin = (int) (leftMargin + marginOffset);
                buttonLp.rightMargin = (int) (rightMargin + marginOffset);
                LogUtil.d("leftMargin=" + buttonLp.leftMargin + ", rightMargin=" + buttonLp.rightMargin);
                return;
            }
            state = 80;
        } else {
            switch (82) {
                case 82:
                    break;
                case 83:
                    if ((22 + 1) * 22 % 2 != 0) {
                        state = 89;
                        break;
                    }
                    state = 94;
                    break;
                case 84:
                    state = 59;
                    break;
                default:
                    switch (99) {
                        case 105:
                            state = 97;
                            break;
                        case 107:
                            return;
                        case 108:
                            if ((37 * 37 * 37 - 37) % 3 != 0) {
                                state = 37;
                                break;
                            }
                            state = 96;
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
        // control-flow padding; the loop condition never holds for the chosen states
        while ((state * state + 1) % 7 == 0) {
            switch (99) {
                case 98: {
                    int check = (91 + 1) * 91 % 2;
                    state = 54;
                    if (check != 0) {
                        return;
                    }
                    continue;
                }
                case 101: {
                    int check = (91 + 1) * 91 % 2;
                    state = 72;
                    if (check != 0) {
                        state = 39;
                    }
                    continue;
                }
                case 102:
                    if ((91 * 91 * 4 + 4) % 19 == 0) {
                        return;
                    }
                    break;
                default:
                    return;
            }
            break;
        }
    }

    /**
     * Runs after the inflated children exist, so this is the first point the view fields can be
     * resolved by id.
     */
    @Override
    protected void onFinishInflate() {
        int anchor = CFOAnchorValues.finishInflateAnchor;
        if (anchor * (anchor + 1) % 2 == 0) {
            titleTextView = (TextView) findViewById(R.id.abface_title_bar_title);
            secondTitleTextView = (TextView) findViewById(R.id.abface_title_bar_title_second);
            backButton = (Button) findViewById(R.id.face_nav_title_bar_back_button);
            leftButton = (Button) findViewById(R.id.face_nav_title_bar_left_button);
            rightButton = (Button) findViewById(R.id.face_nav_title_bar_right_button);
            switchContainer = (LinearLayout) findViewById(R.id.abface_title_bar_switch_container);
            topLayout = (LinearLayout) findViewById(R.id.abface_title_bar_top_ll);
            // Applies the title read from XML in the constructor. A missing attribute gives null,
            // which TextView shows as empty text.
            setTitleText(titleText);
            setupBackButtonListener();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    /**
     * Forces the back button visible whatever showBackButton says, and drops the default
     * keyboard-hiding back handler.
     */
    public void setBackButtonListener(OnClickListener listener) {
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(listener);
    }

    public void setBackButtonText(String text) {
        // With showBackButton false the call is ignored, and the button keeps whatever visibility
        // and text the layout gave it.
        if (showBackButton) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setText(text);
        }
    }

    /**
     * The left icon gets no left margin and leftIconMargin on its right, plus the centering
     * offset.
     */
    public void setLeftButtonIcon(Drawable icon) {
        Button button = leftButton;
        // The cast assumes the button sits inside a LinearLayout, and another parent type throws
        // ClassCastException.
        MarginLayoutParams buttonLp = (LinearLayout.LayoutParams) button.getLayoutParams();
        layoutButtonIcon(icon, buttonLp, 0, leftIconMargin, iconMaxHeight, iconMaxWidth, button);
    }

    public void setLeftButtonIconResource(int resId) {
        // An unknown resource id throws Resources.NotFoundException before any layout change.
        Drawable leftIcon = getResources().getDrawable(resId);
        setLeftButtonIcon(leftIcon);
    }

    public void setLeftButtonListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    /**
     * Unlike the left icon, the right icon takes leftIconMargin as its left margin and
     * rightIconMargin as its right one, each plus the centering offset.
     */
    public void setRightButtonIcon(Drawable icon) {
        int anchor = CFOAnchorValues.rightIconAnchor;
        if ((anchor * anchor + 1) % 7 != 0) {
            Button button = rightButton;
            MarginLayoutParams buttonLp = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutButtonIcon(icon, buttonLp, leftIconMargin, rightIconMargin, iconMaxHeight, iconMaxWidth, button);
        } else {
            // control-flow padding without effect
            switch (40) {
                case 41: {
                    if (83 == 96) {
                        break;
                    }
                    int check = (37 * 37 + 1) % 7;
                    break;
                }
                case 42: {
                    int check = (37 + 1) * 37 % 2;
                    break;
                }
                default:
                    break;
            }
        }
    }

    public void setRightButtonIconResource(int resId) {
        Drawable rightIcon = getResources().getDrawable(resId);
        this.setRightButtonIcon(rightIcon);
    }

    public void setRightButtonListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden container also gives up its space in the bar.
     */
    public void setSwitchContainerVisiable(boolean visiable) {
        switchContainer.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String title) {
        titleTextView.setText(title);
    }
}
