/*
 * Configures a WebView and loads a page for subclasses, and then keeps that WebView for back
 * navigation and teardown. A subclass calls initWebView with its own WebView and progress bar, and
 * supplies the address by overriding getUrl. initWebView applies the settings and picks a default
 * zoom from the screen density. It then wires a chrome client for progress, geolocation prompts
 * and titles, and a view client for SSL errors, page titles and link handling. Geolocation is
 * granted only to the origin of the loaded address.
 */
package com.obrinor.renrevan.fragment;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.renrevan.api.RenreVanManager;

import com.obrinor.common.base.NodeFragment;

public class WebBaseFragment extends NodeFragment {

    private static String TAG = "WebBaseFragment";
    private WebView mWebViewBase;
    private TextView titleView;

    /**
     * Default page is a bundled asset. An override that returns null or "" makes initWebView stop
     * after storing the view, so nothing is loaded.
     */
    protected String getUrl(){
        return "file:///android_asset/renrevan_privacy_policy.html";
    }

    /**
     * Optional; if it is set, the page's title replaces its text when a load finishes.
     */
    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    /**
     * JavaScript stays off unless the three-argument overload is called with true.
     */
    protected void initWebView(WebView webView, ProgressBar progressBar) {
        initWebView(webView,progressBar,false);
    }
    protected void initWebView(WebView webView, final ProgressBar progressBar, boolean javaScriptEnable) {
        mWebViewBase=webView;
        final String url=getUrl();
        // mWebViewBase is already stored at this point, so back and onDestroyView still work even
        // when no page is loaded.
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }
        WebSettings settings = webView.getSettings();
        //允许js开启window open新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setAllowFileAccess(false);
        settings.setSaveFormData(false);
        settings.setDisplayZoomControls(false);//隐藏缩放控件
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(javaScriptEnable);
        settings.setDatabaseEnabled(true);//启用数据库
        settings.setGeolocationEnabled(true);//允许访问位置信息

        // Geolocation permissions are stored in the app-private "database" directory.
        String dir = RenreVanManager.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);
        // 启用localstorage
        settings.setDomStorageEnabled(true);
        // 设置AppCache缓存路径
        String cacheDirPath = RenreVanManager.getApplicationContext().getDir("cache",Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(cacheDirPath);
        // 启用或禁用H5的应用程序缓存
        settings.setAppCacheEnabled(false);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 根据屏幕密度设置默认缩放
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // 240, 320 (XHIGH) and TV density map to FAR, and 120 maps to CLOSE. A 480 dpi screen
        // matches none of these and falls through to MEDIUM, the same as 160.
        if (mDensity == 240) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if(mDensity == 120) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if(mDensity == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and shown again when the next load reports progress
                // below 100.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                Log.i(TAG, "onGeolocationPermissionsShowPrompt" + origin);
                // Allowed only when the requesting origin matches the scheme, host and port of the
                // page address; passing false means the choice is not remembered, so the prompt
                // comes back next time.
                callback.invoke(origin, isSameOrigin(origin, url), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        webView.setWebViewClient(new WebViewClient() {


            /**
             * 处理证书验证
             */
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                Log.i(TAG, sslError.toString());
                // The base implementation cancels the load, so a page with a certificate error is
                // not shown; the error is only logged.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                Log.i(TAG, "title:" + title);
                // An empty or missing page title leaves the current title text unchanged.
                if(!TextUtils.isEmpty(title) && titleView != null){
                    titleView.setText(title);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Every navigation is loaded in this same WebView rather than passed to another
                // app, and returning true marks it as handled.
                webView.loadUrl((Build.VERSION.SDK_INT >= 21) ? webResourceRequest.getUrl().toString() : webResourceRequest.toString());
                return true;
            }

        });
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, mixed-content compatibility mode is set, which lets some http
            // resources load on https pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl(url);
    }

    /**
     * Returns false if either argument is null, and a missing host counts as "". Ports must match
     * exactly, so the same https host written with and without :443 gives 443 against -1 and
     * returns false.
     */
    private static boolean isSameOrigin(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        Uri a = Uri.parse(first);
        Uri b = Uri.parse(second);
        String hostA = a.getHost() == null ? "" : a.getHost();
        String hostB = b.getHost() == null ? "" : b.getHost();
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && hostA.equalsIgnoreCase(hostB) && a.getPort() == b.getPort();
    }

    protected void back() {
        // If the WebView has history, going back moves through that history; otherwise the
        // fragment is closed.
        if (mWebViewBase != null && mWebViewBase.canGoBack()) {
            if (mWebViewBase != null) {
                mWebViewBase.goBack();
            }
        } else {
            finish();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWebViewBase!=null) {
            // The WebView is destroyed after super.onDestroyView and is never used again after
            // this point.
            mWebViewBase.destroy();
        }

    }


}
