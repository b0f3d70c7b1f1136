/*
 * Shows the offline-map menu screen and routes each tap to a destination. Views are bound in
 * onCreateView, the title is set in onViewCreated, and the bindings are released in onDestroyView,
 * so the bound fields are only usable between those two points. One click handler covers the back
 * arrow, the help icon and the three menu rows: back closes the screen, help opens a fragment
 * through the module manager, and each row starts its own activity.
 */
package com.obrinor.renrevan.offline.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.module.ModuleManager;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.offline.activity.OfflineMapActivity;
import com.obrinor.renrevan.offline.activity.OfflinePoiActivity;
import com.obrinor.renrevan.offline.activity.OfflineRouteActivity;

public class OfflineMapFragment extends NodeFragment {

    @BindView(R.id.app_include_top_bar_back)
    ImageView ivBack;

    @BindView(R.id.iv_question)
    ImageView iv_question;

    @BindView(R.id.app_include_top_bar_title)
    TextView tvTitle;

    @BindView(R.id.offline_map_layout)
    LinearLayout offlineMap;

    @BindView(R.id.offline_poi_layout)
    LinearLayout offlinePoi;

    @BindView(R.id.offline_navi_layout)
    LinearLayout offlineNavi;

    /**
     * Set to the hosting activity in onViewCreated and used as the Intent context in onItemClick.
     */
    private Context mContext;

    /**
     * Returned by the bind call in onCreateView; unbinding it a second time throws
     * IllegalStateException, so it must be unbound once per created view.
     */
    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_offline_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();

        tvTitle.setText("离线地图");

    }

    @Override
    public void onDestroyView() {
        // Listeners and field references are released before the parent tears the view down.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen here, before onViewCreated, because onViewCreated writes to tvTitle,
        // which is null until bound.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.app_include_top_bar_back, R.id.iv_question, R.id.offline_map_layout, R.id.offline_poi_layout, R.id.offline_navi_layout})
    public void onItemClick(View view) {
        // An id outside the five registered in the annotation falls to the default branch and does
        // nothing.
        switch (view.getId()) {

            case R.id.app_include_top_bar_back:
                finish();
                break;
            case R.id.iv_question:
                ModuleManager.getAppModuleManager().startOfflineAQFragment(this);
                break;
            case R.id.offline_map_layout:
                startActivity(new Intent(mContext, OfflineMapActivity.class));
                break;
            case R.id.offline_poi_layout:
                startActivity(new Intent(mContext, OfflinePoiActivity.class));
                break;
            case R.id.offline_navi_layout:
                startActivity(new Intent(mContext, OfflineRouteActivity.class));
                break;
            default:
                break;
        }
    }
}
