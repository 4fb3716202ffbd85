// Stand-in for FloatingText: takes the builder settings and shows nothing.
package com.ufreedom.uikit;

import android.app.Activity;
import android.view.View;

public class FloatingText {

    /**
     * This adds nothing to the window, unlike FloatingText, whose attach2Window must run before
     * startFloating.
     */
    public void attach2Window() {
    }

    public void startFloating(View view) {
    }

    public static class FloatingTextBuilder {

        public FloatingTextBuilder(Activity activity) {
        }

        public FloatingTextBuilder textColor(int color) {
            return this;
        }

        public FloatingTextBuilder textSize(int size) {
            return this;
        }

        public FloatingTextBuilder textContent(String content) {
            return this;
        }

        public FloatingTextBuilder offsetY(int offsetY) {
            return this;
        }

        public FloatingText build() {
            return new FloatingText();
        }
    }
}
