/*
 * Holds four string values, dydj, sbmc, sbzlx and oid, each with a getter and a setter; none is
 * checked, and each stays null until its setter runs.
 */
package com.obrinor.search.energy.search.bean;

public class EquipParameter {
    private String dydj;
    private String sbmc;
    private String sbzlx;
    private String oid;

    public void setDydj(String dydj) {
        this.dydj = dydj;
    }

    public String getDydj() {
        return dydj;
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

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }
}
