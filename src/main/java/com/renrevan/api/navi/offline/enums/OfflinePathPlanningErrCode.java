/*
 * Lists offline route-calculation error codes as int constants in a class with a private
 * constructor, so the class only serves as a namespace. Each constant has a distinct value, and
 * the declaration order does not follow numeric order.
 */
package com.renrevan.api.navi.offline.enums;

/*
 * @brief 离线算路错误码
 * @static NetworkError 网络问题
 * @static RouteFail 算路失败
 * @static UpdatingData 调用CallCenter中的Linkid_Range_Start方法时，路由正在加载数据
 * */
public class OfflinePathPlanningErrCode {
    public static final int NetworkError = 0x2;
    public static final int RouteFail = 0xD;
    public static final int OfflineRouteFailure = 0xE;
    public static final int DataBufError = 0x9;
    public static final int CallCenterError = 0x5;
    public static final int EndRouteError = 0xB;
    public static final int PassRouteError = 0xC;
    public static final int StartRouteError = 0xA;
    public static final int LackStartCityData = 0x12;
    public static final int LackWayCityData = 0x14;
    public static final int LackEndCityData = 0x18;
    public static final int LackViaCityData = 0x19;
    /**
     * 0x0BB8 is 3000 and 0x0BB7 below is 2999, far above the other codes, which run from 2 to 25.
     * As static final ints they are inlined into callers at compile time, so changing a value
     * means rebuilding the callers.
     */
    public static final int Uninitialized = 0x0BB8;
    public static final int HaveNewCalcTaskWorking = 0x0BB7;
    public static final int DistanceTooLong = 0x13;
    public static final int PassPointError = 0x15;
    public static final int EncodeFalse = 0x07;
    public static final int EndPointError = 0x06;
    public static final int ProtocolError = 0x04;
    public static final int StartPointError = 0x03;
    public static final int UpdatingData = 0x16;
    public static final int LackPreview = 0x08;

    private OfflinePathPlanningErrCode() {
    }
}
