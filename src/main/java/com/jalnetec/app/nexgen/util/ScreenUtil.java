package com.jalnetec.app.nexgen.util;

/**
 * Another name of {@link com.jalnetec.app.nexgen.logging.ScreenUtil}.
 */
public class ScreenUtil extends com.jalnetec.app.nexgen.logging.ScreenUtil {
}
