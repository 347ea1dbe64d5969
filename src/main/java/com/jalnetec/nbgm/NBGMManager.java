/*
 * Singleton front for a native rendering library. Loading the class loads the library, getInstance
 * hands out one shared instance, and init must run before the render, camera, route and tile
 * natives. Boolean and enum arguments are turned into the int codes the native side takes.
 */
package com.jalnetec.nbgm;

public class NBGMManager {
    static {
        // Runs once when the class is initialised; if the library cannot be found, an
        // UnsatisfiedLinkError is raised at that point.
        System.loadLibrary("nbgm");
    }
    
    private static NBGMManager instance = null;
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static NBGMManager getInstance() {
        if (instance == null) {
            instance = new NBGMManager();
        }
        
        return instance;
    }
    
    private NBGMManager() {
        // Private constructor
    }

    /**
     * The second native argument is 0 for night mode and 1 otherwise, and the third is 1 only when
     * isAr is set. For example, init(path, true, false) calls nativeInit(path, 0, 0).
     */
    public void init(String nbgmDataPath, boolean isNightMode, boolean isAr) {
        if (isAr) {
            if (isNightMode) {
                nativeInit(nbgmDataPath, 0, 1);
            } else {
                nativeInit(nbgmDataPath, 1, 1);
            }
            
        } else {
            if (isNightMode) {
                nativeInit(nbgmDataPath, 0, 0);
            } else {
                nativeInit(nbgmDataPath, 1, 0);
            }
        }
    }
    
    private native void nativeInit(String nbgmDataPath, int useDefaultTex, int isNight);
    
    private native int getSupportedDataVersion(int dataType);
    
    private native void setNightMode(int isNightMode);
    
    private native float getHeading();
    
    private native float getX();
    
    private native float getY();
    
    /**
     * Passes 1 for enabled and 0 for disabled.
     */
    public void setNightModeEnabled(boolean isNightMode) {
        if (isNightMode) {
            setNightMode(1);
        } else {
            setNightMode(0);
        }
    }
    
    /**
     * Each array must have at least one element, because only index 0 is written. Native x and y
     * are multiplied by 100, so a native x of 1.5 gives 150; heading is copied unchanged.
     */
    public void getPosition(float[] x, float[] y, float[] heading) {
        x[0] = getX() * 100;
        y[0] = getY() * 100;
        heading[0] = getHeading();
    }
    
    /**
     * Spline data queries native code 0 and tile-bin data code 1. Any other type skips the native
     * call and returns "-1".
     */
    public String getDataVersion(NBGMDataType dataType) {
        int dataVersion = -1;
        
        if (dataType.equals(NBGMDataType.NBGM_DataTypeSplineData)) {
            dataVersion = getSupportedDataVersion(0);
        } else if (dataType.equals(NBGMDataType.NBGM_DataTypeTileBin)) {
            dataVersion = getSupportedDataVersion(1);
        }
        
        return String.valueOf(dataVersion);
    }
    
    public native void nativeResize(int width, int height);

    public native void nativeRender(float zoomX, float zoomY, float angle);

    public native void nativeDone();

    /**
     * Sets the camera position, camera center, heading and pitch.
     */
    public native void setCameraConfig(float cameraX, float cameraY,
            float cameraZ, float centerX, float centerY, float centerZ,
            float heading, float pitch);

    public native void setRouteEndPos(double xPos, double yPos, double headingXY,
            double headingXZ);

    public native void setCurrPos(double xPos, double yPos, double speed,
            double accuracy, double headingXY);
    
    public native void createSplineFromBinaryData(byte[][] pSteps);

    public native void removeSpline();

    public native boolean isAvatarBlocked(float distance);

    public native void setBackgroundColor(int r, int g, int b, int a);

    public native void setCurManeuver(int maneuverID);
    public native void addManeuverPos(int maneuverID, float x, float y, float heading);

    public native void appendTile(String folder);

    public native void removeTile(String folder);
}
