package com.jalnetec.nb.data;

import java.util.Vector;

import ltk.sdk.ElementComparator;
import ltk.sdk.GpsFix;
import ltk.sdk.HeapSorter;
import ltk.sdk.TileProjection;

/**
 * Just encapsulates the logic to convert distances to units of degrees for latitude and longitude
 * offsets.  Otherwise a simple bounding-box search.
 *
 */
public class NearbyFinder {
	private static final int METERS_PER_MILE = 1609;

	/**
	 * Has the annoying side-effect of overwriting the elevation member of each NavLocation
	 * @param center Point around which to search
	 * @param list Vector of NavLocations from which to perform the search
	 * @param dist Distance (in miles)  
	 * @return Vector containing the locations within half of (dist) miles, nearest first
	 */
	public static Vector findNearby(GpsFix center, Vector list, int dist) {
		Vector result = new Vector();

		if (list == null || list.size() == 0 || center == null || center.getLatitude() == PointData.INVALID || center.getLongitude() == PointData.INVALID)
			return result;

		// Integer arithmetic: dist 3 gives 3*1609=4827, halved to 2413 meters.
		int distm = (dist * METERS_PER_MILE) / 2;  // Each axis of the bounding box is actually twice this distance

		//Latitude of one degree is always the same (circumference of the earth divided by 360)
		//Longitude of one degree is somewhere between this and zero depending on the cosine of the latitude

		//Translate meters to degrees
		double llat = distm / 111319.5;
		// As the latitude nears 90 degrees the cosine nears zero, so the longitude span grows
		// without bound.
		double llon = distm / (111319.5 * Math.cos(Math.toRadians(center.getLatitude())));
		double maxLat = center.getLatitude() + llat;
		double minLat = center.getLatitude() - llat;
		double maxLon = center.getLongitude() + llon;
		double minLon = center.getLongitude() - llon;

		for (int j = 0, len = list.size(); j < len; j++) {
			NavLocation poi = (NavLocation) list.elementAt(j);

			if (poi.getLatitude() < maxLat && poi.getLatitude() > minLat && poi.getLongitude() < maxLon
					&& poi.getLongitude() > minLon) {
				poi.elevation = TileProjection.distance(center.getLatitude(), center.getLongitude(), poi.getLatitude(), poi
						.getLongitude(), null);
				if (poi.elevation < distm)
					result.addElement(poi);
			}
		}

		// Ascending by the distance stored in `elevation`, so the nearest comes first.
		HeapSorter.sort(result, new ElementComparator() {
			@Override
			public int compare(Object left, Object right) {
				double disti = ((NavLocation) left).elevation;
				double distj = ((NavLocation) right).elevation;
				if (disti > distj)
					return 1;
				else if (disti < distj)
					return -1;
				else
					return 0;
			}
		});
		return result;
	}
}
