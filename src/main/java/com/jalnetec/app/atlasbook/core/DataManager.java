package com.jalnetec.app.atlasbook.core;

import com.jalnetec.app.atlasbook.core.data.HistoryStore;
import com.jalnetec.app.atlasbook.core.data.PlaceMessageStore;
import com.jalnetec.app.atlasbook.core.data.PlaceStore;
import com.jalnetec.app.atlasbook.core.data.UserDatabase;
import com.jalnetec.app.atlasbook.core.store.SuggestionStore;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The user's data of the older core, in its own database: kept places (favorites with home and
 * work, recents), the search forms' history and the business-name suggestions.
 */
public class DataManager {

    private final UserDatabase database;
    private final PlaceStore favorites;
    private final PlaceStore recents;
    private final HistoryStore history;
    private final SuggestionStore suggestions;

    DataManager(AppContext app) {
        database = new UserDatabase(app.getContext());
        favorites = new PlaceStore(database, PlaceStore.FAVORITES);
        recents = new PlaceStore(database, PlaceStore.RECENTS);
        history = new HistoryStore(database);
        suggestions = new SuggestionStore(database);
    }

    public PlaceStore getFavorites() {
        return favorites;
    }

    public PlaceStore getHomeWorkFavorites() {
        return favorites;
    }

    public PlaceStore getRecents() {
        return recents;
    }

    /** The kept places of every kind, for the nearby and country lists. */
    public PlaceStore getPlaces() {
        return favorites;
    }

    public PlaceStore getPlaceManager() {
        return favorites;
    }

    public HistoryStore getSearchHistory() {
        return history;
    }

    public HistoryStore getAutoCompleteHistory() {
        return history;
    }

    public HistoryStore getHistory() {
        return history;
    }

    public HistoryStore getHistoryManager() {
        return history;
    }

    public SuggestionStore getSuggestionStore() {
        return suggestions;
    }

    /** Country code to the country's name in the device language, sorted by code. */
    public Map getCountries() {
        Map countries = new TreeMap();
        String[] codes = Locale.getISOCountries();
        for (int i = 0; i < codes.length; i++) {
            countries.put(codes[i], new Locale("", codes[i]).getDisplayCountry());
        }
        return countries;
    }

    private PlaceMessageStore placeMessages;

    /** The place messages on the device (b-search). */
    public synchronized PlaceMessageStore getPlaceMessageStore() {
        if (placeMessages == null) {
            placeMessages = new PlaceMessageStore();
        }
        return placeMessages;
    }

    /** Forgets the Facebook login kept for posting (b-search). */
    public void clearFacebookSession() {
        com.jalnetec.app.util.facebook.FacebookSession.forApp("YOUR_FACEBOOK_APP_ID").logout(null);
    }
}
