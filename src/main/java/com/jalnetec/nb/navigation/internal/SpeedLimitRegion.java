/*
 * Builds a speed-limit region from an XML element and fixes its start distance and length along a
 * RouteData route. Two PlaybackState machines track the enter and exit announcements, and the
 * enter/exit flags record crossing the region once. equals and hashCode identify a region by its
 * sign, version, dataset and maneuver bounds. compareTo orders regions by speed limit and then by
 * zone type.
 */
package com.jalnetec.nb.navigation.internal;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.SpeedLimitInfo;

import java.util.Enumeration;

import ltk.sdk.Config3;
import ltk.sdk.DebugUtil;
import ltk.sdk.Logger;
import ltk.sdk.RouteData;

public class SpeedLimitRegion
  implements SpeedLimitInfo
{
  private final double speedLimit;
  private final String signId;
  private final String signIdHighlighted;
  private final String version;
  private final String versionHighlighted;
  private final String datasetId;
  private final int startManeuverIndex;
  private final double startManeuverOffset;
  private final int endManeuverIndex;
  private final double endManeuverOffset;
  private final SpeedZone speedZone;
  private final double startDistance;
  /**
   * Whole units, because each step of the constructor's summation truncates to int.
   */
  private final int length;
  /**
   * Holds 0 or 1 once set through setStartWarning, and defaults to 0; endWarning follows the same
   * rule.
   */
  private int startWarning;
  private int endWarning;
  private boolean entered;
  private PlaybackState enterState;
  private boolean exited;
  private PlaybackState exitState;
  /**
   * Starts at 0, so the first prepareExit call always passes the one-minute throttle.
   */
  private long lastEventTime;

  public SpeedLimitRegion(XmlNode element, RouteData route)
  {
    this.speedLimit = ElementUtil.getDouble(element, "speed-limit");
    this.signId = ElementUtil.getString(element, "sign-id");
    this.signIdHighlighted = ElementUtil.getString(element, "sign-id-highlighted");
    this.version = ElementUtil.getString(element, "version");
    this.versionHighlighted = ElementUtil.getString(element, "version-highlighted");
    this.datasetId = ElementUtil.getString(element, "dataset-id");
    this.startManeuverIndex = ((int)ElementUtil.getLong(element, "start-maneuver-index"));
    this.startManeuverOffset = ElementUtil.getDouble(element, "start-maneuver-offset");
    this.endManeuverIndex = ((int)ElementUtil.getLong(element, "end-maneuver-index"));
    this.endManeuverOffset = ElementUtil.getDouble(element, "end-maneuver-offset");
    // Only the first special-speed-zone child is used; with none, speedZone is null and the zone
    // getters return their defaults.
    Enumeration zones = element.getChildren("special-speed-zone");
    if (zones.hasMoreElements())
      this.speedZone = new SpeedZone((XmlNode)zones.nextElement());
    else {
      this.speedZone = null;
    }
    // For example, a start maneuver at route distance 1200 with offset 50 gives 1250.
    this.startDistance = route.getManeuver(this.startManeuverIndex).getRouteDistance() + this.startManeuverOffset;
    // sum up the distance covered between the start and the end maneuver offsets
    int i = 0;
    // Example: start index 2 with offset 30, end index 4 with offset 40, and maneuver distances
    // 100 at index 2 and 250 at index 3. j=2 gives 100-30=70, j=3 gives 320, j=4 adds 40 for 360.
    // When both indices match, the length is the end offset minus the start offset. An end index
    // below the start index skips the loop and leaves the length at 0.
    for (int j = this.startManeuverIndex; j <= this.endManeuverIndex; ++j)
      if ((j != this.startManeuverIndex) && (j != this.endManeuverIndex))
        i = (int)(i + route.getManeuver(j).getDistance());
      else if ((j == this.startManeuverIndex) && (j == this.endManeuverIndex))
        i = (int)(i + (this.endManeuverOffset - this.startManeuverOffset));
      else if (j == this.startManeuverIndex)
        i = (int)(route.getManeuver(this.startManeuverIndex).getDistance() - this.startManeuverOffset);
      else
        i += (int)this.endManeuverOffset;
    this.length = i;
    this.enterState = new PlaybackState();
    this.exitState = new PlaybackState();
  }

  private boolean isSpecialZoneType(String type)
  {
    // The three zone codes that SpeedZone keeps; anything else becomes "unknown".
    return (type.equalsIgnoreCase("sz")) || (type.equalsIgnoreCase("ez")) || (type.equalsIgnoreCase("cz"));
  }

  private boolean isValidWarningType(int warningType)
  {
    return (warningType == 0) || (warningType == 1);
  }

  /**
   * Logs only on the first call and always returns true. entered is cleared only by exit.
   */
  public boolean enter(double latitude, double longitude)
  {
    if (this.entered)
      return this.entered;
    this.entered = true;
    if (Config3.logEnabled)
    {
      Logger.debug("Enter " + toString());
    }
    if (Config3.eventLogEnabled)
    {
      DebugUtil.logEvent(this.signId, (byte)8, (byte)1, latitude, longitude);
    }
    return this.entered;
  }

  /**
   * exited is never cleared in this class, so exit logs at most once per instance.
   */
  public boolean exit(double latitude, double longitude)
  {
    if (this.exited)
      return this.exited;
    this.exited = true;
    this.entered = false;
    if (Config3.logEnabled)
    {
      Logger.debug("Exit " + toString());
    }
    if (Config3.eventLogEnabled)
    {
      DebugUtil.logEvent(this.signId, (byte)8, (byte)2, latitude, longitude);
    }
    return this.exited;
  }

  /**
   * True only in the prepared state; once playEnter advances the state, this returns false.
   */
  public boolean isEnterPlaying()
  {
    return this.enterState.isPrepared();
  }

  /**
   * enterState is never reset here, so the enter announcement can be prepared only once per
   * instance.
   */
  public boolean prepareEnter()
  {
    if (this.enterState.getState() == 0)
    {
      this.enterState.prepare();
      return true;
    }
    return false;
  }

  public void playEnter()
  {
    this.enterState.play();
  }

  public void finishEnter()
  {
    this.enterState.finish();
  }

  /**
   * True in any state other than idle, including finished.
   */
  public boolean isEnterActive()
  {
    return this.enterState.getState() != 0;
  }

  public boolean isExitPlaying()
  {
    return this.exitState.isPrepared();
  }

  /**
   * Example: if playExit ran at time t, a call at t+30s returns false. At t+60s it prepares again
   * when the state is idle, or when it is finished (reset first). While the state is prepared or
   * playing, it returns false.
   */
  public boolean prepareExit()
  {
    boolean prepared = false;
    // the exit announcement is prepared again at most once a minute
    if (System.currentTimeMillis() - this.lastEventTime >= 60000L)
    {
      if (this.exitState.getState() == 0)
        this.exitState.prepare();
      else
      {
        if (this.exitState.getState() != 3)
          return prepared;
        this.exitState.reset();
        this.exitState.prepare();
      }
      prepared = true;
    }
    return prepared;
  }

  public void playExit()
  {
    // The timestamp is recorded even when the state is not prepared and play() does nothing.
    this.lastEventTime = System.currentTimeMillis();
    this.exitState.play();
  }

  public void finishExit()
  {
    this.exitState.finish();
  }

  public void resetExit()
  {
    this.exitState.reset();
    // Zeroing the timestamp lets the next prepareExit skip the one-minute wait.
    this.lastEventTime = 0L;
  }

  @Override
  public double getSpeedLimit()
  {
    return this.speedLimit;
  }

  public String getSignId()
  {
    return this.signId;
  }

  public String getSignIdHighlighted()
  {
    return this.signIdHighlighted;
  }

  public String getVersionHighlighted()
  {
    return this.versionHighlighted;
  }

  public String getDatasetId()
  {
    return this.datasetId;
  }

  public double getStartDistance()
  {
    return this.startDistance;
  }

  @Override
  public String getSpeedZoneType()
  {
    return this.speedZone == null ? "unknown" : this.speedZone.type;
  }

  /**
   * Maps unknown to 0, sz to 1, cz to 2 and ez to 3. SpeedZone normalises its type to one of these
   * four strings.
   */
  public byte getSpeedZoneCode()
  {
    byte b = 0;
    if ("unknown".equalsIgnoreCase(getSpeedZoneType()))
      b = 0;
    else if ("sz".equalsIgnoreCase(getSpeedZoneType()))
      b = 1;
    else if ("cz".equalsIgnoreCase(getSpeedZoneType()))
      b = 2;
    else if ("ez".equalsIgnoreCase(getSpeedZoneType()))
      b = 3;
    else {
      throw new IllegalArgumentException("Unknow zone type (" + getSpeedZoneType() + ")");
    }
    return b;
  }

  public double getWarnAhead()
  {
    // Returns -1 when the region has no special speed zone.
    return this.speedZone == null ? (-1.0D) : this.speedZone.warnAhead;
  }

  public int getStartWarning()
  {
    return this.startWarning;
  }

  public int getEndWarning()
  {
    return this.endWarning;
  }

  @Override
  public boolean equals(Object obj)
  {
    boolean equal = false;
    if ((obj instanceof SpeedLimitRegion))
    {
      SpeedLimitRegion other = (SpeedLimitRegion)obj;
      // Every string field on this side must be non-null, so a region with, for example, a null
      // signId is not equal even to itself. The speed limit and zone are not compared.
      equal = (this.signId != null) && (this.signId.equals(other.signId)) && (this.signIdHighlighted != null) && (this.signIdHighlighted.equals(other.signIdHighlighted)) && (this.version != null) && (this.version.equals(other.version)) && (this.versionHighlighted != null) && (this.versionHighlighted.equals(other.versionHighlighted)) && (this.datasetId != null) && (this.datasetId.equals(other.datasetId)) && (this.startManeuverIndex == other.startManeuverIndex) && (this.startManeuverOffset == other.startManeuverOffset) && (this.endManeuverIndex == other.endManeuverIndex) && (this.endManeuverOffset == other.endManeuverOffset);
    }
    return equal;
  }

  public int compareTo(SpeedLimitRegion other)
  {
    int i = 1;
    // The result is 0 for the same object, or for an equal limit with an equal zone type (ignoring
    // case). Different limits give 1 or -1; for example, 50 against 30 gives 1.
    if ((this != other) && ((this.speedLimit != other.speedLimit) || (!getSpeedZoneType().equalsIgnoreCase(other.getSpeedZoneType()))))
      if (this.speedLimit == other.speedLimit)
      {
        // With equal limits and one side "unknown", this gives 1 when this zone is special. For
        // example, sz against unknown gives 1, and unknown against cz gives -1. Two different
        // special types compare as 0.
        if ((getSpeedZoneType().equalsIgnoreCase("unknown")) || (other.getSpeedZoneType().equalsIgnoreCase("unknown")))
          i = isSpecialZoneType(getSpeedZoneType()) ? 1 : -1;
        else
          i = 0;
      }
      else
        i = this.speedLimit - other.speedLimit > 0.0D ? 1 : -1;
    else
      i = 0;
    return i;
  }

  public void setStartWarning(int warningType)
  {
    if (!isValidWarningType(warningType))
      throw new IllegalArgumentException("Unknow warning type (" + warningType + ")");
    this.startWarning = warningType;
  }

  public void setEndWarning(int warningType)
  {
    if (!isValidWarningType(warningType))
      throw new IllegalArgumentException("Unknow warning type (" + warningType + ")");
    this.endWarning = warningType;
  }

  public int getLength()
  {
    return this.length;
  }

  public String getVersion()
  {
    return this.version;
  }

  @Override
  public int hashCode()
  {
    // Uses only the maneuver indices and truncated offsets. equals compares all of these, so equal
    // regions get equal hashes.
    int i = 8;
    i = 37 * i + this.startManeuverIndex;
    i = 37 * i + (int)this.startManeuverOffset;
    i = 37 * i + this.endManeuverIndex;
    i = 37 * i + (int)this.endManeuverOffset;
    return i;
  }

  public int getStartManeuverIndex()
  {
    return this.startManeuverIndex;
  }

  public double getStartManeuverOffset()
  {
    return this.startManeuverOffset;
  }

  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    // Version, dataset id and zone are left out of the text.
    buffer.append("SpeedLimitRegion [").append("Speed Limit=").append(this.speedLimit).append(", ").append("signId=").append(this.signId).append(", ").append("signIdHighlighted=").append(this.signIdHighlighted).append(", ").append("startManIndex=").append(this.startManeuverIndex).append(", ").append("startManOffset=").append(this.startManeuverOffset).append(", ").append("endManIndex=").append(this.endManeuverIndex).append(", ").append("endManOffset=").append(this.endManeuverOffset).append(']');
    return buffer.toString();
  }

  static class SpeedZone
  {
    final String type;
    final double warnAhead;

    public SpeedZone(XmlNode element)
    {
      // Matches case-insensitively; a missing or unrecognised attribute becomes "unknown".
      String zoneType = ElementUtil.getString(element, "speed-zone-type", null);
      if ("sz".equalsIgnoreCase(zoneType))
        this.type = "sz";
      else if ("cz".equalsIgnoreCase(zoneType))
        this.type = "cz";
      else if ("ez".equalsIgnoreCase(zoneType))
        this.type = "ez";
      else
        this.type = "unknown";
      this.warnAhead = ElementUtil.getDouble(element, "warn-ahead");
    }
  }

  /**
   * Linear lifecycle: idle, then prepared, playing and finished. Each public transition advances
   * only from its one predecessor and is otherwise a no-op. Finished stays until reset.
   */
  static class PlaybackState
  {
    public static final byte STATE_IDLE = 0;
    public static final byte STATE_PREPARED = 1;
    public static final byte STATE_PLAYING = 2;
    public static final byte STATE_FINISHED = 3;
    private byte state;

    private void proceed()
    {
      this.state = nextState(this.state);
    }

    /**
     * Finished maps to itself, and any value outside 0 to 3 maps back to idle.
     */
    private byte nextState(byte current)
    {
      int i;
      switch (current)
      {
      case 0:
        i = 1;
        break;
      case 1:
        i = 2;
        break;
      case 2:
        i = 3;
        break;
      case 3:
        i = 3;
        break;
      default:
        i = 0;
      }
      return (byte)i;
    }

    public byte getState()
    {
      return this.state;
    }

    public void finish()
    {
      if (this.state == 2)
        proceed();
    }

    public void play()
    {
      if (this.state == 1)
        proceed();
    }

    public void prepare()
    {
      if (this.state == 0)
        proceed();
    }

    public void reset()
    {
      this.state = 0;
    }

    public boolean isPrepared()
    {
      return this.state == 1;
    }
  }
}
