/*
 * Models the road-snapping reply. The snapped track is nested in GraspRoadData, and each point is
 * a GraspRoadDataInfo. When the reply reports an error, getData returns null, so check errcode or
 * null before reading points.
 */
package cn.renrevan.api.services.grasproad;

import java.util.List;

/**
 * 抓路应答：{"errcode","errmsg","data":{"distance","points":[{"x","y"}]}}；出错时没有 data。
 */
public class GraspRoadResult {
    private int errcode;
    private String errmsg;
    private GraspRoadData data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public GraspRoadData getData() {
        return data;
    }

    public static class GraspRoadData {
        /**
         * distance is a double with no fixed unit, and it reads 0 if the reply lacks it.
         */
        private double distance;
        private List<GraspRoadDataInfo> points;

        public double getDistance() {
            return distance;
        }

        public List<GraspRoadDataInfo> getPoints() {
            return points;
        }

        /**
         * 纠偏后的一个点：x 为经度，y 为纬度。
         */
        public static class GraspRoadDataInfo {
            /**
             * Both are primitive doubles, so a point missing x or y reads as 0 rather than
             * failing.
             */
            private double x;
            private double y;

            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }
        }
    }
}
