package cn.renrevan.api.navi.model;

/**
 * 路线事件
 * 
 */
public class RouteIncident {
	/**
	 * 数据ID
	 */
	public int        id;
	/**
	 * 事件类型
	 */
	public int        eventType;
	/**
	 * 事件标题
	 */
	public String 	  title;
	/**
	 * 事件描述
	 */
	public String     desc;
	/**
	 * 事件经度
	 */
	public double     longitude;
	/**
	 * 事件纬度
	 */
	public double     latitude;
	/**
	 * 事件当前linkIndex
	 */
	public int        linkIndex;
	/**
	 * 事件当前segIndex
	 */
	public int        segIndex;
	/**
	 * 事件可靠性
	 */
	public byte       credibillity;
	/**
	 * 事件类型标签
	 */
	public byte       tipsType;
	/**
	 * 事件对应路网等级
	 */
	public int        roadClass;
	/**
	 * 报警事件在车道上方位
	 */
	public short      lane;
	/**
	 * 事件种类标签
	 */
	public byte       source;
	/**
	 * 事件分类
	 */
	public int        type;
	/**
	 * 事件图层ID
	 */
	public int        layerId;
	/**
	 * 图层标签
	 */
	public int        layerTag;
	/**
	 * 事件优先级
	 */
	public int        priority;
}
