package com.jalnetec.app.atlasbook.commonui;

/** A view that opened the location wizard and hears when it closes. */
public interface WizardView {
    void onWizardClosed();
}
