package com.obrinor.renrevan.widget;

public interface Pinnable {

    /*Should return a unique id for each View in the ListView*/
    String getPinnedTag();
    /**
     * Reports whether this view is currently pinned.
     */
    boolean isPanned();
}
