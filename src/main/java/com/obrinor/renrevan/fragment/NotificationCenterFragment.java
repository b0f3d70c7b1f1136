package com.obrinor.renrevan.fragment;

import cn.renrevan.commons.Constants;

import com.obrinor.renrevan.MainMapActivity;
import com.obrinor.renrevan.utilities.SPUtil;

/**
 * 通知中心：显示服务端的通知页面；打开后未读条数清零，并记下最新一条的 id
 */
public class NotificationCenterFragment extends PrivacyFragment {

    @Override
    public void onResume() {
        super.onResume();
        MainMapActivity.MSG_NOTE_COUNT = 0;
        SPUtil.saveMsgNoteLastNum(MainMapActivity.MSG_NOTE_LAST_ID);
    }

    @Override
    protected String getTitle() {
        return "通知中心";
    }

    @Override
    protected String getUrl() {
        return Constants.getApiBaseUrl() + "/products/map-app/notice.html";
    }
}
