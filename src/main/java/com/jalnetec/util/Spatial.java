package com.jalnetec.util;

/** Distances on the earth for the older screens: the SDK's {@link com.evridor.common.util.LocationUtils}. */
public class Spatial extends com.evridor.common.util.LocationUtils {
}
