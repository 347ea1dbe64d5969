/*
 * Projects map tiles and route geometry into a camera-relative space, then tests or clips them
 * against the view frustum. A setup pass fills the shared boundingBox coefficients and plane
 * limits: initProjection first, then initFrustum or initOverheadFrustum, then computeTransform.
 * addPoint then turns latitude/longitude offsets from originLat/originLon into x, y, z in the
 * point buffers. isTileVisible tests those points plane by plane, and clipPolygon cuts them along
 * one axis into the out buffers. measureAlongRoute separately walks a maneuver's polyline
 * backwards to find a heading. All buffers, counts and limits are static, so every instance reads
 * and overwrites the same data.
 */
package com.jalnetec.nb.navigation.internal;

import ltk.sdk.Vector3;
import ltk.sdk.BinaryCodec;
import ltk.sdk.Camera;
import ltk.sdk.DebugUtil;
import ltk.sdk.Maneuver;
import ltk.sdk.TileProjection;

public abstract class RouteClipper {
	private static final int MAX_POINTS = 500;
	/**
	 * Number of valid entries in pointX/Y/Z; addPoint appends at this index and isTileVisible
	 * restarts it at zero.
	 */
	protected static int pointCount;
	/**
	 * Number of valid entries in outX/Y/Z; clipPolygon rewinds it, and both clipPolygon and
	 * interpolatePoint advance it.
	 */
	protected static int outCount;
	/**
	 * Bit flags for isPointOnSide and interpolatePoint: an axis bit picks the coordinate, with X
	 * taking precedence over Y and Y over Z, and FLAG_GREATER switches the side test from <= to
	 * >=.
	 */
	protected static final int AXIS_X = 1;
	protected static final int AXIS_Y = 2;
	protected static final int AXIS_Z = 4;
	protected static final int FLAG_GREATER = 8;
	protected static final int FLAG_RESERVED = 16;
	/**
	 * Side-plane slopes set by computeTransform: x is compared with plus or minus the aspect ratio
	 * times z, and y with plus or minus tan(half the boundingBox.height angle) times z.
	 */
	private static double aspectLimit;
	private static double aspectLimitNeg;
	private static double halfSpanTan;
	private static double halfSpanTanNeg;
	/**
	 * Fixed 500-slot buffers; neither addPoint nor the clip methods check bounds, so writing a
	 * 501st point throws ArrayIndexOutOfBoundsException.
	 */
	protected static double[] pointX = new double[500];
	protected static double[] pointY = new double[500];
	protected static double[] pointZ = new double[500];
	protected static double[] outX = new double[500];
	protected static double[] outY = new double[500];
	protected static double[] outZ = new double[500];
	/**
	 * One-element out-parameters reused by measureAlongRoute for Polyline.getPoint and
	 * TileProjection calls; being static, they are shared by all instances.
	 */
	private static final double[] segmentLength = new double[1];

	private static final double[] singleAngle = new double[1];

	private static final double[] tmpLat = new double[1];

	private static final double[] tmpLon = new double[1];

	private static double[] xList = new double[1];

	private static double[] yList = new double[1];

	/**
	 * Holds projection and camera coefficients; its fields are reused as scale, sine and cosine
	 * terms, as set in computeTransform and read in addPoint.
	 */
	protected static BoundingBox2 boundingBox = new BoundingBox2();

	protected double originLat;

	protected double originLon;

	protected Camera view;

	protected GuidanceData guidanceData;

	protected double[] bufferA = { 0.0D, 0.0D, 0.0D, 0.0D };

	protected double[] bufferB = { 0.0D, 0.0D, 0.0D, 0.0D };

	/**
	 * Returns 1 when any z in [startIndex, endIndex) is >= limit (greater) or <= limit
	 * (otherwise), else 0; isTileVisible uses it for the near and far planes.
	 */
	private final int isAnyPointBeyond(int startIndex, int endIndex,
			boolean greater, double limit) {
		for (int i = startIndex; i < endIndex; i++) {
			double px = pointZ[i];
			if (greater ? px >= limit : px <= limit) {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Returns 1 when any of the first count points has x above limit*z (greater) or below it
	 * (otherwise); scaling by z makes the limit a slope, so the test is against a plane through
	 * the camera origin.
	 */
	private final int anyXOutsideZ(int count, boolean greater, double limit) {
		for (int i = 0; i < count; i++) {
			double x = pointX[i];
			double z = pointZ[i];
			double expr = limit * z;
			if (greater ? x > expr : x < expr)
				return 1;
		}
		return 0;
	}

	/**
	 * Same test as anyXOutsideZ, applied to y.
	 */
	private final int anyYOutsideZ(int count, boolean greater, double limit) {
		for (int i = 0; i < count; i++) {
			double y = pointY[i];
			double z = pointZ[i];
			double expr = limit * z;
			if (greater ? y > expr : y < expr)
				return 1;
		}
		return 0;
	}

	// Transforms a world point into camera space and appends it to the point buffers.
	private final void addPoint(double latitude, double longitude) {
		double lat = latitude - this.originLat;
		double lon = longitude - this.originLon;
		// Both offsets are scaled by maxLon from initProjection and shifted by padLat/padLon. They
		// are then rotated by the heading sine/cosine (minLat/minLon) and the pitch sine/cosine
		// (endLon/midLat), with b as the negated camera height. computeTransform must run first
		// for these terms to be current.
		double c = boundingBox.maxLon;
		double a = lat * c + boundingBox.padLat;
		double b = -boundingBox.endLat;
		c = lon * c + boundingBox.padLon;
		double r = boundingBox.minLon * c + boundingBox.minLat * a;

		pointX[pointCount] = (a * boundingBox.minLon - c
				* boundingBox.minLat);
		pointY[pointCount] = (r * boundingBox.endLon + b
				* boundingBox.midLat);
		pointZ[pointCount] = (r * boundingBox.midLat - b
				* boundingBox.endLon);
		pointCount += 1;
	}

	/**
	 * Debug helper: converts the pair with TileProjection.unproject and passes the result to
	 * DebugUtil.trace, without touching any buffer.
	 */
	protected static void logPoint(double lat, double lon) {
		double[] projX = new double[1];
		double[] projY = new double[1];
		TileProjection.unproject(lat, lon, projX,
				projY);
		DebugUtil.trace(projX[0],
				projY[0]);
	}

	public abstract void clipRoute(GuidanceData guidance,
			NavigationDataSource dataSource);

	public void setView(Camera view) {
		this.view = view;
	}

	/**
	 * Zeros only the first pointCount and outCount entries; the counts themselves are left
	 * unchanged.
	 */
	public static void resetPoints() {
		for (int i = 0; i < pointCount; i++) {
			pointX[i] = 0.0D;
			pointY[i] = 0.0D;
			pointZ[i] = 0.0D;
		}

		for (int j = 0; j < outCount; j++) {
			outX[j] = 0.0D;
			outY[j] = 0.0D;
			outZ[j] = 0.0D;
		}
	}

	/**
	 * Returns false when no axis bit is set. A value equal to limit counts as on side either way,
	 * e.g. x = limit passes with or without FLAG_GREATER.
	 */
	protected final boolean isPointOnSide(int index, int flags, double limit) {
		boolean side = true;

		if ((flags & AXIS_X) != 0) {
			if ((flags & FLAG_GREATER) != 0)
				side = pointX[index] >= limit;
			else
				side = pointX[index] <= limit;
		} else if ((flags & AXIS_Y) != 0) {
			if ((flags & FLAG_GREATER) != 0)
				side = pointY[index] >= limit;
			else
				side = pointY[index] <= limit;
		} else if ((flags & AXIS_Z) != 0) {
			if ((flags & FLAG_GREATER) != 0)
				side = pointZ[index] >= limit;
			else
				side = pointZ[index] <= limit;
		} else {
			side = false;
		}
		return side;
	}

	/**
	 * Walks backwards from the polyline's last point, subtracting each point's segmentLength from
	 * distance until the remainder falls inside one segment. It then returns a heading from there
	 * toward the maneuver point, or toward the current location when the maneuver's nav status is
	 * 3. Non-positive distance returns 0.
	 */
	protected final double measureAlongRoute(Maneuver seg, double distance) {
		if (distance <= 0.0) {
			return 0.0;
		}
		com.jalnetec.nb.data.Polyline routeX = seg.getPolyline();
		int numPoints = routeX.getPointCount();
		int index = numPoints - 2;
		double[] latStart = new double[1];
		double[] lonStart = new double[1];
		double latResult;
		// With fewer than three points the loop never runs, and the heading starts from point 0.
		if (index <= 0) {
			routeX.getPoint(0, latStart, lonStart, segmentLength,
					singleAngle);
		}
		double prevX = 0.0;
		double prevY = 0.0;
		// The last point seeds prev, so the first step measures from it toward point numPoints-2.
		if (index > 0) {
			routeX.getPoint(index + 1, tmpLat, tmpLon, segmentLength, singleAngle);
			TileProjection.project(tmpLat[0], tmpLon[0], xList, yList);
			prevX = xList[0];
			prevY = yList[0];
		}

		while (index > 0) {
			if (distance <= 0.0) {
				break;
			}
			routeX.getPoint(index, tmpLat,
					tmpLon, segmentLength, singleAngle);
			latStart[0] = tmpLat[0];
			lonStart[0] = tmpLon[0];
			index--;
			TileProjection.project(latStart[0], lonStart[0], xList, yList);

			// Example: distance 30 with segment lengths 20 then 15 leaves 10 after the first step,
			// and the second step interpolates because 10 <= 15.
			if (distance > segmentLength[0]) {
				distance -= segmentLength[0];
				prevX = xList[0];
				prevY = yList[0];
			} else {
				// A zero-length segment is skipped without updating prev, which avoids dividing by
				// zero below; latStart keeps that point.
				if (segmentLength[0] == 0) {
					continue;
				}
				// Projects both points to planar x,y and offsets the current point by the
				// prev-to-current difference scaled by distance*length/segmentLength. The result
				// is unprojected as the start of the heading.
				Vector3 vec1 = new Vector3();
				Vector3 vec2 = new Vector3();
				Vector3 vec3 = new Vector3();
				vec1.set(prevX, prevY, 0.0);
				vec2.set(xList[0], yList[0], 0.0);
				Vector3.subtract(vec3, vec2, vec1);
				Vector3.scale(
						vec3,
						vec3,
						distance
								* Vector3.length(vec3)
								/ segmentLength[0]);
				Vector3.add(vec2, vec2, vec3);
				TileProjection.unproject(vec2.x,
						vec2.y, tmpLat, tmpLon);
				latStart[0] = tmpLat[0];
				lonStart[0] = tmpLon[0];
				break;
			}
		}
		com.jalnetec.nb.data.EventContainer container = this.guidanceData
				.getConfig().getEventContainer();
		int status = NavigationHelper.getNavStatusName(seg.getCommand());
		if (status == 3) {
			TileProjection.computeHeading(latStart[0], lonStart[0], container
					.getLocation().getLatitude(), container.getLocation()
					.getLongitude(), singleAngle);
		} else {
			TileProjection.computeHeading(latStart[0], lonStart[0],
					seg.getManeuverPoint().latitude, seg.getManeuverPoint().longitude, singleAngle);
		}

		// When the heading comes back as -999.0, the angle stored at the polyline's current index
		// is used instead.
		if (singleAngle[0] == -999.0D) {
			routeX.getPoint(index, null, null, null, singleAngle);
		}
		latResult = singleAngle[0];
		return latResult;
	}

	/**
	 * One pass of polygon clipping against a single axis plane. An edge with both ends inside
	 * copies its end point, an entering edge adds the crossing then the end point, and a leaving
	 * edge adds only the crossing. Starting prevIndex at the last point closes the polygon.
	 * Results go to the out buffers, leaving the point buffers unchanged, and true means at least
	 * two points remain.
	 */
	protected final boolean clipPolygon(int axisFlags, double coordinate) {
		int prevIndex = pointCount - 1;

		outCount = 0;
		int index = 0;
		while (index < pointCount) {
			if (isPointOnSide(index, axisFlags, coordinate)) {
				if (isPointOnSide(prevIndex, axisFlags, coordinate)) {
					outX[outCount] = pointX[index];
					outY[outCount] = pointY[index];
					outZ[(outCount++)] = pointZ[index];
				} else {
					interpolatePoint(prevIndex, index, axisFlags, coordinate);
					outX[outCount] = pointX[index];
					outY[outCount] = pointY[index];
					outZ[(outCount++)] = pointZ[index];
				}
			} else if (isPointOnSide(prevIndex, axisFlags, coordinate)) {
				interpolatePoint(prevIndex, index, axisFlags, coordinate);
			}

			prevIndex = index;

			index++;
		}

		return outCount >= 2;
	}

	/**
	 * Clears instance references, so later calls that read view (isTileVisible, the init methods,
	 * computeTransform) throw NullPointerException; the static buffers keep their contents.
	 */
	public void destroy() {
		this.view = null;
		this.guidanceData = null;
		this.bufferA = null;
		this.bufferB = null;
		xList[0] = 0.0D;
		yList[0] = 0.0D;
	}

	// True when, for every frustum plane, at least one tile corner lies on its inner side.
	protected final boolean isTileVisible(int tileX, int tileY, int zoomLevel) {
		// Corners are added around the tile's edge in the order (0,0), (1,0), (1,1), (0,1).
		pointCount = 0;

		double worldX = TileProjection.tileToWorldX(tileX, 0.0D,
				zoomLevel);
		double worldY = TileProjection.tileToWorldY(tileY, 0.0D,
				zoomLevel);
		addPoint(worldX, worldY);

		worldX = TileProjection.tileToWorldX(tileX, 1.0D, zoomLevel);
		worldY = TileProjection.tileToWorldY(tileY, 0.0D, zoomLevel);
		addPoint(worldX, worldY);

		worldX = TileProjection.tileToWorldX(tileX, 1.0D, zoomLevel);
		worldY = TileProjection.tileToWorldY(tileY, 1.0D, zoomLevel);
		addPoint(worldX, worldY);

		worldX = TileProjection.tileToWorldX(tileX, 0.0D, zoomLevel);
		worldY = TileProjection.tileToWorldY(tileY, 1.0D, zoomLevel);
		addPoint(worldX, worldY);

		// Each test asks whether some corner lies inside one plane: z >= near, z <= far, x >
		// -aspect*z, x < aspect*z, y > -tan*z, y < tan*z. A tile is rejected only when all four
		// corners are outside the same plane, which makes this a conservative test.
		double nearPlane = this.view.getNear();
		boolean nearAnyBeyond = isAnyPointBeyond(0, 4, true, nearPlane) > 0;

		double farPlane = this.view.getFar();
		boolean farAnyBeyond = isAnyPointBeyond(0, 4, false, farPlane) > 0;

		double leftBound = aspectLimitNeg;
		boolean leftAnyOutside = anyXOutsideZ(4, true, leftBound) > 0;

		double rightBound = aspectLimit;
		boolean rightAnyOutside = anyXOutsideZ(4, false, rightBound) > 0;

		double topBound = halfSpanTanNeg;
		boolean topAnyOutside = anyYOutsideZ(4, true, topBound) > 0;

		double bottomBound = halfSpanTan;
		boolean bottomAnyOutside = anyYOutsideZ(4, false, bottomBound) > 0;

		if ((nearAnyBeyond) && (farAnyBeyond) && (leftAnyOutside)
				&& (rightAnyOutside) && (topAnyOutside)
				&& (bottomAnyOutside)) {
			return true;
		}
		return false;
	}

	// Sets up a camera looking straight down (pitch -90) with the given heading.
	protected final void initOverheadFrustum(double heading) {
		// Needs boundingBox.height from initProjection. Example: view height 100 and height angle
		// 90 give tan(45°) = 1, so width = 100/3 ≈ 33.3. Setting startLat to -90 makes
		// computeTransform's pitch sine 1 and its cosine 0.
		boundingBox.endLat = this.view.getHeight();
		boundingBox.startLat = -90.0D;
		boundingBox.startLon = (-heading);
		boundingBox.width = -boundingBox.endLat
				* Math.tan(Math.toRadians(boundingBox.height / 2.0D));
		boundingBox.width = -boundingBox.width / 3.0D;
	}

	protected final void initProjection(double latitude, double longitude) {
		boundingBox.midLon = longitude;
		// maxLat is the cosine of the latitude; maxLon scales it by a fixed factor into the
		// multiplier addPoint applies to both offsets.
		boundingBox.maxLat = Math.cos(Math.toRadians(latitude));
		boundingBox.maxLon = (6366197.7236758135D * boundingBox.maxLat);
		// The height angle, in degrees, is twice the BinaryCodec.sin of longitude times aspect
		// ratio; computeTransform and both frustum setups read it.
		double fov = this.view.getAspectRatio();
		double courseRad = boundingBox.midLon * fov;
		double sinCourse = BinaryCodec.sin(courseRad);
		boundingBox.height = Math.toDegrees(2.0D * sinCourse);
	}

	protected final void initFrustum(double heading, double radius) {
		double halfOffset = this.view.getHeight();
		boundingBox.endLat = halfOffset;
		// radius must be at least the view height; otherwise the square root is NaN and every
		// derived term becomes NaN.
		double tangentLat = Math.sqrt(radius * radius - halfOffset * halfOffset);
		double outerEdge = BinaryCodec.sin(boundingBox.endLat / tangentLat);
		// offsetAngle is a right angle minus the edge angle and the height angle. width is the
		// height times tan of that angle plus two thirds of the height angle.
		double offsetAngle = 1.5707963267948966D - outerEdge
				- Math.toRadians(boundingBox.height);

		double farEdge = boundingBox.endLat;
		double positionOffset = offsetAngle + Math.toRadians(2.0D * boundingBox.height / 3.0D);
		boundingBox.width = (farEdge * Math.tan(positionOffset));

		// startLat is the pitch read by computeTransform; startLon negates heading, so
		// computeTransform's sine/cosine terms come out as those of heading itself.
		boundingBox.startLat = (-(Math.toDegrees(outerEdge) + boundingBox.height / 2.0D));
		boundingBox.startLon = (-heading);
	}

	/**
	 * Finds t where the chosen axis reaches limit along the segment and appends start + t·delta to
	 * the out buffers. Example: x from 0 to 10 with limit 4 gives t = 0.4. A zero delta, or no
	 * axis bit, gives t = 0 and appends the start point.
	 */
	protected void interpolatePoint(int startIndex, int endIndex, int flags,
			double limit) {
		double startX = pointX[startIndex];
		double startY = pointY[startIndex];
		double startZ = pointZ[startIndex];
		double endX = pointX[endIndex];
		double endY = pointY[endIndex];
		double endZ = pointZ[endIndex];

		double deltaX = endX - startX;
		double deltaY = endY - startY;
		double deltaZ = endZ - startZ;

		double tx = 0.0D;
		if ((flags & AXIS_X) != 0) {
			if (deltaX != 0)
				tx = (limit - startX) / deltaX;
			else
				tx = 0;
		} else if ((flags & AXIS_Y) != 0) {
			if (deltaY != 0)
				tx = (limit - startY) / deltaY;
			else
				tx = 0;
		} else if ((flags & AXIS_Z) != 0) {
			if (deltaZ != 0)
				tx = (limit - startZ) / deltaZ;
			else
				tx = 0;
		}

		outX[outCount] = (startX + tx * deltaX);
		outY[outCount] = (startY + tx * deltaY);
		outZ[(outCount++)] = (startZ + tx * deltaZ);
	}

	public void reset() {
	};

	/**
	 * Turns the stored angles into the sine/cosine and offset terms addPoint uses, and into the
	 * side-plane slopes isTileVisible uses; it runs after the init methods and before points are
	 * added.
	 */
	public void computeTransform() {
		double maskX = boundingBox.height / 2.0D;
		boundingBox.endLon = Math.sin(Math.toRadians(-boundingBox.startLat));
		boundingBox.midLat = Math.cos(Math.toRadians(-boundingBox.startLat));
		boundingBox.minLat = Math.sin(Math.toRadians(-boundingBox.startLon));
		boundingBox.minLon = Math.cos(Math.toRadians(-boundingBox.startLon));
		boundingBox.padLat = (boundingBox.minLat * boundingBox.width);
		boundingBox.padLon = (boundingBox.minLon * boundingBox.width);

		aspectLimit = view.getAspectRatio();
		aspectLimitNeg = -aspectLimit;
		halfSpanTan = Math.tan(Math.toRadians(maskX));
		halfSpanTanNeg = -halfSpanTan;
	}
}
