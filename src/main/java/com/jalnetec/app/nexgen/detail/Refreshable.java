/*
 * Single callback for something asked to refresh its content.
 */
package com.jalnetec.app.nexgen.detail;

public interface Refreshable {

    public abstract void onRefresh();
}
