/*
 * Single callback for objects told that something was dismissed.
 */
package com.jalnetec.app.nexgen.detail;

public interface Dismissable {

    public abstract void onDismiss();
}
