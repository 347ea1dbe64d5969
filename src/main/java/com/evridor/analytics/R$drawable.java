/*
 * Holds the Android resource ID constant for the launcher icon drawable.
 */
package com.evridor.analytics;

public final class R$drawable
{
    public static final int ic_launcher = 2130837850;
}
