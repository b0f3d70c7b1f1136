/*
 * Shows a loading dialog through one shared static instance. show reuses it for the same context,
 * or dismisses it and builds a new one, then attaches the cancel listener and shows it; dimiss
 * hides it if it is showing. The layout is built in onCreate, which sets the loading text and
 * shows the additional message only when one was set earlier.
 */
package cn.renrevan.api.route;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.renrevan.api.navi.R;

/**
 *加载进度框
 */
public class ProgressDialog extends Dialog {
	public ProgressDialog(Context context) {
		super(context, R.style.dialog);
		mContext = context;
	}

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	protected ProgressDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}
	
	/**
	 * A single shared instance; it is recreated when show is called with a different context.
	 */
	private static ProgressDialog dialog;
	private ProgressBar mDialogProgressBar;
	private TextView mDialogProgressMsg, mDialogAdditionalMsg;
	/**
	 * 进度消息文字
	 */
	private String mProgressMsg;
	/**
	 * 显示附加消息
	 */
	private String mAdditionalMsg;
	private Context mContext;

	/**
	 * 设置进度消息文字
	 */
	public ProgressDialog setProgressMsg(String progressMsg) {
		mProgressMsg = progressMsg;
		return this;
	}

	/**
	 * 设置附加消息文字
	 */
	public ProgressDialog setAdditionalMsg(String mAdditionalMsg) {
		this.mAdditionalMsg = mAdditionalMsg;
		return this;
	}

	/** 显示 */
	public static ProgressDialog show(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		// Contexts are compared by reference, so showing from a different activity replaces the
		// instance instead of reusing one bound to the old context.
		if(dialog == null || dialog.mContext != context){
			dimiss();
			dialog = new ProgressDialog(context);
		}
		dialog.setOnCancelListener(cancelListener);
		
		// Exceptions from show are printed, not thrown, and the instance is still returned.
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}
	/** 隐藏 */
	public static void dimiss() {
		try {
			if(dialog != null && dialog.isShowing())
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_dialog_progress);
		setCanceledOnTouchOutside(false);
		initView();
	}

	@SuppressLint("StringFormatInvalid")
	private void initView() {
		mDialogProgressBar = (ProgressBar) findViewById(R.id.pb_progress_bar);
		mDialogProgressMsg = (TextView) findViewById(R.id.tv_progress_msg);
		mDialogAdditionalMsg = (TextView) findViewById(R.id.tv_additional_msg);

		mDialogProgressMsg.setText("加载中...");

		// Dialog.onCreate runs only on the first show, so setAdditionalMsg must be called before
		// then. Null or empty text hides the view with GONE.
		if(mAdditionalMsg == null || mAdditionalMsg.equals("")){
			mDialogAdditionalMsg.setVisibility(View.GONE);
		}else{
			mDialogAdditionalMsg.setText(mAdditionalMsg);
			mDialogAdditionalMsg.setVisibility(View.VISIBLE);
		}
	}
}
