/*
 * Maps each attribute name to a fixed int identifier, so code can refer to an attribute by
 * constant instead of by literal number. Every value shares the 0x7f01 high half, and the low
 * halves fill 0x19 through 0x2b, 19 values for 19 fields, with no gaps or repeats.
 */
package com.evridor.navigation.ui;

public final class R$attr {
    /**
     * The paired switch entries take adjacent values, 0x7f01002a and 0x7f01002b, so no two
     * attributes compare equal.
     */
    public static final int animSwitchIn = 0x7f01002a;
    public static final int animSwitchOut = 0x7f01002b;
    public static final int backContentLayout = 0x7f010029;
    public static final int centerLayout = 0x7f010019;
    public static final int content = 0x7f01001c;
    public static final int contentLayout = 0x7f010028;
    public static final int expand = 0x7f010027;
    public static final int lg_highlightColor = 0x7f01001f;
    public static final int lg_nonhighlightColor = 0x7f010020;
    public static final int ltk_nkui_allowSingleTap = 0x7f010025;
    public static final int ltk_nkui_drawer_handle = 0x7f010022;
    public static final int ltk_nkui_flingTriggerProportion = 0x7f010024;
    public static final int ltk_nkui_flingTriggerVelocity = 0x7f010023;
    public static final int ltk_nkui_indeterminate = 0x7f01001b;
    public static final int ltk_nkui_loadingtext = 0x7f01001a;
    public static final int mode = 0x7f010021;
    public static final int nextTurnColor = 0x7f01001e;
    public static final int slidingOffset = 0x7f010026;
    public static final int textSize = 0x7f01001d;
}
