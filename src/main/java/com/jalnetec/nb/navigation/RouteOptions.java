package com.jalnetec.nb.navigation;

/**
 * Route options as the older navigation screens set them: the SDK's options (route type, vehicle
 * as transportation mode, avoid flags) with the navigator version that asked, the guidance items to
 * show and the speed camera setting.
 */
public class RouteOptions extends com.evridor.common.data.RouteOptions {

    private final String version;
    private int navShow;
    private int cameraType;

    public RouteOptions(String version, int routeType, int vehicleType, int avoidFeatures) {
        super(routeType, vehicleType, avoidFeatures);
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public int getNavShow() {
        return navShow;
    }

    public void setNavShow(int navShow) {
        this.navShow = navShow;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }
}
