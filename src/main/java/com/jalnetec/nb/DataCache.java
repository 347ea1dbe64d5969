/*
 * Declares a class with no fields or methods, so it holds no state.
 */
package com.jalnetec.nb;

public class DataCache {
}
