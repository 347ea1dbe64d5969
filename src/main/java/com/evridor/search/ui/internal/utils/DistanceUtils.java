package com.evridor.search.ui.internal.utils;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKContext.Measurement;
import com.evridor.common.data.Location;
import com.evridor.common.util.LocationUtils;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.model.Card;

import java.text.DecimalFormat;

/**
 * this class is responsible for calculating and formatting distances
 */
public class DistanceUtils {
  
  // mile2meter
  public static final float MILE2METER = 1609.344f;
  private static final String SPACE = " ";

  /**
   * return formatted fixed decimal string for the input digits
   * 
   * @param number input number to be formatted
   * @param digit fixed decimal digit
   * @return formatted fixed number
   */
  private static String formatFixedDecimal(double number, int digit) {
    // Always exactly digit fraction digits, with default-locale separators and HALF_EVEN rounding;
    // e.g. 1.25 with 1 digit gives "1.2", and 1234.5 gives "1,234.5" in US English.
    DecimalFormat fmt = new DecimalFormat();
    fmt.setMaximumFractionDigits(digit);
    fmt.setMinimumFractionDigits(digit);
    return fmt.format(number);
  }
  
  /**
   * Formats a distance (meters), returns a formatted string with the
   * appropriate measurement unit. Use useMetricSystem to indicate whether metric or non-metric
   * units, and shortUnits whether abbreviated or long units should be used. Examples of returned value:
   * 
   * <pre>
   *  
   * 25 Miles 
   * 5.6 Kms.
   * 747 mi.
   * 4.2 km.
   * 
   * </pre>
   * 
   * @param distance the value in meters
   * @param extraUnits indicates whether the unit should be appended
   * @param metricLimit the limit in metric units where the algorithm chooses to use smaller normal
   *          units. Must be pass in kilometers, no conversion between units will be done. Ex: If
   *          metricLimit = 5.0 and metricDistance = 1500 meters -> will return "1.5 Km." If
   *          metricLimit = 5.0 and metricDistance = 22000 meters -> will return "22 Km."
   * @param useShowRounder indicates whether small distances are rounded
   * @param useMetricSystem indicate whether this method displays distance in metric system
   *          (meters, km) or imperial system (feet, miles)
   * @param shortUnits indicates whether abbreviated units should be used.
   * @return the formatted distance
   */
  public static String formatDistance(Context context, double distance, boolean extraUnits, 
                                      double metricLimit, boolean useShowRounder,
                                      boolean useMetricSystem, boolean shortUnits) {

    // The value will have a varying number of decimal places.
    StringBuffer retDistance = new StringBuffer();

    // Calculate the appropriate metric unit (km, mi).
    double metricDistance = (useMetricSystem) 
      ? distance / 1000.0
      : distance / MILE2METER;
    
    // Values to return
    int value = 0;
    
    // Is smaller metric unit required?
    boolean smallMetric = false;
    // Small units apply only with
    // extraUnits, below 0.17992 mi (about 950 ft) or 995 m; otherwise the value stays in km or mi.
    if (((metricDistance < 0.1799200) && extraUnits && !useMetricSystem) ||
        ((metricDistance < 0.995) && extraUnits && useMetricSystem)) {
      // Keep only integral digits, optionally rounded to tens or fifties.
      smallMetric = true;
      if (!useMetricSystem) {
        distance = 3.2808 * distance; // convert meters to feet (1 meters = 3.2808399 feet)
        // Rounding happens after the threshold test, e.g. 824 ft becomes 800 and 826 ft becomes
        // 850.
        if (useShowRounder) {
          // Round to the nearest 50.
          distance = (int)((distance + 25) / 50) * 50;
        }
      }
      else {
        // Rounds to tens, e.g. 994 m becomes 990 and 45 m becomes 50.
        if (useShowRounder) {
          // Round to the nearest 10.
          distance = (int)((distance + 5) / 10) * 10;
        }
      }
      // Truncates, so 949.7 ft shows as 949.
      value = (int)distance;
      retDistance.append(value);
    }
    else if (metricDistance < metricLimit) {
      // metricLimit is in km or miles to match useMetricSystem; below it one decimal is shown,
      // e.g. 1.5 for 1500 m.
      retDistance.append(formatFixedDecimal(metricDistance, 1));
      distance = metricDistance;
    }
    else {
      // At or above metricLimit the fraction is dropped, e.g. 22.9 km shows 22.
      value = (int)metricDistance;
      retDistance.append(value);
      distance = metricDistance;
    }
    // Decided on the number before formatting, in the unit shown; 1 or less is singular.
    boolean plural = (distance > 1) ? true : false;
    
    // Starts with the separator space; each branch below appends exactly one unit.
    StringBuffer fmtUnit = new StringBuffer(SPACE);

    // Add the units to the string distance.
    if (extraUnits) {
      if (!shortUnits) {
        if (!useMetricSystem) {
          if (smallMetric) {
            retDistance.append(fmtUnit.append(plural ? context.getString(R.string.ltk_suk_unit_feet) : context.getString(R.string.ltk_suk_unit_foot)).toString());
          }
          else {
            retDistance.append(fmtUnit.append(plural ? context.getString(R.string.ltk_suk_unit_miles) : context.getString(R.string.ltk_suk_unit_mile)).toString());
          }
        }
        else {
          if (smallMetric) {
            retDistance.append(fmtUnit.append(plural ? context.getString(R.string.ltk_suk_unit_meters) : context.getString(R.string.ltk_suk_unit_meter)).toString());
          }
          else {
            retDistance.append(fmtUnit.append(plural ? context.getString(R.string.ltk_suk_unit_kilometers) : context.getString(R.string.ltk_suk_unit_kilometer)).toString());
          }
        }
      }
      else {
        // Short units have no plural form.
        if (!useMetricSystem) {
          if (smallMetric) {
            retDistance.append(fmtUnit.append(context.getString(R.string.ltk_suk_unit_foot_short)).toString());
          }
          else {
            retDistance.append(fmtUnit.append(context.getString(R.string.ltk_suk_unit_mile_short)).toString());
          }
        }
        else {
          if (smallMetric) {
            retDistance.append(fmtUnit.append(context.getString(R.string.ltk_suk_unit_meter_short)).toString());
          }
          else {
            retDistance.append(fmtUnit.append(context.getString(R.string.ltk_suk_unit_kilometer_short)).toString());
          }
        }
      }
    }
    
    return retDistance.toString();
  }
  
  /**
   * Format distance based on metric system (in meters) 
   * eg. 
   *  <ul> 
   *    <li>23.1 km.</li> 
   *    <li>200 m.</li> 
   *  </ul>
   * @param context
   * @param distance distance to be formatted. distance is measured by meter
   * @param metricLimit kilometers limit below which one decimal digit is shown
   * @param isRoundMeter allow merge the value range of decimal value of meter
   * @return formatted distance
   */
  public static String formatDistanceMetric(Context context, double distance,
                                            double metricLimit, boolean isRoundMeter) {

    // flag meter
    boolean isMeter = false;
    
    // plural
    boolean plural = false;
    
    // The value will have a varying number of decimal places.
    StringBuffer retDistance = new StringBuffer();

    // Calculate the appropriate metric unit (km, mi).
    double metricDistance = distance / 1000.0;
    
    // Values to return
    int value = 0;
    
    // Below 995 m the value is shown in whole meters; from 995 m on it is shown in km, so 995 m
    // prints as "1.0".
    if (metricDistance < 0.995) { // use meter
      isMeter = true;

      // Only distances of at most 0.375 km are replaced, by 100, 200 or 300; any larger value keeps
      // its own number.
      if (isRoundMeter) {
        // round decimal number of meter
        if (metricDistance <= 0.15) {
          distance = 100.0;
        }
        else if (metricDistance <= 0.25) {
          distance = 200.0;
        }
        else if (metricDistance <= 0.375) {
          distance = 300.0;
        }
      }
      
      // Truncates, e.g. 994.9 m shows 994.
      value = (int) (distance);
      
      retDistance.append(value);
    }
    else if (metricDistance < metricLimit) {
      // metricLimit is in km here.
      retDistance.append(formatFixedDecimal(metricDistance, 1));
      distance = metricDistance;
    }
    else {
      value = (int) (metricDistance);
      retDistance.append(value);
      distance = metricDistance;
    }

    // distance holds the value in the unit shown, so 1 m or 1 km and anything below is singular.
    plural = (distance > 1) ? true : false;
    retDistance.append(SPACE);
    if (isMeter) {
      retDistance.append(plural ? context.getString(R.string.ltk_suk_unit_meters) : context.getString(R.string.ltk_suk_unit_meter));
    }
    else {
      retDistance.append(plural ? context.getString(R.string.ltk_suk_unit_kilometers) : context.getString(R.string.ltk_suk_unit_kilometer));
    }

    return retDistance.toString();
  }
  
  /**
   * Format distance based on non-metric system (in meters) 
   * eg. 
   *   <ul> 
   *     <li>23.1 mi.</li> 
   *     <li>200 ft.</li>
   *  </ul>
   * @param context
   * @param distance distance to be formatted. distance is measured by meter
   * @param metricLimit miles limit below which one decimal digit is shown
   * @param isRoundFoot allow merge the value range of decimal value of feet
   * @return formatted distance
   */
  public static String formatDistanceNonMetric(Context context, double distance,
                                               double metricLimit, boolean isRoundFoot) {
    // flag for(ft)
    boolean isFeet = false;
    
    // plural
    boolean plural = false;
    
    // The value will have a varying number of decimal places.
    StringBuffer retDistance = new StringBuffer();

    // Calculate the appropriate non-metric unit (mi)
    double nonMetricDistance = distance / MILE2METER;
    
    // Values to return
    String value = String.valueOf(0);
    
    // below 0.17992 miles use feet instead
    if (nonMetricDistance < 0.17992) {
      isFeet = true;
      
      // Feet are used below 0.17992 mi (about 950 ft). With rounding the mile fraction is
      // bucketed: up to 0.03 mi (about 158 ft) gives 100, 0.05 (264 ft) gives 200, 0.07 (370 ft)
      // gives 300, and the rest (to 0.17992 mi) gives 500.
      if (isRoundFoot) {
        // round decimal number of foot
        if (nonMetricDistance <= 0.03) {
          nonMetricDistance = 100.0;
        }
        else if (nonMetricDistance <= 0.05) {
          nonMetricDistance = 200.0;
        }
        else if (nonMetricDistance <= 0.07) {
          nonMetricDistance = 300.0;
        }
        else {
          nonMetricDistance = 500.0;
        }
      }
      else {
        // Without rounding, meters become feet at 3.2808 ft per meter.
        nonMetricDistance = distance * 3.2808;
      }
      
      value = String.valueOf((int) (nonMetricDistance));
      
    }
    else if (nonMetricDistance < metricLimit) {
      // metricLimit is in miles here.
      value = formatFixedDecimal(nonMetricDistance, 1);
    }  
    else {
      value = String.valueOf((int) (nonMetricDistance));
    }

    retDistance.append(value);
    // Plural is decided on the text: only "0.1" and "1.0" take the singular, so every feet value
    // is plural.
    plural = (value != null) && !value.equals("0.1") && !value.equals("1.0");
  
    retDistance.append(SPACE);
    if (isFeet) {
      retDistance.append(plural ? context.getString(R.string.ltk_suk_unit_feet) : context.getString(R.string.ltk_suk_unit_foot));
    }
    else {
      retDistance.append(plural ? context.getString(R.string.ltk_suk_unit_miles) : context.getString(R.string.ltk_suk_unit_mile));
    }

    return retDistance.toString();
  }
  
  /**
   * Format distance based on non-metric system with yards (in meters) 
   * eg. 
   *   <ul> 
   *     <li>23.1 mi.</li> 
   *     <li>200 yd.</li>
   *  </ul>
   * @param context
   * @param distance distance to be formatted. distance is measured by meter
   * @param metricLimit miles limit below which one decimal digit is shown
   * @param isRoundFoot allow merge the value range of decimal value of yards
   * @return formatted distance
   */
  public static String formatDistanceNonMetricYards(Context context, double distance,
                                               double metricLimit, boolean isRoundFoot) {
    // flag for(yards)
    boolean isYards = false;
    
    // plural
    boolean plural = false;
    
    // The value will have a varying number of decimal places.
    StringBuffer retDistance = new StringBuffer();

    // Calculate the appropriate non-metric unit (mi)
    double nonMetricDistance = distance / MILE2METER;
    
    // Values to return
    String value = String.valueOf(0);
    
    // below 0.17992 miles use yards instead
    if (nonMetricDistance < 0.17992) {
      isYards = true;
      
      // Yards are used below 0.17992 mi (about 317 yd). With rounding: up to 0.04 mi (about 70 yd)
      // gives 50, 0.07 (123 yd) gives 100, and the rest gives 200.
      if (isRoundFoot) {
        // round decimal number of yards
        if (nonMetricDistance <= 0.04) {
          nonMetricDistance = 50.0;
        }
        else if (nonMetricDistance <= 0.07) {
          nonMetricDistance = 100.0;
        }
        else {
          nonMetricDistance = 200.0;
        }
      }
      else {
        // 1.0936 yd per meter.
        nonMetricDistance = distance * 1.0936;
      }
      
      value = String.valueOf((int) (nonMetricDistance));
      
    }
    else if (nonMetricDistance < metricLimit) {
      value = formatFixedDecimal(nonMetricDistance, 1);
    }  
    else {
      value = String.valueOf((int) (nonMetricDistance));
    }

    retDistance.append(value);
    // Same rule as for feet: only "0.1" and "1.0" are singular.
    plural = (value != null) && !value.equals("0.1") && !value.equals("1.0");
  
    retDistance.append(SPACE);
    if (isYards) {
      retDistance.append(plural ? context.getString(R.string.ltk_suk_unit_yards) : context.getString(R.string.ltk_suk_unit_yard));
    }
    else {
      retDistance.append(plural ? context.getString(R.string.ltk_suk_unit_miles) : context.getString(R.string.ltk_suk_unit_mile));
    }

    return retDistance.toString();
  }
  
  /**
   * Get the distance from current place to target place
   *
   * @param thisCard
   * @return distance to target
   */
  public static double getDistance(Card thisCard, LTKContext ltkContext, LocationProvider locationProvider) {
    //get current location
    double distanceBetweenLocations = 0;
    // Returns 0 when the place, its location or the last known location is missing;
    // getFormatDistance turns 0 into empty text.
    Location curLoc = locationProvider.requestLastLocation();
    if (thisCard.getPlace() != null && thisCard.getPlace().getLocation() != null && curLoc != null) {
      double destLat = thisCard.getPlace().getLocation().getLatitude();
      double destLon = thisCard.getPlace().getLocation().getLongitude();
      distanceBetweenLocations = 
        LocationUtils.losDistance(curLoc.getLatitude(), curLoc.getLongitude(), destLat, destLon, null);
    }
    return distanceBetweenLocations;
  }
  
  /**
   * Get the correctly formated distance from given place to current's location.
   *
   * @param distance
   * @param measurement
   * @return formated distance
   */
  public static String getFormatDistance(Context context, double distance, Measurement measurement) {
    // With a limit of 100, one decimal is shown below 100 km or mi and whole numbers from 100 on.
    // The away text is appended with no separator, so any spacing must be in the resource. Returns
    // empty text for 0, a null or an unlisted measurement.
    String awayText = context.getString(R.string.ltk_suk_away);
    String distanceFormated = "";
    if (distance != 0 && measurement != null) {
      if (measurement.equals(Measurement.METRIC)) {
        distanceFormated = 
          DistanceUtils.formatDistanceMetric(context, distance, 100.0, true);
        distanceFormated += awayText;
      }
      else if (measurement.equals(Measurement.NON_METRIC)) {
        distanceFormated = DistanceUtils.formatDistanceNonMetric(context, 
          distance, 100.0, true);
        distanceFormated += awayText;
      }
      else if (measurement.equals(Measurement.NON_METRIC_YARDS)) {
        distanceFormated = DistanceUtils.formatDistanceNonMetricYards(context, 
          distance, 100.0, true);
        distanceFormated += awayText;
      }
    }
    return distanceFormated;
  }
  
}
