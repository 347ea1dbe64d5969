package com.motorola.gps;

/**
 * STAND-IN for the Motorola device location library's login to the assisted-GPS server (see
 * {@link MotLocationManager}).
 */
public class VZCriteria {

    private String authServerURL;
    private int appId;
    private String password;

    public String getAuthServerURL() {
        return authServerURL;
    }

    public void setAuthServerURL(String authServerURL) {
        this.authServerURL = authServerURL;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
