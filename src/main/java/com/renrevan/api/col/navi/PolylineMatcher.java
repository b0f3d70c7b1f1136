package com.renrevan.api.col.navi;

import android.util.Pair;

import com.renrevan.api.maps.model.LatLng2;

import java.util.ArrayList;
import java.util.List;

public final class PolylineMatcher {
	
	// Walks the segments of the line and keeps the closest projection of the point.
	private static Pair<Integer, DoublePoint> findNearestSegment(
			final List<DoublePoint> list, final DoublePoint point) {
		// Fewer than two points form no segment, so the result is null.
		if (list == null || point == null || list.size() == 0 || list.size() < 2) {
			return null;
		}
		DoublePoint pp2 = list.get(0);
		final int size = list.size();
		double minDistance = 0.0;
		Pair<Integer, DoublePoint> nearest = null;
		// The returned index is the start vertex of the chosen segment. The last vertex's index is
		// returned only on an exact hit.
		for (int i = 1; i <= size - 1; ++i) {
			final DoublePoint pp3 = list.get(i);
			// Exact vertex hits return before any projection is done.
			if (i == size - 1 && pp3.equals((Object)point)) {
				return new Pair<Integer, DoublePoint>(i, point);
			}
			if (pp2.equals((Object)point)) {
				return new Pair<Integer, DoublePoint>(i - 1, point);
			}
			final Pair<Double, DoublePoint> lineProjection = getLineProjection(point.x, point.y, pp2.x, pp2.y, pp3.x, pp3.y);
			// Only a strictly smaller distance replaces the current best, so ties keep the earlier
			// segment.
			if (nearest == null || minDistance > lineProjection.first) {
				minDistance = lineProjection.first;
				nearest = new Pair<Integer, DoublePoint>(i - 1, lineProjection.second);
			}
			pp2 = pp3;
		}
		return nearest;
	}
	
	// Distance from (n, n2) to the segment (n3, n4)-(n5, n6) and the closest point on it.
	private static Pair<Double, DoublePoint> getLineProjection(final double n, final double n2, final double n3, final double n4, final double n5, final double n6) {
        // Projection factor t = dot / length², clamped to the segment ends. For example, point
        // (1,1) on segment (0,0)-(2,0) gives dot 2, length² 4, t 0.5, foot (1,0) and distance 1.
        final double n7 = n5 - n3;
        final double n8 = n - n3;
        final double n9 = n6 - n4;
        final double n10 = n2 - n4;
        final double n11 = n7 * n8 + n9 * n10;
        // A zero-length segment gives a dot product of 0 and returns its start here, so the
        // division below never sees length² = 0.
        if (n11 <= 0.0) {
            return new Pair<Double, DoublePoint>(Math.sqrt(n8 * n8 + n10 * n10), new DoublePoint(n3, n4));
        }
        final double n12 = n7 * n7 + n9 * n9;
        if (n11 >= n12) {
            return new Pair<Double, DoublePoint>(Math.sqrt((n - n5) * (n - n5) + (n2 - n6) * (n2 - n6)), new DoublePoint(n5, n6));
        }
        final double n13 = n11 / n12;
        final double n14 = n3 + n7 * n13;
        final double n15 = n4 + n13 * n9;
        return new Pair<Double, DoublePoint>(Math.sqrt((n14 - n) * (n14 - n) + (n2 - n15) * (n2 - n15)), new DoublePoint(n14, n15));
    }
	
	public static Pair<Integer, LatLng2> findNearestVertex(
			final List<LatLng2> list, final LatLng2 latLng2) {
		try {
			// A null list throws NullPointerException, which the catch below turns into null.
			if (latLng2 == null || list.size() == 0) {
				return null;
			}
			final ArrayList<DoublePoint> list2 = new ArrayList<DoublePoint>();
			int n = 0;
			for (final LatLng2 latLng3 : list) {
				// Stores latitude as x and longitude as y. Distances are planar in degree units,
				// not meters.
				list2.add(DoublePoint.create(latLng3.latitude, latLng3.longitude));
				// An exact match returns at once with its index, before the rest of list2 is
				// built.
				if (latLng3.equals((Object)latLng2)) {
					return new Pair<Integer, LatLng2>(n, latLng2);
				}
				++n;
			}
			// A one-point list with no exact match gets null back from findNearestSegment.
			final Pair<Integer, DoublePoint> nearestSegment = findNearestSegment(list2, DoublePoint.create(latLng2.latitude, latLng2.longitude));
			if (nearestSegment == null) {
				return null;
			}
			// Maps x back to latitude and y back to longitude, reversing the conversion above.
			return new Pair<Integer, LatLng2>(nearestSegment.first, new LatLng2(nearestSegment.second.x, nearestSegment.second.y));
		}
		catch (Throwable t) {
			t.printStackTrace();
			return null;
		}
	}
}
