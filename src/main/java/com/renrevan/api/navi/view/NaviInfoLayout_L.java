/*
 * Landscape navigation panel that shows the next turn (icon, distance, road or exit names) in two
 * places: a left-bottom panel and a top panel. Only one of the two is visible at a time. The
 * left-bottom panel also holds the remaining time, remaining distance, a continue button and a
 * simulation-speed label. Views are looked up once in init, and the update methods then rewrite
 * them from InnerNaviInfo, the GPS level and the simulation state. updateNaviInfo ends by calling
 * updateExitDirectionInfo, which may replace the road name it has just set.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.renrevan.R;
import com.renrevan.api.col.navi.DisplayUtil2;
import com.renrevan.api.col.navi.GpsSignalLevel;
import com.renrevan.api.col.navi.ResourceHelper;
import com.renrevan.api.navi.SGGISNavi;
import com.renrevan.api.navi.model.InnerNaviInfo;
import com.renrevan.api.navi.model.SGGISNaviToViaInfo;
import com.renrevan.api.navi.view.statusbar.StatusBarGpsItemView;

public class NaviInfoLayout_L extends BaseNaviInfoLayout {
	/**
	 * Base text size for the remaining-distance span. It drops by one when the distance has seven
	 * or more digits.
	 */
	private static final int mNumSize = 30;
	private static final String mNumColor = "#FFFFFF";
	private static final int mTextSize = 30;
	private static final String mTextColor = "#FFFFFF";

    private RelativeLayout topNaviInfoLayout;
    private LinearLayout leftNaviInfoLayout;
	private ImageView leftNextTurnTipView;
    private TextView leftRetainDis;
    private TextView leftNextRoadEnter;
    private TextView leftNextRoadExit;
    private TextView leftNextRoadName;
    private TextView simSpeed;
    private TextView timeText;
    private TextView distanceText;
    private Button continueButton;
    private ImageView topNextTurnTipView;
    private TextView topRetainDis;
    private TextView topNextRoadEnter;
    private TextView topNextRoadExit;
    private TextView topNextRoadName;
    private StatusBarGpsItemView mGPSView;
	
	public NaviInfoLayout_L(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NaviInfoLayout_L(Context context) {
		super(context);
		init(context);
	}
	

	/**
	 * Runs from both constructors, so every view field is bound before any update method uses it.
	 * Both panels get parallel views so the same turn data can be shown in either one.
	 */
	private void init(Context context){
		ResourceHelper.inflate(context, R.layout.common_navi_info_layout_l, this);
		leftNaviInfoLayout = (LinearLayout) findViewById(R.id.common_navi_info_layout_l_left_bottom);
        topNaviInfoLayout = (RelativeLayout) findViewById(R.id.common_navi_info_layout_l_right_top);
		leftNextTurnTipView = (ImageView)  findViewById(R.id.common_navi_next_turn_tip_view_l);
        leftRetainDis = (TextView) findViewById(R.id.common_navi_next_turn_tip_retain_dis_l);
        leftNextRoadEnter = (TextView) findViewById(R.id.common_navi_next_turn_tip_units_l);
        leftNextRoadExit = (TextView) findViewById(R.id.common_navi_next_turn_tip_rodeName_l);
        leftNextRoadName = (TextView) findViewById(R.id.common_navi_next_turn_tip_direction_l);
		topNextTurnTipView = (ImageView)  findViewById(R.id.common_navi_next_turn_tip_view_l_t);
        topRetainDis = (TextView) findViewById(R.id.common_navi_next_turn_tip_retain_dis_l_t);
        topNextRoadEnter = (TextView) findViewById(R.id.common_navi_next_turn_tip_units_l_t);
        topNextRoadExit = (TextView) findViewById(R.id.common_navi_next_turn_tip_rodeName_l_t);
        topNextRoadName = (TextView) findViewById(R.id.common_navi_next_turn_tip_direction_l_t);
        continueButton = (Button) findViewById(R.id.common_navi_info_layout_l_left_bottom_continue);
		timeText = (TextView) findViewById(R.id.common_navi_info_layout_l_left_bottom_retain_time);
		distanceText = (TextView) findViewById(R.id.common_navi_info_layout_l_left_bottom_retain_route);
		simSpeed = (TextView) findViewById(R.id.common_navi_info_layout_l_left_bottom_sim_speed);
        mGPSView = (StatusBarGpsItemView) findViewById(R.id.comon_navi_info_layout_l_status_gps);
	}
	
	/**
	 * Always leaves exactly one panel visible: true shows the left-bottom panel, false shows the
	 * top one.
	 */
	@Override
	public void expandNaviInfo(boolean isNeedExpand) {
            if(isNeedExpand){
                topNaviInfoLayout.setVisibility(View.GONE);
                leftNaviInfoLayout.setVisibility(View.VISIBLE);
            }else{
                topNaviInfoLayout.setVisibility(View.VISIBLE);
                leftNaviInfoLayout.setVisibility(View.GONE);
            }
	}

	/**
	 * continueType 2 shows only the speed label, whatever isContinue is. Otherwise, isContinue
	 * true shows time and distance and hides the button, and false shows only the button.
	 */
	public void updateLandContinueLayout(boolean isContinue,int continueType){
		if(continueType == 2){
			continueButton.setVisibility(View.GONE);
			timeText.setVisibility(View.GONE);
			distanceText.setVisibility(View.GONE);
			simSpeed.setVisibility(View.VISIBLE);
			return;
		}

		continueButton.setVisibility(isContinue?View.GONE:View.VISIBLE);
		timeText.setVisibility(isContinue?View.VISIBLE:View.GONE);
		distanceText.setVisibility(isContinue?View.VISIBLE:View.GONE);
		simSpeed.setVisibility(View.GONE);
	}

	/**
	 * 更新模拟导航速度信息
	 */
	public void updateEmulatorInfo(int simSpeedMode){
		// Modes other than 1, 2 or 3 leave the label's previous text unchanged.
		switch(simSpeedMode){
			case 1:
				simSpeed.setText("低速");
				break;
			case 2:
				simSpeed.setText("中速");
				break;
			case 3:
				simSpeed.setText("高速");
				break;
		}
	}

	@Override
	public void setGPSViewVisible(boolean visible) {
		mGPSView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void updateGpsStatus(GpsSignalLevel gpsStatus){
		mGPSView.updateGpsStatus(gpsStatus);
	}
	
	public Button getContinueButton(){
		return continueButton;
	}

	public TextView getSimSpeedButton(){
		return simSpeed;
	}
	@Override
	public void updateNaviInfo(InnerNaviInfo naviInfo) {
        int retainDistance = naviInfo.getCurStepRetainDistance();

		SpannableStringBuilder ssb;
        // Below 10 metres the label shows "现在" instead of a number, so a remaining distance of 8
        // displays that word. The left panel uses the larger sizes 33 and 20.
        if(retainDistance >= 10) {
        ssb = DisplayUtil2.formatDistanceSpan(retainDistance, 33, 20);
         } else {
        ssb = DisplayUtil2.formatTextSpan("现在", 33, "", 20);
         }
		leftRetainDis.setText(ssb);
		leftNextRoadName.setText(naviInfo.getNextRoadName());

        // The top panel repeats the same rule with the smaller sizes 28 and 18.
        if(retainDistance >= 10){
            ssb = DisplayUtil2.formatDistanceSpan(retainDistance, 28, 18);
        } else {
            ssb = DisplayUtil2.formatTextSpan("现在", 28, "", 18);
        }
        topRetainDis.setText(ssb);
		topNextRoadName.setText(naviInfo.getNextRoadName());
		
		SGGISNaviToViaInfo vianav=null;
		int time=0;
		int distance = 0;
		// Only the first via point is considered. A null or empty array leaves vianav null.
		if (naviInfo.getToViaInfo()!=null&&naviInfo.getToViaInfo().length>0){
			vianav=naviInfo.getToViaInfo()[0];
		}
		// ETA mode 1 with a via point shows the time and distance to that via point. Any other
		// case, including mode 1 with no via point, falls back to the whole path's remaining time
		// and distance.
		if (SGGISNavi.getInstance(getContext()).getNaviSetting().getEtaShowMode()==1
			&&vianav!=null){
			time=vianav.getTime();
			distance=vianav.getDistance();
		}else{
			time = naviInfo.getPathRetainTime();
			distance = naviInfo.getPathRetainDistance();
		}
		String timeStr = DisplayUtil2.formatTimeHtml(DisplayUtil2.formatTime(time), mNumColor, mTextColor);
		Spanned timeSpanned = Html.fromHtml(timeStr);
		timeText.setText(timeSpanned);

		// String length counts digits, so 1234567 gives size 29 and 999999 keeps size 30.
		int textSize = String.valueOf(distance).length() >= 7 ? mNumSize - 1 : mNumSize;
		ssb = DisplayUtil2.formatDistanceSpan(distance, textSize, textSize);
		distanceText.setText("剩余" + ssb);

		// When no bitmap is supplied, a bundled icon is decoded, picked by using the icon type as
		// an index into defaultIconTypes. The same bitmap is then set on both panels.
		Bitmap bitmap = naviInfo.getIconBitmap();
		if(bitmap == null)
			bitmap = BitmapFactory.decodeResource(ResourceHelper.getResources(getContext()),
					NextTurnTipView.defaultIconTypes[naviInfo.getIconType()]);
		leftNextTurnTipView.setImageBitmap(bitmap);
		topNextTurnTipView.setImageBitmap(bitmap);
		
		// Runs last because it can overwrite the next-road name set above with the first direction
		// entry.
		updateExitDirectionInfo(naviInfo);
	}

    /**
     * Both entry labels are reset to "进入" on every call. When there is at least one exit name,
     * they switch to "去往" and both exit views show the first name. With no exit names, no exit
     * info, or a null naviInfo, the exit views are hidden.
     */
    private void updateExitDirectionInfo(InnerNaviInfo naviInfo) {
        leftNextRoadEnter.setText("进入");
        topNextRoadEnter.setText("进入");
        if (naviInfo != null && naviInfo.getExitDirectionInfo() != null) {
            String[] direction_info = naviInfo.getExitDirectionInfo().getDirectionInfo();
            String[] exit_name_info = naviInfo.getExitDirectionInfo().getExitNameInfo();
            if (direction_info.length>0){
                leftNextRoadName.setText(direction_info[0]);
                topNextRoadName.setText(direction_info[0]);
            }
            if(exit_name_info.length>0){
                leftNextRoadEnter.setText("去往");
                topNextRoadEnter.setText("去往");
                leftNextRoadExit.setVisibility(View.VISIBLE);
                leftNextRoadExit.setText(exit_name_info[0]);
                topNextRoadExit.setVisibility(View.VISIBLE);
                topNextRoadExit.setText(exit_name_info[0]);
            }else{
                leftNextRoadExit.setVisibility(View.GONE);
                topNextRoadExit.setVisibility(View.GONE);
            }
        }else{
            leftNextRoadExit.setVisibility(View.GONE);
            topNextRoadExit.setVisibility(View.GONE);
        }
    }
}
