/*
 * Shows the launch screen: it applies the skin setting and logo, then shows either a first-run
 * consent panel or a runtime permission request, and ends by opening MainMapActivity. On first
 * run, the agree button records consent and requests location and storage together; on later runs,
 * location alone is requested. A grant runs initView, which starts a skippable countdown, or jumps
 * at once for intents that IntentController reports as coming from outside. A denial jumps
 * straight away. The isClicked flag is shared by the skip button, the timer callbacks and the jump
 * method, and stops the timer from launching a second jump.
 */
package com.obrinor.renrevan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.base.BaseActivity;
import com.obrinor.common.skin.SkinPlugin;
import com.obrinor.common.utils.permission.PermissionReq;
import com.obrinor.common.utils.permission.PermissionResult;
import com.obrinor.common.utils.permission.Permissions;
import com.obrinor.renrevan.fragment.PrivacyFragment;
import com.obrinor.renrevan.fragment.ServiceTermFragment;
import com.obrinor.renrevan.intent.IntentController;
import com.obrinor.renrevan.utilities.BrandUtils;
import com.obrinor.renrevan.utilities.SPUtil;
import com.obrinor.renrevan.utilities.SkinUtil;
import com.obrinor.renrevan.widget.UpdateBaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WelcomeActivity extends BaseActivity {

    private final String TAG = WelcomeActivity.class.getSimpleName();
    private static final int CODE_REQUEST_PERMISSIONS = 1;// 权限请求

    /**
     * Base time unit in milliseconds: the countdown runs for three units (3000 ms), ticks every
     * half unit (500 ms) and jumps once one unit or less is left.
     */
    private static final int DELAY_TIME = 1000;
    /**
     * Set to true by JumpToMainMapActivity, so later timer callbacks see it and do not start
     * MainMapActivity again.
     */
    private boolean isClicked = false;
    private CountDownTimer mCountDownTimer;
    public ViewPager mViewPager;
    private ArrayList<View> img_views;
    private LinearLayout ll_container;
    /**
     * Pager positions used to move the focused dot: the dot at curIndex gets dot_focused and the
     * dot at oldIndex is reset to dot_normal.
     */
    int oldIndex = 0, curIndex = 0;
    /**
     * Assigned in onCreate before any initPermissions call, because initPermissions casts it to
     * Activity for PermissionReq.
     */
    private Context mContext;
    /**
     * Its length sets both the page count in the pager adapter and the number of dots added to
     * ll_container; here that is three.
     */
    private int[] img_ids = {R.drawable.panorama_thumbnail_default, R.drawable.panorama_thumbnail_default, R.drawable.panorama_thumbnail_default};
    private boolean isNeedViewPager = false;

    private ViewGroup welcomePermissionLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        hideBottomUIMenu();
        SkinPlugin.IS_SKIN_CHANGE = SPUtil.isSkinChange();
        Log.i("WelcomeActivity", "SkinPlugin.IS_SKIN_CHANGE:" + SkinPlugin.IS_SKIN_CHANGE);
        String skinFileName = SkinUtil.getSkinFileName();
        if (skinFileName != null) {
            SkinPlugin.setApkName(skinFileName + ".apk");
        }
        setLogo();
        mContext = this;
        welcomePermissionLayout = findViewById(R.id.welcome_permission_layout);
        Log.i(TAG, "SharedPreferencesUtil.isFirst(): " + SharedPreferencesUtil.isFirst());
        // A first run shows the consent panel and waits for the agree or disagree tap; any other
        // run goes straight to a location request (type 2).
        if (SharedPreferencesUtil.isFirst()) {
            welcomePermissionLayout.setVisibility(View.VISIBLE);
            setSpannedText();
        } else {
            initPermissions(2);
        }
    }

    @Override
    public void onBackPressed() {
        if (getFragments().size() > 0) {
            popBackStack();
        } else {
            finish();
        }
        Log.i(TAG, "getFragments: " + getFragments());
    }

    @Override
    public void finishFragment() {
        popBackStack();
    }

    /**
     * Builds the consent paragraph with two tappable, colored titles that open PrivacyFragment and
     * ServiceTermFragment inside this activity.
     */
    private void setSpannedText() {
        TextView tv = findViewById(R.id.tv_content);
        String s = "在使用前您请务必阅读并同意思极地图《隐私政策》和《服务条款》，我们将按照政策和协议内容为您提供服务。为了提供优质、精准的地图服务，我们会收集您的位置等信息，您可以在系统设置中关闭授权，但会影响部分功能的使用。特向您说明如下：";
        SpannableStringBuilder ssb = new SpannableStringBuilder(s);
        ClickableSpan yinsi = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startFragment(new PrivacyFragment());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0F7FF6"));
            }
        };
        ClickableSpan fuwu = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startFragment(new ServiceTermFragment());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0F7FF6"));
            }
        };
        // Offsets count UTF-16 chars of s: index 17 is the first opening bracket, so 18..22 covers
        // just the four title chars inside it, and 25..29 covers the four inside the second
        // bracket pair starting at 24. Editing s means recounting these offsets.
        ssb.setSpan(yinsi, 18, 22, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(fuwu, 25, 29, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for ClickableSpan taps to reach onClick; without it the
        // spans only draw.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(ssb);
        // Disagreeing finishes the activity without saving anything, so the consent panel shows
        // again on the next launch.
        findViewById(R.id.tv_disagree).setOnClickListener(v -> finish());
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // The agreement and the cleared first-run flag are saved before the request, so a
            // later launch skips the panel whatever the permission outcome. The combined array
            // asks for location and storage in one request.
            SPUtil.saveAgreeUse(true);
            SharedPreferencesUtil.saveIsFirst(false);
            List<String> permissions = new ArrayList<>();
            permissions.addAll(Arrays.asList(Permissions.LOCATION));
            permissions.addAll(Arrays.asList(Permissions.STORAGE));
            String[] permissionArr = permissions.toArray(new String[permissions.size()]);
            initPermissions(permissionArr);
        });
    }

    /**
     * Hides system bars before content is used. API 12 to 18 takes the first branch; API 19 and up
     * uses immersive flags, which let the layout extend under a translucent navigation bar.
     * Versions 11 and below are left unchanged.
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Builds an alternative consent dialog from app_warnning_dialog_layout. Its confirm button
     * requests the BASE permission set (type 0) and clears the first-run flag; cancel finishes the
     * activity and ends the process.
     */
    private void showNoticeDialog() {
        Log.i(TAG, "showNoticeDialog2");
        UpdateBaseDialog dialog = new UpdateBaseDialog(mContext, R.style.BaseDialog, R.layout.app_warnning_dialog_layout);
        TextView tv_warn = dialog.findViewById(R.id.tv_msg);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        final Button btn_confirm = dialog.findViewById(R.id.btn_update);
        tv_warn.setText(getClickableSpan());
        tv_warn.setMovementMethod(LinkMovementMethod.getInstance());
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                initPermissions(0);
                SharedPreferencesUtil.saveIsFirst(false);
            }
        });
        btn_cancel.setVisibility(View.VISIBLE);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                WelcomeActivity.this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                System.exit(0);
            }
        });
        dialog.show();
    }

    /**
     * Offsets count UTF-16 chars of msg, with the newline at index 10 counted as one char. The
     * first title runs from its opening bracket at 66 to its closing bracket at 79 (end exclusive
     * 80); the second runs from 81 to 92 (end exclusive 93). Each range has an underline, a click
     * handler and a blue color, and the ranges must match each other.
     */
    private SpannableString getClickableSpan() {
        String msg = "感谢您下载思极地图！\n我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，在使用我们的产品前，请您务必审慎阅读，充分理解《“思极地图”用户服务协议》，《“思极地图”隐私声明》各条款，我们会按照上述收集，使用和共享您的个人信息。如您不同意，将无法进入应用。";
        SpannableString afterSpannaleSting = new SpannableString(msg);

        // 《“思极地图”用户服务协议》
        afterSpannaleSting.setSpan(new UnderlineSpan(), 66, 80, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        afterSpannaleSting.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The "from" extra picks which text WarnningActivity opens: "ServiceTerm" here and
                // "Privacy" for the second span.
                Intent intent = new Intent(WelcomeActivity.this, WarnningActivity.class);
                intent.putExtra("from", "ServiceTerm");
                startActivity(intent);
            }
        }, 66, 80, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        afterSpannaleSting.setSpan(new ForegroundColorSpan(Color.BLUE), 66, 80, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 《“思极地图”隐私声明》
        afterSpannaleSting.setSpan(new UnderlineSpan(), 81, 93, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        afterSpannaleSting.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(WelcomeActivity.this, WarnningActivity.class);
                intent.putExtra("from", "Privacy");
                startActivity(intent);
            }
        }, 81, 93, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        afterSpannaleSting.setSpan(new ForegroundColorSpan(Color.BLUE), 81, 93, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return afterSpannaleSting;
    }


    private void setLogo() {
        // Any failure to load or apply the skin logo is only printed, so launch goes on with the
        // default window background.
        try {
            Drawable logo = SkinPlugin.getDrawable("logo");
            getWindow().getDecorView().setBackground(logo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化View
     */
    private void initView() {

        // Makes the skip control visible; tapping it jumps at once, and the jump sets isClicked so
        // the timer will not start a second jump.
        LinearLayout llCountDownTime = findViewById(R.id.ll_count_down_time);
        llCountDownTime.setVisibility(View.VISIBLE);
        llCountDownTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳过按钮
                JumpToMainMapActivity();
            }
        });

        boolean isfromthird = IntentController.isFromThird(getIntent());
        Log.d(TAG, "JumpToMainMapActivity()  isfromthird= " + isfromthird);
        if (isfromthird) {// 外部跳转
            JumpToMainMapActivity();
        } else {
            final TextView tvCountDownTime = findViewById(R.id.tv_count_down_time);
            // Example with 3000 ms total and 500 ms interval: the first tick at about 2999 ms
            // shows 2999/1000+1 = 3. The label goes down through 2 as time passes, and the first
            // tick at or below 1000 ms jumps, so the wait is about two seconds. onFinish only
            // jumps if no tick or tap got there first.
            mCountDownTimer = new CountDownTimer(DELAY_TIME * 3, DELAY_TIME / 2) {// 启动页延时

                public void onTick(long millisUntilFinished) {
                    tvCountDownTime.setText(millisUntilFinished / 1000 + 1 + " 跳过");
                    if (millisUntilFinished <= DELAY_TIME) {
                        if (!isClicked) {
                            JumpToMainMapActivity();
                        }
                    }
                }

                public void onFinish() {
                    if (!isClicked) {
                        JumpToMainMapActivity();
                    }
                }
            }.start();
        }
    }

    /**
     * 跳转到主页面
     */
    private void JumpToMainMapActivity() {
        Log.d(TAG, "JumpToMainMapActivity()");
        // isClicked is set before the null check, so even the early return blocks further
        // timer-driven jumps.
        isClicked = true;
        Intent actionIntent = getIntent();
        if (actionIntent == null) {
            Log.d("IntentController", "actionIntent == null");
            return;
        }
        Log.d("IntentController", "actionIntent:" + actionIntent.toString());
        boolean isFromThird = IntentController.isFromThird(actionIntent);
        Log.d("IntentController", "isFromThird:" + isFromThird);
        if (isFromThird) { // 外部跳转
            // Copying the incoming intent keeps its action, data and extras for MainMapActivity;
            // only the target class is replaced.
            Intent newIntent = new Intent(actionIntent);
            newIntent.setClass(this, MainMapActivity.class);
            startActivity(newIntent);
        } else { // 正常启动
            Intent intent = new Intent(WelcomeActivity.this, MainMapActivity.class);
            startActivity(intent);
        }
        // Finishing here triggers onDestroy, which cancels a still-running countdown.
        finish();
    }

    /**
     * Builds a guide pager with one page and one dot per entry of img_ids. Only the last page
     * shows guide_item_tv, and tapping its image clears the first-run flag and opens
     * MainMapActivity.
     */
    private void initViewPage() {
        ll_container = findViewById(R.id.layoutDots);
        img_views = new ArrayList<>();
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < img_ids.length; i++) {
            ll_container.addView(inflater.inflate(R.layout.ad_bottom_item, null));
            View view = LayoutInflater.from(this).inflate(R.layout.guide_item, null);
            ImageView img_view = view.findViewById(R.id.guide_item_img);
            img_view.setBackgroundResource(img_ids[i]);
            img_views.add(view);
            if (i == img_ids.length - 1) {
                //最后一个添加一个按钮
                ImageView tv = view.findViewById(R.id.guide_item_tv);
                tv.setVisibility(View.VISIBLE);

                img_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进去主页
                        SharedPreferencesUtil.saveIsFirst(false);
                        Intent intent = new Intent(WelcomeActivity.this, MainMapActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }

        // The first dot is focused up front, because onPageSelected only fires on later page
        // changes.
        ll_container.getChildAt(0).findViewById(R.id.ad_item_v).setBackgroundResource(R.drawable.dot_focused);
        mViewPager = findViewById(R.id.view_pager);
        mViewPager.setCurrentItem(0, false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                curIndex = position;
                ll_container.getChildAt(curIndex).findViewById(R.id.ad_item_v).setBackgroundResource(R.drawable.dot_focused);
                ll_container.getChildAt(oldIndex).findViewById(R.id.ad_item_v).setBackgroundResource(R.drawable.dot_normal);
                oldIndex = curIndex;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mViewPager.setAdapter(new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are reused from img_views rather than re-inflated, so removal and
                // re-adding use the same View objects, and isViewFromObject can compare by
                // identity.
                container.removeView(img_views.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(img_views.get(position));
                return img_views.get(position);
            }

            @Override
            public int getCount() {
                return img_ids.length;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });
    }

    /**
     * Maps a request type to a permission group: 0 is BASE, 1 is STORAGE, 2 is LOCATION, and any
     * other value falls back to PHONE.
     */
    private void initPermissions(int type) {
        String[] permission = Permissions.PHONE;
        if (type == 0) {
            permission = Permissions.BASE;
        } else if (type == 1) {
            permission = Permissions.STORAGE;
        } else if (type == 2) {
            permission = Permissions.LOCATION;
        }
        initPermissions(permission);
    }

    /**
     * Both outcomes move forward: a grant starts the countdown through initView, and a denial goes
     * directly to the main screen.
     */
    private void initPermissions(String[] permission) {
        PermissionReq.with((Activity) mContext)
                .permissions(permission)
                .result(new PermissionResult() {
                    @Override
                    public void onGranted() {
                        initView();
                    }

                    @Override
                    public void onDenied() {
                        Log.i(TAG, "onDenied2");
                        JumpToMainMapActivity();
                    }
                })
                .request();
    }


    /**
     * Opens a screen where the user can grant permissions by hand. When BrandUtils reports MIUI
     * and the MIUI permission editor resolves, that editor is used; otherwise the standard app
     * details page is opened. Both use CODE_REQUEST_PERMISSIONS, so when the passed activity is
     * this one, its return re-runs the BASE request.
     */
    public static void settingPermissionActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        if (TextUtils.equals(BrandUtils.getSystemInfo().getOs(), "sys_miui")) {
            Intent miuiIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            miuiIntent.putExtra("extra_pkgname", activity.getPackageName());
            if (activity.getPackageManager().queryIntentActivities(miuiIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                activity.startActivityForResult(miuiIntent, CODE_REQUEST_PERMISSIONS);
                return;
            }
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, CODE_REQUEST_PERMISSIONS);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings screen re-requests BASE permissions (type 0), which again
        // ends in initView or a jump.
        if (requestCode == CODE_REQUEST_PERMISSIONS) {
            // 重新自查权限
            initPermissions(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any pending onTick or onFinish from calling JumpToMainMapActivity after
        // the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (null != intent) {
            Log.d("IntentController", "welcomeActivity onNewIntent " + intent.toString());
        }
        super.onNewIntent(intent);
    }

    @Override
    protected int fragmentLayoutId() {
        return R.id.fragment_container;
    }


}
