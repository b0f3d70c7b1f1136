/*
 * Carries the reply to a save-favorite request: code, message and a raw JsonObject result, with no
 * JSON helpers of its own.
 */
package com.obrinor.service.user.v1.model;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 收藏成功响应实体类
 */
public class UserCollectResponse implements Serializable {

    @SerializedName("code")
    @NonNull
    public String Code;
    @SerializedName("message")
    @NonNull
    public String Message;
    @SerializedName("result")
    @NonNull
    public JsonObject Result;

}
