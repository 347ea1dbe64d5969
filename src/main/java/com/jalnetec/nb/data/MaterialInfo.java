package com.jalnetec.nb.data;

/**
 * Text that a styled text refers to instead of holding it: the text is looked up when shown.
 */
public interface MaterialInfo {

    /** @return the text this reference stands for */
    String getText();

    MaterialInfo copy();
}
