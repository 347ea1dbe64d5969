package com.jalnetec.app.nexgen.util;

/**
 * Another name of {@link com.jalnetec.app.nexgen.logging.DisplayHelper}.
 */
public class DisplayHelper extends com.jalnetec.app.nexgen.logging.DisplayHelper {
}
