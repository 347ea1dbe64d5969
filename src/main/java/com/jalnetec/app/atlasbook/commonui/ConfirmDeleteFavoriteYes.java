/*
 * Deletes the favorite marked for deletion from the stored favorites, then reloads the list
 * through loadByMode.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.data.CurrentLocation;

/** Yes, delete the place the menu was opened on; the list is read again. */
class ConfirmDeleteFavoriteYes implements DialogInterface.OnClickListener {

    private final LocWizardChooseListActivity activity;

    ConfirmDeleteFavoriteYes(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // pendingRequestCode must hold an index into the whole favoritePlaces list, as the
        // selection listener stores it after mapping through cachedIndexes. The -1
        // nothing-selected mark is not a valid value here.
        CurrentLocation place = (CurrentLocation) activity.favoritePlaces.get(activity.pendingRequestCode);
        AppContext.getInstance(activity).getDataManager().getFavorites().delete(place.getStoreId());
        activity.loadByMode();
    }
}
