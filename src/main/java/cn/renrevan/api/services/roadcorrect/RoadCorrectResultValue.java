/*
 * Holds the payload of a track-rectification reply, filled by Gson from JSON keys that match the
 * field names, so renaming a field such as original_distance breaks the mapping. RoadCorrect reads
 * only points and locations.
 */
package cn.renrevan.api.services.roadcorrect;

import java.util.List;

public class RoadCorrectResultValue {

    private double took;
    private double distance;
    private int time;
    private double original_distance;
    /**
     * Encoded polyline of the smoothed track, decoded in RoadCorrect with precision argument 5.
     */
    private String points;
    /**
     * Matched fixes that RoadCorrect converts into Location objects with time, bearing and speed.
     */
    private List<LocationInfo> locations;

    public void setLocations(List<LocationInfo> locations) {
        this.locations = locations;
    }

    public List<LocationInfo> getLocations() {
        return locations;
    }

    public void setTook(double took) {
        this.took = took;
    }

    public double getTook() {
        return took;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }

    public void setOriginal_distance(double original_distance) {
        this.original_distance = original_distance;
    }

    public double getOriginal_distance() {
        return original_distance;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPoints() {
        return points;
    }
}
