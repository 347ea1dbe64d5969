package com.jalnetec.app.atlasbook.commonui;

/** Hosts the location wizard's list: hears the row the user picked. */
public interface WizardHost {
    void onItemSelected(int position);
}
