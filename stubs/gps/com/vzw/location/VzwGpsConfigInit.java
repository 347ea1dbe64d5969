/*
 * Holds the position server's host and port, the login and the SMS prefix, each set in pairs and
 * returned unchanged by getters.
 */
package com.vzw.location;

import java.net.InetAddress;

/**
 * STAND-IN for the Verizon device location service's server set-up (see {@link VzwLocationManager}):
 * the position server, the login and the SMS prefix and application.
 */
public class VzwGpsConfigInit {

    private String mpcHost;
    private int mpcPort;
    private long id;
    private String password;
    private String smsPrefix;
    private String smsApp;

    public void setMpc(InetAddress address, int port) {
        setMpc(address.getHostAddress(), port);
    }

    public void setMpc(String host, int port) {
        this.mpcHost = host;
        this.mpcPort = port;
    }

    public void setCredentials(long id, String password) {
        this.id = id;
        this.password = password;
    }

    public void setSmsPrefixInfo(String prefix, String app) {
        this.smsPrefix = prefix;
        this.smsApp = app;
    }

    public String getMpcHost() {
        return mpcHost;
    }

    public int getMpcPort() {
        return mpcPort;
    }

    public long getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public String getSmsPrefix() {
        return smsPrefix;
    }

    public String getSmsApp() {
        return smsApp;
    }
}
