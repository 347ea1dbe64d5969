package com.evridor.map3d;

/**
 * Settings a map is made with: where the camera starts, how many tiles it keeps and asks for at
 * once, drawing quality, label size and the folders and language it uses.
 */
public class MapOptions {

    /**
     * How much map labels are enlarged. The value is the code the map takes.
     */
    public enum FontMagnifierLevel {
        FONT_MAGNIFIER_LEVEL_NORMAL(0);

        private final int value;

        FontMagnifierLevel(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public double defaultLatitude;
    public double defaultLongitude;
    public double defaultTiltAngle;
    public int maximumCachingTileCount;
    public int maximumTileRequestCountPerLayer;
    public int zorderLevel;
    public boolean enableFullScreenAntiAliasing;
    public boolean enableAnisotropicFiltering;
    public boolean cleanMetadataFirst;
    public FontMagnifierLevel fontMagnifierLevel = FontMagnifierLevel.FONT_MAGNIFIER_LEVEL_NORMAL;
    public String cacheFolder;
    public String resourceFolder;
    public String languageCode;
}
