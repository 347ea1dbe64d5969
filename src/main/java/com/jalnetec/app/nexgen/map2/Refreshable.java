/*
 * Declares one no-argument refresh method for implementers to supply.
 */
package com.jalnetec.app.nexgen.map2;

public interface Refreshable {

    public void refresh();
}
