/*
 * Declares one int field, set to 0x7f040008 when the class initializes.
 */
package com.evridor.search.ui;

public final class R$anim {
    public static final int ltk_suk_progress_wheel;

    static {
        ltk_suk_progress_wheel = 0x7f040008;
    }
}
