/*
 * Sends the find screen's place results to the place list, sorted by distance, titled with the
 * chosen category's name, and told whether the search came from the map.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.Intent;

/** The find-a-place screen's search in progress: found places open in the place list. */
class FindBusinessDialogHelper extends SearchAnswer {
    private final FindBusinessView screen;

    FindBusinessDialogHelper(FindBusinessView screen) {
        super(screen, BusinessResultList.class);
        this.screen = screen;
    }

    @Override
    protected void addExtras(Intent list) {
        // The list's cache key is also kept on the screen, as -999 when the intent lacks it.
        screen.pendingRequest = list.getIntExtra("KEY_OF_CACHE", -999);
        list.putExtra("category_name", screen.categoryBoard.getSelectedName());
        list.putExtra("ENABLE_BY_BING", false);
        list.putExtra("SORTED_BY_DISTANCE", true);
        list.putExtra("from_map", screen.fromMap);
    }
}
