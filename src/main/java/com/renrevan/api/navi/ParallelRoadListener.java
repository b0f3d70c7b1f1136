/*
 * Receives a parallel road status value through a single callback.
 */
package com.renrevan.api.navi;

import com.renrevan.api.navi.enums.SGGISNaviParallelRoadStatus;

public interface ParallelRoadListener {
    void notifyParallelRoad(SGGISNaviParallelRoadStatus status);
}
