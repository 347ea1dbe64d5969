/*
 * Declares a class with no fields or methods, carrying no state.
 */
package com.jalnetec.nb;

public class NBRequest {
}
