/*
 * Base log record; its public type field, one of four constants and defaulting to exception, tells
 * a logger which subclass it holds.
 */
package com.renrevan.api.offline.search.log;

/**
 * 日志信息基类，用 type 区分不同类型的数据。
 */
public class LoggerInfo {

    public static final int LOGGER_INFO_TYPE_EXCEPTION = 0;

    public static final int LOGGER_INFO_TYPE_SEARCH_INFO = 1;

    public static final int LOGGER_INFO_TYPE_STR_INFO = 2;

    public static final int LOGGER_INFO_TYPE_STR_ERROR = 3;

    public int type = LOGGER_INFO_TYPE_EXCEPTION;
}
