/*
 * Reuses the web page fragment to show the server's notice page, and keeps the unread counter in
 * static fields of MainMapActivity. fetchUnreadCount asks the server for notices after the last id
 * saved in preferences, then stores the returned count and newest id. Opening this page zeroes the
 * count and saves that newest id as the new read mark, so the next fetch counts from there.
 */
package com.obrinor.renrevan.fragment;

import cn.renrevan.commons.Constants;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrinor.renrevan.MainMapActivity;
import com.obrinor.renrevan.utilities.SPUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通知中心：显示服务端的通知页面；打开后未读条数清零，并记下最新一条的 id
 */
public class NotificationCenterFragment extends PrivacyFragment {

    /**
     * 取未读条数（上次读到的 id 之后的通知）与最新一条的 id，供个人中心的角标显示
     */
    public static void fetchUnreadCount() {
        Request request = new Request.Builder().url(Constants.getApiBaseUrl()
                + "/products/map-app/notice.json?lastId=" + SPUtil.getMsgNoteLastNum()).build();
        // The callback runs on OkHttp's background thread. A failure is dropped, which leaves the
        // previous count in place.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Expects a JSON object with count and lastId; if either key is missing, the
                    // call on it throws inside the callback.
                    JsonObject notes = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    MainMapActivity.MSG_NOTE_COUNT = notes.get("count").getAsInt();
                    MainMapActivity.MSG_NOTE_LAST_ID = notes.get("lastId").getAsString();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MainMapActivity.MSG_NOTE_COUNT = 0;
        // Saves the id from the most recent completed fetch, so the next fetch only counts notices
        // newer than it.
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
