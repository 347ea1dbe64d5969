/*
 * Mutable holder for a latitude/longitude box with its endpoints, midpoint, size and padding; the
 * min and max bounds start at zero.
 */
package com.jalnetec.nb.navigation.internal;

class BoundingBox2 {
	double minLat = 0;
	double minLon = 0;
	double maxLat = 0;
	double maxLon = 0;
	double startLat;
	double startLon;
	double endLat;
	double endLon;
	double midLat;
	double midLon;
	double width;
	double height;
	double padLat;
	double padLon;
}
