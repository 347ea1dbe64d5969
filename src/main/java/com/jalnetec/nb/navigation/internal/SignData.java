package com.jalnetec.nb.navigation.internal;

/** The road sign data a navigation data source gives. */
public interface SignData {
}
