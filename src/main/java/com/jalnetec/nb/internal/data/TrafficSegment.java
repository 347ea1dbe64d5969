/*
 * Declares a type with no fields or methods, holding no data.
 */
package com.jalnetec.nb.internal.data;

public class TrafficSegment {
}
