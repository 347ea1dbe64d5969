/*
 * Finds the shown place in the recent places store by name and location, deletes that entry when
 * one matches, then finishes the detail.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.data.PlaceStore;
import com.jalnetec.nb.data.Place;

/** Yes to deleting the recent place shown: it leaves the recent places and the detail closes. */
class DeleteRecentYes implements DialogInterface.OnClickListener {
    private final DetailViewActivity detail;

    DeleteRecentYes(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Place place = detail.currentPlace();
        PlaceStore store = AppContext.getInstance(detail).getDataManager().getRecents();
        int id = store.findStoreId(place.getName(), place.getLocation());
        // findStoreId gives a negative id when nothing matches; the store is then left alone and
        // the detail still closes.
        if (id >= 0) {
            store.delete(id);
        }
        detail.finish();
    }
}
