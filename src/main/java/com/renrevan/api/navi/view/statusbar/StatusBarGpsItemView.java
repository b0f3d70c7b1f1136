/*
 * Status bar item pairing an icon with a text label that reflect the GPS signal level.
 * Construction inflates a layout into this RelativeLayout and finds both child views.
 * updateGpsStatus then swaps the icon and label for the given level.
 */
package com.renrevan.api.navi.view.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrevan.api.col.navi.GpsSignalLevel;
import com.renrevan.api.col.navi.ResourceHelper;

public class StatusBarGpsItemView extends RelativeLayout {

	private ImageView				mIcon;
	private TextView				mTxt;

	public StatusBarGpsItemView(Context context) {
		this(context, null);
	}

	public StatusBarGpsItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StatusBarGpsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Only the three-argument constructor calls init, and the other two chain to it, so mIcon
		// and mTxt are always set before updateGpsStatus runs.
		init(context);
	}

	public void init(Context context) {
		ResourceHelper.inflate(context, 2130903054, this);

		mIcon = findViewById(2147479657);
		mTxt = findViewById(2147479656);	
	}

	public void updateGpsStatus(GpsSignalLevel level) {

		// Any level other than STRONG or NETWORK, including null, falls to the last branch.
		if(level == GpsSignalLevel.STRONG) {
			mIcon.setImageResource(2130838356);
			// The label is cleared but keeps its last color, since only the other branches set
			// one.
			mTxt.setText("");
		} else  if(level == GpsSignalLevel.NETWORK){
			mIcon.setImageResource(2130838355);
			mTxt.setTextColor(0xfffdca2f);
			mTxt.setText("智能定位");
		} else {
			mIcon.setImageResource(2130838357);
			mTxt.setTextColor(0xfffc5c5f);
			mTxt.setText("卫星信号弱");
		}
	}
}
