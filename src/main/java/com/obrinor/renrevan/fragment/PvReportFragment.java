/*
 * Shows a report page inside a WebView, with a back button wired through ButterKnife. Once the
 * view exists, initView looks up the web view, title and progress bar. It copies nine string
 * arguments from the fragment's bundle into fields and passes the web view and progress bar to
 * initWebView. getUrl joins those same fields as query parameters after the API base URL and
 * appends the current access token. Until initView has run, every parameter in that URL reads as
 * the text null.
 */
package com.obrinor.renrevan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.auth.RenreVanAuthManager;

import com.obrinor.renrevan.R;

public class PvReportFragment extends WebBaseFragment {
    private static String TAG = "PvReportFragment";

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it must be set
     * before onDestroyView runs.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    private WebView webView;
    private TextView title;
    private ProgressBar myProgressBar;

    /**
     * Query values copied from the bundle by initView; each stays null when the bundle or its key
     * is absent.
     */
    private String json_featuretype;
    private String name;
    private String ad_code;
    private String district_area;
    private String area;
    private String area1;
    private String area2;
    private String area3;
    private String area4;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes to the base class here; onCreateView then returns whatever view the base
        // class builds from it.
        setContentView(R.layout.activity_notification_center);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills ivBack and routes its clicks to onBackClick; the kept Unbinder lets
        // onDestroyView detach both.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.webview);
        title = (TextView) findViewById(R.id.title);
        title.setText("");
        myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);

        // Without arguments the fields stay null, and string concatenation in getUrl writes each
        // as the text null.
        if(getBundle() != null){
            json_featuretype = getBundle().getString("json_featuretype");

            name = getBundle().getString("name");
            ad_code = getBundle().getString("ad_code");
            district_area = getBundle().getString("district_area");
            area = getBundle().getString("area");
            area1 = getBundle().getString("area1");
            area2 = getBundle().getString("area2");
            area3 = getBundle().getString("area3");
            area4 = getBundle().getString("area4");
        }
        // Runs whether or not arguments were present, so the web view is always handed on.
        initWebView(webView, myProgressBar, true);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        back();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings after the base teardown; a second call throws, because the binding
        // class refuses to clear twice.
        mUnbinder.unbind();
    }

    @Override
    protected String getUrl() {
        String url;
        // Values are joined as they are; for example name "A" and area "5" produce
        // "...#/CPVReport?json_featuretype=...&name=A&...&area=5&..." in that fixed parameter
        // order.
        url = Constants.getApiBaseUrl() + "/products/map-app/#/CPVReport?"
                + "json_featuretype=" + json_featuretype
                + "&name=" + name
                + "&ad_code=" + ad_code
                + "&district_area=" + district_area
                + "&area=" + area
                + "&area1=" + area1
                + "&area2=" + area2
                + "&area3=" + area3
                + "&area4=" + area4;
        // Logged before the token is appended, so the log line carries only the report parameters.
        Log.i(TAG, "url: " + url);
        // The token is read on each call, so every newly built URL uses the token current at that
        // moment.
        url += "&access_token=" + RenreVanAuthManager.getInstance(RenreVanManager
                .getApplicationContext()).getAccessToken();
        return url;
    }
}
