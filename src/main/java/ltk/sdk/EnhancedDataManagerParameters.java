/*
 * Carries the settings an enhanced-data manager is built from: a context, a connection handler,
 * six cache paths, locale, screen size, a GUID, and format and feature switches. Callers fill it
 * through setters and then call validate, which throws IllegalArgumentException naming the first
 * missing or invalid value it meets. By default the image formats are PNG, the data formats BIN,
 * the archive zip, all five feature switches are on and the screen is 780 by 585. Country,
 * language, the paths, context and storage start null and must be set before validate passes. It
 * is plain mutable state with no synchronization.
 */
package ltk.sdk;

import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.pal.core.IConnectionHandler;

public class EnhancedDataManagerParameters
{
  private NBContext context;
  private IConnectionHandler storage;
  private String enhancedCityModelPath;
  private String motorwayJunctionPath;
  private String realisticSignPath;
  private String texturePath;
  private String speedLimitSignPath;
  private String specialRegionSignPath;
  private String country;
  private String language;
  /**
   * Reported by toString and changed only through setNbgmVersion; validate never checks it.
   */
  private String nbgmVersion = "1";
  private int screenWidth = 780;
  private int screenHeight = 585;
  /**
   * The default equals 780 * 585 = 456300, the pixel count of the default screen. The three screen
   * setters are independent, so this value is not recomputed when width or height change.
   */
  private int screenResolution = 456300;
  private GpsPoint location;
  /**
   * Checked by validate only when guidRequired is true; otherwise a null GUID is accepted.
   */
  private String guid;
  private boolean guidRequired;
  /**
   * The format strings are stored and returned as given; nothing here checks them against a known
   * set.
   */
  private String mapImageFormat = "PNG";
  private String signImageFormat = "PNG";
  private String roadImageFormat = "PNG";
  private String mapDataFormat = "BIN";
  private String navDataFormat = "BIN";
  private String archiveFormat = "zip";
  private boolean mapEnabled = true;
  private boolean downloadEnabled = true;
  private boolean sarEnabled = true;
  private boolean speedLimitEnabled = true;
  private boolean specialRegionEnabled = true;
  /**
   * The numeric tuning values default to 0 and validate does not check them, so zero or negative
   * values are kept.
   */
  private int priority;
  private boolean offline;
  private int timeout;
  private int retryCount;
  private int downloadThreads;
  private int connectionLimit;
  private int maxThreads;
  
  public int getScreenWidth()
  {
    return screenWidth;
  }
  
  public int getScreenHeight()
  {
    return screenHeight;
  }
  
  public int getScreenResolution()
  {
    return screenResolution;
  }
  
  public String getCountry()
  {
    return country;
  }
  
  public String getLanguage()
  {
    return language;
  }
  
  public String getGuid()
  {
    return guid;
  }
  
  public GpsPoint getLocation()
  {
    return location;
  }
  
  public boolean isGuidRequired()
  {
    return guidRequired;
  }
  
  public boolean isOffline()
  {
    return offline;
  }
  
  /**
   * Checks run in a fixed order and stop at the first failure, so the message names one problem
   * only; for example, a null context is reported even when country is also null. Paths must be
   * non-null but are not checked for length or existence.
   */
  public void validate()
  {
    if (getContext() == null) {
      throw new IllegalArgumentException("NBContext is null");
    }
    if (getStorage() == null) {
      throw new IllegalArgumentException("IConnectionHandler is null");
    }
    if (getCountry() == null) {
      throw new IllegalArgumentException("Country is null");
    }
    if (getLanguage() == null) {
      throw new IllegalArgumentException("Language is null");
    }
    if (getEnhancedCityModelPath() == null) {
      throw new IllegalArgumentException("Enhanced City Model tile cache path is null");
    }
    if (getMotorwayJunctionPath() == null) {
      throw new IllegalArgumentException("Motorway Junction cache path is null");
    }
    if (getRealisticSignPath() == null) {
      throw new IllegalArgumentException("Realistic Sign cache path is null");
    }
    if (getTexturePath() == null) {
      throw new IllegalArgumentException("Texture cache path is null");
    }
    if (getSpeedLimitSignPath() == null) {
      throw new IllegalArgumentException("Speed Limit Sign cache path is null");
    }
    if (getSpecialRegionSignPath() == null) {
      throw new IllegalArgumentException("Special Region Sign cache path is null");
    }
    // With guidRequired false a null GUID passes; with it true the same null throws.
    if (isGuidRequired()) {
      if (getGuid() == null) {
        throw new IllegalArgumentException("GUID is null");
      }
    }
    // Only the three screen values get range checks, and each must be strictly positive, so 0
    // fails as well as negatives.
    if (screenHeight <= 0) {
      throw new IllegalArgumentException("Screen Height is invalid");
    }
    if (screenWidth <= 0) {
      throw new IllegalArgumentException("Screen Width is invalid");
    }
    if (screenResolution <= 0) {
      throw new IllegalArgumentException("Screen Resolution is invalid");
    }
  }
  
  /**
   * Stored as given; no range is enforced here or in validate.
   */
  public void setPriority(int priority)
  {
    this.priority = priority;
  }
  
  public void setLocation(GpsPoint location)
  {
    this.location = location;
  }
  
  public void setContext(NBContext context)
  {
    this.context = context;
  }
  
  public void setStorage(IConnectionHandler storage)
  {
    this.storage = storage;
  }
  
  public NBContext getContext()
  {
    return context;
  }
  
  public IConnectionHandler getStorage()
  {
    return storage;
  }
  
  public void setRealisticSignPath(String realisticSignPath)
  {
    this.realisticSignPath = realisticSignPath;
  }
  
  public void setMapEnabled(boolean mapEnabled)
  {
    this.mapEnabled = mapEnabled;
  }
  
  public void setSpeedLimitSignPath(String speedLimitSignPath)
  {
    this.speedLimitSignPath = speedLimitSignPath;
  }
  
  public void setDownloadEnabled(boolean downloadEnabled)
  {
    this.downloadEnabled = downloadEnabled;
  }
  
  /**
   * Stored as given with no unit conversion; validate places no limit on it.
   */
  public void setTimeout(int timeout)
  {
    this.timeout = timeout;
  }
  
  public void setSpecialRegionSignPath(String specialRegionSignPath)
  {
    this.specialRegionSignPath = specialRegionSignPath;
  }
  
  public void setSarEnabled(boolean sarEnabled)
  {
    this.sarEnabled = sarEnabled;
  }
  
  public void setRetryCount(int retryCount)
  {
    this.retryCount = retryCount;
  }
  
  public String getRealisticSignPath()
  {
    return realisticSignPath;
  }
  
  public void setMotorwayJunctionPath(String motorwayJunctionPath)
  {
    this.motorwayJunctionPath = motorwayJunctionPath;
  }
  
  public void setSpeedLimitEnabled(boolean speedLimitEnabled)
  {
    this.speedLimitEnabled = speedLimitEnabled;
  }
  
  /**
   * No clamping to any thread bound happens here; toString reports whatever was set.
   */
  public void setDownloadThreads(int downloadThreads)
  {
    this.downloadThreads = downloadThreads;
  }
  
  public String getSpeedLimitSignPath()
  {
    return speedLimitSignPath;
  }
  
  public void setEnhancedCityModelPath(String enhancedCityModelPath)
  {
    this.enhancedCityModelPath = enhancedCityModelPath;
  }
  
  public void setSpecialRegionEnabled(boolean specialRegionEnabled)
  {
    this.specialRegionEnabled = specialRegionEnabled;
  }
  
  public void setConnectionLimit(int connectionLimit)
  {
    this.connectionLimit = connectionLimit;
  }
  
  public String getSpecialRegionSignPath()
  {
    return specialRegionSignPath;
  }
  
  public void setTexturePath(String texturePath)
  {
    this.texturePath = texturePath;
  }
  
  public void setGuidRequired(boolean guidRequired)
  {
    this.guidRequired = guidRequired;
  }
  
  /**
   * Leaves screenResolution untouched: after setScreenWidth(1024) with the default height,
   * getScreenResolution still returns 456300 rather than 1024 * 585.
   */
  public void setScreenWidth(int screenWidth)
  {
    this.screenWidth = screenWidth;
  }
  
  public String getMotorwayJunctionPath()
  {
    return motorwayJunctionPath;
  }
  
  public void setNbgmVersion(String nbgmVersion)
  {
    this.nbgmVersion = nbgmVersion;
  }
  
  public void setOffline(boolean offline)
  {
    this.offline = offline;
  }
  
  public void setScreenHeight(int screenHeight)
  {
    this.screenHeight = screenHeight;
  }
  
  public String getEnhancedCityModelPath()
  {
    return enhancedCityModelPath;
  }
  
  public void setRoadImageFormat(String roadImageFormat)
  {
    this.roadImageFormat = roadImageFormat;
  }
  
  public void setScreenResolution(int screenResolution)
  {
    this.screenResolution = screenResolution;
  }
  
  public String getTexturePath()
  {
    return texturePath;
  }
  
  public void setMapImageFormat(String mapImageFormat)
  {
    this.mapImageFormat = mapImageFormat;
  }
  
  public int getPriority()
  {
    return priority;
  }
  
  public void setSignImageFormat(String signImageFormat)
  {
    this.signImageFormat = signImageFormat;
  }
  
  public int getTimeout()
  {
    return timeout;
  }
  
  public void setMapDataFormat(String mapDataFormat)
  {
    this.mapDataFormat = mapDataFormat;
  }
  
  public int getRetryCount()
  {
    return retryCount;
  }
  
  public void setNavDataFormat(String navDataFormat)
  {
    this.navDataFormat = navDataFormat;
  }
  
  public int getConnectionLimit()
  {
    return connectionLimit;
  }
  
  public void setArchiveFormat(String archiveFormat)
  {
    this.archiveFormat = archiveFormat;
  }
  
  public int getDownloadThreads()
  {
    return downloadThreads;
  }
  
  public void setCountry(String country)
  {
    this.country = country;
  }
  
  public String getRoadImageFormat()
  {
    return roadImageFormat;
  }
  
  public void setLanguage(String language)
  {
    this.language = language;
  }
  
  public String getMapImageFormat()
  {
    return mapImageFormat;
  }
  
  public void setGuid(String guid)
  {
    this.guid = guid;
  }
  
  public String getSignImageFormat()
  {
    return signImageFormat;
  }
  
  public String getMapDataFormat()
  {
    return mapDataFormat;
  }
  
  public String getNavDataFormat()
  {
    return navDataFormat;
  }
  
  public String getArchiveFormat()
  {
    return archiveFormat;
  }
  
  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    // Leaves out context, storage, country, language, GUID, the special region path and all format
    // and switch values. Null fields print as the text null, and location prints through its own
    // toString.
    buffer.append("EnhancedDataManagerParameters: ").append("ECM Path=").append(enhancedCityModelPath).append(" MJO Path=").append(motorwayJunctionPath).append(" Texture Path=").append(texturePath).append(" SAR Path=").append(realisticSignPath).append(" SPEED LIMIT SIGN Path=").append(speedLimitSignPath).append(" NBGM Version=").append(nbgmVersion).append(" Download Threads=").append(downloadThreads).append(" location=").append(location).append(" Screen Height=").append(screenHeight).append(" Screen Width=").append(screenWidth).append(" Screen Resolution=").append(screenResolution);
    
    return buffer.toString();
  }
  
  public String getNbgmVersion()
  {
    return nbgmVersion;
  }
  
  public boolean isMapEnabled()
  {
    return mapEnabled;
  }
  
  public boolean isDownloadEnabled()
  {
    return downloadEnabled;
  }
  
  public boolean isSarEnabled()
  {
    return sarEnabled;
  }
  
  public boolean isSpeedLimitEnabled()
  {
    return speedLimitEnabled;
  }
  
  public boolean isSpecialRegionEnabled()
  {
    return specialRegionEnabled;
  }
}
