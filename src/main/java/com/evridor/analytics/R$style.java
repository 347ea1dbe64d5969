/*
 * Holds the Android resource ID constants for the two app theme styles.
 */
package com.evridor.analytics;

public final class R$style
{
    public static final int AppBaseTheme = 2131427342;
    public static final int AppTheme = 2131427347;
}
