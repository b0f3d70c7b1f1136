/*
 * Plain holder for one bus alert's description, its start and end time text and its section name,
 * plus two flags that both start as false.
 */
package com.obrinor.route.model;

public class BusAlertListDesItem {
    public String alertbusdes;
    public String starttime;
    public String endtime;
    public boolean isUse = false;
    public boolean isRealtime = false;
    public String sectionName;
}
