/*
 * Holds one int constant, ic_launcher, for any use that expects an int id.
 */
package com.jalnetec.app.res;

public final class Drawable2 {

	public static final int ic_launcher = 2130837850;
}
