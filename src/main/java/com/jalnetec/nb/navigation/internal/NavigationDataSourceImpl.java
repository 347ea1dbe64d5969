package com.jalnetec.nb.navigation.internal;

import com.jalnetec.nb.data.CrossStreet;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.RoadText;
import com.jalnetec.nb.data.RoutePoint;

import java.util.Hashtable;
import java.util.Vector;

import ltk.sdk.BaseManeuver;
import ltk.sdk.Config3;
import ltk.sdk.DisplayState;
import ltk.sdk.GpsFix;
import ltk.sdk.Logger;
import ltk.sdk.Logger2;
import ltk.sdk.RouteSettings;
import ltk.sdk.StringUtil2;
import ltk.sdk.TileProjection;
import ltk.sdk.VoiceEntry;

/**
 * Provides an implementation of NavigationDataSource2 backed by GuidanceData.
 */
public class NavigationDataSourceImpl implements NavigationDataSource2 {
  /**
   * These values select branches in isNavigationTypeActive and getTrafficCode.
   */
  public final static int TYPE_ONE = 1;
  public final static int TYPE_TWO = 2;
  public final static int TYPE_THREE = 3;
  private RoutePoint routePoint;
  private boolean preferPrimary;
  private boolean primaryPreferSet;
  private boolean allowSecondary;
  private boolean allowSecondarySet;
  private boolean allowExtra;
  private boolean allowExtraSet;
  private boolean useAlternate;
  private boolean useAlternateInstr;
  private boolean filterActive;
  private boolean stackAllowed;
  private boolean stackPending;
  private DisplayState displayState;
  private int mode;
  private boolean modeSet;
  private EventContainer destination;
  private int navigationType;
  private boolean audioEnabled;
  private GuidanceData guidance;
  private RouteSettings settings;
  private Logger2 debug = Logger.createLogger(1024L);
  private boolean pronunMissing = false;
  private boolean nameOnly = false;
  private Hashtable voiceKeys = null;

  /**
   * With this constructor guidance and settings stay null until setSettings is called, and methods
   * that dereference guidance fail.
   */
  public NavigationDataSourceImpl() {
    reset();
  }

  /**
   * Settings are taken from the guidance, and setSettings may replace them later. Some methods
   * still read guidance.getSettings() directly.
   */
  public NavigationDataSourceImpl(GuidanceData guidance) {
    this.guidance = guidance;
    settings = guidance.getSettings();
    reset();
  }

  /**
   * Category 4 selects the first B guidance point, and every other category selects the C point.
   * getBaseManeuver throws rather than return null.
   */
  private VoiceEntry getPronunEntry(int maneuver, int category) {
    BaseManeuver first;
    first = getBaseManeuver(maneuver);
    return (category == 4) ? first.getFirstBGuidancePoint() : first.getFirstCGuidancePoint();
  }

  /**
   * This is the incremental mean of compass bearings in degrees, with the new sample given a
   * weight of 1 against sampleCount prior samples. When the two values are more than 180 apart,
   * 360 is added to the smaller one so the mean follows the short way around the circle, and the result
   * is folded back below 360. Example: count 1, mean 350, sample 20 gives (350 + 380) / 2 = 365,
   * which folds to 5, where a plain average would give 185.
   */
  private double runningAverage(int sampleCount, double mean, double sample) {
    double diff;
    double newAverage;

    diff = (mean > sample) ? mean - sample : sample - mean;

    if (diff <= 180) {
      newAverage = ((sampleCount * mean) + sample) / (sampleCount + 1);
    } else {
      if (sample < mean) {
        sample += 360;
      } else {
        mean += 360;
      }

      newAverage = ((sampleCount * mean) + sample) / (sampleCount + 1);

      if (newAverage >= 360) {
        newAverage -= 360;
      }
    }

    return newAverage;
  }

  private String turnDirection(GpsFix p1, GpsFix p2, GpsFix p3) {
    double[] primaryBearing;
    double[] secondaryBearing;
    double change;
    double threshold;

    primaryBearing = new double[] {
            0
    };
    secondaryBearing = new double[] {
            0
    };
    TileProjection.bearingAndDistance(p1.getLatitude(), p1.getLongitude(),
                                      p2.getLatitude(), p2.getLongitude(),
                                      primaryBearing);
    TileProjection.bearingAndDistance(p2.getLatitude(), p2.getLongitude(),
                                      p3.getLatitude(), p3.getLongitude(),
                                      secondaryBearing);
    // The change is the first bearing minus the second, brought into the range -180 to 180.
    // Example: a leg at 10 followed by a leg at 350 gives -340, which becomes +20. A positive
    // change beyond the threshold reads as "left" and a negative one as "right"; anything within
    // the threshold returns an empty string. The one-element arrays receive the bearing from
    // bearingAndDistance.
    change = primaryBearing[0] - secondaryBearing[0];

    if (change > 180) {
      change = change - 360;
    }

    if (change < -180) {
      change = change + 360;
    }

    threshold = settings.getTurnThreshold();

    if ((change >= 0) && (Math.abs(change) > threshold)) {
      return "left";
    } else if ((change < 0) && (Math.abs(change) > threshold)) {
      return "right";
    } else {
      return "";
    }
  }

  private String commandFor(int maneuver, boolean stack) {
    // The negative special indices map to fixed commands before any lookup, and -3 uses the
    // route's turn prefix. While navigating, the command comes from the segment's to-node; in
    // preview it comes from the indexed maneuver.
    if (maneuver == -6) {
      return "M1.";
    }

    if (maneuver == -3) {
      return (((RouteResponse) guidance.getRoute()).getTurnPrefix());
    }

    if (maneuver == -1) {
      return "TS.";
    }

    if (maneuver == -4) {
      return "SC.";
    }

    if (maneuver == -5) {
      return "SC.S";
    }

    if (guidance.isPreview() == false) {
      SegmentInfo si = getSegment(maneuver);

      if (si.getToNode() == null) {
        throw new DataSourceException("null maneuver");
      }

      BaseManeuver base = si.getToNode();

      return (base.getCommand());
    }

    if (maneuver >= guidance.getRoute().getManeuverCount()) {
      throw new DataSourceException("invalid maneuver");
    }

    return (guidance.getRoute().getManeuver(maneuver).getCommand());
  }

  private boolean isVoiceKnown(String str) {
    if (str == null) {
      return false;
    }

    // The local voiceKeys table is consulted first, then the route's own voice list, and either
    // one is enough. isVoiceAvailable differs: it checks the route's voice file or voice list and
    // never looks at voiceKeys.
    if ((voiceKeys != null) && voiceKeys.containsKey(str)) {
      return true;
    }

    if ((guidance != null) && (guidance.getRoute() != null) && (guidance.getRoute().hasVoice(str))) {
      return true;
    }

    return false;
  }

  private double getDistanceUpTo(int mIndex) {
    double distance = 0;
    BaseManeuver maneuver = guidance.getRoute().getManeuver(mIndex);
    int count = guidance.getRoute().getManeuverCount();

    // While the current index is -1 or -3, distance is summed from the route start through mIndex
    // inclusive. Example: maneuver distances 100, 200 and 300 with mIndex 1 give 300.
    if ((guidance.getNavigationState().getCurrentIndex() == -1)
        || (guidance.getNavigationState().getCurrentIndex() == -3)) {
      // add up distance to the maneuver
      for (int i = 0; i <= mIndex; i++) {
        maneuver = guidance.getRoute().getManeuver(i);
        distance += maneuver.getDistance();
      }
    } else {
      // Otherwise the sum starts from the distance still remaining on the current maneuver and
      // adds each later maneuver through mIndex, stopping at the maneuver count. Example: current
      // 2 with 50 remaining, and maneuver 3 of length 400, give 450 for mIndex 3. An index before
      // the current one yields 0.
      if (mIndex >= guidance.getNavigationState().getCurrentIndex()) {
        distance = guidance.getNavigationState().getCurrentDistance();

        // add in the remaining maneuvers
        for (int i = (guidance.getNavigationState().getCurrentIndex() + 1);
             (i <= mIndex) && (i < count); i++) {
          maneuver = guidance.getRoute().getManeuver(i);
          distance += maneuver.getDistance();
        }
      }
    }

    return distance;
  }

  private SegmentInfo getSegment(int maneuver) {
    SegmentInfo seg = ((RouteResponse) guidance.getRoute()).summarizeManeuvers(maneuver, true);

    // The special indices -1 and -3 may come back with no to-node instead of throwing, so callers
    // that need a to-node check for null themselves.
    if ((seg.getToNode() == null) && (maneuver != -1) && (maneuver != -3)) {
      throw new DataSourceException("invalid maneuver");
    }

    return seg;
  }

  /**
   * The returned maneuver is never null: a missing to-node throws.
   */
  private BaseManeuver getBaseManeuver(int maneuver) {
    SegmentInfo seg = getSegment(maneuver);

    if (seg.getToNode() == null) {
      throw new DataSourceException("null base maneuver");
    }

    return seg.getToNode();
  }

  /**
   * Add the name of the origin if available.
   * @param list
   *            Name is added to this list by this method, if present.
   */
  @Override
  public void addOriginName(Vector list) {
    Vector cs = guidance.getRoute().getManeuver(0).getCrossStreets();

    // The cross streets of maneuver 0 are scanned, and at most one name is added. Preview takes
    // the first street's name. Navigating takes the text of the first street whose offset lies
    // beyond the current offset.
    if ((cs != null) && !cs.isEmpty()) {
      if (guidance.isPreview()) {
        CrossStreet first = (CrossStreet) cs.elementAt(0);
        list.addElement(first.getName());

        return;
      } else {
        int count = cs.size();

        for (int i = 0; i < count; i++) {
          CrossStreet c = (CrossStreet) cs.elementAt(i);

          if (guidance.getNavigationState().getCurrentOffset() < c.getOffset()) {
            list.addElement(c.getText());

            return;
          }
        }
      }
    }

    // When no cross street supplies a name, navigating falls back to the destination pronun of
    // maneuver 0. Preview falls back to its road name, with "your-dest" replacing a blank one.
    if (!guidance.isPreview()) {
      addDestinationPronun(0, list);
    } else {
      String bn;

      bn = getRoadName(0);

      if ((bn == null) || bn.trim().equals("")) {
        bn = "your-dest";
      }

      list.addElement(bn);
    }
  }

  /**
   * Add the name of the destination if available.
   * @param list
   *            Name is added to this list by this method, if present.
   */
  @Override
  public void addDestinationName(Vector list) {
    String name = null;

    if ((guidance != null) && (guidance.getRoute() != null) && (guidance.getRoute().getDestinationText() != null)) {
      name = guidance.getRoute().getDestinationText().getText();
    }

    // Without destination text, the origin pronun of maneuver 0 is used instead.
    if (name != null) {
      list.addElement(name);
    } else {
      addOriginPronun(0, list);
    }
  }

  @Override
  public void setAudioEnabled(boolean enabled) {
    audioEnabled = enabled;
  }

  @Override
  public void setPronunMissing(boolean flag) {
    pronunMissing = flag;
  }

  /**
   * preferPrimary - sets the preference indicator to the state indicated
   * (true for primary, false for secondary).
   * 
   * @param flag
   *            boolean indicating setting
   */
  @Override
  public void setPreferPrimary(boolean flag) {
    preferPrimary = flag;
    // The *Set flags let hasVoiceForManeuver and isVoiceAvailableForLanes treat an unset
    // preference as permissive.
    primaryPreferSet = true;
  }

  @Override
  public void setAllowSecondary(boolean flag) {
    allowSecondary = flag;
    allowSecondarySet = true;
  }

  @Override
  public void setDestination(EventContainer destination) {
    this.destination = destination;
  }

  /**
   * setVoiceKeys - sets the table of valid voice entries.
   * 
   * @param keys
   *            Hashtable with valid voice entries
   */
  @Override
  public void setVoiceKeys(Hashtable keys) {
    voiceKeys = keys;
  }

  /**
   * matchesVoiceType - indicates if a voice entry exists for a maneuver at the
   * specified category whose type matches the indicated flag. The specified
   * flag indicates whether the match is for existance if a match for the flag
   * (false) or absence of the flag (true).
   * 
   * @param maneuver
   *            Index of maneuver for interest
   * @param category
   *            Category of maneuver for interest
   * @param type
   *            flag type of interest
   * @param invert
   *            flag indicating states of type match (true for flags that are
   *            not of the specified type, false if the flag is of the
   *            specified flag).
   * @return boolean indicating existance of match with specified criteria
   */
  @Override
  public boolean matchesVoiceEntry(int maneuver, int category, int type, boolean invert) {
    VoiceEntry entry;
    boolean result = false;

    entry = getPronunEntry(maneuver, category);

    if (entry != null) {
      // A missing entry gives false whatever the value of invert.
      result = invert ? entry.getType() != type : entry.getType() == type;
    }

    return result;
  }

  @Override
  public void setAllowExtra(boolean flag) {
    allowExtra = flag;
    allowExtraSet = true;
  }

  @Override
  public void setUseAlternate(boolean flag) {
    useAlternate = flag;
    // Both alternate setters arm the filter read by hasAudioInstruction.
    filterActive = true;
  }

  @Override
  public void setUseAlternateInstruction(boolean flag) {
    useAlternateInstr = flag;
    filterActive = true;
  }

  @Override
  public void setStackAllowed(boolean flag) {
    stackAllowed = flag;
    // This arms the check in getStackCommand until clearStackPending is called.
    stackPending = true;
  }

  private boolean shortMode = false;
  private boolean segmentMode = false;
  private boolean skipFlag = false;
  private boolean reversed = false;
  private boolean exitMode = false;

  @Override
  public void setShortMode(boolean flag) {
    shortMode = flag;
  }

  @Override
  public void setSegmentMode(boolean flag) {
    segmentMode = flag;
  }

  @Override
  public void setNameOnly(boolean flag) {
    nameOnly = flag;
  }

  @Override
  public void setSkipFlag(boolean flag) {
    skipFlag = flag;
  }

  @Override
  public void setReversed(boolean flag) {
    reversed = flag;
  }

  @Override
  public void setExitMode(boolean flag) {
    exitMode = flag;
  }

  @Override
  public void setRoutePoint(RoutePoint point) {
    routePoint = point;
  }

  @Override
  public void setSettings(RouteSettings newSettings) {
    settings = newSettings;
  }

  /**
   * Set the display state for use with add text type calls.
   * @param ds
   *            DisplayState
   */
  @Override
  public void setDisplayState(DisplayState ds) {
    displayState = ds;
  }

  /**
   * Sets the mode for use with pronunciation type calls that do not provide a
   * maneuver.
   * @param mode
   *            int mode
   */
  @Override
  public void setMode(int mode) {
    this.mode = mode;
    modeSet = true;
  }

  /**
   * getCumulativeDistance returns the cumulative distance to the beginning of
   * the maneuver represented by maneuver.
   * 
   * @param maneuver
   *            int maneuver index
   * @return double cumulative distance
   */
  @Override
  public double getCumulativeDistance(int maneuver) {
    double distance;

    if (!guidance.isPreview()) {
      SegmentInfo seg = getSegment(maneuver);

      if (seg.getToNode() == null) {
        throw new DataSourceException("invalid maneuver");
      }

      // The current maneuver reports the distance still remaining. In segment mode the remaining
      // distance is added in front of the from-node and segment distances. Otherwise the result is
      // the from-node distance plus the segment distance.
      if (maneuver == guidance.getNavigationState().getCurrentIndex()) {
        distance = guidance.getNavigationState().getCurrentDistance();
      } else if (isSegmentMode()) {
        double preDistance = guidance.getNavigationState().getCurrentDistance() + seg.getFromNode().getDistance();
        double segDistance = seg.getDistance();
        distance = preDistance + segDistance;
      } else {
        double preDistance = seg.getFromNode().getDistance();
        double segDistance = seg.getDistance();
        distance = preDistance + segDistance;
      }
    } else {
      // The preview check bounds only the top of the range. The result is that maneuver's stored
      // distance.
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        throw new DataSourceException("invalid maneuver");
      }

      distance = guidance.getRoute().getManeuver(maneuver).getDistance();
    }

    return distance;
  }

  /**
   * getSegmentDistance returns the length of the segment inclusive of the
   * indicated maneuver. This is similar to the distance for the maneuver, but
   * is never adjusted.
   * 
   * @param maneuver
   *            int maneuver index
   * @return double segment distance
   */
  @Override
  public double getSegmentDistance(int maneuver) {
    double distance;

    // This is the same sum as in getCumulativeDistance, but with no current-index or segment-mode
    // adjustment.
    if (!guidance.isPreview()) {
      SegmentInfo seg = getSegment(maneuver);

      if (seg.getToNode() == null) {
        throw new DataSourceException("invalid maneuver");
      }

      double preDistance = seg.getFromNode().getDistance();
      double segDistance = seg.getDistance();
      distance = preDistance + segDistance;
    } else {
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        throw new DataSourceException("invalid maneuver");
      }

      distance = guidance.getRoute().getManeuver(maneuver).getDistance();
    }

    return distance;
  }

  @Override
  public boolean isVoiceAvailable(String key) {
    if (guidance != null) {
      if ((guidance.getRoute().getVoiceFile(key) != null) || guidance.getRoute().hasVoice(key)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Get the heading at the indicated maneuver.
   * @param maneuver
   *            Maneuver of interest
   * @return Heading string
   */
  @Override
  public String getHeadingText(int maneuver) {
    String res;

    if (!guidance.isPreview()) {
      SegmentInfo seg = getSegment(maneuver);

      if (seg.getToNode() == null) {
        throw new DataSourceException("invalid maneuver");
      }

      // The from-node must be a TrafficManeuver, otherwise the cast throws ClassCastException.
      TrafficManeuver tm = (TrafficManeuver) seg.getFromNode();
      res = StringUtil2.formatHeading(tm.getCurrentHeading());
    } else {
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        throw new DataSourceException("invalid maneuver");
      }

      TrafficManeuver tm = (TrafficManeuver) guidance.getRoute().getManeuver(maneuver);
      res = StringUtil2.formatHeading(tm.getCurrentHeading());
    }

    return res;
  }

  /**
   * getBaseTurnPronun returns a pronunciation for the primary turn road
   * associated with the maneuver pronun data source.
   * @param maneuver
   *            int maneuver index
   * @return String turn road display string
   */
  @Override
  public String getBaseTurnPronun(int maneuver) {
    String text = null;

    if (!guidance.isPreview()) {
      // The special indices -3 and -6 have no turn road while navigating. A road info that is not
      // present yields null.
      if ((maneuver == -3) || (maneuver == -6)) {
        return null;
      }

      SegmentInfo seg = getSegment(maneuver);

      if (seg.getToNode() == null) {
        throw new DataSourceException("invalid maneuver");
      }

      RoadText ri = seg.getToNode().getTurnRoadInfo();

      if (ri.isPresent()) {
        text = ri.getText();
      }
    } else {
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        throw new DataSourceException("invalid maneuver");
      }

      RoadText ri = guidance.getRoute().getManeuver(maneuver).getTurnRoadInfo();

      if (ri.isPresent()) {
        text = ri.getText();
      }
    }

    return text;
  }

  @Override
  public boolean hasIntersectionInfo(int maneuver) {
    boolean res = false;

    // Navigating reads the from-node's turn road info, whereas preview reads the maneuver's
    // intersection road info.
    if (guidance.isPreview() == false) {
      if (maneuver == -3) {
        return false;
      }

      SegmentInfo seg = getSegment(maneuver);

      if (seg.getFromNode() == null) {
        throw new DataSourceException("invalid maneuver");
      }

      res = seg.getFromNode().getTurnRoadInfo().isPresent();
    } else {
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        throw new DataSourceException("invalid maneuver");
      }

      TrafficManeuver tm = (TrafficManeuver) guidance.getRoute().getManeuver(maneuver);
      res = tm.getIntersectionRoadInfo().isPresent();
    }

    return res;
  }

  /**
   * getCurrentRoadPronun returns a pronunciation for the road associated with
   * the maneuver pronun data source.
   * @param maneuver
   *            int maneuver index
   * @return String road display string
   */
  @Override
  public String getCurrentRoadPronun(int maneuver) {
    String text = null;

    if ((maneuver == -3) || (maneuver == -6)) {
      return null;
    }

    if (!guidance.isPreview()) {
      SegmentInfo seg = getSegment(maneuver);

      if (seg.getFromNode() == null) {
        throw new DataSourceException("invalid maneuver");
      }

      RoadText ri = seg.getFromNode().getCurrentRoadInfo();

      if (ri.isPresent()) {
        text = ri.getText();
      }
    } else {
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        throw new DataSourceException("invalid maneuver");
      }

      RoadText ri = guidance.getRoute().getManeuver(maneuver).getCurrentRoadInfo();

      if (ri.isPresent()) {
        text = ri.getText();
      }
    }

    return text;
  }

  /**
   * getIntersectionPronun returns a pronunciation for the intersection road
   * associated with the maneuver pronun data source.
   * @param maneuver
   *            int maneuver index
   * @return String intersection road display string
   */
  @Override
  public String getIntersectionPronun(int maneuver) {
    String text = null;

    if (guidance.isPreview() == false) {
      if (maneuver == -3) {
        return null;
      }

      SegmentInfo seg = getSegment(maneuver);

      if (seg.getFromNode() == null) {
        throw new DataSourceException("invalid maneuver");
      }

      TrafficManeuver tm = (TrafficManeuver) seg.getFromNode();
      RoadText ri = tm.getIntersectionRoadInfo();

      if (ri.isPresent()) {
        text = ri.getText();
      }
    } else {
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        throw new DataSourceException("invalid maneuver");
      }

      TrafficManeuver tm = (TrafficManeuver) guidance.getRoute().getManeuver(maneuver);
      RoadText ri = tm.getIntersectionRoadInfo();

      if (ri.isPresent()) {
        text = ri.getText();
      }
    }

    return text;
  }

  /**
   * getCurrentRoadName returns a the name of the road associated with the
   * maneuver data source.
   * @param maneuver
   *            int maneuver index
   * @return String road display string
   */
  @Override
  public String getCurrentRoadName(int maneuver) {
    String text;

    if (!guidance.isPreview()) {
      SegmentInfo seg = getSegment(maneuver);

      if (seg.getFromNode() == null) {
        throw new DataSourceException("null base maneuver");
      }

      text = seg.getFromNode().getCurrentRoadInfo().getDisplay();
    } else {
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        throw new DataSourceException("invalid maneuver");
      }

      text = guidance.getRoute().getManeuver(maneuver).getCurrentRoadInfo().getDisplay();
    }

    return text;
  }

  /**
   * getRoadName returns a the name of the road associated with the maneuver
   * data source.
   * @param maneuver
   *            int maneuver index
   * @return String road display string
   */
  @Override
  public String getRoadName(int maneuver) {
    String text;

    if (!guidance.isPreview()) {
      SegmentInfo seg = getSegment(maneuver);

      if (seg.getToNode() == null) {
        throw new DataSourceException("null maneuver");
      }

      text = seg.getToNode().getTurnRoadInfo().getDisplay();
    } else {
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        throw new DataSourceException("invalid maneuver");
      }

      // In preview, -6 and -3 pass the upper-bound check and are then read as maneuver 0.
      if ((maneuver == -6) || (maneuver == -3)) {
        maneuver = 0;
      }

      text = guidance.getRoute().getManeuver(maneuver).getTurnRoadInfo().getDisplay();
    }

    return text;
  }

  /**
   * Add the pronun of the origin if available.
   * @param maneuver
   *            int maneuver index
   * @param names
   *            Name is added to this list by this method, if present.
   */
  @Override
  public void addOriginPronun(int maneuver, Vector names) {
    BaseManeuver m = null;
    String ni;

    // Both -3 and -6 are read as maneuver 0. A name starting with "NIM" is only logged under debug
    // and is still added; a null name adds nothing.
    if ((maneuver == -3) || (maneuver == -6)) {
      maneuver = 0;
    }

    SegmentInfo si = getSegment(maneuver);

    if (si.getFromNode() == null) {
      throw new DataSourceException("null base maneuver");
    }

    m = si.getFromNode();
    ni = m.getCurrentRoadInfo().getText();

    if (Config3.debugEnabled) {
      debug.info("DataSourceImpl.getOriginPronunDataSource().getOriginPronunDataSource: " + ni);

      if ((ni != null) && ni.startsWith("NIM")) {
        debug.warn("WARNING: A NAMED PRONUN SHOULD NEVER BE A RESERVED NAME (NIMx)");
      }
    }

    if (ni != null) {
      names.addElement(ni);
    }
  }

  @Override
  public String getExitNumber(int maneuver) {
    String exitnumber;
    BaseManeuver m = null;

    m = getBaseManeuver(maneuver);

    // The exit number is preferred, with alt text as the fallback, and the method throws when both
    // are null.
    if (m.getTurnRoadInfo().getExitNumber() != null) {
      exitnumber = m.getTurnRoadInfo().getExitNumber();
    } else if (m.getTurnRoadInfo().getAltText() != null) {
      exitnumber = m.getTurnRoadInfo().getAltText();
    } else {
      throw new DataSourceException("ExitNumber not exist.");
    }

    return exitnumber;
  }

  @Override
  public String getFirstBPrePronun(int maneuver) {
    BaseManeuver m = null;

    m = getBaseManeuver(maneuver);

    if ((m == null) || (m.getFirstBGuidancePoint() == null)) {
      throw new DataSourceException("PGppreppronun not exist.");
    }

    return m.getFirstBGuidancePoint().getPrimary();
  }

  @Override
  public String getFirstBPronun(int maneuver) {
    // This runs before the lookup, so pronunMissing stays set even when the lookup then throws.
    // Under nameOnly the flag is left as it was.
    if (!nameOnly) {
      pronunMissing = true;
    }

    BaseManeuver m;

    m = getBaseManeuver(maneuver);

    if ((m.getFirstBGuidancePoint()) == null) {
      throw new DataSourceException("PGppronu not exist.");
    }

    return m.getFirstBGuidancePoint().getSecondary();
  }

  @Override
  public String getFirstCPrePronun(int maneuver) {
    BaseManeuver m = null;

    m = getBaseManeuver(maneuver);

    if (m.getFirstCGuidancePoint() == null) {
      throw new DataSourceException("TGppreppronun not exist.");
    }

    return m.getFirstCGuidancePoint().getPrimary();
  }

  @Override
  public String getFirstCPronun(int maneuver) {
    // As in getFirstBPronun, the flag is set before the lookup and is kept when the lookup throws.
    if (!nameOnly) {
      pronunMissing = true;
    }

    BaseManeuver m = null;

    m = getBaseManeuver(maneuver);

    if ((m == null) || (m.getFirstCGuidancePoint()) == null) {
      throw new DataSourceException("TGppronu not exist.");
    }

    return m.getFirstCGuidancePoint().getSecondary();
  }

  /**
   * hasAudioInstruction returns a flag indicating whether a playable
   * pronunciation exists for the turn road (or destination) of the indicated
   * maneuver.
   * 
   * @param maneuver
   *            int maneuver index
   * @return boolean flag indicating existance of audio instruction for maneuver
   */
  @Override
  public boolean hasAudioInstruction(int maneuver) {
    Vector names = new Vector();
    String ni = null;

    if (filterActive) {
      // When filterActive is set, the alternate flags gate the answer: without nameOnly it
      // requires useAlternate, and with nameOnly it requires useAlternateInstr. The filter stays
      // armed until clearFilterActive is called.
      if ((nameOnly == false) && (useAlternate == false)) {
        return false;
      }

      if ((nameOnly == true) && (useAlternateInstr == false)) {
        return false;
      }
    }

    ni = getBaseTurnPronun(maneuver);

    if (ni != null) {
      if (Config3.debugEnabled) {
        debug.info("AudioInstructionState.append(dpronun-base, unnamed): " + ni);
      }

      names.addElement(ni);
    } else {
      addDestinationBasePronun(maneuver, names);
    }

    if (names.isEmpty()) {
      return false;
    }

    // Only the first collected name decides the result. A name starting with "NIM" counts as
    // playable without any voice lookup.
    String ns = (String) names.elementAt(0);

    if ((ns.startsWith("NIM")) || (isVoiceAvailable(ns))) {
      return true;
    }

    return false;
  }

  /**
   * Indicates whether the command at the indicated maneuver is of command
   * type 2.
   * @param maneuver
   *            int maneuver index
   * @return boolean indicating the command type match
   */
  @Override
  public boolean isCommandTypeTwo(int maneuver) {
    BaseManeuver m = getBaseManeuver(maneuver);

    return (m != null) && (2 == NavigationHelper.getCommandType(m.getCommand()));
  }

  /**
   * hasPronunInstruction returns a flag indicating that the pronun instruction
   * for the indicated maneuver is present and available for playing.
   * 
   * @param maneuver
   *            int maneuver index
   * @return boolean flag indicating existance of pronun instruction for
   *         maneuver
   */
  @Override
  public boolean hasPronunInstruction(int maneuver) {
    Vector names = new Vector();
    String ni;

    ni = getCurrentRoadPronun(maneuver);

    if (ni != null) {
      names.addElement(ni);
    } else {
      addOriginPronun(maneuver, names);
    }

    if (names.isEmpty()) {
      return false;
    }

    // As in hasAudioInstruction, only the first name is tested, and the "NIM" prefix counts as
    // playable.
    String ns = (String) names.elementAt(0);

    if ((ns.startsWith("NIM")) || (isVoiceAvailable(ns))) {
      return true;
    }

    return false;
  }

  /**
   * Indicates flag FX command at the indicated maneuver.
   * @param maneuver
   *            int maneuver index
   * @return boolean indicating if it is a flag maneuver
   */
  @Override
  public boolean isFxCommand(int maneuver) {
    BaseManeuver m;

    m = getBaseManeuver(maneuver);

    if (m == null) {
      return false;
    }

    if (m.getCommand().startsWith("FX.")) {
      return true;
    }

    return false;
  }

  /**
   * Indicates if the maneuver is at least the near distance setting away.
   * @param maneuver
   *            int maneuver index
   * @return boolean indicating if it is at least minimum distance from current
   *         position on the route
   */
  @Override
  public boolean isNearManeuver(int maneuver) {
    if (guidance.isPreview() == false) {
      // Negative indices are never near while navigating. A missing from-node gives false instead
      // of throwing. The comparison with the near distance is inclusive.
      if (maneuver < 0) {
        return false;
      }

      SegmentInfo seg = getSegment(maneuver);

      if (seg.getFromNode() == null) {
        return false;
      }

      double preDistance = seg.getFromNode().getDistance();
      double segDistance = seg.getDistance();

      if (preDistance + segDistance >= settings.getNearDistance()) {
        return true;
      }
    } else {
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        return false;
      }

      if (guidance.getRoute().getManeuver(maneuver).getDistance() >= settings.getNearDistance()) {
        return true;
      }
    }

    return false;
  }

  @Override
  public String getNetworkPronun(int maneuver) {
    String text = null;

    if (maneuver == -3) {
      return null;
    }

    if (maneuver == -6) {
      return null;
    }

    // Preview never yields a network pronun. Navigating reads the route maneuver directly rather
    // than through a segment.
    if (guidance.isPreview() == true) {
      return null;
    }

    BaseManeuver m = guidance.getRoute().getManeuver(maneuver);

    if (NavigationHelper.isNetworkCommand(m.getCommand())) {
      text = m.getTurnRoadInfo().getText();
    }

    return text;
  }

  @Override
  public String getBaseName(int maneuver) {
    String text;

    if (!guidance.isPreview()) {
      SegmentInfo seg = getSegment(maneuver);

      if (seg.getFromNode() == null) {
        throw new DataSourceException("null base maneuver");
      }

      text = seg.getFromNode().getTurnRoadInfo().getDisplay();
    } else {
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        throw new DataSourceException("invalid maneuver");
      }

      text = guidance.getRoute().getManeuver(maneuver).getTurnRoadInfo().getDisplay();
    }

    return text;
  }

  @Override
  public String getToExitName(int maneuver) {
    String toExitName;

    if (!guidance.isPreview()) {
      SegmentInfo seg = getSegment(maneuver);

      if (seg.getToNode() == null) {
        throw new DataSourceException("null maneuver");
      }

      toExitName = seg.getToNode().getTurnRoadInfo().getAltText();
    } else {
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        throw new DataSourceException("invalid maneuver");
      }

      toExitName = guidance.getRoute().getManeuver(maneuver).getTurnRoadInfo().getAltText();
    }

    return toExitName;
  }

  @Override
  public String getFromExitName(int maneuver) {
    String fromExitName;

    if (!guidance.isPreview()) {
      SegmentInfo seg = getSegment(maneuver);

      if (seg.getFromNode() == null) {
        throw new DataSourceException("null maneuver");
      }

      fromExitName = seg.getFromNode().getTurnRoadInfo().getAltText();
    } else {
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        throw new DataSourceException("invalid maneuver");
      }

      fromExitName = guidance.getRoute().getManeuver(maneuver).getTurnRoadInfo().getAltText();
    }

    return fromExitName;
  }

  /**
   * getPronunIndex returns the pronunciation index for the maneuver.
   * @param maneuver
   *            int maneuver index
   * @return int index to use when executing owner method
   */
  @Override
  public int getPronunIndex(int maneuver) {
    // Precedence runs as follows: the special indices come first, then an explicit mode from
    // setMode, then the navigation status, then 5 in preview. Setting a mode therefore never
    // overrides -3, -4, -5 or -6.
    if ((maneuver == -3) || (maneuver == -4)
        || (maneuver == -5)) {
      return 5;
    }

    if (maneuver == -6) {
      // For -6 the result depends on the navigation status: below 4 gives 2, and 4 or above gives
      // 4.
      if (((NavigationState) guidance.getNavigationState()).getStatus() < 4) {
        return 2;
      } else {
        return 4;
      }
    }

    if (modeSet) {
      return mode;
    }

    if (!guidance.isPreview()) {
      return ((NavigationState) guidance.getNavigationState()).getStatus();
    }

    return 5;
  }

  /**
   * Get the command at the indicated maneuver.
   * @param maneuver
   *            Maneuver of interest
   * @return Command / command and supplement
   */
  @Override
  public String getCommand(int maneuver) {
    return commandFor(maneuver, false);
  }

  @Override
  public String getStackedCommand(int maneuver) {
    return commandFor(maneuver, true);
  }

  /**
   * Get the maneuver after the maneuver of interest, or -1 if last.
   * @param maneuver
   *            Current maneuver
   * @return Next maneuver
   */
  @Override
  public int getNextManeuverIndex(int maneuver) {
    SegmentInfo seg;
    int nextMan;
    int n;

    // The index -6 always continues at maneuver 0.
    if (maneuver == -6) {
      return 0;
    }

    if (guidance.isPreview() == false) {
      seg = getSegment(maneuver);

      if (seg.getToNode() == null) {
        return -1;
      }

      n = ((TrafficManeuver) seg.getToNode()).getManeuverId();

      // The maneuver id of the segment's end node is read, then the segment that starts one past
      // it. The result is -1 when either lookup runs past the route or has no to-node.
      if (n + 1 >= guidance.getRoute().getManeuverCount()) {
        return -1;
      }

      seg = getSegment(n + 1);

      if (seg.getToNode() == null) {
        return -1;
      }

      nextMan = ((TrafficManeuver) seg.getToNode()).getManeuverId();
    } else {
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        return -1;
      }

      // In preview the result is simply maneuver + 1 for any index below the count.
      nextMan = maneuver + 1;
    }

    return nextMan;
  }

  /**
   * getStackCommand returns the command for those maneuvers that are listed as
   * candidates for stacking.
   * 
   * @param maneuver
   *            int maneuver index
   * @return String stack command recommendation
   */
  @Override
  public String getStackCommand(int maneuver) {
    // The checks run in this order. A pending stack request that was not allowed throws even for
    // the special indices -4, -5 and -3, which would otherwise return an empty string. Statuses 7,
    // 8 and 9 throw before any segment lookup.
    if (stackPending && !stackAllowed) {
      throw new DataSourceException("no stack");
    }

    if (maneuver == -4) {
      return "";
    }

    if (maneuver == -5) {
      return "";
    }

    if (maneuver == -3) {
      return "";
    }

    if (guidance.getNavigationState() == null) {
      throw new DataSourceException("not supported");
    }

    switch (((NavigationState) guidance.getNavigationState()).getStatus()) {
      case 7:
      case 8:
      case 9:
        throw new DataSourceException("Invalid State");
    }

    SegmentInfo seg = getSegment((maneuver == -6) ? 0 : maneuver);

    // The && binds tighter than ||, so a missing to-node always throws, but a missing stack advice
    // or last node throws only when the index is not -6. For -6 the command of segment 0's to-node
    // is returned, and for other indices the command of the segment's last node.
    if ((seg.getToNode() == null)
        || (!seg.getToNode().getStackAdvise() || (seg.getLastNode() == null))
        && (maneuver != -6)) {
      throw new DataSourceException("no stack");
    }

    return (maneuver == -6) ? seg.getToNode().getCommand() : seg.getLastNode().getCommand();
  }

  /**
   * hasTurnFlag indicates if the maneuver possesses turning or intersection
   * information.
   * 
   * @param maneuver
   *            int maneuver index
   * @return boolean indicating existence of turn (or intersection) information
   */
  @Override
  public boolean hasTurnFlag(int maneuver) {
    boolean res = false;

    if (!guidance.isPreview()) {
      if (maneuver == -3) {
        return false;
      }

      SegmentInfo seg = getSegment(maneuver);

      if (seg.getFromNode() == null) {
        throw new DataSourceException("invalid maneuver");
      }

      res = seg.getFromNode().getTurnRoadInfo().isPresent();
    } else {
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        throw new DataSourceException("invalid maneuver");
      }

      res = guidance.getRoute().getManeuver(maneuver).getTurnRoadInfo().isPresent();
    }

    return res;
  }

  /**
   * hasHighwayFlag indicates if the maneuver possesses turning or intersection
   * information that might be signage (alternate).
   * 
   * @param maneuver
   *            int maneuver index
   * @return boolean indicating turn (or intersection) information that may be
   *         signage
   */
  @Override
  public boolean hasHighwayFlag(int maneuver) {
    boolean res = false;

    if (!guidance.isPreview()) {
      if (maneuver == -3) {
        return false;
      }

      SegmentInfo seg = getSegment(maneuver);

      if (seg.getFromNode() == null) {
        throw new DataSourceException("invalid maneuver");
      }

      res = seg.getFromNode().getTurnRoadInfo().isAlternate();
    } else {
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        throw new DataSourceException("invalid maneuver");
      }

      res = guidance.getRoute().getManeuver(maneuver).getTurnRoadInfo().isAlternate();
    }

    return res;
  }

  /**
   * isRoadInfoValid indicates that the road information for the maneuver is
   * valid.
   * 
   * @param maneuver
   *            int maneuver index
   * @return boolean indicating road information validity
   */
  @Override
  public boolean isRoadInfoValid(int maneuver) {
    return guidance.getRoute().getManeuver(maneuver).isRoadInfoValid();
  }

  /**
   * getFirstIndex returns the first maneuver index of the segment.
   * 
   * @param maneuver
   *            int maneuver index
   * @return int maneuver index for first maneuver in segment
   */
  @Override
  public int getFirstIndex(int maneuver) {
    int res;

    if (!guidance.isPreview()) {
      // The index -3 is read as segment 0. The helper fills ranges[0] with the first index and
      // ranges[1] with the last, and a false return throws.
      SegmentInfo seg = getSegment((maneuver == -3) ? 0 : maneuver);

      int[] ranges = new int[2];

      if (!NavigationHelper.getManeuverIndexCounts(guidance, seg.getKind(), ranges)) {
        throw new DataSourceException("invalid maneuver");
      }

      res = ranges[0];
    } else {
      // In preview the first index is maneuver + 1.
      res = maneuver + 1;
    }

    return res;
  }

  /**
   * getLastIndex returns the last maneuver index of the segment.
   * 
   * @param maneuver
   *            int maneuver index
   * @return int maneuver index for last maneuver in segment
   */
  @Override
  public int getLastIndex(int maneuver) {
    int res;

    if (!guidance.isPreview()) {
      SegmentInfo seg = getSegment((maneuver == -3) ? 0 : maneuver);

      int[] ranges = new int[2];

      if (!NavigationHelper.getManeuverIndexCounts(guidance, seg.getKind(), ranges)) {
        throw new DataSourceException("invalid maneuver");
      }

      res = ranges[1];
    } else {
      // In preview the last index is the maneuver count, one past the highest valid index.
      res = guidance.getRoute().getManeuverCount();
    }

    return res;
  }

  /**
   * getDistanceFromStart returns the distance to the maneuver.
   * 
   * @param maneuver
   *            int maneuver index
   * @return double distance to the maneuver
   */
  @Override
  public double getDistanceFromStart(int maneuver) {
    SegmentInfo seg = getSegment(maneuver);
    return getDistanceUpTo(seg.getKind());
  }

  /**
   * getRouteTotal returns the total length of the route.
   * 
   * @return double route distance
   */
  @Override
  public double getRouteTotal() {
    return guidance.getNavigationState().getTotalLength();
  }

  @Override
  public void setNavigationType(int navType) {
    navigationType = navType;
  }

  /**
   * getAdjustedDistance returns the distance to the indicated maneuver from the
   * current position, reduced by the distance covered in 3 units of time at
   * the current speed.
   * 
   * @param maneuver
   *            int maneuver index
   * @return double adjusted distance to maneuver
   */
  @Override
  public double getAdjustedDistance(int maneuver) {
    double distance;

    if (guidance.getNavigationState() != null) {
      SegmentInfo seg = getSegment(maneuver);

      if (seg.getToNode() == null) {
        throw new DataSourceException("invalid maneuver");
      }

      if (maneuver == guidance.getNavigationState().getCurrentIndex()) {
        distance = guidance.getNavigationState().getCurrentDistance();
      } else {
        double x = seg.getFromNode().getDistance();
        double y = seg.getDistance();
        distance = x + y;
      }

      // need to adjust by speed
      double phantomSpeed = guidance.getNavigationState().getSpeed();

      if (phantomSpeed <= 0.25) {
         ;
      } else {
        double diff = distance - (3 * phantomSpeed);

        if ((diff < 0) || (diff > distance)) {
          ;
        } else {
          distance = diff;
        }
      }
    } else {
      if (maneuver >= guidance.getRoute().getManeuverCount()) {
        throw new DataSourceException("invalid maneuver");
      }

      distance = guidance.getRoute().getManeuver(maneuver).getDistance();
    }

    return distance;
  }

  /**
   * getAdjustedStart returns the distance to the start of the indicated
   * maneuver, reduced by the distance covered in 4 units of time at the
   * current speed.
   * 
   * @param maneuver
   *            int maneuver index
   * @return double adjusted starting distance
   */
  @Override
  public double getAdjustedStart(int maneuver) {
    if (guidance.getNavigationState() == null) {
      throw new DataSourceException("not supported");
    }

    SegmentInfo seg = getSegment(maneuver);
    double distance = getDistanceUpTo(seg.getKind());

    // need to adjust by speed
    double phantomSpeed = guidance.getNavigationState().getSpeed();

    if (phantomSpeed <= 0.25) {
       ;
    } else {
      // The lead here is four times the speed. Example: 1000 at speed 25 becomes 900. A distance
      // shorter than the lead is kept unchanged.
      double diff = distance - (4 * phantomSpeed);

      if ((diff < 0) || (diff > distance)) {
        ;
      } else {
        distance = diff;
      }
    }

    return distance;
  }

  /**
   * getCountryCode returns the country code associated with the maneuver.
   * 
   * @param maneuver
   *            int maneuver index of interest
   * @return String maneuver country code
   */
  @Override
  public String getCountryCode(int maneuver) {
    return guidance.getRoute().getManeuver(maneuver).getCountryCode();
  }

  /**
   * Returns the index of the second turn maneuver found from the start index.
   * @param startIndex
   *            int maneuver index to start with
   * @return int maneuver index of the turn, -1 if none
   */
  @Override
  public int findNextTurnIndex(int startIndex) {
    // The method counts turn maneuvers starting at startIndex itself and returns the second one
    // found. Example: turns at 3, 5 and 8 with start 3 give 5. It returns -1 when fewer than two
    // turns remain.
    int qualified = 2;
    int searchIndex;

    for (searchIndex = startIndex; searchIndex < guidance.getRoute().getManeuverCount(); searchIndex++) {
      if (guidance.getRoute().isTurnManeuver(searchIndex)) {
        if (--qualified == 0) {
          return searchIndex;
        }
      }
    }

    return -1;
  }

  /**
   * getDistanceToTurn returns the distance of the route to the turn maneuver
   * found by findNextTurnIndex, not including the indicated maneuver.
   * 
   * @param maneuver
   *            int maneuver index
   * @return double distance to turn maneuver
   */
  @Override
  public double getDistanceToTurn(int maneuver) {
    double dt = 0;

    // For -1 the result is 0. Otherwise it is the current remaining distance plus the distance of
    // every maneuver after `maneuver` up to and including the second turn. Example: 120 remaining,
    // maneuver 2, turn index 4, with maneuver 3 at 300 and maneuver 4 at 50, gives 470. When no
    // second turn exists, only the current remaining distance is returned.
    if (maneuver != -1) {
      dt = guidance.getNavigationState().getCurrentDistance();

      int n = findNextTurnIndex(maneuver);

      if (n != -1) {
        for (int i = maneuver + 1; i <= n; i++) {
          dt = guidance.getRoute().getManeuver(i).getDistance() + dt;
        }
      }
    }

    return dt;
  }

  /**
   * hasVoiceFor returns a boolean flag as to whether or not the audio engine,
   * or application has the capability to play the indicated voice entry.
   * @param maneuver
   *            int maneuver index
   * @return boolean mandating play ability of associated main instruction voice
   *         file
   */
  @Override
  public boolean hasVoiceFor(int maneuver) {
    SegmentInfo seg = getSegment(maneuver);

    if (seg.getFromNode() == null) {
      return false;
    }

    return isVoiceAvailable(seg.getFromNode().getCurrentRoadInfo().getText());
  }

  /**
   * hasExitVoice returns a boolean flag as to whether or not the audio engine,
   * or application has the capability to play the indicated voice entry.
   * @param maneuver
   *            int maneuver index
   * @return boolean mandating play ability of associated exit instruction voice
   *         file
   */
  @Override
  public boolean hasExitVoice(int maneuver) {
    BaseManeuver m = getBaseManeuver(maneuver);
    String key = m.getTurnRoadInfo().getKey();

    // Both conditions must hold: the turn road key must be non-null, and it must be known through
    // voiceKeys or the route.
    return (key != null) && isVoiceKnown(key);
  }

  /**
   * Method to get text of lane information
   * @param maneuver
   *            int maneuver index
   * @return lane information
   */
  @Override
  public String getLanePrePronun(int maneuver) {
    BaseManeuver m = getBaseManeuver(maneuver);

    if (m.getLaneInfo() == null) {
      throw new DataSourceException("Lane PreProunKey not exist.");
    }

    return m.getLaneInfo().getPreKey();
  }

  /**
   * getLanePronun returns the lane pronun key of the indicated maneuver.
   * @param maneuver
   *            int maneuver index
   * @return lane propunKey
   */
  @Override
  public String getLanePronun(int maneuver) {
    BaseManeuver m = getBaseManeuver(maneuver);

    if (m.getLaneInfo() == null) {
      throw new DataSourceException("Lane ProunKey not exist.");
    }

    return m.getLaneInfo().getKey();
  }

  /**
   * getExitVoice returns a primary voice entry for the exit instruction
   * associated with the indicated maneuver.
   * @param maneuver
   *            int maneuver index
   * @return String voice file reference
   */
  @Override
  public String getExitVoice(int maneuver) {
    String exitVoiceKey;
    BaseManeuver m = getBaseManeuver(maneuver);

    if (m.getTurnRoadInfo().getKey() != null) {
      exitVoiceKey = m.getTurnRoadInfo().getKey();
    } else {
      throw new DataSourceException("ExitNumber not exist.");
    }

    return exitVoiceKey;
  }

  /**
   * addVoicedBaseName adds the name of the base segment current road to the
   * names vector if voice exists for the road name.
   * 
   */
  @Override
  public void addVoicedBaseName(int maneuver, Vector names) {
    SegmentInfo seg;
    String rn;

    seg = getSegment(maneuver);

    if (seg.getFromNode() == null) {
      throw new DataSourceException("null base maneuver");
    }

    rn = seg.getFromNode().getCurrentRoadInfo().getText();

    // The name is added only when it is non-null and voice for it is available.
    if (rn != null && isVoiceAvailable(rn)) {
      names.addElement(rn);
    }
  }

  /**
   * Method to release all resources.
   */
  public void destroy() {
    // After destroy, methods that dereference guidance fail. Those that test it return fallbacks
    // instead: isVoiceAvailable gives false, getEventTime and getTrafficCount give 0, isOnRoute
    // gives true, and getTripPoint throws.
    guidance = null;
    settings = null;
    destination = null;
    displayState = null;
  }

  @Override
  public void addDestinationPronun(int maneuver, Vector names) {
    String dn;

    // The index -3 takes the origin pronun of maneuver 0, and -6 reads the turn road of segment 0.
    // A null name adds nothing.
    if (maneuver == -3) {
      addOriginPronun(0, names);
    } else {
      SegmentInfo si = getSegment((maneuver == -6) ? 0 : maneuver);

      if (si.getToNode() == null) {
        throw new DataSourceException("null maneuver");
      }

      dn = si.getToNode().getTurnRoadInfo().getText();

      if (Config3.debugEnabled) {
        debug.info("DataSourceImpl.getDestinationPronunDataSource().getDestinationPronunDataSource: " + dn);

        if ((dn != null) && dn.startsWith("NIM")) {
          debug.warn("WARNING: A NAMED PRONUN SHOULD NEVER BE A RESERVED NAME (NIMx)");
        }
      }

      if (dn != null) {
        names.addElement(dn);
      }
    }
  }

  @Override
  public int getRouteIndex() {
    return guidance.getNavigationState().getCurrentIndex();
  }

  @Override
  public void addDestinationBasePronun(int maneuver, Vector names) {
    String dn;

    // Both -3 and -6 take the origin pronun of maneuver 0.
    if ((maneuver == -3) || (maneuver == -6)) {
      addOriginPronun(0, names);
    } else {
      SegmentInfo si = getSegment(maneuver);

      if (si.getToNode() == null) {
        throw new DataSourceException("null maneuver");
      }

      dn = si.getToNode().getTurnRoadInfo().getText();

      if (Config3.debugEnabled) {
        debug.info("DataSourceImpl.getDestinationPronunBaseDataSource().getDestinationPronunBaseDataSource: " + dn);

        if ((dn != null) && dn.startsWith("NIM")) {
          debug.warn("WARNING: A NAMED PRONUN SHOULD NEVER BE A RESERVED NAME (NIMx)");
        }
      }

      if (dn != null) {
        names.addElement(dn);
      }
    }
  }

  @Override
  public void addIntersectionPronun(int maneuver, Vector names) {
    BaseManeuver m = null;
    String ni;

    SegmentInfo si = getSegment(maneuver);

    if (si.getFromNode() == null) {
      throw new DataSourceException("null base maneuver");
    }

    m = si.getFromNode();

    TrafficManeuver tm = (TrafficManeuver) m;
    RoadText rt = tm.getIntersectionRoadInfo();
    ni = rt.getText();

    if (Config3.debugEnabled) {
      debug.info("DataSourceImpl.getIntersectionPronunDataSource().getIntersectionPronunDataSource: " + ni);

      // The reserved-prefix warning appears only in the debug log, and the name is still added.
      if ((ni != null) && ni.startsWith("NIM")) {
        debug.warn("WARNING: A NAMED PRONUN SHOULD NEVER BE A RESERVED NAME (NIMx)");
      }
    }

    if (ni != null) {
      names.addElement(ni);
    }
  }

  /** Determines if we are currently navigating */
  @Override
  public boolean isNavigating() {
    // Every non-preview guidance counts as navigating.
    if (guidance.isPreview() == false) {
      return true;
    }

    return false;
  }

  @Override
  public double getTotalDistance() {
    double distance;

    // total distance available
    if (guidance.getNavigationState().getTotalRouteDistance() != 0) {
      distance = guidance.getNavigationState().getTotalRouteDistance();
    } else {
      double[] d = new double[1];
      long[] t = null;

      NavigationHelper.accumulateTotals(guidance.getSettings(), guidance, -1, d, t);

      distance = d[0];
    }

    return distance;
  }

  @Override
  public long getTotalTime() {
    long time;

    // total time available
    if (guidance.getNavigationState().getTotalRouteTime() != 0) {
      time = guidance.getNavigationState().getTotalRouteTime();
    } else {
      // Need to accumulate the time along the route
      double[] d = null;
      long[] t = new long[2];

      NavigationHelper.accumulateTotals(guidance.getSettings(), guidance, -1, d, t);

      time = t[0] + t[1];
    }

    return time;
  }

  /**
   * Returns the route time at the current maneuver (or the first maneuver in
   * preview), 0 without guidance.
   * 
   * @return long time value
   */
  @Override
  public long getEventTime() {
    // Without guidance the result is 0. Preview reads the time at maneuver 0; navigation reads it
    // at the current index.
    return ((guidance != null)
            ? guidance.getRoute().getTimeAt(guidance.isPreview() == false
                                            ? guidance.getNavigationState().getCurrentIndex()
                                            : 0) : 0);
  }

  @Override
  public int getTrafficCount() {
    if (guidance != null) {
      // The value is truncated to an int: preview uses the distance at maneuver 0 and navigation
      // uses the route length. Without guidance it is 0.
      if (guidance.isPreview()) {
        return (int) guidance.getRoute().getDistanceAt(0);
      } else {
        return (int) guidance.getRoute().getLength();
      }
    }

    return 0;
  }

  @Override
  public double getCongestion() {
    return guidance.getTraffic().getAverageSpeed();
  }

  /**
   * getNavigationType returns the navigation type.
   * 
   * @return int navigation type value
   */
  @Override
  public int getNavigationType() {
    return navigationType;
  }

  /**
   * isNavigationTypeActive returns true if the type is type 3
   * 
   * @return boolean true if processing should continue
   */
  @Override
  public boolean isNavigationTypeActive() {
    // Unknown values share the TYPE_ONE and TYPE_TWO case, so only TYPE_THREE is active.
    switch (navigationType) {
      default:
      case TYPE_ONE:
      case TYPE_TWO:
        return false;

      case TYPE_THREE:
        return true;
    }
  }

  /**
   * getTrafficSpeed returns the traffic flow value.
   * 
   * @return double traffic flow value
   */
  @Override
  public double getTrafficSpeed() {
    return guidance.getTraffic().getFlowRate();
  }

  /**
   * getTrafficStatus returns the traffic status information.
   */
  @Override
  public int getTrafficStatus() {
    return guidance.getTraffic().getIncidentCount();
  }

  /**
   * getTrafficDelay returns the traffic delay value.
   */
  @Override
  public double getTrafficDelay() {
    return guidance.getTraffic().getDelay();
  }

  @Override
  public long getRemainingTime() {
    return ((guidance != null)
            ? guidance.getRoute().getTimeAt(guidance.isPreview() == false
                                            ? guidance.getNavigationState().getCurrentIndex()
                                            : 0) : 0);
  }

  @Override
  public boolean hasRemainingTime() {
    return getRemainingTime() > 0;
  }

  @Override
  public boolean hasFerries() {
    return ((RouteResponse) guidance.getRoute()).getNumFerries() > 0;
  }

  @Override
  public int getFerryCount() {
    return (((RouteResponse) guidance.getRoute()).getNumFerries());
  }

  @Override
  public double getSegmentRemain() {
    return guidance.getSpeedInfo().getDistance();
  }

  /**
   * isRoadChanging returns true if segment distance is valid.
   * 
   * @return boolean indicating segment distance validity
   */
  @Override
  public boolean isRoadChanging() {
    return (guidance.isPreview() == false) ? guidance.getSpeedInfo().isValid() : false;
  }

  /**
   * getAdjustedRemaining calculates the segment distance, adjusted by speed.
   * @return double adjusted segment distance remaining
   */
  @Override
  public double getAdjustedRemaining() {
    double dist;

    if (guidance.getNavigationState() != null) {
      dist = guidance.getSpeedInfo().getDistance();

      double phantomSpeed = guidance.getNavigationState().getSpeed();

      if (phantomSpeed <= 0.25) {
         ;
      } else {
        // The same four-times-speed reduction is applied to the speed info distance, which is kept
        // when the result would be negative.
        double diff = dist - (4 * phantomSpeed);

        if ((diff < 0) || (diff > dist)) {
          ;
        } else {
          dist = diff;
        }
      }
    } else {
      // Without a navigation state the remaining distance is reported as 0.
      dist = 0.0;
    }

    return dist;
  }

  /**
   * isAudioEnabled returns the audio flag setting.
   * 
   * @return boolean indicating provider setting
   */
  @Override
  public boolean isAudioEnabled() {
    return audioEnabled;
  }

  /**
   * Returns the route point set on this data source.
   * @return RoutePoint the route point
   */
  @Override
  public RoutePoint getRoutePoint() {
    return routePoint;
  }

  /**
   * isOnRoute determines whether the user is on route.
   * @return boolean indicating on-route state
   */
  @Override
  public boolean isOnRoute() {
    // Without guidance the user is reported as on route.
    return (guidance != null) ? ((NavigationState) guidance.getNavigationState()).isOnRoute() : true;
  }

  /**
   * getPronunMissing returns the last pronun availability setting.
   * @return boolean indicating provider state
   */
  @Override
  public boolean isPronunMissing() {
    return pronunMissing;
  }

  @Override
  public void clearPrimaryPreferSet() {
    primaryPreferSet = false;
  }

  @Override
  public void clearAllowSecondarySet() {
    allowSecondarySet = false;
  }

  @Override
  public void clearAllowExtraSet() {
    allowExtraSet = false;
  }

  @Override
  public void clearFilterActive() {
    filterActive = false;
  }

  /**
   * reset is called to prepare the data provider for a new sequence of calls.
   */
  @Override
  public void reset() {
    // Clearing modeSet makes getPronunIndex fall back to the navigation status again.
    mode = 0;
    modeSet = false;
  }

  /**
   * isModeSet indicates if there has been a call to set the mode since the
   * last reset.
   * 
   * @return boolean if there was a call to set the mode since the last reset
   *         call.
   */
  @Override
  public boolean isModeSet() {
    return modeSet;
  }

  /**
   * getMode returns the mode value.
   * 
   * @return int mode value
   */
  @Override
  public int getMode() {
    return mode;
  }

  @Override
  public double getSpeedBearing() {
    double[] d = new double[1];
    long[] t = null;

    // While navigating, accumulation uses this instance's settings from the current index. Preview
    // uses the guidance's settings over the whole route, and the two may differ after setSettings.
    if (!guidance.isPreview()) {
      NavigationHelper.accumulateTotals(settings, guidance,
          guidance.getNavigationState().getCurrentIndex(), d, t);
    } else {
      NavigationHelper.accumulateTotals(guidance.getSettings(), guidance, -1, d, t);
    }

    return d[0];
  }

  @Override
  public long getSpeedTime() {
    double[] d = null;
    long[] t = new long[2];

    // The settings choice is the same as in getSpeedBearing, and the result is the sum of both
    // time parts.
    if (!guidance.isPreview()) {
      NavigationHelper.accumulateTotals(settings, guidance,
          guidance.getNavigationState().getCurrentIndex(), d, t);
    } else {
      NavigationHelper.accumulateTotals(guidance.getSettings(), guidance, -1, d, t);
    }

    return (t[0] + t[1]);
  }

  @Override
  public EventContainer getTripPoint() {
    if (guidance == null) {
      throw new DataSourceException("null trip");
    }

    return guidance.getRoute().getEndPoint();
  }

  @Override
  public EventContainer getDestination() {
    if (destination == null) {
      throw new DataSourceException("null destination");
    }

    return destination;
  }

  @Override
  public int getNavStatus() {
    return guidance.getTraffic().getEventCount();
  }

  @Override
  public String getTrafficCode() {
    String command;

    // TYPE_TWO and TYPE_THREE choose by traffic level and TYPE_ONE by icon code. Unmatched codes
    // give "NO", and any other navigation type gives an empty string.
    switch (navigationType) {
      case TYPE_TWO:
      case TYPE_THREE:

        switch (guidance.getTraffic().getLevel()) {
          case 1:
            command = "TC.";
            break;

          case 2:
            command = "TC.S";
            break;

          default:
            command = "NO";
            break;
        }

        break;

      case TYPE_ONE:

        switch (guidance.getTraffic().getIconCode()) {
          case 0:
          case 1:
            command = "TI.S";
            break;

          case 2:
          case 3:
            command = "TI.";
            break;

          default:
            command = "NO";
            break;
        }

        break;

      default:
        command = "";
        break;
    }

    return command;
  }

  @Override
  public double getMinLookahead()  {
    return settings.getLookahead();
  }

  /**
   * Return the displayState object.
   * @return DisplayState state
   */
  @Override
  public DisplayState getDisplayState() {
    return displayState;
  }

  /**
   * clearStackPending indicates that stack candidate processing has occured
   * since the set call, or has not been started.
   */
  @Override
  public void clearStackPending() {
    stackPending = false;
  }

  @Override
  public boolean isShortMode() {
    return shortMode;
  }

  @Override
  public boolean isSegmentMode() {
    return segmentMode;
  }

  @Override
  public Hashtable getVoiceKeys() {
    return voiceKeys;
  }

  @Override
  public boolean isVoiceOn() {
    return guidance.getAudioSettings().isVoiceOn();
  }

  @Override
  public boolean isNameOnly() {
    return nameOnly;
  }

  @Override
  public boolean isSpeechMuted() {
    return guidance.getAudioSettings().isVoiceMuted();
  }

  @Override
  public boolean isSkipFlag() {
    return skipFlag;
  }

  @Override
  public boolean isReversed() {
    return reversed;
  }

  @Override
  public boolean isExitMode() {
    return exitMode;
  }

  @Override
  public String getCompassDirection() {
    double[] bearing = {
      0
    };
    BaseManeuver bm = guidance.getRoute().getManeuver(0);

    bm.getPolyLine().fillBearing(0, null, null, null, bearing);

    // The bearings of the first up to three polyline points of maneuver 0 are averaged with wrap
    // handling. A bearing of -999 from fillBearing ends the scan early.
    double sum = bearing[0];

    for (int i = 1; i < 3; i++) {
      bm.getPolyLine().fillBearing(i, null, null, null, bearing);

      if (bearing[0] == -999) {
        break;
      }

      sum = runningAverage(i, sum, bearing[0]);
    }

    // There are eight 45-degree sectors, with north wrapping around 0. Example: 350 gives "north"
    // and 30 gives "northeast".
    if ((sum >= 337.5) || (sum < 22.5)) {
      return "north";
    } else if ((sum >= 22.5) && (sum < 67.5)) {
      return "northeast";
    } else if ((sum >= 67.5) && (sum < 112.5)) {
      return "east";
    } else if ((sum >= 112.5) && (sum < 157.5)) {
      return "southeast";
    } else if ((sum >= 157.5) && (sum < 202.5)) {
      return "south";
    } else if ((sum >= 202.5) && (sum < 247.5)) {
      return "southwest";
    } else if ((sum >= 247.5) && (sum < 292.5)) {
      return "west";
    } else {
      return "northwest";
    }
  }

  @Override
  public boolean shouldSpeakStartName() {
    boolean result = true;
    BaseManeuver bm = guidance.getRoute().getManeuver(0);
    Vector collection = bm.getCrossStreets();

    if ((collection != null) && (collection.isEmpty() == false)) {
      if (guidance.isPreview() == false) {
        int size = collection.size();

        // The first cross street whose point has been passed decides the result: the current
        // distance must exceed the maneuver distance minus its offset. Example: length 1000 with
        // offset 300 is selected once more than 700 remains. A "NIM" name yields true; any other
        // name needs available voice.
        for (int i = 0; i < size; i++) {
          CrossStreet cs = (CrossStreet) collection.elementAt(i);
          double remaining = bm.getDistance() - cs.getOffset();
          double current = guidance.getNavigationState().getCurrentDistance();

          if (current > remaining) {
            String s = cs.getText().trim();

            if (s.startsWith("NIM")) {
              return result;
            }

            return isVoiceAvailable(s);
          }
        }
      } else {
        return result;
      }
    }

    // Without a usable cross street, speaking requires a non-blank turn road name that differs
    // from the current road name after trimming. While navigating it also requires an audio
    // instruction for maneuver 0.
    String nearName = getRoadName(0);

    if ((nearName == null) || nearName.trim().equals("")) {
      result = false;
    } else {
      String routeName = getCurrentRoadName(0);
      boolean mustTGO = !nearName.trim().equals(routeName.trim());

      if (guidance.isPreview() == false) {
        result = mustTGO && hasAudioInstruction(0);
      } else {
        result = mustTGO;
      }
    }

    return result;
  }

  @Override
  public String getCompassToDestination() {
    double y = guidance.getRoute().getEndPoint().getPosition().getLatitude();
    double x = guidance.getRoute().getEndPoint().getPosition().getLongitude();
    double lat;
    double lon;
    double[] bearing = {
      0
    };

    // The bearing runs from the device location in preview, or from the navigation position
    // otherwise, to the route end point. The same eight sectors are used as in
    // getCompassDirection.
    if (guidance.isPreview()) {
      lat = guidance.getLocationSource().getLocation().getLatitude();
      lon = guidance.getLocationSource().getLocation().getLongitude();
    } else {
      lat = guidance.getNavigationState().getCurrentPosition().getLatitude();
      lon = guidance.getNavigationState().getCurrentPosition().getLongitude();
    }

    TileProjection.bearingAndDistance(lat, lon, y, x, bearing);

    String result = null;

    if ((bearing[0] >= (337.5)) || (bearing[0] < 22.5)) {
      result = "north";
    } else if ((bearing[0] >= 22.5) && (bearing[0] < 67.5)) {
      result = "northeast";
    } else if ((bearing[0] >= 67.5) && (bearing[0] < 112.5)) {
      result = "east";
    } else if ((bearing[0] >= 112.5) && (bearing[0] < 157.5)) {
      result = "southeast";
    } else if ((bearing[0] >= 157.5) && (bearing[0] < 202.5)) {
      result = "south";
    } else if ((bearing[0] >= 202.5) && (bearing[0] < 247.5)) {
      result = "southwest";
    } else if ((bearing[0] >= 247.5) && (bearing[0] < 292.5)) {
      result = "west";
    } else {
      result = "northwest";
    }

    return result;
  }

  @Override
  public boolean isTimeBased() {
    return settings.isEnabled();
  }

  @Override
  public boolean hasApproachDirection() {
    String s = getApproachDirection();

    // This is true whenever the approach direction is non-empty after trimming.
    return (s.trim().length() > 0) ? true : false;
  }

  @Override
  public String getApproachDirection() {
    String result = "";

    // p1 is the device location, and p2 and p3 are the first and last polyline points of maneuver
    // 0. Any missing piece leaves an empty string, as does a turn within the threshold.
    if ((guidance != null) && (guidance.getLocationSource() != null)
        && (guidance.getLocationSource().getLocation() != null)
        && (guidance.getRoute() != null) && (guidance.getRoute().getManeuverCount() != 0)) {
      BaseManeuver maneuver = ((RouteResponse) guidance.getRoute()).getManeuver(0);

      if ((maneuver != null) && (maneuver.getPolyLine() != null)
          && (maneuver.getPolyLine().getLength() != 0)) {
        GpsFix p1 = new com.jalnetec.nb.data.GpsPoint();

        p1.setLatitude(guidance.getLocationSource().getLocation().getLatitude());
        p1.setLongitude(guidance.getLocationSource().getLocation().getLongitude());

        GpsFix p2 = new com.jalnetec.nb.data.GpsPoint();

        p2.setLatitude(maneuver.getPolyLine().getLatitudeAt(0));
        p2.setLongitude(maneuver.getPolyLine().getLongitudeAt(0));

        GpsFix p3 = new com.jalnetec.nb.data.GpsPoint();
        int m = maneuver.getPolyLine().getPointCount() - 1;

        p3.setLatitude(maneuver.getPolyLine().getLatitudeAt(m));
        p3.setLongitude(maneuver.getPolyLine().getLongitudeAt(m));
        result = turnDirection(p1, p2, p3);
      }
    }

    return result;
  }

  @Override
  public boolean shouldSpeakDestination() {
    boolean result;

    // With no route the result is false. Without destination text, or with text whose name is
    // null, the decision falls back to the pronun instruction of maneuver 0. With a name, it is
    // true only for a "NIM" name or one with available voice.
    if ((guidance == null) || (guidance.getRoute() == null)) {
      result = false;
    } else if (guidance.getRoute().getDestinationText() == null) {
      result = hasPronunInstruction(0);
    } else {
      result = true;

      String name = guidance.getRoute().getDestinationText().getText();

      if (name != null) {
        if (name.startsWith("NIM") || isVoiceAvailable(name)) {
          ;
        } else {
          result = false;
        }
      } else {
        result = hasPronunInstruction(0);
      }
    }

    return result;
  }

  @Override
  public boolean isVoiceAvailableForLanes(int maneuverIndex, int maneuverKind) {
    boolean result = false;

    // Lane prompts are considered only when extras are allowed (or never set) and the maneuver has
    // no voice of its own. Both the pre key and the action key must be known.
    if ((!allowExtraSet || allowExtra)
        && !hasVoiceForManeuver(maneuverIndex, maneuverKind)) {
      BaseManeuver mn = getBaseManeuver(maneuverIndex);

      if (mn.getLaneInfo() != null) {
        String preKey = mn.getLaneInfo().getPreKey();
        String actionKey = mn.getLaneInfo().getKey();

        if (preKey != null && actionKey != null
            && isVoiceKnown(preKey) && isVoiceKnown(actionKey)) {
          result = true;
        }
      }
    }

    return result;
  }

  @Override
  public boolean hasVoiceForManeuver(int index, int kind) {
    boolean result = false;

    // The *Set flags separate "never set" from "set to false": an unset flag permits, and a set
    // flag permits only when its value is true. nameOnly bypasses the primary preference.
    if (!allowSecondarySet || allowSecondary) {
      if (nameOnly || !primaryPreferSet || preferPrimary) {
        VoiceEntry ve = getPronunEntry(index, kind);

        if (ve != null) {
          String prim = ve.getPrimary();
          String sec = ve.getSecondary();

          // The entry counts as playable either when primary and secondary are each known on their
          // own, or when the joined key primary + "+" + secondary is known. Example: primary "A"
          // and secondary "B" also try "A+B".
          if (isVoiceKnown(prim) && isVoiceKnown(sec)
              || isVoiceKnown(prim + "+" + sec)) {
            result = true;
          }
        }
      }
    }

    return result;
  }
}
