/*
 * Supplies a token string to whatever invokes onGetToken.
 */
package cn.renrevan.commons.sgtrackmanager.trackmanager;

public interface TrackTokenCallBack {

    /**
     *  return GetToken返回得到的token
     */
    public String onGetToken();
}
