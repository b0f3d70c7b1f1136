package com.obrinor.common.manager;

/**
 * 实现了此接口的类，都可以获得MapContainer
 */

public interface MapContainerInterface {

    /**
     * 获得当前MapContainer
     *
     * @return MapContainer
     */
    MapContainer getMapContainer();

}
