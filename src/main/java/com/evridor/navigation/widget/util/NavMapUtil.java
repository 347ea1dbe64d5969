/*
 * Spherical-earth helpers for the map widget, on a sphere of radius 6378155 m. They give the
 * distance and initial bearing between two points, Mercator projection both ways, de-duplication
 * of coordinate arrays, and the split of a route polyline into colored runs from congestion
 * events. ExtrapolateTrafficPolyline measures segments with losDistance and cuts them with
 * interpolateCoordinate, and the wrap and clamp helpers normalize radian inputs.
 */
package com.evridor.navigation.widget.util;

import com.evridor.common.data.ColorSegment;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.TrafficEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class NavMapUtil
{
  public static final double TWO_PI = 6.283185307179586D;

  private NavMapUtil()
  {
  }
  
  /**
   * Drops every repeat of a coordinate and keeps first occurrences in order, using Coordinates
   * equals and hashCode; [A, B, A, C] gives [A, B, C].
   */
  public static Coordinates[] Array_unique(Coordinates[] coordinates)
  {
	    Set<Coordinates> uniqueSet = new LinkedHashSet<Coordinates>();
	    for (int i = 0; i < coordinates.length; i++)
	      uniqueSet.add(coordinates[i]);
	    return uniqueSet.toArray(new Coordinates[uniqueSet.size()]);
	  }

	  /**
	   * Only runs of equal neighbours collapse, so [A, A, B, A] gives [A, B, A].
	   */
	  private static Coordinates[] removeAdjacentDuplicates(Coordinates[] coordinates) {
	    List<Coordinates> result = new ArrayList<Coordinates>();
	    for (int i = 0; i < coordinates.length; i++) {
	      if (result.isEmpty() || !result.get(result.size() - 1).equals(coordinates[i]))
	        result.add(coordinates[i]);
	    }
	    return result.toArray(new Coordinates[result.size()]);
	  }

	  /**
	   * Fills pPolylineSegment with the route points plus a point at each place where the traffic
	   * color changes. It fills pTravelledSegmentColor with one ColorSegment per run, built from
	   * the point count at the run's end and the run's color. Inputs that fail the checks leave
	   * both output lists untouched.
	   */
	  public static void ExtrapolateTrafficPolyline(List pTrafficEvents, Coordinates[] pWholePolyline, List pPolylineSegment, List pTravelledSegmentColor)
	  {
	    if ((pWholePolyline == null) || (pPolylineSegment == null) || (pTravelledSegmentColor == null) || 
	      (pWholePolyline.length < 2)) {
	      return;
	    }
	    pWholePolyline = removeAdjacentDuplicates(pWholePolyline);
	    if (pWholePolyline.length < 2) return;

	    pPolylineSegment.clear();
	    pTravelledSegmentColor.clear();

	    SortedMap trafficColorCache = new TreeMap();
	    double tmp_d = 0.0D;
	    Iterator iterator = pTrafficEvents.iterator();
	    while (iterator.hasNext()) {
	      TrafficEvent event = (TrafficEvent)iterator.next();
	      if (event.getType() != TrafficEvent.TYPE_CONGESTION) {
	        continue;
	      }
	      double d = event.getStartFromTrip();
	      // A gap of more than 0.1 between the previous event's end and this event's start opens a
	      // default-color run at that end; the first check measures from 0, so a route that starts
	      // clear begins with a default run.
	      if (d - tmp_d > 0.10000000149011612D) {
	        trafficColorCache.put(Double.valueOf(tmp_d), Integer.valueOf(16711935));
	      }
	      int color;
	      switch (event.getSeverity())
	      {
	      case 1:
	        color = -65281;
	        break;
	      case 2:
	        color = -16776961;
	        break;
	      default:
	        color = 16711935;
	      }

	      trafficColorCache.put(Double.valueOf(d), Integer.valueOf(color));
	      tmp_d = d + event.getLength();
	    }
	    trafficColorCache.put(Double.valueOf(tmp_d), Integer.valueOf(16711935));
	    // The last event's end returns to the default color; the entry at Double.MAX_VALUE is a
	    // final boundary no route reaches, so the last real boundary can still be cut, since a cut
	    // needs a next entry.
	    trafficColorCache.put(Double.valueOf(1.7976931348623157E+308D), Integer.valueOf(16711935));

	    tmp_d = 0.0D;
	    int i = 1; int length = pWholePolyline.length;

	    pPolylineSegment.add(pWholePolyline[0]);

	    iterator = trafficColorCache.entrySet().iterator();
	    Map.Entry trafficInfo = (Map.Entry)iterator.next();

	    int tcolor = ((Integer)trafficInfo.getValue()).intValue();
	    double endLength = ((Double)trafficInfo.getKey()).doubleValue();

	    while (i < length) {
	      // Distances run from the last output point, which after a cut is the inserted boundary
	      // point, so the same input point is tried again until no boundary lies before it.
	      Coordinates v = (Coordinates)pPolylineSegment.get(pPolylineSegment.size() - 1);
	      Coordinates u = pWholePolyline[i];

	      double d = losDistance(u.getLatitude(), u.getLongitude(), v.getLatitude(), v.getLongitude(), null);

	      if (d == 0.0D) {
	        i++;
	      }
	      else {
	        double l0 = tmp_d;
	        tmp_d += d;
	        // Example: with 300 walked before this 200 segment and a boundary at 350, the cut lies
	        // 50 in, a quarter of the way from v to u.
	        if ((tmp_d > endLength) && (endLength != 0.0D) && (iterator.hasNext())) {
	          Coordinates inter = interpolateCoordinate(v, u, endLength - l0, d);
	          pPolylineSegment.add(inter);
	          pTravelledSegmentColor.add(new ColorSegment(pPolylineSegment.size(), tcolor));
	          tcolor = ((Integer)trafficInfo.getValue()).intValue();
	          trafficInfo = (Map.Entry)iterator.next();
	          tmp_d = endLength;
	          endLength = ((Double)trafficInfo.getKey()).doubleValue();
	        } else {
	          pPolylineSegment.add(u);
	          i++;
	          // A boundary at distance 0 has nothing before it, so it is passed without closing a
	          // run, and the color loaded at the start stays current.
	          if (((endLength == 0.0D) || (tmp_d == endLength)) && 
	            (iterator.hasNext())) {
	            trafficInfo = (Map.Entry)iterator.next();
	            endLength = ((Double)trafficInfo.getKey()).doubleValue();
	          }
	        }
	      }
	    }
	    // The last run closes with its own color at the total point count.
	    pTravelledSegmentColor.add(new ColorSegment(pPolylineSegment.size(), tcolor));
	  }

	  /**
	   * Adds or subtracts 2π until x lies in [-π, π]; 4 becomes about -2.283.
	   */
	  private static double wrapToPi(double x) {
	    while (x < -3.141592653589793D) {
	      x += 6.283185307179586D;
	    }
	    while (x > 3.141592653589793D) {
	      x -= 6.283185307179586D;
	    }
	    return x;
	  }

	  /**
	   * Sums segment distances from index s to index t; t not above s, or either index past the
	   * end, gives 0.
	   */
	  private static double pathLength(Coordinates[] pPolyline, int s, int t) {
	    double length = 0.0D;

	    if ((t >= pPolyline.length) || (s >= pPolyline.length)) return 0.0D;
	    for (int i = s; i + 1 <= t; i++) {
	      length += 
	        losDistance(pPolyline[i].getLatitude(), 
	        pPolyline[i].getLongitude(), 
	        pPolyline[(i + 1)].getLatitude(), 
	        pPolyline[(i + 1)].getLongitude(), null);
	    }
	    return length;
	  }

	  /**
	   * Blends latitude and longitude linearly by the ratio length1 / length2, so a ratio of 0.25
	   * lands a quarter of the way from pC1 to pC2.
	   */
	  private static Coordinates interpolateCoordinate(Coordinates pC1, Coordinates pC2, double length1, double length2) {
	    double r = length1 / length2;

	    double lat = pC1.getLatitude() * (1.0D - r) + pC2.getLatitude() * r;
	    double lon = pC1.getLongitude() * (1.0D - r) + pC2.getLongitude() * r;

	    return new Coordinates(lat, lon);
	  }

	  private static double wrapToTwoPi(double x) {
	    while (x < 0.0D) {
	      x += 6.283185307179586D;
	    }
	    while (x >= 6.283185307179586D) {
	      x -= 6.283185307179586D;
	    }
	    return x;
	  }

	  private static double clampToPi(double x) {
	    if (x < -3.141592653589793D) {
	      x = -3.141592653589793D;
	    }
	    if (x > 3.141592653589793D) {
	      x = 3.141592653589793D;
	    }
	    return x;
	  }

	  /**
	   * Returns the great-circle distance in meters between two points given in degrees. When
	   * bearingDegrees is non-null and the points differ, the initial bearing in degrees clockwise
	   * from north goes into its first slot. Example: from (0, 0) to (0, 1) the bearing is 90, and
	   * the distance is 0.0174533 rad times 6378155, about 111320 m.
	   */
	  public static double losDistance(double oldLatitude, double oldLongitude, double newLatitude, double newLongitude, double[] bearingDegrees)
	  {
	    double U = wrapToPi(Math.toRadians(oldLatitude));
	    double r = wrapToTwoPi(Math.toRadians(oldLongitude));
	    double V = wrapToPi(Math.toRadians(newLatitude));
	    double s = wrapToTwoPi(Math.toRadians(newLongitude));

	    double dU = V - U;
	    double dr = s - r;
	    double distance = 0.0D;
	    double bearing = 0.0D;

	    if ((dU == 0.0D) && (dr == 0.0D)) {
	      distance = 0.0D;
	      bearing = 0.0D;
	    } else {
	      // The longitude difference is folded into [-π, π] so the shorter way round is used; 350°
	      // to 10° gives +20°, not -340°.
	      if (dr >= 0.0D) {
	        if ((dr > 3.141592653589793D) && (dr <= 6.283185307179586D)) dr -= 6.283185307179586D; 
	      } else if ((dr > -6.283185307179586D) && (dr < -3.141592653589793D)) {
	        dr += 6.283185307179586D;
	      }
	      if (dr == 0.0D) {
	        if (dU > 0.0D) bearing = 0.0D;
	        else if (dU < 0.0D) bearing = 3.141592653589793D;
	      }
	      else {
	        // t is the cotangent of the initial bearing; near zero the course is due east (π/2) or
	        // due west (3π/2), by the sign of dr.
	        double t = (Math.cos(U) * Math.tan(V) - Math.sin(U) * Math.cos(dr)) / Math.sin(dr);
	        if ((t > -1.0E-005D) && (t < 1.0E-005D)) {
	          if (dr > 0.0D) bearing = 1.5707963267948966D;
	          else if (dr < 0.0D) bearing = 4.71238898038469D; 
	        }
	        else {
	          double a = Math.atan(1.0D / t);
	          bearing = a;

	          // atan only yields (-π/2, π/2), so the signs pick the quadrant: both positive stays,
	          // mixed signs add π, and both negative add 2π, giving a bearing in [0, 2π).
	          if (!(a > 0.0D) || !(dr > 0.0D)) {
	            if (((a > 0.0D) && (dr < 0.0D)) || ((a < 0.0D) && (dr > 0.0D)))
	              bearing += 3.141592653589793D;
	            else if ((a < 0.0D) && (dr < 0.0D))
	              bearing += 6.283185307179586D;
	          }
	        }
	      }
	      if (dr == 0.0D) {
	        if (dU >= 0.0D) distance = dU; else
	          distance = -dU;
	      } else {
	        // By the spherical sine rule subl is the sine of the angular distance, and the atan
	        // form is its arcsine; the sign is dropped, so the distance is never negative.
	        double subl = Math.sin(dr) * Math.cos(V) / Math.sin(bearing);
	        if (subl >= 0.0D)
	          distance = Math.atan(subl / Math.sqrt(1.0D - subl * subl));
	        else {
	          distance = -Math.atan(subl / Math.sqrt(1.0D - subl * subl));
	        }
	      }
	      distance *= 6378155.0D;
	      if (bearingDegrees != null) {
	        bearingDegrees[0] = Math.toDegrees(bearing);
	      }
	    }
	    return distance;
	  }

	  public static double losHeading(double oldLatitude, double oldLongitude, double newLatitude, double newLongitude)
	  {
	    double heading = 0.0D;
	    double U = wrapToPi(Math.toRadians(oldLatitude));
	    double r = wrapToTwoPi(Math.toRadians(oldLongitude));
	    double V = wrapToPi(Math.toRadians(newLatitude));
	    double s = wrapToTwoPi(Math.toRadians(newLongitude));

	    double dU = V - U;
	    double dr = s - r;

	    if ((dU == 0.0D) && (dr == 0.0D)) {
	      heading = 0.0D;
	    } else {
	      if (dr >= 0.0D) {
	        if ((dr > 3.141592653589793D) && (dr <= 6.283185307179586D)) dr -= 6.283185307179586D; 
	      } else if ((dr > -6.283185307179586D) && (dr < -3.141592653589793D)) {
	        dr += 6.283185307179586D;
	      }
	      if (dr == 0.0D) {
	        if (dU > 0.0D) heading = 0.0D; else
	          if (dU < 0.0D) heading = 3.141592653589793D;
	      }
	      else {
	        double t = (Math.cos(U) * Math.tan(V) - Math.sin(U) * Math.cos(dr)) / Math.sin(dr);
	        if ((t > -1.0E-005D) && (t < 1.0E-005D)) {
	          if (dr > 0.0D) heading = 1.5707963267948966D; else
	            if (dr < 0.0D) heading = 4.71238898038469D; 
	        }
	        else {
	          double a = Math.atan(1.0D / t);
	          heading = a;

	          if (!(a > 0.0D) || !(dr > 0.0D)) {
	            if (((a > 0.0D) && (dr < 0.0D)) || ((a < 0.0D) && (dr > 0.0D)))
	              heading += 3.141592653589793D;
	            else if ((a < 0.0D) && (dr < 0.0D))
	              heading += 6.283185307179586D;
	          }
	        }
	      }
	    }
	    return heading;
	  }

	  /**
	   * Longitude becomes x in radians pinned to [-π, π], and latitude becomes y = ln(tan φ + sec
	   * φ), so the equator maps to 0; each output is written only when its array is non-null.
	   */
	  public static void mercatorForward(double lat, double lon, double[] x, double[] y)
	  {
	    if (x != null) {
	      lon = clampToPi(Math.toRadians(lon));
	      x[0] = lon;
	    }
	    if (y != null) {
	      lat = wrapToPi(Math.toRadians(lat));
	      y[0] = Math.log(Math.tan(lat) + 1.0D / Math.cos(lat));
	    }
	  }

	  /**
	   * y is pinned to [-π, π] before atan(sinh y), which bounds the latitude to about ±85.05°; x
	   * is pinned and turned back into degrees.
	   */
	  public static void mercatorReverse(double x, double y, double[] lat, double[] lon)
	  {
	    if (lat != null) {
	      y = clampToPi(y);
	      lat[0] = Math.toDegrees(Math.atan(Math.sinh(y)));
	    }
	    if (lon != null) {
	      x = clampToPi(x);
	      lon[0] = Math.toDegrees(x);
	    }
	  }
	}
