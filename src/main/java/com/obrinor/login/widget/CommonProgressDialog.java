/*
 * Shows a modal dialog with a progress bar, a main message and an optional second message. The
 * chained setters only store the text. The platform runs onCreate on the first show, and only then
 * is the stored text copied into the views, so the setters must be called before that first show.
 */
package com.obrinor.login.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obrinor.login.R;

public class CommonProgressDialog extends Dialog {
    private ProgressBar mDialogProgressBar;
    private TextView mDialogProgressMsg,mDialogAdditionalMsg;
    private Context mContext;
    /**
     * Plain text held until initView applies it; changing it after the views are built does not
     * update them.
     */
    private String mProgressMsg,mAdditionalMsg;

    public CommonProgressDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public CommonProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected CommonProgressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public CommonProgressDialog setProgressMsg(String progressMsg) {
        this.mProgressMsg = progressMsg;
        return this;
    }

    public CommonProgressDialog setAdditionalMsg(String additionalMsg){
        this.mAdditionalMsg = additionalMsg;
        return this;
    }
    /**
     * 创建进度条弹窗
     */
    public static CommonProgressDialog create(@NonNull Context context, boolean cancel, @Nullable DialogInterface.OnCancelListener onCancelListener) {
        CommonProgressDialog dialog = new CommonProgressDialog(context);
        // Touches outside are turned off separately in onCreate, so this flag governs cancelling
        // with the back key.
        dialog.setCancelable(cancel);
        dialog.setOnCancelListener(onCancelListener);
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_progress_dialog_view);
        setCanceledOnTouchOutside(false);
        initView();
    }

    @SuppressLint("StringFormatInvalid")
    private void initView() {
        mDialogProgressBar = findViewById(R.id.pb_progress_bar);
        mDialogProgressMsg = findViewById(R.id.tv_progress_msg);
        mDialogAdditionalMsg = findViewById(R.id.tv_additional_msg);
        // A null or empty main message falls back to the default loading text, so the label is
        // never blank.
        mDialogProgressMsg.setText(TextUtils.isEmpty(mProgressMsg) ? "加载中..." : mProgressMsg);
        // With no second message the view is set to GONE, so it takes no space instead of leaving
        // an empty line.
        if(mAdditionalMsg == null || mAdditionalMsg.equals("")){
            mDialogAdditionalMsg.setVisibility(View.GONE);
        }else{
            mDialogAdditionalMsg.setText(mAdditionalMsg);
            mDialogAdditionalMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        super.show();

    }
}
