/*
 * Outer wrapper of the station search answer. Only result has a getter, and a missing result or
 * features list stays null.
 */
package com.obrinor.plugin.grid.station.bean;

import java.util.List;

/**
 * Answer of the station search: {"code":..,"result":{"features":[...]}}.
 */
public class StationResult {
    private String code;
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<Features> features;

        public List<Features> getFeatures() {
            return features;
        }
    }
}
