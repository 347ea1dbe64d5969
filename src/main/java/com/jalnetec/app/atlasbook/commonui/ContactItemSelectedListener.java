package com.jalnetec.app.atlasbook.commonui;

/** The row the keys move to is the one a context menu acts on, as in CacheItemSelectedListener. */
class ContactItemSelectedListener extends CacheItemSelectedListener {

    ContactItemSelectedListener(LocWizardChooseListActivity activity) {
        super(activity);
    }
}
