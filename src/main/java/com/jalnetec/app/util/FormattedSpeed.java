package com.jalnetec.app.util;

/** A speed as its number and unit. */
public class FormattedSpeed {

    public final UnitText text;

    FormattedSpeed(UnitText text) {
        this.text = text;
    }

    public String toString() {
        return text.toString();
    }
}
