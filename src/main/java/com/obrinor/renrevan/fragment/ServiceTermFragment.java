/*
 * Reuses the privacy page screen and changes only the title and the asset page it loads.
 */
package com.obrinor.renrevan.fragment;

/**
 * 服务条款页面，显示 assets 里的服务条款
 */
public class ServiceTermFragment extends PrivacyFragment {

    @Override
    protected String getTitle() {
        return "服务条款";
    }

    @Override
    protected String getUrl() {
        return "file:///android_asset/renrevan_service_term.html";
    }
}
