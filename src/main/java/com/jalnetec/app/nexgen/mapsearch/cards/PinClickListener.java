/*
 * Handles taps on map pins. Tapping the already selected pin opens its card, or a location card at
 * the pin's position, in MODE_FOURTH. Another pin shows a single card if it is the focus,
 * highlight or location pin. Otherwise the pin's card is found in the current search results, and
 * the whole list is shown focused on that card. When no card is found, nothing is shown.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Location;
import com.evridor.map3d.MapController;
import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;

class PinClickListener implements MapController.OnPinClickListener {
    final SearchControllerImpl mapFragment;

    PinClickListener(SearchControllerImpl mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onPinClick(Pin pin) {
        mapFragment.setGpsMode(MapController.GPSMode.GPS_MODE_STAND_BY);
        // Pins are compared by identity.
        if (pin == mapFragment.selectedPin) {
            if (mapFragment.pinCardMap.get(pin) != null) {
                Card card = (Card)mapFragment.pinCardMap.get(pin);
                Card[] cards = { card };
                mapFragment.showResultCards(cards, 0, MapCardState.MODE_FOURTH);
            }
            else {
                Location location = new Location();
                location.setLatitude(pin.getPosition().getLatitude());
                location.setLongitude(pin.getPosition().getLongitude());
                // A selected pin without a mapped card is shown as a bare location built from its
                // coordinates.
                mapFragment.showLocation(location, MapCardState.MODE_FOURTH);
            }
        }
        else {
            // With no pin-to-card mappings there is no card to look up, so the tap only changes
            // the GPS mode.
            if(mapFragment.pinCardMap.size() == 0) return;
            Card clickedCard = (Card)mapFragment.pinCardMap.get(pin);
            if (clickedCard != null) {
                // The screen id is set on the card held in pinCardMap, so it stays on that card
                // afterwards.
                clickedCard.setScreenID("map-bubble");
                Card[] cards = null;
                // -1 means no card is found yet. It stays -1 when the result list has no matching
                // place, or when the result kind is neither handled kind.
                int focusIndex = -1;
                int _fromWhere = 0;
                // The focus pin uses MODE_SEVENTH, and the highlight or location pin uses MODE_FIFTH.
                // Both show the single clicked card.
                if(pin == mapFragment.focusPin){
                    cards = new Card[1];
                    cards[0] = clickedCard;
                    focusIndex = 0;
                    _fromWhere = MapCardState.MODE_SEVENTH;
                } else if(pin == mapFragment.highlightPin || pin == mapFragment.locationPin){
                    cards = new Card[1];
                    cards[0] = clickedCard;
                    focusIndex = 0;
                    _fromWhere = MapCardState.MODE_FIFTH;
                } else {
                    //for multi-cards
                    if(SearchControllerImpl.searchState.getResultKind() == MapCardState.KIND_CARDS){
                        //check if exist in searchState
                        if(SearchControllerImpl.searchState.getCardSlots() != null
                                && SearchControllerImpl.searchState.getCardSlots()[0] != null){
                            // Slot 0 holds the result cards, matched by Place equality, and the
                            // first match wins. Example: three results where the tapped place
                            // equals ca[2] show all three, focused at index 2, in MODE_DEFAULT.
                            Card[] ca = (Card[])SearchControllerImpl.searchState.getCardSlots()[0];
                            for(int i = 0; i < ca.length; i++){
                                if(ca[i].getPlace().equals(clickedCard.getPlace())){
                                    cards = ca;
                                    focusIndex = i;
                                    _fromWhere = MapCardState.MODE_DEFAULT;
                                    break;
                                }
                            }
                        }
                    } else if(SearchControllerImpl.searchState.getResultKind() == MapCardState.KIND_PROX_CONTENT
                            || SearchControllerImpl.searchState.getResultKind() == MapCardState.KIND_CARDS_WITH_EVENTS){
                        if(SearchControllerImpl.searchState.getCardSlots() != null
                                && SearchControllerImpl.searchState.getCardSlots()[0] != null){
                            Card[] tempCA = (Card[])SearchControllerImpl.searchState.getCardSlots()[0];
                            for(int i = 0; i < tempCA.length; i++){
                                if(tempCA[i].getPlace().equals(clickedCard.getPlace())){
                                    // The input source is written into the card inside the search
                                    // state's array, so it remains on that result.
                                    tempCA[i].setInputSource("server-theaters");
                                    cards = tempCA;
                                    focusIndex = i;
                                    _fromWhere = MapCardState.MODE_SEVENTH;
                                    break;
                                }
                            }
                        }
                    }
                }
                // only when the clicked card was found
                if(focusIndex >= 0){
                    mapFragment.showResultCards(cards, focusIndex, _fromWhere);
                }
            }
        }
    }
}
