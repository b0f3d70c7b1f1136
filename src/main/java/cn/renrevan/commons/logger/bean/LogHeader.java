/*
 * A plain mutable holder; LogUtil reads every field except algo when it signs an upload.
 */
package cn.renrevan.commons.logger.bean;

/**
 * The values that a log upload request is signed with and sends as headers.
 */
public class LogHeader {
    public String appKey;
    public String appSecret;
    public String deviceId;
    public String contentType;
    public String algo;
    public String md5;
    public String logVersion;
    public String date;
}
