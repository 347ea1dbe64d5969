/*
 * Declares a class with no members; it carries no state or behavior.
 */
package com.jalnetec.nb;

public class NBEngine {
}
