/*
 * A mutable holder of navigation-session settings. Each property is a plain field with a getter
 * and setter that store and return the value unchanged, with no checks. A new instance starts with
 * every flag false, every number 0 and every reference null, because the constructor sets nothing.
 */
package ltk.sdk;

/**
 * What a navigation session is set up with: which extra content it fetches and where it keeps it,
 * its context, language, country, screen and request limits.
 */
public class NavSessionParameters {
    /**
     * The five flags only record whether a feature is wanted; nothing here ties a flag to any of
     * the path fields below.
     */
    private boolean mapEnabled;
    private boolean downloadEnabled;
    private boolean sarEnabled;
    private boolean speedLimitEnabled;
    private boolean specialRegionEnabled;
    /**
     * Paths are kept as given, and null or empty strings are accepted.
     */
    private String speedLimitSignPath;
    private String specialRegionSignPath;
    private String realisticSignPath;
    private String enhancedCityModelPath;
    private String motorwayJunctionPath;
    private String texturePath;
    /**
     * The context reference is stored as given.
     */
    private com.jalnetec.nb.NBContext context;
    private String language;
    /**
     * Priority, timeout and retry count accept any int, including 0 and negatives; no unit is
     * fixed here.
     */
    private int priority;
    private int timeout;
    private int retryCount;
    private String country;
    /**
     * Screen height, width and resolution are plain ints with no unit and no range check.
     */
    private int screenHeight;
    private int screenWidth;
    private int screenResolution;
    /**
     * The storage reference is stored as given, so the caller and this object share the same
     * instance.
     */
    private AndroidFileStorage storage;

    public NavSessionParameters() {
    }

    public boolean isMapEnabled() {
        return mapEnabled;
    }

    public void setMapEnabled(boolean mapEnabled) {
        this.mapEnabled = mapEnabled;
    }

    public boolean isDownloadEnabled() {
        return downloadEnabled;
    }

    public void setDownloadEnabled(boolean downloadEnabled) {
        this.downloadEnabled = downloadEnabled;
    }

    public boolean isSarEnabled() {
        return sarEnabled;
    }

    public void setSarEnabled(boolean sarEnabled) {
        this.sarEnabled = sarEnabled;
    }

    public boolean isSpeedLimitEnabled() {
        return speedLimitEnabled;
    }

    public void setSpeedLimitEnabled(boolean speedLimitEnabled) {
        this.speedLimitEnabled = speedLimitEnabled;
    }

    public boolean isSpecialRegionEnabled() {
        return specialRegionEnabled;
    }

    public void setSpecialRegionEnabled(boolean specialRegionEnabled) {
        this.specialRegionEnabled = specialRegionEnabled;
    }

    public String getSpeedLimitSignPath() {
        return speedLimitSignPath;
    }

    public void setSpeedLimitSignPath(String speedLimitSignPath) {
        this.speedLimitSignPath = speedLimitSignPath;
    }

    public String getSpecialRegionSignPath() {
        return specialRegionSignPath;
    }

    public void setSpecialRegionSignPath(String specialRegionSignPath) {
        this.specialRegionSignPath = specialRegionSignPath;
    }

    public String getRealisticSignPath() {
        return realisticSignPath;
    }

    public void setRealisticSignPath(String realisticSignPath) {
        this.realisticSignPath = realisticSignPath;
    }

    public String getEnhancedCityModelPath() {
        return enhancedCityModelPath;
    }

    public void setEnhancedCityModelPath(String enhancedCityModelPath) {
        this.enhancedCityModelPath = enhancedCityModelPath;
    }

    public String getMotorwayJunctionPath() {
        return motorwayJunctionPath;
    }

    public void setMotorwayJunctionPath(String motorwayJunctionPath) {
        this.motorwayJunctionPath = motorwayJunctionPath;
    }

    public String getTexturePath() {
        return texturePath;
    }

    public void setTexturePath(String texturePath) {
        this.texturePath = texturePath;
    }

    public com.jalnetec.nb.NBContext getContext() {
        return context;
    }

    public void setContext(com.jalnetec.nb.NBContext context) {
        this.context = context;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(int screenResolution) {
        this.screenResolution = screenResolution;
    }

    public AndroidFileStorage getStorage() {
        return storage;
    }

    public void setStorage(AndroidFileStorage storage) {
        this.storage = storage;
    }
}
