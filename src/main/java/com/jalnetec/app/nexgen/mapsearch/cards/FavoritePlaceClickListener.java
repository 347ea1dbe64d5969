/*
 * Handles a tap on a favorite mark on the map. The GPS mode always goes to standby first. Outside
 * navigation, a favorite whose search filter has at least one entry starts a single search and
 * selects the matching pin. Any other favorite is shown directly as one card. In NavState the tap
 * only changes the GPS mode.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.MapLocation;
import com.evridor.map3d.MapController;
import com.evridor.map3d.model.Pin;
import com.evridor.navigation.widget.util.NavMapUtil;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.map2.FavoriteClickListener;
import com.evridor.billing.util.Nimlog;

class FavoritePlaceClickListener implements FavoriteClickListener {
    final SearchControllerImpl mapFragment;

    FavoritePlaceClickListener(SearchControllerImpl mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onFavoriteClicked(FavoritePlace place) {
        Nimlog.debug(SearchControllerImpl.LOG_TAG, "mark click");
        // Standby is set before the state check, so it applies even in NavState, where nothing
        // else happens.
        mapFragment.setGpsMode(MapController.GPSMode.GPS_MODE_STAND_BY);
        if (mapFragment.state.getState() != MapViewState.NavState) {
            // A null filter and a filter with zero entries both take the card branch below.
            if(place.getSearchFilter() != null
                    && place.getSearchFilter().getFilterCount() != 0){
                //single search
                Nimlog.debug(SearchControllerImpl.LOG_TAG, "mark click, searchFilte is not empty, need to do single search");
                Card card = new Card(place);
                // The search is started with one card built from the place and tagged MODE_SIXTH,
                // the same mode the card branch uses.
                mapFragment.startSingleSearch(card, MapCardState.MODE_SIXTH);

                Card[] cards = new Card[1];
                cards[0] = new Card(place);
                // The pin is looked up with a second card built from the same place. It is
                // selected only when the map has a matching pin; a null result leaves every pin as
                // it was.
                Pin singlePin = mapFragment.findPin(cards[0]);
                if(singlePin != null){
                    singlePin.setSelected(true);
                }
            }
            else{
                Nimlog.debug(SearchControllerImpl.LOG_TAG, "mark click, searchFilter is not empty");
                MapLocation location = place.getLocation();
                if(location != null && location.getType() != 5){
                    Location currentLoc = AppContext.getInstance().getLastLocation();
                    if(currentLoc != null) {
                        NavMapUtil.losDistance(currentLoc.getLatitude(), currentLoc.getLongitude(), location.getLatitude(), location.getLongitude(), null);
                    }
                }
                
                //showCard
                Card card = new Card();
                // The card here gets its place through setPlace on an empty card, while the search
                // branch passes the place to the Card constructor.
                card.setPlace(place);
                // Shows one card focused at index 0, tagged with the same MODE_SIXTH as the
                // search branch.
                mapFragment.showResultCards(new Card[]{card}, 0, MapCardState.MODE_SIXTH);
            }
        }
    }
}
