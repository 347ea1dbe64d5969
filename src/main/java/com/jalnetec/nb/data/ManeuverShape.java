/*
 * Declares a public class with no fields or methods of its own.
 */
package com.jalnetec.nb.data;

public class ManeuverShape {
}
