/*
 * Decodes a compact byte form of a polyline into integer latitude and longitude arrays, plus
 * per-point segment lengths, headings and a bounding box, and answers queries on them. Coordinates
 * stay as scaled integers and are divided by POLYLINE_LL_SCALE_FACTOR whenever degrees are
 * returned. numSegments holds the number of points, so there are numSegments - 1 segments, and
 * index i names the segment from point i to point i + 1. join builds a new polyline from two
 * others. Bounds tests run either on the whole bounding box or on one segment.
 */
package com.jalnetec.nb.data;

import ltk.sdk.BinaryCodec;
import com.jalnetec.util.Spatial;

import sdk.SegmentCallback;

public class DataPolyLine {
	// latitude/longitude scaling
	public static final double POLYLINE_LL_SCALE_FACTOR = 186413.51;

	// length scaling
	public static final double POLYLINE_LEN_SCALE_FACTOR = 10;

	// invalid for latitude/longitude
	public static final double POLYLINE_INVALID_LATLON = -999.0;
	public static final double INVALID_LATLON = POLYLINE_INVALID_LATLON;
	public static final double POLYLINE_INVALID_HEADING = -999.0;

	/**
	 * Bounds in degrees; all four stay at -999 while the polyline holds no points.
	 */
	private double minLat, minLon, maxLat, maxLon;
	private int numSegments;
	/**
	 * Scaled integer coordinates, one per point; degrees = value / POLYLINE_LL_SCALE_FACTOR, so a
	 * stored 18641351 reads as 100.0.
	 */
	private int latitudes[], longitudes[], segmentLengths[];
	private double [] headings;

	/**
	 * Shared by every instance; decodePolyLineData reads its first slot right after each
	 * losDistance call and stores it as that segment's heading.
	 */
	private static final double[] distanceOutput = new double[1];

	public DataPolyLine() {
		reset();
	}

	public DataPolyLine(byte[] data) {
		reset();
		if (data != null) {
			decodePolyLineData(data);
		}
	}


	private void reset() {
		numSegments = 0;
		minLat = POLYLINE_INVALID_LATLON;
		minLon = POLYLINE_INVALID_LATLON;
		maxLat = POLYLINE_INVALID_LATLON;
		maxLon = POLYLINE_INVALID_LATLON;
	}


	/**
	 * Returns 1 below 50 degrees of absolute latitude, 2 below 75, and 3 otherwise; callers
	 * multiply the longitude tolerance by it. For example latitude -60 becomes 60 and gives band
	 * 2.
	 */
	private int getLatitudeBand(double latitude) {
		double lat = latitude;

		if (lat < 0) {
			lat = - latitude;
		}

		int band = 3;

		if (lat < 50) {
			band = 1;
		} else if (lat < 75) {
			band = 2;
		}

		return band;
	}
	
	private void setLatLon(double[] lat, double[] lon, int rawLat, int rawLon, double factor) {
		lat[0] = rawLat / factor;
		lon[0] = rawLon / factor;
	}

	/**
	 * Layout: a 4-byte absolute latitude and a 4-byte absolute longitude, then pairs of
	 * latitude/longitude deltas, then one trailer byte whose high four bits give the delta width
	 * in bytes (2 or 4). A trailer byte with its top bit set shifts to a negative mode and is
	 * rejected as well. The data must hold at least the 8-byte start point and the trailer.
	 */
	public void decodePolyLineData(byte[] data) {
		
		int mode = data[data.length - 1] >> 4;
		if ((mode != 2) && (mode != 4)) {
			throw new IllegalArgumentException("Width is invalid");
		}

		// Counts points: the start point plus one per delta pair. For example mode 2 with 21 bytes
		// gives (21 - 9) / 4 + 1 = 4 points.
		numSegments = (data.length - 1 - 8) / (mode * 2) + 1;

		latitudes = new int[numSegments];
		longitudes = new int[numSegments];
		segmentLengths = new int[numSegments];
		headings = new double[numSegments];
		int offset = 0;
		int index;
		latitudes[0] = BinaryCodec.readInt(data, offset);
		offset += 4;
		longitudes[0] = BinaryCodec.readInt(data, offset);
		offset += 4;

		segmentLengths[0] = 0;
		headings[0] = POLYLINE_INVALID_HEADING;

		double deltaLat, deltaLon;


		double prevLat = latitudes[0] / POLYLINE_LL_SCALE_FACTOR;
		double prevLon = longitudes[0] / POLYLINE_LL_SCALE_FACTOR;
		
		double curLat, curLon;

		curLat = prevLat;
		curLon = prevLon;
		minLat = curLat;
		maxLat = curLat;
		minLon = curLon;
		maxLon = curLon;

		int bytesToRead;
		if (mode == 2) {
			bytesToRead = 2;
		} else {
			bytesToRead = 4;
		}
		for (index = 1; index < numSegments; ++index) {
			if (mode == 2) {
				deltaLat = BinaryCodec.readShort(data, offset);
			} else if (mode == 4){
				deltaLat = BinaryCodec.readInt(data, offset);
			} else {
				throw new IllegalArgumentException("Width is invald");
			}
			offset += bytesToRead;
			// Each delta adds to the previous point's integer value, so one wrong delta shifts
			// every later point.
			latitudes[index] = latitudes[index - 1] + (int)deltaLat;

			if (mode == 2) {
				deltaLon = BinaryCodec.readShort(data, offset);
			} else if (mode == 4) {
				deltaLon = BinaryCodec.readInt(data, offset);
			} else {
				throw new IllegalArgumentException("Width is invald");
			}
			offset += bytesToRead;
			longitudes[index] = longitudes[index - 1] + (int)deltaLon;

			curLat = (double)latitudes[index] / POLYLINE_LL_SCALE_FACTOR;
			curLon = (double)longitudes[index] / POLYLINE_LL_SCALE_FACTOR;

			if (curLat < minLat) {
				minLat = curLat;
			}
			if (curLat > maxLat) {
				maxLat = curLat;
			}
			if (curLon < minLon) {
				minLon = curLon;
			}
			if (curLon > maxLon) {
				maxLon = curLon;
			}

			// Each length is stored in tenths (times POLYLINE_LEN_SCALE_FACTOR, truncated) on the
			// earlier point of its segment; the last point keeps a length of 0.
			segmentLengths[index - 1] = 
				(int)(Spatial.losDistance(prevLat, prevLon, curLat, curLon, distanceOutput)
						* POLYLINE_LEN_SCALE_FACTOR);

			headings[index - 1] = distanceOutput[0];
			// Marks the newest point as having no outgoing segment; the next pass overwrites this
			// with a real heading.
			headings[index] = POLYLINE_INVALID_HEADING;

			prevLat = curLat;
			prevLon = curLon;
		}
	}



	public void enumSegments(SegmentCallback ps)
	{
		double  lat1[] = new double[1];
		double  lon1[] = new double[1];
		double  lat2[] = new double[1];
		double  lon2[] = new double[1];

		// Calls back numSegments - 1 times, once per consecutive pair of points in degrees; the
		// same four arrays are reused for every call.
		for (int index = 1; index < numSegments; ++index) {
			setLatLon(lat1, lon1, latitudes[index - 1], longitudes[index - 1], POLYLINE_LL_SCALE_FACTOR);
			setLatLon(lat2, lon2, latitudes[index], longitudes[index], POLYLINE_LL_SCALE_FACTOR);
			ps.onSegment(lat1[0], lon1[0], lat2[0], lon2[0]);
		}
	}


	public void enumSegmentsReverse(SegmentCallback ps) {
		double lat1[] = new double[1];
		double lon1[] = new double[1];
		double lat2[] = new double[1];
		double lon2[] = new double[1];

		// Same pairs as enumSegments, but from the last segment to the first, with each segment's
		// endpoints swapped.
		for (int index = numSegments - 1; index >= 1; --index) {
			setLatLon(lat1, lon1, latitudes[index], longitudes[index], POLYLINE_LL_SCALE_FACTOR);
			setLatLon(lat2, lon2, latitudes[index - 1], longitudes[index - 1], POLYLINE_LL_SCALE_FACTOR);
			ps.onSegment(lat1[0], lon1[0], lat2[0], lon2[0]);   
		}
	}

	public boolean get(int index, double[] lat, double[] lon, double[] segmentLength,
			double[] heading) {
		boolean ind;

		// An index past the end fills each non-null output with its sentinel and returns false; a
		// negative index is not checked and fails on array access.
		if (index >= numSegments) {
			if (lon != null) {
				lon[0] = POLYLINE_INVALID_LATLON;
			}
			if (lat != null) {
				lat[0] = POLYLINE_INVALID_LATLON;
			}
			if (segmentLength != null) {
				segmentLength[0] = 0.0;
			}
			if (heading != null) {
				heading[0] = POLYLINE_INVALID_HEADING;
			}
			ind = false;
		}
		else {
			// The position is written only when both the lat and lon arrays are given.
			if (lat != null && lon != null) {
				setLatLon(lat, lon, latitudes[index], longitudes[index], POLYLINE_LL_SCALE_FACTOR);
			}
			if (segmentLength != null) {
				// Converts back from tenths, so a stored 123 returns 12.3.
				segmentLength[0] = (double)segmentLengths[index]
				                                          / POLYLINE_LEN_SCALE_FACTOR;
			}
			if (heading != null) {
				heading[0] = headings[index];
			}
			ind = true;
		}
		return ind;
	}
	
	public double getLat(int index) {
		return (double)latitudes[index] / POLYLINE_LL_SCALE_FACTOR;
	}
	
	public double getLon(int index) {
		return  (double)longitudes[index] / POLYLINE_LL_SCALE_FACTOR;
	}
	
	public double getMaxLat() {
		return maxLat;
	}

	public double getMaxLon() {
		return maxLon;
	}

	public double getMinLat() {
		return minLat;
	}

	public double getMinLon() {
		return minLon;
	}

	public int getNumSegments() {
		return numSegments;
	}


	public boolean isInBounds(double latitude, double longitude, double tolerance) {
		double lonSlop;
		int    index = getLatitudeBand(latitude);

		// Construct area margin
		lonSlop  = index * tolerance;

		// A polyline with no points is never in bounds.
		if ((numSegments == 0) ||
				(latitude  <  minLat - tolerance) || 
				(latitude  >  maxLat + tolerance) ||  
				(longitude <  minLon - lonSlop) ||  
				(longitude >  maxLon + lonSlop)) {
			return false;
		}

		return true;
	}

	/**
	 * Returns true if the polyline's bounding box overlaps the rectangle.
	 * 
	 * @param outerMinLat outer area latitude minimum
	 * @param outerMinLon outer area longitude minimum
	 * @param outerMaxLat outer area latitude maximum
	 * @param outerMaxLon outer area longitude maximum
	 * @param tolerance margin to include outside the area bounds
	 * @return true if there's any overlap, false otherwise
	 */
	public boolean isInRect(double outerMinLat, double outerMinLon,
			double outerMaxLat, double outerMaxLon, double tolerance)
	{
		// Canonical 2D rectangle overlap test; the outer corners may be
		// given in either order.
		double innerMinLat = minLat - tolerance;  
		double innerMinLon = minLon - tolerance;
		double innerMaxLat = maxLat + tolerance;
		double innerMaxLon = maxLon + tolerance;

		double  outerLogicMinLat; // ordered coordinates including tolerance
		double  outerLogicMaxLat;
		double  outerLogicMinLon;
		double  outerLogicMaxLon;

		if (outerMinLat < outerMaxLat) {
			outerLogicMaxLat = outerMaxLat + tolerance;
			outerLogicMinLat = outerMinLat - tolerance;
		}
		else {
			outerLogicMaxLat = outerMinLat + tolerance;
			outerLogicMinLat = outerMaxLat - tolerance;
		}

		if (outerMinLon < outerMaxLon) {
			outerLogicMinLon = outerMinLon - tolerance;
			outerLogicMaxLon = outerMaxLon + tolerance;
		}
		else {
			outerLogicMinLon = outerMaxLon - tolerance;
			outerLogicMaxLon = outerMinLon + tolerance;
		}

		// Both rectangles are grown by tolerance, so they count as overlapping across a gap of up
		// to twice the tolerance. With inner maxLat 10.0, outer minLat 10.015 and tolerance 0.01,
		// 10.005 < 10.01 holds. The strict comparisons mean that with tolerance 0, rectangles that
		// only touch do not overlap.
		return outerLogicMinLat < innerMaxLat && innerMinLat < outerLogicMaxLat &&
				outerLogicMinLon < innerMaxLon && innerMinLon < outerLogicMaxLon;
	}
	
	/**
	 * True for the segment that ends at the final point; with 4 points that is index 2.
	 */
	public boolean isLastSegment(int index) {
		return (index == (getNumSegments() - 2));
	}
	
	
	/**
	 * Appends the other polyline's points after this one's. No segment length or heading is
	 * computed across the junction, so this polyline's last entries are kept as they were.
	 */
	public DataPolyLine join(final DataPolyLine otherPolyline) {
		DataPolyLine result = new DataPolyLine();
		result.numSegments = numSegments + otherPolyline.numSegments;
		result.latitudes = new int[result.numSegments];
		result.longitudes = new int[result.numSegments];
		result.segmentLengths = new int[result.numSegments];
		result.headings = new double[result.numSegments];
		for (int i = 0; i < result.numSegments; i++) {
			if (i < numSegments) {
				result.latitudes[i] = latitudes[i];
				result.longitudes[i] = longitudes[i];
				result.segmentLengths[i] = segmentLengths[i];
				result.headings[i] = headings[i];
			} else {
				result.latitudes[i] = otherPolyline.latitudes[i - numSegments];
				result.longitudes[i] = otherPolyline.longitudes[i - numSegments];
				result.segmentLengths[i] = otherPolyline.segmentLengths[i - numSegments];
				result.headings[i] = otherPolyline.headings[i - numSegments];				
			}
		}
		// Picks sources so that an empty side's -999 sentinels never enter the min/max. If one
		// side is empty, both picks point at the other side; if both are empty, the result keeps
		// -999.
		DataPolyLine first = numSegments == 0 ? otherPolyline : this;
		DataPolyLine second = otherPolyline.numSegments == 0 ? first : otherPolyline;
		result.minLat = Math.min(first.minLat, second.minLat);
		result.maxLat = Math.max(first.maxLat, second.maxLat);
		result.minLon = Math.min(first.minLon, second.minLon);
		result.maxLon = Math.max(first.maxLon, second.maxLon);
		return result;
	}
	

	
	
	public boolean segmentInBounds(int segment, double latitude, double longitude, double tolerance) {
		int latMargin, lonMargin;
		int scaledLat, scaledLon;
		int minLat2, maxLat2, minLon2, maxLon2;
		int index = getLatitudeBand(latitude);

		// Both endpoints must exist, so segment can be at most numSegments - 2.
		if ((segment + 1) >= numSegments) {
			return false;
		}

		// Convert distances to integer latitude/longitude
		latMargin  = (int)(tolerance * POLYLINE_LL_SCALE_FACTOR);
		// Margins are truncated to whole scaled units: tolerance 0.001 gives latMargin 186, and at
		// latitude 60 (band 2) lonMargin becomes 372.
		lonMargin  = index * latMargin;

		// The test point is scaled the same way so the comparison stays in integer units;
		// truncation toward zero can move it by up to one unit.
		scaledLat = (int)(latitude * POLYLINE_LL_SCALE_FACTOR);
		scaledLon = (int)(longitude * POLYLINE_LL_SCALE_FACTOR);

		// Construct area margin
		minLat2 = Math.min(latitudes[segment], latitudes[segment + 1]);
		maxLat2 = Math.max(latitudes[segment], latitudes[segment + 1]);
		minLon2 = Math.min(longitudes[segment], longitudes[segment + 1]);
		maxLon2 = Math.max(longitudes[segment], longitudes[segment + 1]);

		if ((scaledLat < minLat2 - latMargin) || 
				(scaledLat > maxLat2 + latMargin) ||  
				(scaledLon < minLon2 - lonMargin) ||  
				(scaledLon > maxLon2 + lonMargin)) {
			return false;
		}
		
		return true;
	}
	

	/**
	 * A polyline built without data lists no points.
	 */
	@Override
	public String toString() {
		// Prints the raw scaled integers for latitude and longitude, not degrees; headings print
		// as stored.
		StringBuffer out = new StringBuffer();
		out.append("Lat: ");
		for (int i = 0; latitudes != null && i < latitudes.length; i++) {
			out.append(latitudes[i]).append(" ");
		}
		out.append("\n");
		out.append("Lon: ");
		for (int i = 0; longitudes != null && i < longitudes.length; i++) {
			out.append(longitudes[i]).append(" ");
		}
		out.append("\n");
		out.append("Heading: ");
		for (int i = 0; headings != null && i < headings.length; i++) {
			out.append(headings[i]).append(" ");
		}
		out.append("\n");
		return out.toString();
	}
	


}
