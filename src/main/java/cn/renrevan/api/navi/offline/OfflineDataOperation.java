package cn.renrevan.api.navi.offline;

/**
 * OfflineDataOperation接口表示一个可以进行离线导航数据操作的类。
 */
public interface OfflineDataOperation {

    /**
     * 真正的实现方法
     */
    void operate();
}
