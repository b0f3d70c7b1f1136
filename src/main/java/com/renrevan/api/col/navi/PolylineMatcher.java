/*
 * Snaps a point to a polyline given as LatLng2 vertices. findNearestVertex returns at once if the
 * target equals a vertex. Otherwise it converts the vertices to DoublePoints, with latitude as x
 * and longitude as y, and calls findNearestSegment. That method projects the point onto each
 * segment with getLineProjection and keeps the closest. The result is the index of the chosen
 * segment's start vertex plus the snapped coordinate. Distances are planar in degree units, not
 * meters.
 */
package com.renrevan.api.col.navi;

import android.util.Pair;

import com.renrevan.api.maps.model.LatLng2;

import java.util.ArrayList;
import java.util.List;

public final class PolylineMatcher {
	
	// Walks the segments of the line and keeps the closest projection of the point.
	private static Pair<Integer, DoublePoint> findNearestSegment(
			final List<DoublePoint> list, final DoublePoint point) {
		// Fewer than two points means there is no segment, so the caller gets null.
		if (list == null || point == null || list.size() == 0 || list.size() < 2) {
			return null;
		}
		DoublePoint segmentStart = list.get(0);
		final int size = list.size();
		double minDistance = 0.0;
		Pair<Integer, DoublePoint> nearest = null;
		for (int i = 1; i <= size - 1; ++i) {
			final DoublePoint segmentEnd = list.get(i);
			if (i == size - 1 && segmentEnd.equals((Object)point)) {
				return new Pair<Integer, DoublePoint>(i, point);
			}
			if (segmentStart.equals((Object)point)) {
				return new Pair<Integer, DoublePoint>(i - 1, point);
			}
			final Pair<Double, DoublePoint> lineProjection = getLineProjection(point.x, point.y, segmentStart.x, segmentStart.y, segmentEnd.x, segmentEnd.y);
			// The strict comparison keeps the first segment on ties; the nearest == null check
			// seeds the minimum from the first segment.
			if (nearest == null || minDistance > lineProjection.first) {
				minDistance = lineProjection.first;
				// i - 1 is the start vertex of the segment (i - 1, i).
				nearest = new Pair<Integer, DoublePoint>(i - 1, lineProjection.second);
			}
			segmentStart = segmentEnd;
		}
		return nearest;
	}
	
	// Distance from (px, py) to the segment (ax, ay)-(bx, by) and the closest point on it.
	private static Pair<Double, DoublePoint> getLineProjection(final double px, final double py, final double ax, final double ay, final double bx, final double by) {
        final double dx = bx - ax;
        final double apx = px - ax;
        final double dy = by - ay;
        final double apy = py - ay;
        final double dot = dx * apx + dy * apy;
        // The projection falls before a, so a is the closest point. A zero-length segment also
        // lands here because dot is 0, which avoids dividing by zero below.
        if (dot <= 0.0) {
            return new Pair<Double, DoublePoint>(Math.sqrt(apx * apx + apy * apy), new DoublePoint(ax, ay));
        }
        final double lengthSquared = dx * dx + dy * dy;
        if (dot >= lengthSquared) {
            return new Pair<Double, DoublePoint>(Math.sqrt((px - bx) * (px - bx) + (py - by) * (py - by)), new DoublePoint(bx, by));
        }
        // Example: a=(0,0), b=(4,0) and p=(1,2) give dot 4, lengthSquared 16 and t 0.25, so the
        // foot is (1,0) and the distance is 2.
        final double t = dot / lengthSquared;
        final double footX = ax + dx * t;
        final double footY = ay + t * dy;
        return new Pair<Double, DoublePoint>(Math.sqrt((footX - px) * (footX - px) + (py - footY) * (py - footY)), new DoublePoint(footX, footY));
    }
	
	public static Pair<Integer, LatLng2> findNearestVertex(
			final List<LatLng2> list, final LatLng2 target) {
		try {
			// A null list throws on size(), and the catch turns that into a null result, as it
			// does for any other failure.
			if (target == null || list.size() == 0) {
				return null;
			}
			final ArrayList<DoublePoint> points = new ArrayList<DoublePoint>();
			int index = 0;
			for (final LatLng2 vertex : list) {
				points.add(DoublePoint.create(vertex.latitude, vertex.longitude));
				// An exact match returns at once with its index, before the rest of points is
				// built.
				if (vertex.equals((Object)target)) {
					return new Pair<Integer, LatLng2>(index, target);
				}
				++index;
			}
			// A single-vertex list that did not match reaches here and gets null, because no
			// segment exists.
			final Pair<Integer, DoublePoint> nearestSegment = findNearestSegment(points, DoublePoint.create(target.latitude, target.longitude));
			if (nearestSegment == null) {
				return null;
			}
			return new Pair<Integer, LatLng2>(nearestSegment.first, new LatLng2(nearestSegment.second.x, nearestSegment.second.y));
		}
		catch (Throwable t) {
			t.printStackTrace();
			return null;
		}
	}
}
