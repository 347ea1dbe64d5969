package ltk.sdk;

import com.jalnetec.nb.DataCache;
import com.jalnetec.nb.NBContext;

/**
 * Setters accept any value; validate rejects missing required objects and non-positive screen
 * sizes.
 */
public class MetadataManifestParameters
{
  /**
   * The caches are optional as far as validate goes; either may stay null.
   */
  private DataCache primaryCache;
  private DataCache secondaryCache;
  private NBContext context;
  private String country;
  private String language;
  /**
   * Screen sizes default to 0, so validate fails until all three are set to positive values.
   */
  private int screenWidth;
  private int screenHeight;
  private int screenResolution;
  /**
   * Flags default to false, and validate does not check them.
   */
  private boolean forceUpdate;
  private boolean wifiOnly;
  private boolean keepAlive;
  private boolean verbose;
  private boolean debugMode;
  private Agent manifest;
  private MetadataManifestSync manifestSync;
  private MetadataManifestSyncListener manifestSyncListener;
  
  public Agent getManifest()
  {
    return manifest;
  }
  
  public void setScreenWidth(int screenWidth)
  {
    this.screenWidth = screenWidth;
  }
  
  public void setPrimaryCache(DataCache primaryCache)
  {
    this.primaryCache = primaryCache;
  }
  
  /**
   * Required, along with country and language.
   */
  public void setContext(NBContext context)
  {
    this.context = context;
  }
  
  public void setCountry(String country)
  {
    this.country = country;
  }
  
  public void setManifestSyncListener(MetadataManifestSyncListener manifestSyncListener)
  {
    this.manifestSyncListener = manifestSyncListener;
  }
  
  public void setManifestSync(MetadataManifestSync manifestSync)
  {
    this.manifestSync = manifestSync;
  }
  
  /**
   * Required: validate rejects a null manifest, sync or sync listener.
   */
  public void setManifest(Agent manifest)
  {
    this.manifest = manifest;
  }
  
  public void setForceUpdate(boolean forceUpdate)
  {
    this.forceUpdate = forceUpdate;
  }
  
  public MetadataManifestSync getManifestSync()
  {
    return manifestSync;
  }
  
  public void setScreenHeight(int screenHeight)
  {
    this.screenHeight = screenHeight;
  }
  
  public void setSecondaryCache(DataCache secondaryCache)
  {
    this.secondaryCache = secondaryCache;
  }
  
  public void setLanguage(String language)
  {
    this.language = language;
  }
  
  public void setWifiOnly(boolean wifiOnly)
  {
    this.wifiOnly = wifiOnly;
  }
  
  public String getCountry()
  {
    return country;
  }
  
  public void setScreenResolution(int screenResolution)
  {
    this.screenResolution = screenResolution;
  }
  
  public void setKeepAlive(boolean keepAlive)
  {
    this.keepAlive = keepAlive;
  }
  
  public String getLanguage()
  {
    return language;
  }
  
  public void setVerbose(boolean verbose)
  {
    this.verbose = verbose;
  }
  
  public void setDebugMode(boolean debugMode)
  {
    this.debugMode = debugMode;
  }
  
  public boolean isForceUpdate()
  {
    return forceUpdate;
  }
  
  public boolean isWifiOnly()
  {
    return wifiOnly;
  }
  
  public boolean isKeepAlive()
  {
    return keepAlive;
  }
  
  public boolean isVerbose()
  {
    return verbose;
  }
  
  public boolean isDebugMode()
  {
    return debugMode;
  }
  
  public MetadataManifestSyncListener getManifestSyncListener()
  {
    return manifestSyncListener;
  }
  
  public DataCache getPrimaryCache()
  {
    return primaryCache;
  }
  
  public DataCache getSecondaryCache()
  {
    return secondaryCache;
  }
  
  public NBContext getContext()
  {
    return context;
  }
  
  /**
   * Checks stop at the first failure, in this order, so the message names only that field. Strings
   * are checked for null only, not for content.
   */
  public void validate()
  {
    if (manifest == null) {
      throw new IllegalArgumentException("MetadataManifest is null");
    }
    if (manifestSync == null) {
      throw new IllegalArgumentException("MetadataManifestSync is null");
    }
    if (manifestSyncListener == null) {
      throw new IllegalArgumentException("MetadataManifestSyncListener is null");
    }
    if (context == null) {
      throw new IllegalArgumentException("NBContext is null");
    }
    if (country == null) {
      throw new IllegalArgumentException("Country is null");
    }
    if (language == null) {
      throw new IllegalArgumentException("Language is null");
    }
    // Height, width and resolution must each be at least 1 on their own; no relation between them
    // is checked.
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
}
