/*
 * Holds one int constant named main, for use as a layout id.
 */
package com.jalnetec.app.res;

public final class Layout2 {

	public static final int main = 2130903252;
}
