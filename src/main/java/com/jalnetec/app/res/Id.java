/*
 * Holds one int constant named main, for use as a view id.
 */
package com.jalnetec.app.res;

public final class Id {

	public static final int main = 2131689472;
}
