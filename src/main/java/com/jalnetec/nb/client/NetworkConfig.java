/*
 * Holds the client's connection and device settings, plus a free-form property table, which
 * callers fill through setters and read back through getters. isComplete checks that the required
 * fields have been set, and can treat the MDN as optional. getMappedHostName joins the
 * authentication token, passed through HostNameMapper, with the host name. Properties share one
 * Hashtable that holds either String or Boolean values, so each name must be read with the
 * accessor that matches how it was written.
 */
package com.jalnetec.nb.client;

import java.util.Hashtable;

import sdk.HostNameMapper;

public class NetworkConfig {

    /**
     * Shared Boolean instances that setProperty(String, boolean) stores, so that isEnabled can
     * test them by identity.
     */
    private static final Boolean TRUE_VALUE = new Boolean(true);

    private static final Boolean FALSE_VALUE = new Boolean(false);

    private String hostName;

    /**
     * Port used until setHostPort is called.
     */
    private int hostPort = 8128;

    private byte[] clientGuid;

    /**
     * Compression stays on unless setCompression(false) is called; supportsCompression reads it
     * back.
     */
    private boolean compression = true;

    private String authenticationToken;

    private String device;

    private String locale;

    private String carrier;

    private String mdn;

    private Hashtable servlets;

    private Hashtable properties = new Hashtable();

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public String getCarrier() {
        return carrier;
    }

    public byte[] getClientGuid() {
        return clientGuid;
    }

    public String getDevice() {
        return device;
    }

    public String getHostName() {
        return hostName;
    }

    public int getHostPort() {
        return hostPort;
    }

    public String getLocale() {
        return locale;
    }

    public String getMappedHostName() {
        StringBuffer sb = new StringBuffer();
        // The result is the mapped token, a dot, then the host name; for example a mapped token
        // "x" and host name "host" give "x.host".
        sb.append(HostNameMapper.map(getAuthenticationToken())).append(".").append(getHostName());
        return sb.toString();
    }

    public String getMdn() {
        return mdn;
    }

    public String getProperty(String name) {
        // The cast needs a value stored with setProperty(String, String); a name stored with the
        // boolean overload throws ClassCastException here. An unknown name returns null.
        return (String) properties.get(name);
    }

    public Hashtable getServlets() {
        return servlets;
    }

    /**
     * If the MDN has to be set, use isComplete(boolean mdnOptional) and pass
     * mdnOptional as false.
     * 
     * @return true or false
     * @see #isComplete(boolean)
     */
    public final boolean isComplete() {
        return isComplete(false);
    }

    /**
     * To set the MDN optional, pass the mdnOptional with true.
     * 
     * @param mdnOptional
     *            indicates whether the mdn parameter is optional or not.
     * @return true if all required settings are present
     */
    public final boolean isComplete(boolean mdnOptional) {
        // The authentication token and client GUID are not checked here; with mdnOptional false, a
        // null MDN makes the result false.
        return (mdn != null || mdnOptional) &&
               hostName != null && device != null && 
               locale != null && carrier != null && servlets != null;
    }

    public boolean isEnabled(String property) {
        Boolean b = (Boolean) properties.get(property);
        // Compares by reference against TRUE_VALUE, which matches only values written through
        // setProperty(String, boolean); an unknown name gives false, and a String stored under the
        // name makes the cast throw ClassCastException.
        return b != null ? b == TRUE_VALUE : false;
    }

    public void setAuthenticationToken(String value) {
        if (value == null) {
            throw new IllegalArgumentException("authenticationToken is null");
        }
        authenticationToken = value;
    }

    public void setCarrier(final String carrier) {
        if (carrier == null) {
            throw new IllegalArgumentException("carrier is null");
        }
        this.carrier = carrier;
    }

    public void setClientGuid(byte[] clientGuid) {
        this.clientGuid = clientGuid;
    }

    public void setCompression(final boolean compression) {
        this.compression = compression;
    }

    public void setDevice(String device) {
        if (device == null) {
            throw new IllegalArgumentException("device is null");
        }
        // Only setDevice also rejects an empty string; the other validating setters reject null
        // alone.
        if (device.length() == 0) {
            throw new IllegalArgumentException("device is an empty string");
        }
        this.device = device;
    }

    /**
     * Null is accepted, which leaves isComplete false until a host name is set.
     */
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostPort(int port) {
        this.hostPort = port;
    }

    public void setLocale(String locale) {
        if (locale == null) {
            throw new IllegalArgumentException("locale is null");
        }
        this.locale = locale;
    }

    /**
     * Null is accepted, so the MDN can be cleared; isComplete() then fails unless the MDN is
     * treated as optional.
     */
    public void setMdn(String value) {
        this.mdn = value;
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public void setProperty(String name, boolean value) {
        properties.put(name, value ? TRUE_VALUE : FALSE_VALUE);
    }

    public void setServlets(Hashtable servlets) {
        this.servlets = servlets;
    }

    public boolean supportsCompression() {
        return compression;
    }

}
