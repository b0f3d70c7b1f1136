/*
 * Text-input dialog built on CommonDialog. The constructor stores the initial text and the
 * listener, onCreate shows and fills the edit field, and submit passes the field's text to the
 * listener before closing.
 */
package com.obrinor.renrevan.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obrinor.common.widget.CommonDialog;
import com.obrinor.renrevan.R;

/**
 * 文字输入弹出框 宽度支持自定义
 */

public class TextCommonDialog extends CommonDialog {

    private EditText editText;

    private OnContentTextListener onContentTextListener;
    private String textContent;

    public TextCommonDialog(Context context,int width, String title, String content, OnContentTextListener onContentTextListener) {
        super(context,width,title);
        this.onContentTextListener = onContentTextListener;
        textContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        editText = (EditText) findViewById(R.id.content_text);
        editText.setVisibility(View.VISIBLE);
        // A null content leaves the field as the layout defines it.
        if (textContent!=null)editText.setText(textContent);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click; this override adds behaviour only for
        // submit.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_dialog_cancel:
                break;
            case R.id.tv_dialog_submit:
                if (onContentTextListener != null) {
                    // The text is delivered before dismiss is called.
                    onContentTextListener.onContentText(editText.getText().toString());
                }
                this.dismiss();
                break;
        }
    }

    /**
     * 设置文字 变更监听 类
     */
    public interface OnContentTextListener {
        void onContentText(String s);
    }

}
