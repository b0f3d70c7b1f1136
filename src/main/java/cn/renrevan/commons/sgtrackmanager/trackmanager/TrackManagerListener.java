package cn.renrevan.commons.sgtrackmanager.trackmanager;

/**
 * Results of the native requests arrive here as a JSON string.
 */
public interface TrackManagerListener {
    /**
     * @param s 返回JSON格式的字符串
     *          s.optString("orderid");
     */
    public void onRequest(String s);
}
