/*
 * Shows a clear icon in an EditText's right drawable slot only while the field has focus and holds
 * text, and empties the text when a tap ends on that icon. The constructor captures the icon once
 * and registers the view as its own TextWatcher. Focus changes and text changes both call
 * updateClearIcon, which swaps the icon into or out of the right slot and leaves the other three
 * drawables as they are.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Search box with a clear button: the right drawable (or the system clear icon) shows while the
 * box has focus and text, and a tap on it empties the box.
 */
public class SearchEditText extends EditText implements TextWatcher {

    /**
     * Kept across hides, since the right slot is set to null whenever the icon is hidden.
     */
    private Drawable mClearDrawable;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A right drawable given in the layout attributes becomes the icon; otherwise the
        // platform's clear-cancel icon is used.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is a square as tall as the text size, for example 42 by 42 pixels for a
        // 42-pixel text size.
        int size = (int) getTextSize();
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(this);
        // Starts hidden, whatever the initial text, until a focus or text change re-evaluates it.
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    private void updateClearIcon() {
        setClearIconVisible(hasFocus() && getText().length() > 0);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // A tap between the clear icon's left edge and the right padding clears the text.
            int iconLeft = getWidth() - getTotalPaddingRight();
            int iconRight = getWidth() - getPaddingRight();
            // Example: with width 300, total right padding 60 and plain right padding 12, a
            // release at any x from 240 to 288 clears the text.
            if (event.getX() >= iconLeft && event.getX() <= iconRight) {
                // setText triggers onTextChanged, which hides the icon again because the text is
                // now empty; returning true consumes the event so the editor does not handle this
                // tap.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearIcon();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
