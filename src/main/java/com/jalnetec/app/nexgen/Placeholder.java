/*
 * Declares an empty final class with no members or behavior.
 */
package com.jalnetec.app.nexgen;

public final class Placeholder {

}
