/*
 * Shows turn-by-turn guidance in a collapsed panel and an expanded panel. Both panels are bound
 * from one inflated layout. updateNaviInfo copies the remaining distance, the next road name and
 * the turn icon into both panels, then optionally loads a second cross icon. It then applies
 * exit-direction text, which can override what it just set. isOpenNextRoadInfo and
 * secondCrossBitmap are shared state that decides whether the second-turn views show.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrevan.api.col.navi.DisplayUtil2;
import com.renrevan.api.col.navi.GpsSignalLevel;
import com.renrevan.api.col.navi.ResourceHelper;
import com.renrevan.api.navi.model.InnerNaviInfo;
import com.renrevan.api.navi.view.statusbar.StatusBarGpsItemView;

/**
 * 导航界面的视图，用来显示诱导信息
 */
public class NaviInfoLayout_P extends BaseNaviInfoLayout {

    /*****************导航信息view实例化区域begin*****************/
    private RelativeLayout collapsedView;
    private RelativeLayout expandView;
    private TextView expandRetainDis;
    private TextView expandEnter;
    private TextView expandExit;
    private TextView expandNextRoadName;
    private ImageView expandNextTurnTipView;
    private ImageView expandSecondTurnTipView;
    private TextView expandSecondTurnTip;
    private ImageView collapsedNextTurnTipView;
    private TextView collapsedREnter;
    private TextView collapsedRExit;
    private TextView collapsedRetainDis;
    private TextView collapsedNextRoadName;
    private StatusBarGpsItemView mGPSView;
    /**
     * Only setSecondActionVisible changes this; while it is true, updateNaviInfo loads the cross
     * icon.
     */
    private boolean isOpenNextRoadInfo = false;
    /**
     * Cleared at the start of every updateNaviInfo and read by updateSecondActionVisibility, so it
     * holds the cross icon from the latest update only.
     */
    private Bitmap secondCrossBitmap;
    /*****************导航信息view实例化区域end*****************/



    /**
     * 构造函数
     *
     * @param context
     */
    public NaviInfoLayout_P(Context context) {
        super(context);
        // Runs after super so the inflated children are added to this already-constructed layout.
        init(context);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public NaviInfoLayout_P(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 加载布局并绑定视图
     */
    private void init(Context context) {
        // Every findViewById below depends on these ids existing in the inflated layout; a missing
        // id leaves a field null and later updates throw.
        ResourceHelper.inflate(context, 2130903060, this);
        collapsedView = (RelativeLayout) findViewById(2147479735);
        expandView = (RelativeLayout) findViewById(2147479727);
        expandNextTurnTipView = (ImageView) findViewById(2147479728);
        expandRetainDis = (TextView) findViewById(2147479731);
        expandEnter = (TextView) findViewById(2147479732);
        expandExit = (TextView) findViewById(2147479733);
        expandNextRoadName = (TextView) findViewById(2147479734);
        expandSecondTurnTipView = (ImageView) findViewById(2147479729);
        expandSecondTurnTip = (TextView) findViewById(2147479730);

        collapsedNextTurnTipView = (ImageView) findViewById(2147479737);
        collapsedREnter = (TextView) findViewById(2147479724);
        collapsedRExit = (TextView) findViewById(2147479738);
        collapsedRetainDis = (TextView) findViewById(2147479736);
        collapsedNextRoadName = (TextView) findViewById(2147479739);
        mGPSView = (StatusBarGpsItemView) findViewById(2147479707);

    }

    @Override
    public void updateNaviInfo(InnerNaviInfo naviInfo) {

        // Distances under 10 show the text "现在" instead of a number, e.g. 8 gives "现在" and 250
        // gives formatDistance(250, 40, 25). The expanded panel uses the 40/25 arguments and the
        // collapsed one uses 25/15.
        int retainDistance = naviInfo.getCurStepRetainDistance();    //当前路段剩余距离
        SpannableStringBuilder disString1 = retainDistance >= 10 ?
                DisplayUtil2.formatDistance(retainDistance, 40, 25) :
                DisplayUtil2.formatText("现在", 40, "", 25);
        expandRetainDis.setText(disString1);
        SpannableStringBuilder disString2 = retainDistance >= 10 ?
                DisplayUtil2.formatDistance(retainDistance, 25, 15) :
                DisplayUtil2.formatText("现在", 25, "", 15);
        collapsedRetainDis.setText(disString2);

        // This name can be replaced moments later by the first direction entry in
        // updateExitDirectionInfo.
        expandNextRoadName.setText(naviInfo.getNextRoadName());
        collapsedNextRoadName.setText(naviInfo.getNextRoadName());


        //设置方向示意图标
        Bitmap iconBitmap = naviInfo.getIconBitmap();
        // With no supplied bitmap, the icon type indexes defaultIconTypes to pick a resource; a
        // type outside that array's range throws.
        if(iconBitmap==null){
            iconBitmap = BitmapFactory
                    .decodeResource(ResourceHelper.getResources(getContext()),
                            NextTurnTipView.defaultIconTypes[naviInfo.getIconType()]);
        }
        collapsedNextTurnTipView.setImageBitmap(iconBitmap);
        expandNextTurnTipView.setImageBitmap(iconBitmap);

        // Reset so a cross icon from an earlier update is not shown when this update has none.
        secondCrossBitmap = null;
        //是否打开路口缩略图
        if(isOpenNextRoadInfo){
            Bitmap crossBitmap = naviInfo.getCrossIconBitmap();
            // Cross type 0 means no fallback decode, so the bitmap stays null and the second-turn
            // views end up hidden.
            if(crossBitmap==null&&naviInfo.getCrossIconType()!=0){
                crossBitmap = BitmapFactory

                        .decodeResource(ResourceHelper.getResources(getContext()),
                                NextTurnTipView.defaultIconTypes[naviInfo.getCrossIconType()]);
            }
            if(crossBitmap!=null){
                expandSecondTurnTipView.setImageBitmap(crossBitmap);
                secondCrossBitmap = crossBitmap;
            }
        }
        // Must run after secondCrossBitmap is settled, since visibility is computed from it.
        updateSecondActionVisibility();
        // Called last so exit-direction text takes precedence over the plain road name.
        updateExitDirectionInfo(naviInfo);


    }

    /**
     * 更新从出口方向信息
     * @param naviInfo
     */
    private void updateExitDirectionInfo(InnerNaviInfo naviInfo)
    {
        //出口方向
        expandEnter.setText("进入");
        // Reset to "进入" each time so a previous "去往" does not linger when the new update has no
        // exit names.
        collapsedREnter.setText("进入");
        if (naviInfo != null && naviInfo.getExitDirectionInfo() != null)
        {
            String[] nameInfo = naviInfo.getExitDirectionInfo().getDirectionInfo();
            String[] ExitNameInfo = naviInfo.getExitDirectionInfo().getExitNameInfo();
            if (nameInfo.length > 0) {
                expandNextRoadName.setText(nameInfo[0]);
                collapsedNextRoadName.setText(nameInfo[0]);
            }
            // The early return keeps both exit views visible; every other path falls through and
            // hides them.
            if (ExitNameInfo.length > 0) {
                expandEnter.setText("去往");
                collapsedREnter.setText("去往");
                expandExit.setVisibility(View.VISIBLE);
                expandExit.setText(ExitNameInfo[0]);
                collapsedRExit.setVisibility(View.VISIBLE);
                collapsedRExit.setText(ExitNameInfo[0]);
                return;
            }
        }
        // Reached when there is no exit info or the exit-name array is empty.
        expandExit.setVisibility(View.GONE);
        collapsedRExit.setVisibility(View.GONE);
    }

    @Override
    public void expandNaviInfo(boolean expanded) {

        // Exactly one of the two panels is visible after either branch.
        if (expanded) {
            //展开信息栏
            collapsedView.setVisibility(GONE);
            expandView.setVisibility(VISIBLE);
        } else {
            collapsedView.setVisibility(VISIBLE);
            expandView.setVisibility(GONE);
        }
    }

    @Override
    public void setGPSViewVisible(boolean visible) {
        mGPSView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void updateGpsStatus(GpsSignalLevel gpsSignalLevel) {
        mGPSView.updateGpsStatus(gpsSignalLevel);
    }
    /**
     * Turning this on shows nothing until the next updateNaviInfo loads a bitmap. The exception is
     * a bitmap still held from an update made while it was on.
     */
    public void setSecondActionVisible(boolean visible){
        this.isOpenNextRoadInfo = visible;
        updateSecondActionVisibility();
    }
    private void updateSecondActionVisibility(){
        // Both the flag and a loaded bitmap are required; the icon and its text view always share
        // one visibility.
        boolean showCross = isOpenNextRoadInfo&&secondCrossBitmap!=null;
        this.expandSecondTurnTipView.setVisibility(showCross?View.VISIBLE:View.GONE);
        this.expandSecondTurnTip.setVisibility(showCross?View.VISIBLE:View.GONE);
    }
}
