package com.jalnetec.app.atlasbook.commonui;

/** The row the keys move to is the one a context menu acts on, as in CacheItemSelectedListener. */
class FavoriteItemSelectedListener extends CacheItemSelectedListener {

    FavoriteItemSelectedListener(LocWizardChooseListActivity activity) {
        super(activity);
    }
}
