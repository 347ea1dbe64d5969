/*
 * Declares no members, so it holds no constants to reference.
 */
package com.jalnetec.app.res;

public final class Color2 {
}
