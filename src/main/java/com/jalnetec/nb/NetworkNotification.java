/*
 * Declares an empty class; it carries no fields and no methods.
 */
package com.jalnetec.nb;

public class NetworkNotification {
}
