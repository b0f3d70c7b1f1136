/*
 * A mutable time-axis slot. The label is fixed when the slot is created, while smallText and state
 * can change, so an axis can move its "shown now" mark by rewriting states.
 */
package com.obrinor.meteorology.timeaxis;

/**
 * A slot of the time axis: its label (e.g. "14时"), the datetime of the image it shows (smallText)
 * (the two texts after it are not shown) and its state: -1 no data, 0 shown now, 1 available.
 */
public class TimeInfo {

    private final String msg;
    private String smallText;
    private int state;

    public TimeInfo(String msg, String smallText, String date, String description, int state) {
        this.msg = msg;
        this.smallText = smallText;
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public String getSmallText() {
        return smallText;
    }

    public void setSmallText(String smallText) {
        this.smallText = smallText;
    }

    public int getState() {
        return state;
    }

    /**
     * No range check is made, so any int is stored. TimeAxisAdapter shows every value other than
     * -1 and 0 as available.
     */
    public void setState(int state) {
        this.state = state;
    }
}
