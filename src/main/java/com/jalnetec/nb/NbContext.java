/*
 * Declares an empty class, with no members, state or behavior.
 */
package com.jalnetec.nb;

public class NbContext {
}
