/*
 * Builds a confirm dialog from widget_dialog_common when it is first created. The setters only
 * store values and onCreate copies them into the views, so setters called after the first show
 * change nothing on screen. The content-and-listener constructor uses the caller's theme. The
 * width-and-title constructor uses R.style.dialog and has no listener, so cancel just closes it
 * and confirm does nothing. Empty button names keep the layout's own text, and an empty title
 * hides the title view.
 */
package com.obrinor.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.common.R;

/**
 * 确认对话框：标题、内容、确定与取消。取消时回调 onClick(dialog, false) 并关闭；
 * 确定时回调 onClick(dialog, true)，由调用方决定是否关闭。
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private String mContent;
    private String mTitle;
    private String mPositiveName;
    private String mNegativeName;
    private OnCloseListener mListener;
    private int mWidth;

    /**
     * No width is set here, so the layout's own width applies.
     */
    public CommonDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContent = content;
        this.mListener = listener;
    }

    /**
     * 指定宽度（像素）与标题的对话框，无确认回调
     */
    public CommonDialog(Context context, int width, String title) {
        // mContent stays null, so the content text shows empty.
        super(context, R.style.dialog);
        this.mWidth = width;
        this.mTitle = title;
    }

    public CommonDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CommonDialog setPositiveButton(String name) {
        mPositiveName = name;
        return this;
    }

    public CommonDialog setNegativeButton(String name) {
        mNegativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_common);
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        if (mWidth > 0) {
            // Must come after setContentView: the first child of android.R.id.content is the
            // inflated layout root, and its width is then set in pixels.
            View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            root.getLayoutParams().width = mWidth;
        }
        TextView content = findViewById(R.id.tv_dialog_content);
        TextView title = findViewById(R.id.tv_dialog_title);
        TextView submit = findViewById(R.id.tv_dialog_submit);
        TextView cancel = findViewById(R.id.tv_dialog_cancel);
        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);
        content.setText(mContent);
        if (!TextUtils.isEmpty(mPositiveName)) {
            submit.setText(mPositiveName);
        }
        if (!TextUtils.isEmpty(mNegativeName)) {
            cancel.setText(mNegativeName);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            title.setText(mTitle);
        } else {
            title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_dialog_cancel) {
            if (mListener != null) {
                mListener.onClick(this, false);
            }
            // Cancel always closes the dialog, after the listener has run.
            dismiss();
        } else if (id == R.id.tv_dialog_submit) {
            // Confirm leaves the dialog open; the listener must call dismiss() on the dialog it
            // receives.
            if (mListener != null) {
                mListener.onClick(this, true);
            }
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
