package cn.renrevan.api.plugins.base;

/**
 * 地图插件通用接口
 */

public interface IMapPlugin {
}
