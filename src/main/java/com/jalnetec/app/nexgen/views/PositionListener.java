/*
 * Declares one callback that reports a new integer index.
 */
package com.jalnetec.app.nexgen.views;

public interface PositionListener {
    void onIndexChanged(int index);
}
