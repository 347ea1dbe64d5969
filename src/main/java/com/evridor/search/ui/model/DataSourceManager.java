/*
 * Keeps the user's explore shortcuts (quick searches) and their "new" markers, and tells
 * registered listeners of changes. The nested Interests class routes every shortcut read and write
 * through one lazily created ShortcutsManager kept in a static field, converting between its
 * SuggestMatch lists and QuickSearch objects. "New" markers are booleans in a private
 * SharedPreferences file, keyed by each quick search's category code string. Listeners sit in two
 * ConcurrentWeakHashMaps keyed by the listener itself. containsShortcut reads the static manager
 * directly, so getShortcutsManager must have run first, as addUserQuickSearchs ensures.
 */
package com.evridor.search.ui.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;
import com.evridor.common.LTKContext;
import com.evridor.common.data.SuggestMatch;
import com.evridor.common.data.SuggestionList;
import com.evridor.search.singlesearch.ShortcutsManager;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.collections.ConcurrentWeakHashMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The data sources the search widgets share: the interests and quick searches (explore shortcuts).
 */
public class DataSourceManager {

    private DataSourceManager() {
    }

    /**
     * Contains interests data source including quick search data.
     */
    public static class Interests {
        private Interests() {

        }

        /**
         * Name of the SharedPreferences file that holds one boolean per category code string; true
         * means the quick search is shown as new.
         */
        private final static String PREFS_NAME = "com.locationkit.searchuikit.quicksearch";
        /**
         * Upper bound on the user's shortcut list; addUserQuickSearchs rejects a batch that would
         * take the list past it.
         */
        private final static int MAX_SHORTCUTS = 100;

        /**
         * Keyed by the listener; the stored value is its hashCode, and only the keys are ever
         * read.
         */
        private static ConcurrentWeakHashMap quickSearchChangedListeners = new ConcurrentWeakHashMap();

        private static ConcurrentWeakHashMap newQuickSearchRemovedListeners = new ConcurrentWeakHashMap();
        /**
         * Created by the first getShortcutsManager call with that call's LTKContext; the contexts
         * passed on later calls are ignored.
         */
        private static ShortcutsManager shortcutsManager;

        /**
         * Wraps each value in a QuickSearch and keeps the keys; raw types are used, so a value
         * that is not a SuggestMatch fails with ClassCastException.
         */
        private static Map toQuickSearchMap(Map map) {
            Map result = new HashMap();
            for (Map.Entry en : (Set<Map.Entry>) map.entrySet()) {
                result.put(en.getKey(), new QuickSearch((SuggestMatch) en
                    .getValue()));
            }
            return result;
        }

        /**
         * Marks each quick search as new by writing true under its category code string. Without
         * overrideExisting, a key already present is left alone, so a search that
         * removeNewQuickSearch set to false stays not new. Each write commits separately. A null
         * context or an empty array does nothing.
         */
        public static void addNewQuickSearchs(Context context,
            boolean overrideExisting, QuickSearch... quickSearches) {
            if ((context == null) || (quickSearches == null)
                || (quickSearches.length == 0)) {
                return;
            }

            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
            for (QuickSearch quickSearch : quickSearches) {
                if (overrideExisting
                    || !prefs.contains(quickSearch.getCategoryCodeString())) {
                    prefs.edit().putBoolean(quickSearch.getCategoryCodeString(),
                        true).commit();
                }
            }
        }

        public static void addNewQuickSearchs(Context context,
            QuickSearch... quickSearches) {
            addNewQuickSearchs(context, false, quickSearches);
        }

        /**
         * A listener added twice just replaces its own entry, so it is told once.
         */
        public static void addOnNewQuickSearchRemovedListener(
            OnNewQuickSearchRemovedListener listener) {
            if (listener != null) {
                newQuickSearchRemovedListeners.put(listener, listener.hashCode());
            }
        }

        public static void addOnQuickSearchChangedListener(
            OnQuickSearchChangedListener listener) {
            if (listener != null) {
                quickSearchChangedListeners.put(listener, listener.hashCode());
            }
        }

        /**
         * Appends to the manager's list each quick search whose first line is not already a
         * shortcut. Listeners are told only when the list is saved, with already existing searches
         * reported before added ones.
         */
        public static void addUserQuickSearchs(LTKContext ctx, Context context,
            QuickSearch[] quickSearches) {
            List shortuts = getShortcutsManager(ctx).getShortcutList();
            List alreadyExisting = new ArrayList();
            List added = new ArrayList();
            for (QuickSearch quickSearch : quickSearches) {
                // Duplicates are judged by containsShortcut, which compares the first line
                // ignoring case.
                if (!containsShortcut(quickSearch)) {
                    shortuts.add(quickSearch.getSuggestMatch());
                    added.add(quickSearch);
                } else {
                    alreadyExisting.add(quickSearch);
                }
            }
            // The size is checked after appending. Example: 99 stored and 2 new gives 101 > 100,
            // so a toast is shown, updateShortcutList is not called and no listener is told.
            if (shortuts.size() > MAX_SHORTCUTS) {
                Toast.makeText(
                    context,
                    context.getResources().getString(
                        R.string.ltk_suk_explore_quick_add_error_full),
                    Toast.LENGTH_SHORT).show();
            } else {
                getShortcutsManager(ctx).updateShortcutList(shortuts);
                // notify quick search added.
                if (!alreadyExisting.isEmpty()) {
                    for (OnQuickSearchChangedListener listener : (Set<OnQuickSearchChangedListener>) quickSearchChangedListeners
                        .keySet()) {
                        listener
                            .onUserQuickSearchsExist((QuickSearch[]) alreadyExisting
                                .toArray(new QuickSearch[]{}));
                    }
                }
                if (!added.isEmpty()) {
                    for (OnQuickSearchChangedListener listener : (Set<OnQuickSearchChangedListener>) quickSearchChangedListeners
                        .keySet()) {
                        listener.onUserQuickSearchsAdded((QuickSearch[]) added
                            .toArray(new QuickSearch[]{}));
                    }
                }
            }

        }

        /**
         * Lazily creates the shared manager; every public method reaching shortcuts goes through
         * here except containsShortcut.
         */
        private static ShortcutsManager getShortcutsManager(LTKContext ctx) {
            if (shortcutsManager == null) {
                shortcutsManager = new ShortcutsManager(ctx);
            }
            return shortcutsManager;
        }

        /**
         * A null quick search, or one without a suggest match, counts as absent. Example: "Coffee"
         * matches a stored "coffee".
         */
        private static boolean containsShortcut(QuickSearch quickSearch) {
            if ((quickSearch == null) || (quickSearch.getSuggestMatch() == null)) {
                return false;
            }
            for (Object object : shortcutsManager.getShortcutList()) {
                SuggestMatch match = (SuggestMatch) object;
                if (match.getLine1().equalsIgnoreCase(
                    quickSearch.getSuggestMatch().getLine1())) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Reads the match through getSuggestion(), whereas addUserQuickSearchs adds
         * getSuggestMatch() directly.
         */
        private static List toSuggestMatches(List quickSearches) {
            List result = new ArrayList();
            for (QuickSearch quickSearch : (List<QuickSearch>) quickSearches) {
                result.add(quickSearch.getSuggestion().getSuggestMatch());
            }
            return result;
        }

        /**
         * Get all provided quick searches which are organized by category.
         * 
         * @return A map of the category map's keys to quick searches.
         */
        public static Map getCategoryQuickSearchs(LTKContext ctx) {
            // Raw map: values are QuickSearch, keys are whatever the manager's category map uses.
            return toQuickSearchMap(getShortcutsManager(ctx).getCategoryMap());
        }
    
        public static Set getOnQuickSearchChangedListeners() {
            return quickSearchChangedListeners.keySet();
        }

        /**
         * One group per suggestion list, in the order the manager returns them.
         */
        public static QuickSearchGroup[] getQuickSearchGroups(LTKContext ctx) {

            List shortcutGroups = getShortcutsManager(ctx).getSuggestionLists();

            List<QuickSearchGroup> groups = new ArrayList<QuickSearchGroup>(
                shortcutGroups.size());
            for (Object object : shortcutGroups) {
                final SuggestionList suggestionList = (SuggestionList) object;
                groups.add(new QuickSearchGroup(suggestionList));
            }

            return groups.toArray(new QuickSearchGroup[] {});
        }

        /**
         * Get all searchs which were added by users.
         */
        public static List getUserQuickSearchs(LTKContext ctx) {
            return toQuickSearches(getShortcutsManager(ctx).getShortcutList());
        }

        private static List toQuickSearches(List suggestMatches) {
            List result = new ArrayList();
            for (SuggestMatch suggestMatch : (List<SuggestMatch>) suggestMatches) {
                result.add(new QuickSearch(suggestMatch));
            }
            return result;
        }

        /**
         * True only when the stored flag is true; a search never marked gives false. context must
         * be non-null whenever search is.
         */
        public static boolean isNewQuickSearch(Context context, QuickSearch search) {
            if (search != null) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
                return prefs.getBoolean(search.getCategoryCodeString(), false);
            } else {
                return false;
            }

        }

        /**
         * Compares with QuickSearch.equals on each wrapped match, not the case-insensitive
         * first-line test of containsShortcut; search must not be null.
         */
        public static boolean isUserQuickSearch(LTKContext ctx, QuickSearch search) {
            List suggestMatchs = getShortcutsManager(ctx).getShortcutList();

            for (Iterator iter = suggestMatchs.iterator(); iter.hasNext();) {
                SuggestMatch element = (SuggestMatch) iter.next();
                QuickSearch quickSearch = new QuickSearch(element);
                if (search.equals(quickSearch)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The flag is set to false only if a key exists, so a search never marked gains no key.
         * Listeners are told whenever search is non-null, even if nothing was stored.
         */
        public static void removeNewQuickSearch(Context context, QuickSearch search) {
            if (search != null) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
                if (prefs.contains(search.getCategoryCodeString())) {
                    prefs.edit().putBoolean(search.getCategoryCodeString(), false)
                        .commit();
                }
                for (OnNewQuickSearchRemovedListener listener : (Set<OnNewQuickSearchRemovedListener>) newQuickSearchRemovedListeners
                    .keySet()) {
                    listener.onNewQuickSearchRemoved(search);
                }
            }
        }

        /**
         * Remove quick search changed listener.
         */
        public static void removeOnQuickSearchChangedListener(
            OnQuickSearchChangedListener listener) {
            quickSearchChangedListeners.remove(listener);
        }

        /**
         * A null or empty list saves nothing, so the stored groups cannot be cleared through this
         * method.
         */
        public static void saveQuickSearchGroups(LTKContext ctx, List quickSearchGroups) {
            if (quickSearchGroups != null && quickSearchGroups.size() > 0) {
                List<SuggestionList> suggestionLists = new ArrayList<SuggestionList>(
                    quickSearchGroups.size());

                for (Object object : quickSearchGroups) {
                    final QuickSearchGroup group = (QuickSearchGroup) object;
                    final SuggestionList suggestionList = group
                        .getSuggestionList();
                    suggestionLists.add(suggestionList);
                }
                getShortcutsManager(ctx).saveSuggestionLists(suggestionLists);
            }
        }

        /**
         * Replaces the user quick searches with the given ones and notifies listeners.
         */
        public static void updateUserQuickSearchs(LTKContext ctx, List quickSearches) {
            // Stores the converted matches, then hands listeners the given quick searches as an
            // array; every element must be a QuickSearch, or the conversion throws
            // ClassCastException before anything is saved.
            getShortcutsManager(ctx)
                .updateShortcutList(toSuggestMatches(quickSearches));
            // notify quick search updated.
            for (OnQuickSearchChangedListener listener : (Set<OnQuickSearchChangedListener>) quickSearchChangedListeners
                .keySet()) {
                listener.onUserQuickSearchsUpdated((QuickSearch[]) quickSearches
                    .toArray(new QuickSearch[] {}));
            }
        }
    }

    /**
     * Told by removeNewQuickSearch with the search whose new marker was cleared.
     */
    public interface OnNewQuickSearchRemovedListener {
        void onNewQuickSearchRemoved(QuickSearch newQuickSearch);
    }

    /**
     * Exist lists searches that addUserQuickSearchs found already stored; Added lists those it
     * appended; Updated receives the full list given to updateUserQuickSearchs.
     */
    public interface OnQuickSearchChangedListener {

        void onUserQuickSearchsAdded(QuickSearch[] quickSearches);

        void onUserQuickSearchsExist(QuickSearch[] thisQuickSearches);

        void onUserQuickSearchsUpdated(QuickSearch[] thisQuickSearches);
    }

    /**
     * Empty implementations, so a listener overrides only the callbacks it needs.
     */
    public static class OnQuickSearchChangedListenerAdapter implements
        OnQuickSearchChangedListener {
        @Override
        public void onUserQuickSearchsAdded(QuickSearch[] quickSearches) {}

        @Override
        public void onUserQuickSearchsExist(QuickSearch[] thisQuickSearches) {

        }

        @Override
        public void onUserQuickSearchsUpdated(QuickSearch[] thisQuickSearches) {

        }
    }
}
