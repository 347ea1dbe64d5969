/*
 * Declares a class with no members; instances carry no data or behavior.
 */
package com.jalnetec.nb;

public class SdkContext {
}
