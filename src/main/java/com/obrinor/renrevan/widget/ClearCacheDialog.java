/*
 * A dialog that shows the sizes of several kinds of stored data, each with its own clear button,
 * plus submit and cancel buttons. The chained setters only store strings, and initView copies them
 * into the views once, from onCreate, so values set after the dialog is first created do not
 * appear. Every button reports an integer code to OnCloseListener, and only cancel dismisses the
 * dialog itself.
 */
package com.obrinor.renrevan.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obrinor.renrevan.R;

public class ClearCacheDialog extends Dialog implements View.OnClickListener{

    private Context mContext;

    //标题、弹框内容
    private TextView tvDialogContent,
            tvDialogTitle,clearBugly,clearCrash,clearCache,clearDb,clearSp,clearFiles,clearFile;

    //确定、取消按钮
    private TextView tvDialogSubmit,
            tvDialogCancel,clearBuglyBtn,clearCrashBtn,clearCacheBtn,clearDbBtn,clearSpBtn,clearFilesBtn,clearFileBtn;

    /**
     * Each stays null until its setter is called. TextView shows null as empty text.
     */
    private String mContent,mTitle,
            mPositiveName,mNegativeName,buglySize,crashSize,cacheSize,dbSize,spSize,filesSize,fileSize;

    /**
     * May be null, for example when the protected constructor is used; every click checks it
     * first.
     */
    private OnCloseListener mListener;

    /**
     * 自定义dialog Theme
     *
     * @param context  上下文
     * @param theme    自定义Dialog样式
     * @param mContent 内容消息
     * @param listener 监听
     */
    public ClearCacheDialog(Context context, int theme, String mContent, OnCloseListener listener) {
        // The theme goes straight to Dialog; content and listener are stored for onCreate and for
        // clicks.
        super(context, theme);
        this.mContext = context;
        this.mContent = mContent;
        this.mListener = listener;
    }

    /**
     * 自定义dialog
     *
     * @param context
     * @param cancelable
     * @param cancelListener
     */
    protected ClearCacheDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // This constructor leaves the content and the listener null, so the content shows empty
        // and clicks report nothing.
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * 设置标题
     */
    public ClearCacheDialog setTitle(String title) {
        // Each setter returns this for chaining and must run before the dialog is first shown or
        // created, when onCreate reads the fields.
        this.mTitle = title;
        return this;
    }
    /**
     * 设置缓存大小
     */
    public ClearCacheDialog setBugly(String bugly) {
        this.buglySize = bugly;
        return this;
    }
    /**
     * 设置缓存大小
     */
    public ClearCacheDialog setCrash(String crash) {
        this.crashSize = crash;
        return this;
    }
    /**
     * 设置缓存大小
     */
    public ClearCacheDialog setCache(String cache) {
        this.cacheSize = cache;
        return this;
    }
    /**
     * 设置缓存大小
     */
    public ClearCacheDialog setDb(String db) {
        this.dbSize = db;
        return this;
    }
    /**
     * 设置缓存大小
     */
    public ClearCacheDialog setSp(String sp) {
        this.spSize = sp;
        return this;
    }
    /**
     * 设置缓存大小
     */
    public ClearCacheDialog setFiles(String files) {
        this.filesSize = files;
        return this;
    }
    /**
     * 设置缓存大小
     */
    public ClearCacheDialog setFile(String file) {
        this.fileSize = file;
        return this;
    }

    /**
     * 设置确定按键及其字
     */
    public ClearCacheDialog setPositiveButton(String name) {
        this.mPositiveName = name;
        return this;
    }

    /**
     * 设置取消按键及其字
     */
    public ClearCacheDialog setNegativeButton(String name) {
        this.mNegativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById searches it.
        setContentView(R.layout.widget_dialog_clear_cache);
        // 设置窗口是否可以点击取消
        setCanceledOnTouchOutside(false);
        initView();

    }

    private void initView() {
        tvDialogContent = (TextView) findViewById(R.id.tv_dialog_content);
        tvDialogTitle = (TextView) findViewById(R.id.tv_dialog_title);
        tvDialogSubmit = (TextView) findViewById(R.id.tv_dialog_submit);
        tvDialogSubmit.setOnClickListener(this);
        tvDialogCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        tvDialogCancel.setOnClickListener(this);

        clearBugly = (TextView) findViewById(R.id.clear_bugly);
        clearBuglyBtn = (TextView) findViewById(R.id.clear_bugly_btn);
        clearBuglyBtn.setOnClickListener(this);
        clearCrash = (TextView) findViewById(R.id.clear_crash);
        clearCrashBtn = (TextView) findViewById(R.id.clear_crash_btn);
        clearCrashBtn.setOnClickListener(this);
        clearCache = (TextView) findViewById(R.id.clear_cache);
        clearCacheBtn = (TextView) findViewById(R.id.clear_cache_btn);
        clearCacheBtn.setOnClickListener(this);
        clearDb = (TextView) findViewById(R.id.clear_dbase);
        clearDbBtn = (TextView) findViewById(R.id.clear_dbase_btn);
        clearDbBtn.setOnClickListener(this);
        clearSp = (TextView) findViewById(R.id.clear_shared);
        clearSpBtn = (TextView) findViewById(R.id.clear_shared_btn);
        clearSpBtn.setOnClickListener(this);
        clearFiles = (TextView) findViewById(R.id.clear_files);
        clearFilesBtn = (TextView) findViewById(R.id.clear_files_btn);
        clearFilesBtn.setOnClickListener(this);
        clearFile = (TextView) findViewById(R.id.clear_file);
        clearFileBtn = (TextView) findViewById(R.id.clear_file_btn);
        clearFileBtn.setOnClickListener(this);

        //设置内容
        tvDialogContent.setText(mContent);
        // Each size text takes its setter's value; a setter that was never called leaves its row
        // empty.
        clearBugly.setText(buglySize);
        clearCrash.setText(crashSize);
        clearCache.setText(cacheSize);
        clearDb.setText(dbSize);
        clearSp.setText(spSize);
        clearFiles.setText(filesSize);
        clearFile.setText(fileSize);

        //设置确定取消按钮
        if (!TextUtils.isEmpty(mPositiveName)) {
            tvDialogSubmit.setText(mPositiveName);
        }
        if (!TextUtils.isEmpty(mNegativeName)) {
            tvDialogCancel.setText(mNegativeName);
        }
        //如果没有标题，则隐藏标题栏
        if (!TextUtils.isEmpty(mTitle)) {
            tvDialogTitle.setText(mTitle);
        } else {//设置标题，没有标题隐藏标题部分
            tvDialogTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each button to a code: clear_bugly_btn 1, clear_crash_btn 2, clear_cache_btn 3,
        // clear_dbase_btn 4, clear_shared_btn 5, clear_files_btn 6, clear_file_btn 7. Tapping
        // clear_dbase_btn, for example, calls onClick(this, 4).
        switch (v.getId()) {
            case R.id.clear_bugly_btn:
                if (mListener != null) {
                    mListener.onClick(this, 1);
                }
                break;
            case R.id.clear_crash_btn:
                if (mListener != null) {
                    mListener.onClick(this, 2);
                }
                break;
            case R.id.clear_cache_btn:
                if (mListener != null) {
                    mListener.onClick(this, 3);
                }
                break;
            case R.id.clear_dbase_btn:
                if (mListener != null) {
                    mListener.onClick(this, 4);
                }
                break;
            case R.id.clear_shared_btn:
                if (mListener != null) {
                    mListener.onClick(this, 5);
                }
                break;
            case R.id.clear_files_btn:
                if (mListener != null) {
                    mListener.onClick(this, 6);
                }
                break;
            case R.id.clear_file_btn:
                if (mListener != null) {
                    mListener.onClick(this, 7);
                }
                break;
            // Submit reports 0 but leaves the dialog open, so the listener has to dismiss it if
            // needed.
            case R.id.tv_dialog_submit:
                if (mListener != null) {
                    mListener.onClick(this, 0);
                }
                break;
            // Cancel reports -1 first and then dismisses the dialog, even with no listener.
            case R.id.tv_dialog_cancel:
                if (mListener != null) {
                    mListener.onClick(this, -1);
                }
                dismiss();
                break;
        }
    }

    /**
     * 设置确定取消按钮的回调
     */
    public interface OnCloseListener {
        /**
         * clearType is 1 to 7 for the clear buttons, 0 for submit and -1 for cancel; the dialog is
         * passed so the listener can dismiss it.
         */
        void onClick(Dialog dialog, int clearType);
    }
}
