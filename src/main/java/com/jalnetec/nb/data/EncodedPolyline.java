/*
 * Decodes a compact byte polyline into parallel arrays of integer coordinates and answers
 * geometric queries on it. decode reads one absolute point, then fixed-width delta pairs whose
 * width sits in the last byte, filling per-segment lengths and headings, the total length and the
 * bounding box in one pass. The query methods read only this decoded state, so before decode or
 * merge pointCount is 0 and the bounds hold the -999 sentinels. merge builds a new polyline
 * without changing either input.
 */
package com.jalnetec.nb.data;

import ltk.sdk.BinaryCodec;
import ltk.sdk.TileProjection;

public class EncodedPolyline {
	/**
	 * Values are degrees times COORD_SCALE; each point is the previous one plus a decoded delta.
	 */
	private int[] lats;
	private int[] lons;
	/**
	 * Entry i is the length from point i to i+1 times LENGTH_SCALE, truncated; the last entry
	 * stays 0.
	 */
	private int[] segmentLengths;
	/**
	 * Entry i is the heading of the segment leaving point i; the last point keeps the INVALID_LAT
	 * sentinel.
	 */
	private double[] headings;
	private double totalLength;
	private double minLat, minLon, maxLat, maxLon;
	private int pointCount;
	public static final double COORD_SCALE = 186413.51;
	public static final double LENGTH_SCALE = 10.0;
	public static final double INVALID_LAT = -999;
	public static final double INVALID_LON = -999;
	private static final double[] scratch = new double[1];
	
	//Zones for adjusting logitude deltas which shrink as you approach the poles
	private int latitudeZone(double lat) {
		// Multiplier for longitude tolerances: |lat| under 50 gives 1, under 75 gives 2, else 3;
		// e.g. -60 becomes 60 and returns 2.
		if (lat < 0)
			lat = -lat;
		
		if (lat < 50) 
			return 1;
		
		if (lat < 75)
			return 2;
		
		return 3;
	}

	/**
	 * Empties the polyline: no points and every bound at -999; arrays and totalLength are left as
	 * they were.
	 */
	private void reset(){
		pointCount = 0;
		minLat = INVALID_LAT;
		minLon = INVALID_LON;
		maxLat = INVALID_LAT;
		maxLon = INVALID_LON;
	}
	
	public EncodedPolyline(){
		reset();
	}
	
	public EncodedPolyline(byte[] data){
		reset();
		if(data != null){
			decode(data);
		}
	}
	
	public int getPointCount(){
		return pointCount;
	}

	public double getMinLat(){
		return minLat;
	}
	
	public double getMinLon(){
		return minLon;
	}

	public double getMaxLat(){
		return maxLat;
	}
	
	public double getMaxLon(){
		return maxLon;
	}
	
	public double getTotalLength(){
		return totalLength;
	}
	
	private void scaleCoords(double[] lat, double[] lon, int slat, int slon, double scale){
		lat[0] = slat / scale;
		lon[0] = slon / scale;
	}
	
	public void decode(byte[] data) {
		// Bytes are signed, so a last byte of 0x80 or above shifts to a negative width and is
		// rejected.
		int width = data[data.length-1] >> 4;  // Upper bits of the last byte give the delta width in bytes
		if ((width != 2) && (width != 4))
			throw new IllegalArgumentException("Width is invalid");
		
		// Skips the width byte and the 8-byte first point; each later point uses two deltas; e.g.
		// width 2 and 21 bytes give (21-1-8)/4+1 = 4 points.
		pointCount = ((data.length-1-8)/(width*2))+1;

		lats = new int[pointCount];
		lons = new int[pointCount];
		segmentLengths = new int[pointCount];
		headings = new double[pointCount];
		
		lats[0] = BinaryCodec.readInt(data, 0);
		lons[0] = BinaryCodec.readInt(data, 4);
		segmentLengths[0] = 0;
		headings[0] = INVALID_LAT;
		
		double lastLat = lats[0] / COORD_SCALE;
		double lastLon = lons[0] / COORD_SCALE;

		minLat = maxLat = lastLat;
		minLon = maxLon = lastLon;
		totalLength = 0;
		
		// Deltas follow the two absolute 4-byte coordinates
		int offset = 8;
		int vsize = (width == 2) ? 2 : 4;
		for (int i = 1; i < pointCount; i++) {
			if(width == 2){
				// Deltas accumulate, so an error in one shifts every later point.
				lats[i] = lats[i-1] + BinaryCodec.readShort(data, offset);
				lons[i] = lons[i-1] + BinaryCodec.readShort(data, offset+vsize);
			} else if(width == 4) {
				lats[i] = lats[i-1] + BinaryCodec.readInt(data, offset);
				lons[i] = lons[i-1] + BinaryCodec.readInt(data, offset+vsize);
			} else {
				throw new IllegalArgumentException("Width is invald");
			}
			offset += 2*vsize;		
			
			double nextLat = lats[i] / COORD_SCALE;
			double nextLon = lons[i] / COORD_SCALE;
			
			// Find min and max coords of entire route for bounds checking
			if (nextLat < minLat) 
				minLat = nextLat;
			if (nextLat > maxLat) 
				maxLat = nextLat;
			if (nextLon < minLon) 
				minLon = nextLon;
			if (nextLon > maxLon) 
				maxLon = nextLon;
			
			// Returns the segment length and leaves the segment heading in scratch[0].
			double length = TileProjection.distance(lastLat, lastLon, nextLat, nextLon, scratch);
			
			// e.g. 12.37 is stored as 123 and read back by getPoint as 12.3, while totalLength
			// keeps the unrounded sum.
			segmentLengths[i-1] = (int)(length*LENGTH_SCALE);
			totalLength += length;
			
			headings[i-1] = scratch[0];
			headings[i] = INVALID_LAT;
			
			lastLat = nextLat;
			lastLon = nextLon;
		}
	}

	/**
	 * Checks the point against the box around segment start..start+1, padded by distance in
	 * degrees, after scaling everything by COORD_SCALE; longitude padding is multiplied by
	 * latitudeZone(lat). false when start is the last point or past it.
	 */
	public boolean isNearSegment(int start, double lat, double lon, double distance) {
		if ((start+1) >= pointCount)
			return false;
		
		int adist = (int)(distance * COORD_SCALE);
		int qlat = (int)(lat * COORD_SCALE);
		int qlon = (int)(lon * COORD_SCALE);
		
		// These locals shadow the whole-route bounds and cover only this segment.
		int minLat = Math.min(lats[start], lats[start+1]);
		int maxLat = Math.max(lats[start], lats[start+1]);
		int minLon = Math.min(lons[start], lons[start+1]);
		int maxLon = Math.max(lons[start], lons[start+1]);
		
		if (qlat < (minLat - adist))
			return false;
		if (qlat > (maxLat + adist))
			return false;
		if (qlon < (minLon - adist * latitudeZone(lat)))
			return false;
		if (qlon > (maxLon + latitudeZone(lat) * adist))
			return false;
		return true;
	}

	/**
	 * Fills each non-null one-element array for point index and returns true; an index at or past
	 * pointCount writes -999 coordinates, length 0 and the sentinel heading and returns false.
	 * Coordinates are written only when both dlat and dlon are given.
	 */
	public boolean getPoint(int index, double[] dlat, double[] dlon, double[] slength, double[] sheading){
		boolean success = true;
		if(index >= pointCount){
			if(dlon != null){
				dlon[0] = INVALID_LAT;
			}
			if(dlat != null){
				dlat[0] = INVALID_LON;
			}
			if(slength != null){
				slength[0] = 0;
			}
			if(sheading != null){
				sheading[0] = INVALID_LAT;
			}
			success = false;
		} else {
			if((dlat != null) && (dlon != null)){
				scaleCoords(dlat, dlon, lats[index], lons[index], COORD_SCALE);
			}
			
			if(slength != null){
				slength[0] = segmentLengths[index] / LENGTH_SCALE;
			}
			
			if(sheading != null){
				sheading[0] = headings[index];
			}
		}
		return success;
	}

	/**
	 * Appends other's points after this one's; lengths and headings are copied as they are, so the
	 * gap between the two polylines adds nothing to totalLength.
	 */
	public EncodedPolyline merge(EncodedPolyline other) {
		EncodedPolyline result = new EncodedPolyline();
			
		result.pointCount = pointCount + other.pointCount;
		result.lats = new int[result.pointCount];
		result.lons = new int[result.pointCount];
		result.segmentLengths = new int[result.pointCount];
		result.headings = new double[result.pointCount];
		
		for (int i = 0; i < result.pointCount; i++) {
			if (i < pointCount) {
				result.lats[i] = lats[i];
				result.lons[i] = lons[i];
				result.segmentLengths[i] = segmentLengths[i];
				result.headings[i] = headings[i];
			} else {
				result.lats[i] = other.lats[i-pointCount];
				result.lons[i] = other.lons[i-pointCount];
				result.segmentLengths[i] = other.segmentLengths[i-pointCount];
				result.headings[i] = other.headings[i-pointCount];
			}
		}
		
		result.totalLength = totalLength + other.totalLength;
		
		// An empty side still holds -999 sentinels, so its bounds are skipped; if both are empty
		// the sentinels pass through.
		result.minLat = (pointCount == 0) ? other.minLat : (other.pointCount == 0) ? minLat : Math.min(minLat, other.minLat);
		result.maxLat = (pointCount == 0) ? other.maxLat : (other.pointCount == 0) ? maxLat : Math.max(maxLat, other.maxLat);
		result.minLon = (pointCount == 0) ? other.minLon : (other.pointCount == 0) ? minLon : Math.min(minLon, other.minLon);
		result.maxLon = (pointCount == 0) ? other.maxLon : (other.pointCount == 0) ? maxLon : Math.max(maxLon, other.maxLon);
	
		return result;
	}

	/**
	 * Both boxes are widened by distance on every side, so boxes up to 2*distance apart still
	 * count; corners may come in either order. Strict comparisons mean touching edges don't
	 * intersect, and longitude padding is not zone-adjusted here.
	 */
	public boolean intersectsBox(double topLat, double leftLon, double bottomLat, double rightLon, double distance) {
		double myMinLat = minLat - distance;
		double myMinLon = minLon - distance;
		double myMaxLat = maxLat + distance;
		double myMaxLon = maxLon + distance;
		
		double maxLat, minLat;
		if (topLat < bottomLat) {
			minLat = topLat - distance;
			maxLat = bottomLat + distance;
		} else {
			minLat = bottomLat - distance;
			maxLat = topLat + distance;
		}
		
		double minLon, maxLon;
		if (leftLon < rightLon) {
			minLon = leftLon - distance;
			maxLon = rightLon + distance;
		} else {
			minLon = rightLon - distance;
			maxLon = leftLon + distance;
		}
		
		return (minLat < myMaxLat && myMinLat < maxLat) &&
		       (minLon < myMaxLon && myMinLon < maxLon);
	}

	public double getLat(int pointIndex) {
		return lats[pointIndex] / COORD_SCALE;
	}

	public double getLon(int pointIndex) {
		return lons[pointIndex] / COORD_SCALE;
	}

	/**
	 * True for the start of the last segment; e.g. with 5 points only index 3.
	 */
	public boolean isPenultimate(int pointIndex) {
		return (pointIndex == (getPointCount()-2));
	}

	/**
	 * Whole-route test that widens longitude by latitudeZone(lat); an empty polyline never
	 * matches.
	 */
	public boolean isWithinBounds(double lat, double lon, double distance) {
		if (pointCount == 0)
			return false;
		
		if (lat < minLat - distance || lat > maxLat + distance)
			return false;
		if (lon < minLon - (distance * latitudeZone(lat)) || lon > maxLon + (distance * latitudeZone(lat)))
			return false;
		
		return true;
	 }  
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("Lat: ");
		for (int i = 0; lats != null && i < lats.length; i++)
			sb.append(lats[i]).append(" ");
		sb.append("\n");
		
		sb.append("Lon: ");
		for (int i = 0; lons != null && i < lons.length; i++)
			sb.append(lons[i]).append(" ");
		sb.append("\n");
		
		sb.append("Heading: ");
		for (int i = 0; headings != null && i < headings.length; i++)
			sb.append(headings[i]).append(" ");
		sb.append("\n");
		
		
		return sb.toString();
	}
}
