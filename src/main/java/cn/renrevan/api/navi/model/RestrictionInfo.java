/*
 * Public record of route restriction notices, with city codes and per-rule detail entries.
 */
package cn.renrevan.api.navi.model;

/**
 *            引擎返回的限行信息
 */
public class RestrictionInfo {
    /**
     * 限行类型
     */
    public int type;
    /**
     * 限行提示语
     */
    public String tips;
    /**
     * 限行描述
     */
    public String desc;
    /**
     * 限行标题
     */
    public String title;
    /**
     * 标题类型
     */
    public int titleType;
    /**
     * 城市编号
     */
    public int cityCode;
    /**
     * 城市编号整型数组
     */
    public int[] cityCodes;
    /**
     * One RestrictionInfoDetail per rule, each with its own valid flag.
     */
    public RestrictionInfoDetail[] infoList;
}
