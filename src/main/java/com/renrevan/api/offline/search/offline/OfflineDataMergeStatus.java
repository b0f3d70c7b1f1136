/*
 * Integer outcome codes for an offline data merge: 0 means success and every other code is
 * negative, with -1 to -17 covering read, write, space, version, data-part and patch file failures
 * and -100 to -104 covering patch preconditions, the patch source, city info in the zip, and
 * updates before and after the patch.
 */
package com.renrevan.api.offline.search.offline;

/**
 * Codes -6 to -9 flag bad M1, M2, M4 and M5 data and -11 to -14 flag failed writes of the same
 * four parts, so the two series run in the same order; codes are compared by value, so each must
 * stay distinct.
 */
public class OfflineDataMergeStatus {
    /**
     * 成功
     */
    public static final int Success = 0;
    /**
     * 数据写入失败(其他异常)
     */
    public static final int WriteError = -5;
    /**
     * 数据版本错误
     */
    public static final int VersionError = -2;

    /**
     * 数据M1写入失败
     */
    public static final int DBWriteM1Error = -11;

    /**
     * 数据M2写入失败
     */
    public static final int DBWriteM2Error = -12;

    /**
     * 数据M4写入失败
     */
    public static final int DBWriteM4Error = -13;

    /**
     * 数据M5写入失败
     */
    public static final int DBWriteM5Error = -14;



    /**
     * 数据M1有误
     */
    public static final int DataM1Error = -6;

    /**
     * 数据M2有误
     */
    public static final int DataM2Error = -7;

    /**
     * 数据M4有误
     */
    public static final int DataM4Error = -8;

    /**
     * 数据M5有误
     */
    public static final int DataM5Error = -9;

    /**
     * 写入数据无效
     */
    public static final int DataInvalidError = -10;

    /**
     * 数据读取失败
     */
    public static final int DataError = -3;
    /**
     * 存储空间不足
     */
    public static final int NoSpaceError = -4;
    /**
     * 未知错误
     */
    public static final int Error = -1;

    /**
     * 补丁数据写入到离线数据库失败
     */
    public static final int DBWriteError = -15;

    /**
     * 补丁数据重命名文件失败
     */
    public static final int ReNameError = -16;

    /**
     * 补丁数据拷贝文件失败
     */
    public static final int CopyError = -17;

    /**
     * 补丁数据前置条件不满足
     */
    public static final int EnvironmentError = -100;

    /**
     * 补丁数据错误
     */
    public static final int PatchSourceError = -101;
    /**
     * zip 包中的城市信息有误
     */
    public static final int CityInfoError = -102;

    /**
     * 补丁升级前数据项更新错误
     */
    public static final int DataBeforeUpdateError = -103;

    /**
     * 补丁升级后数据项更新错误
     */
    public static final int DataAfterUpdateError = -104;


    /**
     * The private constructor leaves the class as a constant holder with no instances.
     */
    private OfflineDataMergeStatus() {

    }
}
