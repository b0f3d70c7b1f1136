/*
 * Shows a night-mode-aware image as a Bluetooth status indicator. The image is visible while
 * connected and hidden otherwise. init sets its day and night drawables, and reloadItemView resets
 * it to hidden.
 */
package com.renrevan.api.navi.view.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renrevan.api.navi.view.nightmode.NightModeImageView;

public class StatusBarBluetoothItemView extends NightModeImageView implements IStatusBarItemView {

	public StatusBarBluetoothItemView(Context context) {
		this(context, null);
	}

	public StatusBarBluetoothItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StatusBarBluetoothItemView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void updateBluetoothState(boolean connected) {

		// GONE rather than INVISIBLE, so the hidden item takes no space in the bar.
		if(connected) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
	}

	@Override
	public void init() {
		// day and night drawables
		setDayNightModeImageResource(2130838353, 2130838354);
	}
	
	@Override
	public void reloadItemView(int configNight) {
		// configNight is ignored: a reload always hides the icon until updateBluetoothState(true)
		// is called again.
		updateBluetoothState(false);
	}
	
	@Override
	public void onDestroy() {
		
	}
}
