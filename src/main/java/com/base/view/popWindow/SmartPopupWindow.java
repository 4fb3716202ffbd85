/*
 * Builder.build makes the window with a transparent background, and setAlpha and
 * setOutsideTouchDismiss change it before createPopupWindow hands it out. showAtAnchorView
 * measures the content, works out screen coordinates from the anchor's position and two position
 * codes, dims the activity window and shows the popup. dismiss puts the activity alpha back to 1,
 * so the dimming lasts only while the popup is up.
 */
package com.base.view.popWindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A wrap-content popup placed against an anchor view; while it shows, the activity's window is
 * drawn at the Builder's alpha.
 */
public class SmartPopupWindow extends PopupWindow {
    private final Activity activity;
    /**
     * 1 means no dimming; the Builder's setAlpha writes this field directly.
     */
    private float alpha = 1f;

    private SmartPopupWindow(Activity activity, View contentView) {
        // Starts focusable; setOutsideTouchDismiss can turn that off later.
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        // Transparent, so only the content view's own background shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * vertical: 0 centred on the anchor, 1 above it, 2 below it, 3 top edges aligned, 4 bottom
     * edges aligned. horizontal: 0 centred, 1 left of it, 2 right of it, 3 left edges aligned,
     * 4 right edges aligned.
     */
    public void showAtAnchorView(View anchor, int vertical, int horizontal) {
        View content = getContentView();
        // Measured without limits because the window is wrap-content and not yet shown, so its
        // size must be known before it can be placed.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        // Screen coordinates fit showAtLocation with NO_GRAVITY, which puts the popup's top-left
        // corner at (x, y).
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        switch (vertical) {
            // Code 3 and any unknown code keep the anchor's top. Example: anchor top 500, height
            // 100, popup height 40; code 0 gives 530, 1 gives 460, 2 gives 600, 4 gives 560.
            case 0: y += (anchor.getHeight() - height) / 2; break;
            case 1: y -= height; break;
            case 2: y += anchor.getHeight(); break;
            case 4: y += anchor.getHeight() - height; break;
            default: break;
        }
        switch (horizontal) {
            // The same scheme across: code 3 and any unknown code keep the anchor's left edge.
            case 0: x += (anchor.getWidth() - width) / 2; break;
            case 1: x -= width; break;
            case 2: x += anchor.getWidth(); break;
            case 4: x += anchor.getWidth() - width; break;
            default: break;
        }
        setWindowAlpha(alpha);
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float value) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Skips setAttributes when the alpha is unchanged, e.g. on a dismiss when no dimming was
        // set.
        if (params.alpha != value) {
            params.alpha = value;
            activity.getWindow().setAttributes(params);
        }
    }

    public static class Builder {
        private final SmartPopupWindow window;

        private Builder(SmartPopupWindow window) {
            this.window = window;
        }

        public static Builder build(Activity activity, View contentView) {
            return new Builder(new SmartPopupWindow(activity, contentView));
        }

        public Builder setAlpha(float alpha) {
            window.alpha = alpha;
            return this;
        }

        public Builder setOutsideTouchDismiss(boolean dismiss) {
            // Both follow the one argument, so passing false also leaves the popup unable to take
            // focus.
            window.setOutsideTouchable(dismiss);
            window.setFocusable(dismiss);
            return this;
        }

        public SmartPopupWindow createPopupWindow() {
            // Returns the same instance on every call; nothing is copied.
            return window;
        }
    }
}
