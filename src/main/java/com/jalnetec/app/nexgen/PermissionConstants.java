package com.jalnetec.app.nexgen;

/**
 * Defines the C2D message permission.
 */
public final class PermissionConstants {
	/**
	 * Permission names are matched exactly, so this string must equal the declared name.
	 */
	public static final String C2D_MESSAGE_PERMISSION = "com.example.maps.Tablet.permission.C2D_MESSAGE";
}
