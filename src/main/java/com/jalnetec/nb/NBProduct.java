/*
 * Declares an empty class; instances hold no fields and define no methods.
 */
package com.jalnetec.nb;

public class NBProduct {
}
