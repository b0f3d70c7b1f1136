package com.renrevan.api.navi.offline.enums;

/*
 *@brief								  离线数据错误
 *@static SDKVersionNotMatched            SDK 版本不匹配
 *@static DataVersionNotMatched			  离线数据版本不匹配
 *@static DataOpenError                   打开离线数据失败
 *@static DataParseError												  离线数据损坏
 */
public class OfflineDataError {

    /**
     * Codes start at 0x1, so 0 matches no error here and can stand for no error.
     */
    public static final int SDKVersionNotMatched = 0x1;
    public static final int DataVersionNotMatched = 0x2;
    public static final int DataOpenError = 0x3;
    public static final int DataParseError = 0x4;

    private OfflineDataError() {
    }
}
