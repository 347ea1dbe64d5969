/*
 * Declares an empty class; instances carry no data and no behavior.
 */
package com.jalnetec.nb;

public class LaneInformation {
}
