/*
 * Listener interface for route state: both methods receive an int code, and constants 2 through 6
 * are defined.
 */
package com.jalnetec.nb.navigation.internal;

public abstract interface RouteStateListener
{
	public static final byte STATE_CODE_2 = 2;
	public static final byte STATE_CODE_3 = 3;
	public static final byte STATE_CODE_4 = 4;
	public static final byte STATE_CODE_5 = 5;
	public static final byte STATE_CODE_6 = 6;
	
	public void onStateChanged(int stateCode);
	
	public void onProgressChanged(int stateCode);
}
