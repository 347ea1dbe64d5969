/*
 * Declares a class without members; its instances hold no data.
 */
package com.jalnetec.nb;

public class NbSession {
}
