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
    private final PlaceMessageStore messages = new PlaceMessageStore();
    private final AppContext app;

    DataManager(AppContext app) {
        this.app = app;
        database = new UserDatabase(app.getContext());
        favorites = new PlaceStore(database, PlaceStore.FAVORITES);
        recents = new PlaceStore(database, PlaceStore.RECENTS);
        history = new HistoryStore(database);
        suggestions = new SuggestionStore(database);
        // requests 10007 and 10008 answer the inbox and the sent box, newest first (b-search: the message detail)
        RequestHandler boxes = new RequestHandler() {
            public void handle(int id, Object[] params, Object callback) {
                java.util.List box = messages.getMessages(id == 10007);
                java.util.Collections.reverse(box);
                if (callback instanceof ActivityCallback) {
                    ((ActivityCallback) callback).onResult(id, new java.util.ArrayList(box));
                }
            }
        };
        app.register(10007, boxes);
        app.register(10008, boxes);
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

    public PlaceMessageStore getPlaceMessageStore() {
        return messages;
    }

    public PlaceMessageStore getMessageStore() {
        return messages;
    }

    public PlaceMessageStore getInbox() {
        return messages;
    }

    /** Forgets the Facebook session kept for sharing. */
    public void clearFacebookSession() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(app.getContext()).edit()
                .remove("facebook_session").apply();
        com.jalnetec.app.util.facebook.FacebookSession.forApp("YOUR_FACEBOOK_APP_ID")
                .logout(app.getContext()); // the login the share screens keep (b-search)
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

}
