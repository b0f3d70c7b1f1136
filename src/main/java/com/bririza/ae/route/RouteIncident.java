package com.bririza.ae.route;

/**
 * eventType packs two fields: bits 0 to 3 hold the kind and bits 4 to 7 hold the severity. For
 * example, 0x21 means road works with a closure. lane is also bit-packed, as listed below, so read
 * it with masks rather than as a plain number.
 */
public class RouteIncident {
    /**
     * 事件ID<br>
     * 标识交通事件（如某个POI），可由事件ID从缓存中取出
     */
    public int id;
    /**
     * 事件类型<br>
     * 0-3位：<br>
     * 0：其他<br>
     * 1：修路（施工、整治等）<br>
     * 2：事故（拥堵、封闭）<br>
     * 4-7位：<br>
     * 0：提醒<br>
     * 1：拥堵<br>
     * 2：封闭<br>
     */
    public int eventType;
    /**
     * 优先级<br>
     * 标识同条路上，不同交通事件的优先级，数字越大优先级越高
     */
    public int priority;
    /**
     * 来源
     */
    public byte source;
    /**
     * 可信度，0-100<br>
     * 越大越可信
     */
    public byte credibillity;
    /**
     * 图标类型 <br>
     * 0：普通图标<br>
     * 1：普通图标（三角+!）<br>
     * 2：天气图标（雨）<br>
     * 3：天气图标（雪）<br>
     * 4：天气图标（冰）<br>
     * 6：施工<br>
     * 7：事故<br>
     */
    public byte tipsType;
    /**
     * 事件所在车道<br>
     * 第1位：<br>
     * 0：无<br>
     * 1：供用户选择<br>
     * 第2位：<br>
     * 0：连续多个lane<br>
     * 1：单个lane<br>
     * 第3位：<br>
     * 0：正常车道<br>
     * 1：禁行车道<br>
     * 第4位：<br>
     * 0：不限定<br>
     * 1：指定车，src限定<br>
     * 第5位：<br>
     * 0：普通车<br>
     * 1：货车1<br>
     * 第6位：<br>
     * 0：普通车<br>
     * 1：货车2<br>
     * 第7-15位：lane编号<br>
     * 不供用户选择时，lane表示对应车道<br>
     */
    public short lane;
    /**
     * 事件所在分段索引
     */
    public int segIndex;
    /**
     * 事件所在link索引
     */
    public int linkIndex;
    /**
     * 经度
     */
    public float longitude;
    /**
     * 纬度
     */
    public float latitude;
    /**
     * 对应道路编码
     */
    public int roadClass;
    /**
     * 1、是否作为跟随车道线弹出：
     * 2、车道信息：1是多车道；2是左右拆、3是中间拆；0是其他。
     * 3、车道数量：xxx
     */
    public int layerId;
    /**
     * 标识图层的唯一tag
     */
    public int layerTag;
    /**
     * 消息内容描述
     */
    public String desc;
    /**
     * 交通面板展示时候为title，commdesc文案展示的时候为head<br>
     * 个人用法为：[整个tip的第一行文字区别标识]
     */
    public String title;
    /**
     * 事件类型 <br>
     * 事故：<br>
     * 易混淆区 0 -15<br>
     * 普通提示16 -31<br>
     * 智能提示64-127<br>
     * 修路：<br>
     * 普通提示128-143<br>
     * 智能提示208-215有图<br>
     * 智能提示216-239无图<br>
     * 智能提示240-255无图半屏<br>
     */
    public int type;
}
