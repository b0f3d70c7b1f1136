/*
 * Computes the great-circle distance in meters between two LatLng2 points on a sphere. It returns
 * 0 when either point is null or the math throws, so a result of 0 can't be told apart from
 * identical points.
 */
package com.renrevan.api.col.navi;

import com.renrevan.api.maps.model.LatLng2;

public final class DistanceCalculator {

	// Chord length between the two points on the unit sphere, converted to an arc length in meters.
	public static float calculateDistance(final LatLng2 p, final LatLng2 p1) {
		if (p == null || p1 == null) {
			final MapSdkException ex = new MapSdkException("非法坐标值");
			try {
				throw ex;
			}
			catch (MapSdkException ex2) {
				ex2.printStackTrace();
				return 0.0f;
			}
		}
		try {
			final double y = p.longitude;
			final double x = p.latitude;
			final double y2 = p1.longitude;
			final double x2 = p1.latitude;
			// Multiplying by pi/180 turns degrees into radians for both coordinates of both
			// points.
			final double n = y * 0.01745329251994329;
			final double n2 = x * 0.01745329251994329;
			final double n3 = y2 * 0.01745329251994329;
			final double n4 = x2 * 0.01745329251994329;
			final double cos = Math.cos(n);
			final double cos2 = Math.cos(n2);
			final double sin = Math.sin(n);
			final double cos3 = Math.cos(n3);
			final double cos4 = Math.cos(n4);
			final double sin2 = Math.sin(n3);
			final double sin3 = Math.sin(n4);
			final double sin4 = Math.sin(n2);
			// Each array is a unit vector (cos lat cos lon, cos lat sin lon, sin lat). The
			// constant below plays the role of 2R in arc = 2R·asin(chord/2).
			final double[] array = { cos * cos2, cos2 * sin, sin4 };
			final double[] array2 = { cos3 * cos4, cos4 * sin2, sin3 };
			// Example: two points one degree of latitude apart on one meridian give a chord of
			// about 0.017453. Then asin(0.0087265) is about 0.0087266, and times 12742001.58 that
			// is about 111195 m.
			return (float)(Math.asin(Math.sqrt((array[0] - array2[0]) * (array[0] - array2[0]) + (array[1] - array2[1]) * (array[1] - array2[1]) + (array[2] - array2[2]) * (array[2] - array2[2])) / 2.0) * 12742001.5798544);
		}
		catch (Throwable t) {
			t.printStackTrace();
			return 0.0f;
		}
	}
}
