package com.evridor.common.util;

import ltk.sdk.StringUtil2;

/**
 * String helpers for SDK users.
 */
public class StringUtil {

    /**
     * @return true for null or ""
     */
    public static boolean stringEmpty(String s) {
        return StringUtil2.isEmpty(s);
    }
}
