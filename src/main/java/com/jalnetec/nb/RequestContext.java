/*
 * Declares a class with no members, so it holds no state.
 */
package com.jalnetec.nb;

public class RequestContext {
}
