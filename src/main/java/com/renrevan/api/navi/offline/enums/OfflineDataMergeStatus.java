package com.renrevan.api.navi.offline.enums;

/*********************************************************************
 * @brief                    合并状态枚举
 *@static Success            	合并增量成功
 *@static Error            	合并增量失败
 *@static VersionError        	合并增量失败，原增量文件版本有误
 *@static DataError        	合并增量失败，原增量文件数据有误
 *@static NoSpaceError        	合并增量失败，空间不足
 *@static WriteError        	合并增量失败，写文件失败
 *@static DataM1Error        	合并增量失败，M1增量数据有误
 *@static DataM2Error        	合并增量失败，M2增量数据有误
 *@static DataM4Error        	合并增量失败，M4增量数据有误
 *@static DataM5Error        	合并增量失败，M5增量数据有误
 *@static DataInvalidError        合并增量失败，增量数据系统版本不兼容
 *@static DBWriteM1Error        	合并增量失败，添加对接点表错误
 *@static DBWriteM2Error        	合并增量失败，添加getPackage表错误
 *@static DBWriteM4Error        	合并增量失败，添加IP表错误
 *@static DBWriteM5Error        	合并增量失败，添加道路限速数据表错误
 *@static DBWriteError            	合并增量失败，添加数据库数据错误
 *@static ReNameError            	合并增量失败，重命名路径错误
 *@static CopyError            	合并增量失败，拷贝文件到SDcard失败
 *@static EnvironmentError        	合并增量失败，输入文件不存在
 *@static PatchSourceError        	合并增量失败，输入文件不存在
 *@static CityInfoError            	合并增量失败，打开数据错误
 *@static DataBeforeUpdateError    	合并增量失败，更新前数据错误
 *@static DataAfterUpdateError    	合并增量失败，更新后数据错误
 */
public class OfflineDataMergeStatus {

    /**
     * Only Success is zero; every failure is a negative int in two's-complement hex, for example
     * 0xFFFFFFFF is -1 and 0xFFFFFFEF is -17, so a check for < 0 catches all failures.
     */
    public static final int Success = 0x0;
    public static final int Error = 0xFFFFFFFF;
    public static final int VersionError = 0xFFFFFFFE;
    public static final int DataError = 0xFFFFFFFD;
    public static final int NoSpaceError = 0xFFFFFFFC;
    public static final int WriteError = 0xFFFFFFFB;
    public static final int DataM1Error = 0xFFFFFFFA;
    public static final int DataM2Error = 0xFFFFFFF9;
    public static final int DataM4Error = 0xFFFFFFF8;
    public static final int DataM5Error = 0xFFFFFFF7;
    public static final int DataInvalidError = 0xFFFFFFF6;
    public static final int DBWriteM1Error = 0xFFFFFFF5;
    public static final int DBWriteM2Error = 0xFFFFFFF4;
    public static final int DBWriteM4Error = 0xFFFFFFF3;
    public static final int DBWriteM5Error = 0xFFFFFFF2;
    public static final int DBWriteError = 0xFFFFFFF1;
    public static final int ReNameError = 0xFFFFFFF0;
    public static final int CopyError = 0xFFFFFFEF;
    /**
     * The codes jump here from -17 to -100 (0xFFFFFF9C), running down to -104 at 0xFFFFFF98.
     */
    public static final int EnvironmentError = 0xFFFFFF9C;
    /**
     * Same description as EnvironmentError but a distinct value; compare by code, not by message
     * text.
     */
    public static final int PatchSourceError = 0xFFFFFF9B;
    public static final int CityInfoError = 0xFFFFFF9A;
    public static final int DataBeforeUpdateError = 0xFFFFFF99;
    public static final int DataAfterUpdateError = 0xFFFFFF98;

    private OfflineDataMergeStatus() {

    }
}
