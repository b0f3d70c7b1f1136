/*
 * Plain holder of a path id and four index lists that are read together by position: entry i of
 * each list describes the i-th differing part, so all four lists should be filled to the same
 * length.
 */
package com.renrevan.api.navi.model;

import java.util.ArrayList;

/**
 * The parts of a route that differ from the other routes: for each part, its start and end step
 * and link indexes.
 */
public class IndependInfo {
    private long pathid;
    /**
     * The lists start null, and the setters keep the caller's list itself, so later edits to that
     * list show here.
     */
    private ArrayList<Integer> startStepIndex;
    private ArrayList<Integer> startLinkIndex;
    private ArrayList<Integer> endStepIndex;
    private ArrayList<Integer> endLinkIndex;

    public long getPathid() {
        return pathid;
    }

    public void setPathid(long pathid) {
        this.pathid = pathid;
    }

    public ArrayList<Integer> getStartStepIndex() {
        return startStepIndex;
    }

    /**
     * Example: start step 2, link 0 and end step 4, link 3 at position 0 describe one part running
     * from step 2 to step 4.
     */
    public void setStartStepIndex(ArrayList<Integer> startStepIndex) {
        this.startStepIndex = startStepIndex;
    }

    public ArrayList<Integer> getStartLinkIndex() {
        return startLinkIndex;
    }

    public void setStartLinkIndex(ArrayList<Integer> startLinkIndex) {
        this.startLinkIndex = startLinkIndex;
    }

    public ArrayList<Integer> getEndStepIndex() {
        return endStepIndex;
    }

    public void setEndStepIndex(ArrayList<Integer> endStepIndex) {
        this.endStepIndex = endStepIndex;
    }

    public ArrayList<Integer> getEndLinkIndex() {
        return endLinkIndex;
    }

    public void setEndLinkIndex(ArrayList<Integer> endLinkIndex) {
        this.endLinkIndex = endLinkIndex;
    }
}
