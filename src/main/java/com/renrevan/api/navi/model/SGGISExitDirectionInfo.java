package com.renrevan.api.navi.model;

import cn.renrevan.api.navi.model.RenreVanExitDirectionInfo;

/**
 * Exit names and directions shown at a motorway exit.
 */
public class SGGISExitDirectionInfo extends RenreVanExitDirectionInfo {
}
