/*
 * Routes a tap on a find-screen row to one of the screen's open methods. The method is chosen by
 * the Integer stored under the row's KEY_ACTION entry, not by the row's position, so rows can be
 * reordered or left out without changing this switch.
 */
package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A tap on a row of the find screen opens what the row's action names. */
class FindMainItemClickListener implements AdapterView.OnItemClickListener {
    private final FindMainView view;

    FindMainItemClickListener(FindMainView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        // The adapter's item is the row's data map, and every row must hold an Integer under
        // KEY_ACTION: a missing entry or another type throws on the next line when it is cast and
        // unboxed.
        Object action = ((Map) parent.getItemAtPosition(position)).get(FindMainView.KEY_ACTION);
        switch (((Integer) action).intValue()) {
            case FindMainView.ACTION_NEAR_ME:
                view.openBusiness();
                break;
            case FindMainView.ACTION_ADDRESS:
                view.openAddress();
                break;
            case FindMainView.ACTION_FAVORITES:
                view.openAddFavorite();
                break;
            case FindMainView.ACTION_RECENTS:
                view.openRecentPicker();
                break;
            case FindMainView.ACTION_HOME:
                view.openHome();
                break;
            case FindMainView.ACTION_WORK:
                view.openWork();
                break;
            case FindMainView.ACTION_MOVIES:
                view.openMovies();
                break;
            case FindMainView.ACTION_EVENTS:
                view.openEvents();
                break;
            case FindMainView.ACTION_CONTACTS:
                view.openCountryPicker();
                break;
            // An action value with no case is ignored, so the tap does nothing.
            default:
                break;
        }
    }
}
