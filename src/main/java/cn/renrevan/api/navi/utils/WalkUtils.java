/*
 * Turns a path's steps into walk steps, copying length, coordinates and a road name taken from
 * each step's first link. Steps longer than 50 expand into two entries, so the result can hold
 * more entries than the path has steps.
 */
package cn.renrevan.api.navi.utils;

import cn.renrevan.api.navi.model.NaviLatLng;
import cn.renrevan.api.navi.model.BririZaLink;
import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.navi.model.BririZaStep;
import cn.renrevan.api.navi.model.RenreVanWalkStep;

import java.util.ArrayList;
import java.util.List;

public class WalkUtils {


    /**
     * The path must be non-null, and a null step list yields an empty list. A 120-long step
     * becomes a 120-long entry with icon type 9 and all coordinates, then a 50-long entry with the
     * step's own icon and only its last coordinate. A 40-long step is copied as one entry.
     */
    public static List<RenreVanWalkStep> createSteps(final BririZaPath path) {
        final List<RenreVanWalkStep> walkSteps = new ArrayList<>();
        final List<BririZaStep> naviSteps = path.getSteps();
        if (naviSteps != null) {
            RenreVanWalkStep walkStep;
            RenreVanWalkStep walkStepTrafficLight;
            for (BririZaStep naviStep : naviSteps) {
                if (naviStep.getLength() > 50) {
                    walkStep = new RenreVanWalkStep();
                    walkStep.setLength(naviStep.getLength());
                    walkStep.setIconType(9);
					walkStep.setCoords(naviStep.getCoords());
                    walkStep.setRoadname(getRoadName(naviStep));
                    walkSteps.add(walkStep);

                    walkStepTrafficLight = new RenreVanWalkStep();
                    walkStepTrafficLight.setLength(50);
                    walkStepTrafficLight.setIconType(naviStep.getIconType());
                    // Splitting needs at least one coordinate, since the last one is read by
                    // index.
                    final int length = naviStep.getCoords().size();
                    final NaviLatLng lastCoord = naviStep.getCoords().get(length-1);
                    final List<NaviLatLng> lastStepCoords = new ArrayList<>();
                    lastStepCoords.add(lastCoord);
                    walkStepTrafficLight.setCoords(lastStepCoords);
                    walkStepTrafficLight.setRoadname(getRoadName(naviStep));
                    walkSteps.add(walkStepTrafficLight);

                } else {
                    walkStep = new RenreVanWalkStep();
                    walkStep.setLength(naviStep.getLength());
                    walkStep.setIconType(naviStep.getIconType());
                    walkStep.setCoords(naviStep.getCoords());
                    walkStep.setRoadname(getRoadName(naviStep));
                    walkSteps.add(walkStep);
                }
            }
        }
        return walkSteps;
    }

    /**
     * Gives an empty string for a null step or a missing or empty link list.
     */
    private static String getRoadName(final BririZaStep step) {
        String roadName = "";
        if (step != null) {
            final List<BririZaLink> links = step.getLinks();
            if (links != null && links.size() > 0) {
                roadName = links.get(0).getRoadName();
            }
        }
        return roadName;
    }


}
