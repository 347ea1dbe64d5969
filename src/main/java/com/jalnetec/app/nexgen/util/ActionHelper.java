package com.jalnetec.app.nexgen.util;

/**
 * Another name of {@link com.jalnetec.app.nexgen.logging.ActionHelper}.
 */
public class ActionHelper extends com.jalnetec.app.nexgen.logging.ActionHelper {
}
