/*
 * Holds two int constants named for horizontal and vertical activity margins.
 */
package com.jalnetec.app.res;

public final class Dimen {

	public Dimen() {
	}

	public static final int activity_horizontal_margin = 2131362022;
	public static final int activity_vertical_margin = 2131362203;
}
