/*
 * Dialog action that starts a search around a place. It copies the place's latitude and longitude
 * into new coordinates, sets the search text (empty when name is null), prepares the search and
 * installs a SearchResultListener2 before querying. A non-empty name runs a text query and takes
 * precedence over the category. Otherwise a non-empty category runs an interest query. When both
 * are empty, the listener is installed but no query runs.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Interest;
import com.jalnetec.app.nexgen.resources.dialog.DialogAction;

class SearchByPlaceTask
    implements DialogAction {
    final SearchControllerImpl controller;
    final Place place;
    final String name;
    final String category;

    SearchByPlaceTask(SearchControllerImpl controller, Place place, String name, String category)
    {
        this.controller = controller;
        this.place = place;
        this.name = name;
        this.category = category;
    }

    @Override
    public void perform()
    {
        Coordinates coordinates = new Coordinates();
        coordinates.setLatitude(place.getLocation().getLatitude());
        coordinates.setLongitude(place.getLocation().getLongitude());
        controller.setSearchText(name != null ? name : "");
        controller.prepareSearch();
        // The listener is installed before either query, so the results of this search reach it.
        controller.resultList.setSearchListener(new SearchResultListener2(this));
        if(name != null && !name.equals(""))
        {
            controller.resultList.query(name, coordinates);
            controller.showSearchLabel(name);
        } else
        if(category != null && !category.equals(""))
        {
            Interest interest = new Interest();
            // The type string is passed exactly as written, and the category code identifies the
            // interest.
            interest.setType("categorie");
            interest.setCode(category);
            controller.resultList.query(new Interest[] {
                interest
            }, coordinates);
            controller.showSearchLabel(interest.getName());
        }
    }
}
