/*
 * Shows a dialog with a message, an optional title, two buttons and three toggle images whose
 * checked state lives in static flags rather than in the dialog, so a choice carries over to every
 * later instance in the same process. Title, button names and content must be set before the
 * dialog is first shown, because onCreate reads them once through initView. Button clicks are
 * reported to an optional OnCloseListener, and only the cancel button also dismisses. Rain and
 * snow toggles exclude each other, while the map frame toggle is independent.
 */
package com.obrinor.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.common.R;

public class ColourEggDialog extends Dialog implements View.OnClickListener {

	/**
	 * Read by initView to draw the initial toggle images and written only by onClick; being
	 * static, a new dialog starts with whatever the last one left.
	 */
	public static boolean sIsRainOpen;
	public static boolean sIsSnowOpen;
	public static boolean sIsMapFrameOpen;

	private String mContent;
	private String mTitle;
	private String mPositiveName;
	private String mNegativeName;
	/**
	 * Null unless the four-argument constructor is used; clicks then only flip toggles or, for
	 * cancel, dismiss.
	 */
	private OnCloseListener mListener;
	private Context mContext;
	private TextView tvDialogContent;
	private TextView tvDialogTitle;
	private TextView tvDialogSubmit;
	private TextView tvDialogCancel;
	private ImageView rainSelector, snowSelector,mapFrameSelector;

	public ColourEggDialog(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Uses the library's dialog style, whereas the one-argument constructor keeps the default
	 * theme and leaves the content unset.
	 */
	public ColourEggDialog(Context context, String content) {
		super(context, R.style.dialog);
		this.mContext = context;
		this.mContent = content;
	}

	public ColourEggDialog(Context context, int themeResId, String content) {
		super(context, themeResId);
		this.mContext = context;
		this.mContent = content;
	}

	public ColourEggDialog(Context context, int themeResId, String content, OnCloseListener listener) {
		super(context, themeResId);
		this.mContext = context;
		this.mContent = content;
		this.mListener = listener;
	}

	protected ColourEggDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}

	/**
	 * Returns this so calls chain, e.g. new ColourEggDialog(ctx,
	 * "msg").setTitle("t").setPositiveButton("OK").show(); calls made after the first show have no
	 * visible effect because the views are filled only in onCreate.
	 */
	public ColourEggDialog setTitle(String title) {
		mTitle = title;
		return this;
	}

	public ColourEggDialog setPositiveButton(String name) {
		mPositiveName = name;
		return this;
	}

	public ColourEggDialog setNegativeButton(String name) {
		mNegativeName = name;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_dialog_color_egg);
		// Closing is left to the buttons, so a touch outside the dialog does not cancel it.
		setCanceledOnTouchOutside(false);
		initView();
	}

	private void initView() {
		tvDialogContent = findViewById(R.id.tv_dialog_content);
		tvDialogTitle = findViewById(R.id.tv_dialog_title);
		tvDialogSubmit = findViewById(R.id.tv_dialog_submit);
		tvDialogSubmit.setOnClickListener(this);
		tvDialogCancel = findViewById(R.id.tv_dialog_cancel);
		tvDialogCancel.setOnClickListener(this);
		rainSelector = findViewById(R.id.rain_selecter);
		rainSelector.setOnClickListener(this);
		snowSelector = findViewById(R.id.snow_selector);
		snowSelector.setOnClickListener(this);
		mapFrameSelector=findViewById(R.id.map_frame_selector);
		mapFrameSelector.setOnClickListener(this);
		tvDialogContent.setText(mContent);
		// An empty or null name keeps the button text from the layout, while an empty title hides
		// the title view instead of leaving a blank row.
		if (!TextUtils.isEmpty(mPositiveName)) {
			tvDialogSubmit.setText(mPositiveName);
		}
		if (!TextUtils.isEmpty(mNegativeName)) {
			tvDialogCancel.setText(mNegativeName);
		}
		if (!TextUtils.isEmpty(mTitle)) {
			tvDialogTitle.setText(mTitle);
		} else {
			tvDialogTitle.setVisibility(View.GONE);
		}
		// Syncs each selector image with its static flag so a reopened dialog shows the current
		// choice.
		if (sIsRainOpen) {
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.aegis_checked);
			rainSelector.setBackground(drawable);
		} else {
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.aegis_unchecked);
			rainSelector.setBackground(drawable);
		}
		if (sIsSnowOpen) {
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.aegis_checked);
			snowSelector.setBackground(drawable);
		} else {
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.aegis_unchecked);
			snowSelector.setBackground(drawable);
		}
		if (sIsMapFrameOpen) {
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.aegis_checked);
			mapFrameSelector.setBackground(drawable);
		} else {
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.aegis_unchecked);
			mapFrameSelector.setBackground(drawable);
		}
	}

	public interface OnCloseListener {
		/**
		 * confirm is true for the submit button and false for cancel.
		 */
		void onClick(Dialog dialog, boolean confirm);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.tv_dialog_cancel) {
			if (mListener != null) {
				mListener.onClick(this, false);
			}
			// Cancel notifies and then dismisses; submit below leaves the dialog open, so a
			// listener that wants it closed must call dismiss on the dialog it receives.
			this.dismiss();
		} else if (id == R.id.tv_dialog_submit) {
			if (mListener != null) {
				mListener.onClick(this, true);
			}
		} else if (id == R.id.rain_selecter) {
			// rain and snow are mutually exclusive: turning one on turns the other off
			if (sIsRainOpen) {
				Drawable drawable = mContext.getResources().getDrawable(R.drawable.aegis_unchecked);
				rainSelector.setBackground(drawable);
				sIsRainOpen = false;
			} else {
				// Example: with snow on, tapping rain sets sIsSnowOpen false and unchecks its
				// image first, then checks rain, so both flags are never true together.
				Drawable drawable = mContext.getResources().getDrawable(R.drawable.aegis_unchecked);
				snowSelector.setBackground(drawable);
				sIsSnowOpen = false;
				drawable = mContext.getResources().getDrawable(R.drawable.aegis_checked);
				rainSelector.setBackground(drawable);
				sIsRainOpen = true;
			}
		} else if (id == R.id.snow_selector) {
			if (sIsSnowOpen) {
				Drawable drawable = mContext.getResources().getDrawable(R.drawable.aegis_unchecked);
				snowSelector.setBackground(drawable);
				sIsSnowOpen = false;
			} else {
				// Mirror of the rain branch: rain is cleared before snow is turned on.
				Drawable drawable = mContext.getResources().getDrawable(R.drawable.aegis_unchecked);
				rainSelector.setBackground(drawable);
				sIsRainOpen = false;
				drawable = mContext.getResources().getDrawable(R.drawable.aegis_checked);
				snowSelector.setBackground(drawable);
				sIsSnowOpen = true;
			}
		} else if (id == R.id.map_frame_selector) {
			// Flips only the map frame flag and image, leaving rain and snow untouched.
			if (sIsMapFrameOpen) {
				Drawable drawable = mContext.getResources().getDrawable(R.drawable.aegis_unchecked);
				mapFrameSelector.setBackground(drawable);
				sIsMapFrameOpen = false;
			} else {
				Drawable drawable = mContext.getResources().getDrawable(R.drawable.aegis_checked);
				mapFrameSelector.setBackground(drawable);
				sIsMapFrameOpen = true;
			}
		}

	}
}
