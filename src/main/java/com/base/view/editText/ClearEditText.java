/*
 * Keeps a clear icon in the right compound-drawable slot. The constructor picks the icon once,
 * updateClearButton puts it into that slot or takes it out on each text and focus change and keeps
 * the other three slots, and onTouchEvent treats a finger lift over the icon's area as a clear.
 */
package com.base.view.editText;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText with a clear button at its end while it has focus and text; tapping it empties the
 * field. The button is the XML drawableRight, or the platform's delete icon.
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * Held apart from the right slot because that slot is emptied whenever the icon is hidden; it
     * is null only if neither an XML drawable nor the platform icon was found.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of getCompoundDrawables is the right slot. A drawable set there from XML already
        // has bounds.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_delete);
            // The fallback icon comes without bounds, which setCompoundDrawables needs; sizing it
            // to the text size makes a square, e.g. 42px text gives a 42×42 icon.
            int size = (int) getTextSize();
            clearDrawable.setBounds(0, 0, size, size);
        }
        // Hides an XML drawable at the start, since a new view has neither focus nor text.
        updateClearButton();
    }

    private void updateClearButton() {
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        boolean visible = hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearButton();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking the slot and not clearDrawable means a tap clears only while the icon shows.
        // The hit zone starts at width − right padding − icon width and runs to the right edge, at
        // any height.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            // The lift is not passed to super once it has cleared the text.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
