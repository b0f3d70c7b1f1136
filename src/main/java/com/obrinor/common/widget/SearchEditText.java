/*
 * Shows the layout's right compound drawable as a clear icon only while there is text, and clears
 * the field when a touch ends over that icon. init() captures the drawable into mClearDrawable
 * once, at construction. After every change, the text watcher removes or restores it.
 */
package com.obrinor.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 搜索框：有文字时右侧显示清除图标（布局里的 drawableRight），点它清空输入
 */
public class SearchEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public SearchEditText(Context context) {
        super(context);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Only a drawableRight set in the layout is captured; without one, no clear icon ever
        // appears.
        mClearDrawable = getCompoundDrawables()[2];
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = TextUtils.isEmpty(getText()) ? null : mClearDrawable;
        // The left, top and bottom drawables are kept, and all bounds are reset to their intrinsic
        // sizes.
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getIntrinsicWidth()) {
            // Clearing the text triggers afterTextChanged, which hides the icon again; returning
            // true keeps this touch-up from reaching the EditText's own handling.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
