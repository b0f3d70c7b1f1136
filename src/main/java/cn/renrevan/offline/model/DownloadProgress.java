/*
 * Mutable holder for one area's download state: a status code, a completion progress value, a city
 * name and an area code, all set and read through plain accessors.
 */
package cn.renrevan.offline.model;

public class DownloadProgress {
    /**
     * Boxed types, so each field stays null until its setter is called; callers that unbox them
     * must check first.
     */
    private Integer status;
    private Integer completeProgress;
    private String mCityName;
    private String mAdCode;

    public DownloadProgress() {

    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCompleteProgress() {
        return completeProgress;
    }

    public void setCompleteProgress(Integer completeProgress) {
        this.completeProgress = completeProgress;
    }

    public String getmCityName() {
        return mCityName;
    }

    public void setmCityName(String mCityName) {
        this.mCityName = mCityName;
    }

    public String getmAdCode() {
        return mAdCode;
    }

    public void setmAdCode(String mAdCode) {
        this.mAdCode = mAdCode;
    }
}
