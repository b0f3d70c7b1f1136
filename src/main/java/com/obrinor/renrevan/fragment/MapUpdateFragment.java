/*
 * Shows the map update page. On view creation it titles the shared top bar and makes back finish
 * the fragment. It shows the installed app version and the engine version constant. One row runs
 * an app update check and another pushes the offline map fragment.
 */
package com.obrinor.renrevan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.obrinor.common.Constants;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.UpdateManager;
import com.obrinor.renrevan.offline.fragment.OfflineMapFragment;
import com.obrinor.renrevan.utilities.APKVersionUtil;

/**
 * 地图更新：应用与地图引擎版本，检查应用更新，进入离线数据的更新
 */
public class MapUpdateFragment extends NodeFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any view exists, and every findViewById in onViewCreated
        // expects its ids to be in this layout.
        setContentView(R.layout.app_map_update_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.app_include_top_bar_title)).setText("地图更新");
        view.findViewById(R.id.app_include_top_bar_back).setOnClickListener(v -> finish());
        ((TextView) view.findViewById(R.id.map_update_app_version))
                .setText("应用版本 v" + APKVersionUtil.getVerName(getContext()));
        ((TextView) view.findViewById(R.id.map_update_engine_version))
                .setText("地图引擎版本 " + Constants.MAP_ENGINE_VERSION);
        view.findViewById(R.id.map_update_check_app).setOnClickListener(
                v -> new UpdateManager(getActivity()).checkUpdate(true));
        view.findViewById(R.id.map_update_offline).setOnClickListener(v -> startFragment(new OfflineMapFragment()));
    }
}
