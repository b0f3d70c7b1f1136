/*
 * Plain data holder for a feature's properties, filled by Gson from the query response by matching
 * JSON keys to these field names, including the ones that start with an underscore. The list
 * adapter reads sbmc for each row's text, and StationView's local keyword filter reads _name. No
 * checks are made on any value.
 */
package com.obrinor.plugin.grid.station.bean;

public class Properties {

    private String _address;
    /**
     * _createtime and _updatetime are primitive longs, so a key missing from the JSON leaves them
     * at zero rather than null, and Gson needs whole numbers for them.
     */
    private long _createtime;
    private String _geometrytype;
    private String _icon;
    private String _name;
    private String _object_id;
    private long _updatetime;
    /**
     * attachments is a primitive int, so an absent key leaves it at 0.
     */
    private int attachments;
    private String dydj;
    private String sbid;
    /**
     * sbmc is the field the server-side Like filter in StationSearch matches against, and it is
     * the text each list row shows.
     */
    private String sbmc;
    private String sbzlx;
    private String uid;

    public void set_address(String _address) {
        this._address = _address;
    }

    public String get_address() {
        return _address;
    }

    public void set_createtime(long _createtime) {
        this._createtime = _createtime;
    }

    public long get_createtime() {
        return _createtime;
    }

    public void set_geometrytype(String _geometrytype) {
        this._geometrytype = _geometrytype;
    }

    public String get_geometrytype() {
        return _geometrytype;
    }

    public void set_icon(String _icon) {
        this._icon = _icon;
    }

    public String get_icon() {
        return _icon;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String get_name() {
        return _name;
    }

    public void set_object_id(String _object_id) {
        this._object_id = _object_id;
    }

    public String get_object_id() {
        return _object_id;
    }

    public void set_updatetime(long _updatetime) {
        this._updatetime = _updatetime;
    }

    public long get_updatetime() {
        return _updatetime;
    }

    public void setAttachments(int attachments) {
        this.attachments = attachments;
    }

    public int getAttachments() {
        return attachments;
    }

    public void setDydj(String dydj) {
        this.dydj = dydj;
    }

    public String getDydj() {
        return dydj;
    }

    public void setSbid(String sbid) {
        this.sbid = sbid;
    }

    public String getSbid() {
        return sbid;
    }

    public void setSbmc(String sbmc) {
        this.sbmc = sbmc;
    }

    public String getSbmc() {
        return sbmc;
    }

    public void setSbzlx(String sbzlx) {
        this.sbzlx = sbzlx;
    }

    public String getSbzlx() {
        return sbzlx;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

}
