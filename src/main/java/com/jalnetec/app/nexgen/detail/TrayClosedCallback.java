/*
 * Notified by ResultDrawerListener when the drawer's tray closes.
 */
package com.jalnetec.app.nexgen.detail;

public abstract interface TrayClosedCallback
{
    public abstract void onTrayClosed();
}
