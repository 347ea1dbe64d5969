/*
 * Holds two int constants named for the base and the app themes.
 */
package com.jalnetec.app.res;

public final class Style {

	public static final int AppBaseTheme = 2131427342;

	public static final int AppTheme = 2131427347;
}
