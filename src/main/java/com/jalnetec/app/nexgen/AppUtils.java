/*
 * Declares a final utility class that has no members.
 */
package com.jalnetec.app.nexgen;

public final class AppUtils {
}
