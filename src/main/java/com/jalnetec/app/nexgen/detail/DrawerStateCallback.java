/*
 * Notified by ResultDrawerListener when the result drawer opens or closes.
 */
package com.jalnetec.app.nexgen.detail;

public abstract interface DrawerStateCallback
{
    public abstract void onDrawerOpened();

    public abstract void onDrawerClosed();
}
