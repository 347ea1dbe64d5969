package com.jalnetec.app.atlasbook.search;

/** A category's label in a list row, and whether it is the one chosen (the row shows it bold). */
public class CategoryLabel {
    public final String text;
    public boolean selected;

    public CategoryLabel(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    /** The row's text, bold when chosen (the label renderer reads simple HTML). */
    public String toString() {
        return selected ? "<b>" + text + "</b>" : text;
    }
}
