/*
 * Shows a focusable popup with four route-preference rows (no-busy, no-high-speed, no-fee,
 * high-speed) and writes every change straight to stored preferences. Opening it goes through
 * showUp. showUp reloads the stored preference string through DriveSpUtil, splits it into four
 * flags with NaviSetting.getDirectionRules, repaints each row and places the window above the
 * anchor. Each row click flips its flag, applies the high-speed exclusions, saves all four flags
 * and reads the resulting string back. On dismiss, the registered StrategyDissmissListener is
 * called only if that string differs from the one loaded when the popup opened.
 */
package cn.renrevan.api.route;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.renrevan.api.navi.NaviSetting;
import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.utils.DriveSpUtil;

import java.util.ArrayList;

public class RouteStrategyPopupView extends PopupWindow implements
        View.OnClickListener {
    private final String TAG = RouteStrategyPopupView.class.getSimpleName();
    private Context mContext;
    private int popupHeight;
    private int popupWidth;

    /**
     * currentMethod holds the preference string read when the popup was last shown. newMethod
     * holds the string read back after the latest save and stays null until a click first saves
     * something.
     */
    private String currentMethod;
    private String newMethod;

    private ImageView mNoBusyImgView;
    private TextView mNoBusyTxtView;
    private ImageView mNoFreeImgView;
    private TextView mNoFreeTxtView;
    private ImageView mNoHighSpeedImgView;
    private TextView mNoHighSpeedTxtView;
    private ImageView mHighSpeedImgView;
    private TextView mHighSpeedTxtView;

    /**
     * The flag order matches the list from getDirectionRules and the arguments of
     * DriveSpUtil.setRoutePrefer: no-busy, no-high-speed, no-fee, high-speed. All start false and
     * are overwritten only when a stored preference parses into exactly four entries.
     */
    private boolean isSettingNoBusy = false;
    private boolean isSettingNoHighSpeed = false;
    private boolean isSettingNoFee = false;
    private boolean isSettingHighSpeed = false;

    private LinearLayout mNoBusyLayout;
    private LinearLayout mNoFreeLayout;
    private LinearLayout mNoHighSpeedLayout;
    private LinearLayout mHighSpeedLayout;

    private StrategyDissmissListener mStrategyDissmissListener;

    public interface StrategyDissmissListener {
        void dissmiss();
    }

    public RouteStrategyPopupView(Context context) {
        this.mContext = context;
        initalize();
    }

    public void initalize() {
        View view = LayoutInflater.from(mContext).inflate(getLayoutResId(),
                null);
        initWindow(view);
        initView(view);
    }

    public void setStrategyOnDissmissListener(
            StrategyDissmissListener dismissListener) {
        this.mStrategyDissmissListener = dismissListener;
    }

    private int getLayoutResId() {
        return R.layout.route_strategy_popup_view;
    }

    private void initWindow(View view) {
        Log.d(TAG, "");
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Fires only for a changed preference. With no save since construction, newMethod is null
        // and nothing fires. If the popup loaded "A" and saving produced "A" again, equals holds
        // and nothing fires; if saving produced "B", the listener runs. A null currentMethod with
        // a non-null newMethod also counts as a change.
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {
                if (currentMethod == null
                        || !currentMethod.equals(newMethod)) {
                    if(newMethod == null){
                        return;
                    }

                    if (mStrategyDissmissListener != null) {
                        mStrategyDissmissListener.dissmiss();
                    }
                }
            }
        });
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.RouteStrageyPopupAnimation);
        setContentView(view);
        // Measuring with two zero specs (UNSPECIFIED mode) gives the content's natural size, and
        // showUp uses that size for placement. The MATCH_PARENT width set above plays no part in
        // this measurement.
        view.measure(0, 0);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
    }

    private void initView(View view) {
        mNoBusyImgView = (ImageView) (view
                .findViewById(R.id.iv_setting_no_busy));
        mNoBusyTxtView = (TextView) (view.findViewById(R.id.tv_setting_no_busy));
        mNoFreeImgView = (ImageView) (view.findViewById(R.id.iv_setting_no_fee));
        mNoFreeTxtView = (TextView) (view.findViewById(R.id.tv_setting_no_fee));
        mNoHighSpeedImgView = (ImageView) (view
                .findViewById(R.id.iv_setting_no_high_speed));
        mNoHighSpeedTxtView = (TextView) (view
                .findViewById(R.id.tv_setting_no_high_speed));
        mHighSpeedImgView = (ImageView) (view
                .findViewById(R.id.iv_setting_high_speed));
        mHighSpeedTxtView = (TextView) (view
                .findViewById(R.id.tv_setting_high_speed));

        mNoBusyLayout = (LinearLayout) view.findViewById(R.id.ll_setting_no_busy);
        mNoFreeLayout = (LinearLayout) view.findViewById(R.id.ll_setting_no_fee);
        mNoHighSpeedLayout = (LinearLayout) view.findViewById(R.id.ll_setting_no_high_speed);
        mHighSpeedLayout = (LinearLayout) view
                .findViewById(R.id.ll_setting_high_speed);

        mNoBusyLayout.setOnClickListener(this);
        mNoFreeLayout.setOnClickListener(this);
        mNoHighSpeedLayout.setOnClickListener(this);
        mHighSpeedLayout.setOnClickListener(this);
    }

    /**
     * When the stored string is empty or does not parse into four entries, the flags keep the
     * values they already hold, so the rows show the last in-memory state instead of being reset.
     */
    private void initData() {
        Log.d(TAG, "initData()");
        currentMethod = DriveSpUtil.getRoutePrefer();

        if (!TextUtils.isEmpty(currentMethod)) {
            ArrayList<Boolean> directions = NaviSetting
                    .getDirectionRules(currentMethod);
            if (directions != null && directions.size() == 4) {
                isSettingNoBusy = directions.get(0);
                isSettingNoHighSpeed = directions.get(1);
                isSettingNoFee = directions.get(2);
                isSettingHighSpeed = directions.get(3);
            }
        }
    }

    private void initStategyUI() {
        initData();
        updateNoBusyUI();
        updateHighSpeedUI();
        updateNoHighSpeedUI();
        updateNoFeeUI();
    }

    /**
     * Rebuilds the row state from storage on every call before opening the window at absolute
     * screen coordinates derived from the anchor view.
     */
    public void showUp(View view) {
        Log.d(TAG, "showUp()");

        initStategyUI();

        int[] locations = new int[2];
        view.getLocationOnScreen(locations);

        // The popup's left edge sits half its measured width left of the anchor's left edge. Its
        // top sits its measured height plus 30 pixels above the anchor's top. Example: an anchor
        // at (500, 1200) and a popup measured 400 by 300 give x = 300, y = 870.
        showAtLocation(view, Gravity.NO_GRAVITY, locations[0] - this.popupWidth / 2,
                locations[1] - this.popupHeight - 30);
    }

    /**
     * Rows are matched by identity against the four row layouts. Each branch repaints only the
     * rows whose flags it changed and then saves, so every click is persisted immediately.
     */
    public void onClick(View v) {
        if (v == mNoBusyLayout) {
            isSettingNoBusy = !isSettingNoBusy;
            updateNoBusyUI();
            saveRoutingPreference();
        } else if (v == mNoFreeLayout) {
            isSettingNoFee = !isSettingNoFee;
            updateNoFeeUI();
            // Switching no-fee either on or off clears high-speed, and the no-high-speed branch
            // below does the same.
            isSettingHighSpeed = false;
            updateHighSpeedUI();
            saveRoutingPreference();
        } else if (v == mNoHighSpeedLayout) {
            isSettingNoHighSpeed = !isSettingNoHighSpeed;
            updateNoHighSpeedUI();
            isSettingHighSpeed = false;
            updateHighSpeedUI();
            saveRoutingPreference();
        } else if (v == mHighSpeedLayout) {
            isSettingHighSpeed = !isSettingHighSpeed;
            updateHighSpeedUI();

            // Turning high-speed on clears no-fee and no-high-speed; turning it off leaves them as
            // they are. Example: with no-fee on, one high-speed click gives no-fee off and
            // high-speed on. A second click turns high-speed off too, and no-busy is never
            // touched.
            if (isSettingHighSpeed) {
                isSettingNoFee = false;
                isSettingNoHighSpeed = false;
                updateNoHighSpeedUI();
                updateNoFeeUI();
            }

            saveRoutingPreference();
        }
    }

    /**
     * Each update method mirrors one flag: blue text and the blue icon when the flag is set, black
     * text and the plain icon when it is not. These methods only read the flag, so callers must
     * change the flag first.
     */
    private void updateNoBusyUI() {
        if (isSettingNoBusy) {
            mNoBusyTxtView.setTextColor(mContext.getResources().getColor(
                    R.color.blue));
            mNoBusyImgView.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.setting_no_busy_blue));
        } else {
            mNoBusyTxtView.setTextColor(mContext.getResources().getColor(
                    R.color.black));
            mNoBusyImgView.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.setting_no_busy));
        }
    }

    private void updateNoFeeUI() {
        if (isSettingNoFee) {
            mNoFreeTxtView.setTextColor(mContext.getResources().getColor(
                    R.color.blue));
            mNoFreeImgView.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.setting_no_free_blue));
        } else {
            mNoFreeTxtView.setTextColor(mContext.getResources().getColor(
                    R.color.black));
            mNoFreeImgView.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.setting_no_free));
        }

    }

    private void updateNoHighSpeedUI() {
        if (isSettingNoHighSpeed) {
            mNoHighSpeedTxtView.setTextColor(mContext.getResources().getColor(
                    R.color.blue));
            mNoHighSpeedImgView.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.setting_no_high_speed_blue));
        } else {
            mNoHighSpeedTxtView.setTextColor(mContext.getResources().getColor(
                    R.color.black));
            mNoHighSpeedImgView.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.setting_no_high_speed));
        }
    }

    private void updateHighSpeedUI() {
        if (isSettingHighSpeed) {
            mHighSpeedTxtView.setTextColor(mContext.getResources().getColor(
                    R.color.blue));
            mHighSpeedImgView.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.setting_high_speed_blue));
        } else {
            mHighSpeedTxtView.setTextColor(mContext.getResources().getColor(
                    R.color.black));
            mHighSpeedImgView.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.setting_high_speed));
        }
    }

    /**
     * Reads the string back right after writing, so newMethod is in the stored form that the
     * dismiss listener compares with currentMethod.
     */
    private void saveRoutingPreference() {
        Log.d(TAG, "saveRoutingPreference() " + isSettingNoBusy + " , "
                + isSettingNoHighSpeed + " ," + isSettingNoFee + " , "
                + isSettingHighSpeed);
        DriveSpUtil.setRoutePrefer(isSettingNoBusy, isSettingNoHighSpeed,
                isSettingNoFee, isSettingHighSpeed);
        newMethod = DriveSpUtil.getRoutePrefer();
    }
}
