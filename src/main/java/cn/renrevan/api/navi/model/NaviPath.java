/*
 * Wraps one route as a public, mutable BririZaPath field that may be null.
 */
package cn.renrevan.api.navi.model;

/**
 * 路线组中的一条路线。
 */
public class NaviPath {
    public BririZaPath amapNaviPath;
}
