/*
 * Checked exception that carries an integer error code and a message, with constants naming the
 * codes for offline search and import results and a few client errors.
 */
package cn.renrevan.offline.search;

public class RenreVanException extends Exception {

    /**
     * 定义错误码
     */
    public final static int CODE_SEARCHSTATUSFAILED = -1;
    /**
     * CODE_SUCCESS and CODE_SEARCHSTATUSSUCCEED share 0, so a code alone cannot tell them apart.
     */
    public final static int CODE_SUCCESS = 0;
    public static final int CODE_SEARCHSTATUSSUCCEED = 0; //0：检索成功
    public static final int CODE_SEARCHSTATUSNODATA = 1; //1：没有要导入的离线数据包
    public static final int CODE_AMAP_SEARCHSTATUSABORTED = 2; //2：操作被终止
    public static final int CODE_SEARCHSTATUSNOMEMORY = 3; //3：内存不够
    public static final int CODE_SEARCHSTATUSIDNOTFOUND = 4; //4：文件不存在
    public static final int CODE_SEARCHSTATUSIDEXISTED = 5; //5：文件已经存在
    public static final int CODE_SEARCHSTATUSERRDATA = 6; //6：数据错误
    public static final int CODE_SEARCHSTATUSWRITEFILEERR = 7; //7：写文件错误
    public static final int CODE_SEARCHSTATUSENOUGH = 8; // 8: 存储空间不够
    public final static int CODE_CLIENT_INVALID_PARAMETER = -2;

    public final static String CLIENT_INVALID_PARAMETER = "参数错误";

    private String errorMessage = "";
    /**
     * The no-argument constructor leaves this at 1000 and the message empty.
     */
    private int errorCode = 1000;

    public RenreVanException() {
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public RenreVanException(String message, int errorCode) {
        this.errorMessage = message;
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored errorMessage, since no constructor passes the message on to Exception.
     */
    @Override
    public String getMessage() {
        return this.errorMessage;
    }

    public static final String CLIENT_ERROR_OFFLINE_NULL = "离线搜索返回为空";
}
