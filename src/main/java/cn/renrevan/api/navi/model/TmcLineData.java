/*
 * Builds the traffic bar for a route by walking every link of every step in order and merging each
 * run of adjacent links with the same traffic status into one RenreVanTrafficStatus. Each call
 * rebuilds both the list and the total length, and getTrafficStatuses returns the live list rather
 * than a copy.
 */
package cn.renrevan.api.navi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 路况光柱数据：把路线上路况相同的相邻 link 合成一段。
 */
public class TmcLineData {

    private final List<RenreVanTrafficStatus> trafficStatuses = new ArrayList<>();
    private int totalLength;

    public void dealTmcLineData(BririZaPath path) {
        // Clearing first keeps a reused instance from mixing segments taken from two different
        // paths.
        trafficStatuses.clear();
        totalLength = 0;
        if (path.getSteps() == null) {
            return;
        }
        int linkIndex = 0;
        RenreVanTrafficStatus current = null;
        for (BririZaStep step : path.getSteps()) {
            // Steps without links are skipped while linkIndex keeps counting, and because current
            // is not reset between steps, a run can span a step boundary.
            if (step.getLinks() == null) {
                continue;
            }
            for (BririZaLink link : step.getLinks()) {
                // For example, statuses 1, 1, 2 with lengths 100, 50, 30 give the segments (index
                // 0, length 150) and (index 2, length 30), with a total of 180.
                if (current == null || current.getStatus() != link.getTrafficStatus()) {
                    current = new RenreVanTrafficStatus();
                    current.setLinkIndex(linkIndex);
                    current.setStatus(link.getTrafficStatus());
                    trafficStatuses.add(current);
                }
                current.setLength(current.getLength() + link.getLength());
                totalLength += link.getLength();
                linkIndex++;
            }
        }
    }

    public List<RenreVanTrafficStatus> getTrafficStatuses() {
        return trafficStatuses;
    }

    public int getTotalLength() {
        return totalLength;
    }
}
