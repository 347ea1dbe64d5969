package com.jalnetec.pal.android.gps;

/**
 * The assisted-GPS position server (PDE) of a request: its address "host:port", the login id and password,
 * each in Base64 as the settings carry them, and the SMS prefix and application the server uses.
 */
public class PDEInformation {

    public String URL;
    public String ID;
    public String password;
    public String smsPrefix;
    public String smsApp;
}
