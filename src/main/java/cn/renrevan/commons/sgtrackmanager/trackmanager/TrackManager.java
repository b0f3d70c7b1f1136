package cn.renrevan.commons.sgtrackmanager.trackmanager;

import cn.renrevan.commons.LibraryLoader;

/**
 * LocalTrack根据车辆或者设备信息针轨迹上传
 */

public final class TrackManager {
    static {
        LibraryLoader.load();
    }


    /**
     * 即时轨迹跟踪的接口
     * 初始化函数
     * <p/>
     * param appkey    申请该APP得到的appkey
     * param appSecret 申请该APP得到的密钥
     * param JAVA层提供给底层的游客token获取回调函数（游客token是在本地生成，可以暂时不用）
     */

    public void init(String appkey, String appSecret, TrackTokenCallBack trackTokenCallBack) {
        // The credentials and the token callback are forwarded to the native layer unchanged.
        nativeInit(appkey, appSecret, trackTokenCallBack);
    }

    /**
     * 接收来自JAVA层传入的定位信息
     *
     * param longtitude 定位信息中的经度
     * param latitude   定位信息中的纬度
     * param terminalID 终端id
     * param speed      速度
     * param angle      角度
     * param altitude   高度
     * param time       采集点时间
     */
    public void SetPointInfor(double longtitude, double latitude,
                              String terminalID, float speed, float angle, float altitude,
                              float precision, String time) {
        // The arguments are forwarded in the same order. time is a string whose format is decided
        // on the native side.
        nativeSetPointInfor(longtitude, latitude, terminalID, speed, angle, altitude, precision, time);
    }

    /**
     * 设置打包时间间隔
     * 默认30s  如果在一个打包间隔时间内  没有采集到点  则不进行打包整理和发送
     * param timeInter 间隔时间
     */
    public void setPackTimeInterval(int timeInter) {
        // No range check is made here. The Javadoc gives 30s as the default interval.
        nativeSetPackTimeInterval(timeInter);
    }


    /**
     * 设置终端id
     * 当终端id为空，打包上传时，打包的取记录文件名作为终端id进行打包,类型为V或B;
     * 当终端id不为空，根据终端id打包打包上传，取此终端id作为终端id进行打包
     * param terminalID
     */
    public void setTerminalID(String terminalID) {
        // An empty or null ID is passed through. Per the Javadoc, an empty ID makes packing use
        // the record file name.
        nativeSetTerminalID(terminalID);
    }

    /**
     * 获取token回调函数  token过期需要重新向java层传入
     * param javaCallBack
     */
    public void setGetTokenFun(TrackTokenCallBack javaCallBack) {
        nativeSetGetTokenFun(javaCallBack);
    }

    /**
     * 设置轨迹id
     */
    public void setTrackID(String trackID) {
        nativeSetTrackID(trackID);
    }
    /**
     *创建终端
     * @param terminalName 终端名称
     * @param desc 终端描述
     * @param type 终端类型(1 设备,2 车辆,3 人员)
     * @param trackManagerListener
     */
    public void createTerminal(String terminalName,String desc, int type, TrackManagerListener trackManagerListener) {
        // type is not validated. Only 1, 2 and 3 are documented.
        nativeCreateTerminal(terminalName,desc,type,trackManagerListener);
    }


    /**
     * 查询终端
     * @param typeName "V":表示车辆终端, "B":表示不定人员终端, "T":表示定制人员终端, "P":表示设备终端
     * @param terminalName  根据类型名称和终端名称查到符合要求的终端
     * @param trackManagerListener
     */
    public void queryTerminal(String typeName, String terminalName, TrackManagerListener trackManagerListener) {
        // The type codes "V", "B", "T" and "P" are not checked here.
        nativeQueryTerminal(typeName,terminalName,trackManagerListener);
    }
    /**
     * @param key 查询TerminalKey
     * @param typeName "V":表示车辆终端, "B":表示不定人员终端, "T":表示定制人员终端, "P":表示设备w终端
     * @param trackManagerListener
     */

    public void trackQueryLastPoint(String key, String typeName, TrackManagerListener trackManagerListener) {
        nativeTrackQueryLastPoint(key,typeName,trackManagerListener);
    }

    /**
     * @param serviceId 服务id
     * @param key 服务秘钥
     * @param page_size 每页返回条数
     * @param page_index 返回第几页
     * @param trackManagerListener
     */
    public void queryTrajectoryTerminal(String serviceId, String key, String entityName, String startTime, String endTime, int page_size,int page_index, TrackManagerListener trackManagerListener) {
        // entityName, startTime and endTime are passed positionally. Their order must match the
        // native signature.
        nativeQueryTrajectoryTerminal(serviceId,key,entityName,startTime,endTime,page_size, page_index, trackManagerListener);
    }

    /**
     * @param terminalKey 终端key
     * @param track_name  track名称
     * @param terminal_type 终端类型
     * @param trackManagerListener
     */
    public void createTrack(String terminalKey, String track_name ,String terminal_type, TrackManagerListener trackManagerListener) {
        nativeCreateTrack( terminalKey,  track_name , terminal_type, trackManagerListener);
    }

    /**
     * @param  track_id 轨迹id
     * @param trackManagerListener
     */

    public void deleteTrack(String track_id, TrackManagerListener trackManagerListener) {
        nativeDeleteTrack( track_id, trackManagerListener);
    }
    /**
     * 开启定位和上传服务
     */
    public void startGatherAndPack() {
        nativeStartGatherAndPack();
    }

    /**
     * 结束上传服务
     */
    public void stopGatherAndPack() {
        // The native name is spelled "Gater". Renaming it to match the Java method breaks the JNI
        // binding.
        nativeStopGaterAndPack();
    }

    /**
     * 查询轨迹file文件服务
     * @param track_id  track_id
     * @param terminal_key  entityName
     * @param start_time 起始时间 YYYY-MM-DD HH:mm:ss
     * @param end_time 结束时间 YYYY-MM-DD HH:mm:ss
     * @param terminal_type 轨迹类型
     * @param service_id 服务id
     * @param page_size 每页返回条数
     * @param page_index 返回第几页
     * @param trackManagerListener
     */
    public void searchTrack(String track_id, String terminal_key, String start_time, String end_time, String terminal_type,String service_id,int page_size,int page_index, int start_index,int end_index, TrackManagerListener trackManagerListener) {
        // start_index and end_index follow page_index in the native argument order.
        nativeSearchTrack( track_id,  terminal_key,  start_time,  end_time,  terminal_type, service_id,page_size, page_index, start_index,end_index, trackManagerListener);
    }

   /**
     * 设置错误信息回调函数  来自JAVA层
     * param javaCallBack
     */
    public void setErrorCallback(TrackManagerListener javaCallBack){
        nativeSetErrorCallback(javaCallBack);
    }

    /**
     * JNI binds each native method by package, class and method name. Renaming any of them breaks
     * the link. This class loads no library itself, so calls fail with UnsatisfiedLinkError until
     * the library is loaded.
     */
    private native void nativeInit(String appkey, String appsecret, TrackTokenCallBack token_callback);

    private native void nativeSetPointInfor(double longtitude, double latitude, String terminalID, float speed, float angle, float altitude, float precision, String time);

    private native void nativeSetPackTimeInterval(int timeInter);

    private native void nativeSetGetTokenFun(TrackTokenCallBack javaCallBack);

    private native void nativeSetTerminalID(String terminalID);

    private native void nativeSetTrackID(String trackID);

    private native void nativeCreateTerminal(String terminalName,String desc, int type, TrackManagerListener trackManagerListener);

    private native void nativeQueryTerminal(String typeName, String terminalName, TrackManagerListener trackManagerListener);

    private native void nativeTrackQueryLastPoint(String key, String typeName, TrackManagerListener trackManagerListener);

    private native void nativeQueryTrajectoryTerminal(String serviceId, String key, String entityName, String startTime, String endTime, int pageSize,int pageIndex, TrackManagerListener trackManagerListener);

    private native void nativeCreateTrack(String terminalKey, String track_name , String terminal_type, TrackManagerListener trackManagerListener);

    private native void nativeDeleteTrack(String track_id, TrackManagerListener trackManagerListener);

    private native void nativeStartGatherAndPack();

    private native void nativeStopGaterAndPack();

    private native void nativeSearchTrack(String track_id, String terminal_key, String start_time, String end_time, String terminal_type,String service_id,int page_size, int page_index, int start_index,int end_index, TrackManagerListener trackManagerListener);

    private native void nativeSetErrorCallback(TrackManagerListener javaCallBack);
}
