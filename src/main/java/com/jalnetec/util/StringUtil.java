package com.jalnetec.util;

/** String checks for the older screens: the SDK's {@link com.evridor.common.util.StringUtil}. */
public class StringUtil extends com.evridor.common.util.StringUtil {
}
