/*
 * Keeps one floating overlay window in a static field. The Builder collects the view, size, start
 * position, move type and slide animation, and build() removes any earlier window before the
 * constructor turns those values into WindowManager.LayoutParams. show() adds the view to the
 * WindowManager the first time and only makes it visible after that, with the added flag tracking
 * whether it is attached. With move type 3 a touch listener drags the window by rewriting params.x
 * and params.y, and a drag that ends animates x to the left or right margin, whichever is nearer.
 */
package com.veltevel.heibaizhibo.match.common.smallwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * The one floating window of the app (the small-window player), added to the WindowManager. Built
 * with FloatWindow.with(context)...build(), then shown with FloatWindow.get().show().
 */
public class FloatWindow {
    /**
     * Move type 3: the window can be dragged and slides back to the nearer side edge when let go.
     */
    private static final int MOVE_SLIDE = 3;

    /**
     * Set only by build() and cleared only by destroy(), so get() returns null before the first
     * build and after a destroy.
     */
    private static FloatWindow sFloatWindow;

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final Builder builder;
    private final int screenWidth;
    /**
     * True from addView until removeViewImmediate; it stops a second addView and keeps remove()
     * and the slide animation from touching a view the WindowManager no longer holds.
     */
    private boolean added;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * The window that exists, or null.
     */
    public static FloatWindow get() {
        return sFloatWindow;
    }

    public static void destroy() {
        if (sFloatWindow != null) {
            sFloatWindow.remove();
            // Cleared after the removal so get() returns null and the next build() starts with no
            // window to remove.
            sFloatWindow = null;
        }
    }

    private FloatWindow(Builder builder) {
        this.builder = builder;
        windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        // Read once here; slideToEdge keeps using this width even if the display width changes
        // later.
        screenWidth = builder.context.getResources().getDisplayMetrics().widthPixels;
        // API 26 and above require TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // older versions use TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE leaves key input with the screen underneath, and NOT_TOUCH_MODAL lets
        // touches outside the small window reach the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With TOP|START, x and y are offsets from the top-left corner, which the drag and the
        // edge slide both assume.
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = builder.width;
        params.height = builder.height;
        params.x = builder.x;
        params.y = builder.y;
        // Any other move type adds no touch listener, so the window stays at its built x and y.
        if (builder.moveType == MOVE_SLIDE) {
            initTouch();
        }
    }

    public View getView() {
        return builder.view;
    }

    public void show() {
        if (!added) {
            // The WindowManager refuses to add a view that is already attached, so addView runs
            // only once per window.
            windowManager.addView(builder.view, params);
            added = true;
        }
        builder.view.setVisibility(View.VISIBLE);
    }

    private void remove() {
        if (added) {
            // Detaches at once rather than on a later frame, so the view's onDetachedFromWindow
            // has run by the time destroy() returns.
            windowManager.removeViewImmediate(builder.view);
            added = false;
        }
    }

    /**
     * A drag moves the window and is not a click; a tap still reaches the view's click listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initTouch() {
        // The distance in pixels a finger may wander before the gesture counts as a drag instead
        // of a tap.
        final int slop = ViewConfiguration.get(builder.context).getScaledTouchSlop();
        builder.view.setOnTouchListener(new View.OnTouchListener() {
            float downX, downY;
            int startX, startY;
            boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are screen-based; coordinates relative to the view would
                        // shift while the window moves under the finger.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: down at rawX 100, now 130, slop 24: dx = 30 > 24, so dragging
                        // starts and x = startX + 30. Once set, dragging stays true for the rest
                        // of the gesture, even if the finger comes back within the slop.
                        float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                        if (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                            dragging = true;
                            params.x = startX + (int) dx;
                            params.y = startY + (int) dy;
                            windowManager.updateViewLayout(v, params);
                            // A drag move is consumed, so the view's own touch handling does not
                            // see it.
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The up that ends a drag is consumed and the pressed state cleared, so no
                        // click fires; after a tap this branch is skipped and the view performs
                        // its click.
                        if (dragging) {
                            v.setPressed(false);
                            slideToEdge();
                            return true;
                        }
                        break;
                }
                // Returning false passes taps and unhandled actions on to the view's own
                // onTouchEvent and click listener.
                return false;
            }
        });
    }

    private void slideToEdge() {
        int width = builder.view.getWidth();
        // The window's centre picks the edge. Example: screen 1080, width 300, x 500: 500 + 150 =
        // 650 is not below 540, so endX = 1080 - 300 - slideRightMargin; at x 100, 250 < 540 gives
        // slideLeftMargin.
        int endX = params.x + width / 2 < screenWidth / 2
                ? builder.slideLeftMargin : screenWidth - width - builder.slideRightMargin;
        ValueAnimator animator = ValueAnimator.ofInt(params.x, endX);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The window can be destroyed while the animation runs, and
                // WindowManager.updateViewLayout throws for a view that is not attached.
                if (!added) {
                    return;
                }
                params.x = (int) animation.getAnimatedValue();
                windowManager.updateViewLayout(builder.view, params);
            }
        });
        animator.setDuration(builder.duration);
        if (builder.interpolator != null) {
            animator.setInterpolator(builder.interpolator);
        }
        animator.start();
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Both sizes wrap the view unless setWidth or setHeight give a value.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private int moveType;
        private int slideLeftMargin;
        private int slideRightMargin;
        /**
         * The slide lasts 300 ms unless setMoveStyle gives another duration.
         */
        private long duration = 300;
        private TimeInterpolator interpolator;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * x = ratio of the screen's width (screenType 0) or height (1).
         */
        public Builder setX(int screenType, float ratio) {
            // Example: screenType 0, width 1080, ratio 0.5 gives x = 540; the cast drops any
            // fraction.
            x = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            y = (int) (screenSize(screenType) * ratio);
            return this;
        }

        private int screenSize(int screenType) {
            // Any screenType other than 0 is measured against the height.
            return screenType == 0 ? context.getResources().getDisplayMetrics().widthPixels
                    : context.getResources().getDisplayMetrics().heightPixels;
        }

        public Builder setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        /**
         * The window shows on every screen: no activity is filtered in or out.
         */
        public Builder setFilter(boolean show, Class<?>... activities) {
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        /**
         * Replaces any window that exists.
         */
        public void build() {
            // The old window's view leaves the WindowManager before the static field points at the
            // new one.
            destroy();
            sFloatWindow = new FloatWindow(this);
        }
    }
}
