package cn.renrevan.api.location;

/**
 * 定位监听器
 */
public interface RenreVanLocationListener {

    /**
     * 当位置变化时调用此接口返回position位置
     *
     * @param location position位置对象
     */
    void onLocationChanged(RenreVanLocation location);

}
