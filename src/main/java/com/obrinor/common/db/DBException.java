/*
 * Checked exception that wraps the cause of a failed database operation.
 */
package com.obrinor.common.db;

/**
 * 数据库操作失败，包装原始异常
 */
public class DBException extends Exception {

    public DBException(Throwable cause) {
        super(cause);
    }
}
