/*
 * Holds three int constants; inside this package the class name shadows java.lang.String.
 */
package com.jalnetec.app.res;

public final class String {

	public static final int action_settings = 2131231234;
	public static final int app_name = 2131231235;

		public static final int hello_world = 2131231444;
}
