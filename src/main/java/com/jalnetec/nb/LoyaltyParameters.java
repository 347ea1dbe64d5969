/*
 * Declares a class without members, so it holds no data or logic.
 */
package com.jalnetec.nb;

public class LoyaltyParameters {
}
