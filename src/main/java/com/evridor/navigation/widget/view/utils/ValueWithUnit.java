package com.evridor.navigation.widget.view.utils;

/**
 * A formatted number and its unit, kept apart so they can be shown in different styles.
 */
public class ValueWithUnit {
    public String value;
    public String unit;

    /**
     * Receives a formatted distance.
     */
    public static class Distance {
        public final ValueWithUnit distance = new ValueWithUnit();
    }
}
