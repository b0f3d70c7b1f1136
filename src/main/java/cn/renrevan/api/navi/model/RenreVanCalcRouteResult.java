/*
 * Plain result holder for a route calculation, with an error code, description and detail for a
 * failure and an array of route ids for a success. No field is checked, so which ones are filled
 * depends entirely on whoever builds the object.
 */
package cn.renrevan.api.navi.model;

/**
 * 算路结果：成功时带各条路线的 id，失败时带错误码和说明。
 */
public class RenreVanCalcRouteResult {

    private int errorCode;
    private String errorDescription;
    private String errorDetail;
    private int calcRouteType;
    /**
     * The same array is stored and returned, so a change made through any holder of it is seen by
     * all; it may be null.
     */
    private int[] routeid;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public int getCalcRouteType() {
        return calcRouteType;
    }

    public void setCalcRouteType(int calcRouteType) {
        this.calcRouteType = calcRouteType;
    }

    public int[] getRouteid() {
        return routeid;
    }

    public void setRouteid(int[] routeid) {
        this.routeid = routeid;
    }
}
