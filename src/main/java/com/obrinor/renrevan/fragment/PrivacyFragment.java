/*
 * Web page fragment that shows a local asset page. Subclasses override getTitle and getUrl to show
 * other pages with the same layout, back button and web view. On view creation it sets the title,
 * registers the title view with the base class, routes the back button to back(), and hands the
 * web view and progress bar to initWebView.
 */
package com.obrinor.renrevan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obrinor.renrevan.R;

/**
 * 隐私政策页面，显示 assets 里的隐私政策
 */
public class PrivacyFragment extends WebBaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_center);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.title);
        title.setText(getTitle());
        setTitleView(title);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> back());
        initWebView((WebView) view.findViewById(R.id.webview), (ProgressBar) view.findViewById(R.id.myProgressBar));
    }

    protected String getTitle() {
        return "隐私政策";
    }

    @Override
    protected String getUrl() {
        return "file:///android_asset/renrevan_privacy_policy.html";
    }
}
