/*
 * Hosts three child pages in a ViewPager, for GPS status, GPS radar and city radar, with three tab
 * labels and a back image. onCreate sets the layout; onViewCreated then binds the views, asks the
 * user to turn on location if it is off, and builds the pager. Tab styling is reached two ways:
 * swiping fires onPageSelected and tapping fires onClick, and both apply the same checked or
 * normal drawables and colours. Pager scroll state is pushed to the child pages through
 * setScrolling.
 */
package com.obrinor.expandation.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.common.adapter.CustomFragmentPagerAdapter;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.utils.permission.PermissionReq;
import com.obrinor.common.widget.CommonDialog;
import com.obrinor.expandation.R;
import com.obrinor.expandation.gpsinfo.GPSInfoCityRadarFragment;
import com.obrinor.expandation.gpsinfo.GPSInfoRadarFragment;
import com.obrinor.expandation.gpsinfo.GPSInfoStatusFragment;

import java.util.ArrayList;

public class GPSInfoFragment extends NodeFragment implements View.OnClickListener {

    ViewPager vpContentViewpage;
    ImageView ivBack;
    TextView tvGPSStatus;
    TextView tvGPSRadar;
    TextView tvCityRadar;


    /**
     * Kept as fields so the scroll listener and onDestroyView work on the same instances the pager
     * shows.
     */
    GPSInfoStatusFragment gpsStatusFragment;
    GPSInfoRadarFragment gpsRadarFragment;
    GPSInfoCityRadarFragment cityRadarFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_gps_info_fragment);
        // Keeps the soft keyboard hidden on this screen. The activity and its window are checked
        // first because either may be absent.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Must run after the view exists, because findViewById searches the inflated layout. The
     * fragment itself is the click listener for all four views.
     */
    private void initView() {

        ivBack = findViewById(R.id.iv_back);
        tvGPSStatus = findViewById(R.id.tv_gps_status);
        tvGPSRadar = findViewById(R.id.tv_gps_radar);
        tvCityRadar = findViewById(R.id.tv_city_radar);
        vpContentViewpage = findViewById(R.id.vp_content_viewpage);

        tvGPSStatus.setOnClickListener(this);
        tvGPSRadar.setOnClickListener(this);
        tvCityRadar.setOnClickListener(this);

        ivBack.setOnClickListener(this);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initView fills vpContentViewpage and the tab fields that initViewPage and
        // its listener use, so calling initViewPage first would touch null fields.
        initView();

        checkOpenGPS();

        initViewPage();

    }

    private void checkOpenGPS() {
        // When location is off, a dialog offers to open the system location settings. Only a
        // confirm is acted on here: it launches the settings screen with request code 0x3a and
        // dismisses the dialog.
        if (!PermissionReq.isOPenGPS(getActivity())) {
            new CommonDialog(getContext(), R.style.dialog, getString(R.string.open_gps_msg), new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0x3a);
                        dialog.dismiss();
                    }
                }
            }).setTitle("")
                    .setNegativeButton("取消")
                    .setPositiveButton("去设置").show();
        }
    }

    private void initViewPage() {
        // Page order fixes the indices used elsewhere: 0 status, 1 radar, 2 city radar, matching
        // the cases in onPageSelected and onClick.
        ArrayList<Fragment> fragments = new ArrayList<>();
        gpsStatusFragment = new GPSInfoStatusFragment();
        gpsRadarFragment = new GPSInfoRadarFragment();
        cityRadarFragment = new GPSInfoCityRadarFragment();
        fragments.add(gpsStatusFragment);
        fragments.add(gpsRadarFragment);
        fragments.add(cityRadarFragment);

        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // A limit of 3 covers more than the two neighbours any page can have among three, so all
        // pages stay alive and are not rebuilt while swiping.
        vpContentViewpage.setOffscreenPageLimit(3);
        vpContentViewpage.setCurrentItem(0);
        vpContentViewpage.setAdapter(adapter);
        vpContentViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets its checked drawable and white text, and the other two get
                // normal drawables and gray. Any index outside 0 to 2 changes nothing.
                switch (position) {
                    case 0: {
                        tvGPSStatus.setBackground(getResources().getDrawable(R.drawable.offline_left_checked));
                        tvGPSStatus.setTextColor(Color.WHITE);
                        tvGPSRadar.setBackground(getResources().getDrawable(R.drawable.offline_mid_normal));
                        tvGPSRadar.setTextColor(Color.GRAY);
                        tvCityRadar.setBackground(getResources().getDrawable(R.drawable.offline_right_normal));
                        tvCityRadar.setTextColor(Color.GRAY);
                        break;
                    }
                    case 1: {
                        tvGPSStatus.setBackground(getResources().getDrawable(R.drawable.offline_left_normal));
                        tvGPSStatus.setTextColor(Color.GRAY);
                        tvGPSRadar.setBackground(getResources().getDrawable(R.drawable.offline_mid_checked));
                        tvGPSRadar.setTextColor(Color.WHITE);
                        tvCityRadar.setBackground(getResources().getDrawable(R.drawable.offline_right_normal));
                        tvCityRadar.setTextColor(Color.GRAY);
                        break;
                    }
                    case 2: {
                        tvGPSStatus.setBackground(getResources().getDrawable(R.drawable.offline_left_normal));
                        tvGPSStatus.setTextColor(Color.GRAY);
                        tvGPSRadar.setBackground(getResources().getDrawable(R.drawable.offline_mid_normal));
                        tvGPSRadar.setTextColor(Color.GRAY);
                        tvCityRadar.setBackground(getResources().getDrawable(R.drawable.offline_right_checked));
                        tvCityRadar.setTextColor(Color.WHITE);
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // IDLE means the pager has stopped. Dragging and settling both count as scrolling
                // and set the flag to true.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (gpsStatusFragment != null) {
                        gpsStatusFragment.setScrolling(false);
                    }
                    if (gpsRadarFragment != null) {
                        gpsRadarFragment.setScrolling(false);
                    }
                    if(cityRadarFragment != null){
                        gpsRadarFragment.setScrolling(false);
                    }
                } else {
                    if (gpsStatusFragment != null) {
                        gpsStatusFragment.setScrolling(true);
                    }
                    if (gpsRadarFragment != null) {
                        gpsRadarFragment.setScrolling(true);
                    }
                    if(cityRadarFragment != null){
                        gpsRadarFragment.setScrolling(true);
                    }
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs only if both fragments were created, that is, only after initViewPage. It removes
        // them in one transaction, and any exception is printed and swallowed so view teardown
        // continues.
        if (gpsStatusFragment != null && gpsRadarFragment != null) {
            try {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.remove(gpsStatusFragment);
                transaction.remove(gpsRadarFragment);
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // A tab tap moves the pager and styles the tabs directly, repeating the matching
        // onPageSelected case, so change both places together. The back image calls finish().
        int id = view.getId();
        if (id == R.id.tv_gps_status) {
            vpContentViewpage.setCurrentItem(0);
            tvGPSStatus.setBackground(getResources().getDrawable(R.drawable.offline_left_checked));
            tvGPSStatus.setTextColor(Color.WHITE);
            tvGPSRadar.setBackground(getResources().getDrawable(R.drawable.offline_mid_normal));
            tvGPSRadar.setTextColor(Color.GRAY);
            tvCityRadar.setBackground(getResources().getDrawable(R.drawable.offline_right_normal));
            tvCityRadar.setTextColor(Color.GRAY);
        } else if (id == R.id.tv_gps_radar) {
            vpContentViewpage.setCurrentItem(1);
            tvGPSStatus.setBackground(getResources().getDrawable(R.drawable.offline_left_normal));
            tvGPSStatus.setTextColor(Color.GRAY);
            tvGPSRadar.setBackground(getResources().getDrawable(R.drawable.offline_mid_checked));
            tvGPSRadar.setTextColor(Color.WHITE);
            tvCityRadar.setBackground(getResources().getDrawable(R.drawable.offline_right_normal));
            tvCityRadar.setTextColor(Color.GRAY);
        } else if (id == R.id.tv_city_radar) {
            vpContentViewpage.setCurrentItem(2);
            tvGPSStatus.setBackground(getResources().getDrawable(R.drawable.offline_left_normal));
            tvGPSStatus.setTextColor(Color.GRAY);
            tvGPSRadar.setBackground(getResources().getDrawable(R.drawable.offline_mid_normal));
            tvGPSRadar.setTextColor(Color.GRAY);
            tvCityRadar.setBackground(getResources().getDrawable(R.drawable.offline_right_checked));
            tvCityRadar.setTextColor(Color.WHITE);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }
}
