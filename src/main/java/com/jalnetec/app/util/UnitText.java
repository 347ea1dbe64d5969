package com.jalnetec.app.util;

/** A number and its unit, as a view shows them side by side ("2.4", "mi"). */
public class UnitText {

    public final String value;
    public final String unit;

    public UnitText(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public String toString() {
        return value + " " + unit;
    }
}
