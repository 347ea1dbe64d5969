/*
 * Holds five int compile-time constants, all starting with 0x7f01, whose values are copied into
 * reading classes.
 */
package com.evridor.search.ui;

public final class R$attr {
    public static final int columnNumber = 0x7f010001;
    public static final int drawSelectorOnTop = 0x7f010003;
    public static final int editable = 0x7f010007;
    public static final int minColumnWidth = 0x7f010002;
    public static final int top = 0x7f010000;
}
