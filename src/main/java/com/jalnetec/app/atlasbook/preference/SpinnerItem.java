package com.jalnetec.app.atlasbook.preference;

/** One row of a category spinner: its label, the category code it stands for and its icon. */
public class SpinnerItem {
    private final String label;
    private final String value;
    private final Object icon;

    public SpinnerItem(String label, String value, Object icon) {
        this.label = label;
        this.value = value;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public Object getIcon() {
        return icon;
    }

    /** The spinner's plain adapter shows this. */
    public String toString() {
        return label;
    }
}
