/*
 * Turns a press on the detail's button bar into an action on the place the detail shows, reading
 * that place anew from the detail at each press.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.Intent;
import android.view.View;

import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.nb.data.Place;

/** The detail's button bar: go, map, call, share the place shown, and the options menu. */
class ButtonListenerImpl implements ButtonBarEventListener {
    private final DetailViewActivity detail;

    ButtonListenerImpl(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onButtonClick(View button, int index) {
        Place place = detail.currentPlace();
        // Indexes 0 to 3 choose an action; any other index, including a negative one, opens the
        // options menu.
        switch (index) {
            case 0:
                HomeNavigator.navigateTo(detail, place);
                break;
            case 1:
                // The map intent carries the detail's search type and cache key and asks for this
                // one place alone.
                Intent map = new Intent();
                map.putExtra("SEARCH_DETAIL_TYPE", detail.searchDetailType);
                map.putExtra("KEY_OF_CACHE", detail.cacheKey);
                map.putExtra("map_showpoi_single", true);
                HomeNavigator.showOnMap(detail, map, place);
                break;
            case 2:
                // Calling goes by the drag space's current page index, not by the place read
                // above.
                detail.dialSelectedPhone(detail.dragSpace.getCurrentPage());
                break;
            case 3:
                HomeNavigator.sendPlace(detail, place);
                break;
            default:
                detail.openOptionsMenu();
                break;
        }
    }
}
