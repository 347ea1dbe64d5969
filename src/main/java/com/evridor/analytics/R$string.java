/*
 * Holds the Android resource ID constant for the application name string.
 */
package com.evridor.analytics;

public final class R$string
{
    public static final int app_name = 2131231235;
}
