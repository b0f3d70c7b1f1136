/*
 * Shows the offline data FAQ page from its layout. Once the view exists it titles the shared top
 * bar and makes the back button finish the fragment, with no other state or logic.
 */
package com.obrinor.renrevan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.renrevan.R;

/**
 * 离线数据常见问题
 */
public class OfflineAQFragment extends NodeFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_offline_aq_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.app_include_top_bar_title)).setText("常见问题");
        view.findViewById(R.id.app_include_top_bar_back).setOnClickListener(v -> finish());
    }
}
