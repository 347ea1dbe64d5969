package com.jalnetec.util;

/**
 * GPS and Java times for the older screens: the search UI kit's
 * {@link com.evridor.search.ui.internal.utils.DateTimeUtil}.
 */
public class DateTimeUtil extends com.evridor.search.ui.internal.utils.DateTimeUtil {
}
