package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.search.ui.model.Suggestion;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders the local suggestions of one group: those whose first line starts with the query being
 * typed come first, then the rest; within each, by first line, ignoring case.
 */
class SuggestionComparator implements Comparator {

    final SuggestionBoxControl control;

    SuggestionComparator(SuggestionBoxControl control) {
        this.control = control;
    }

    @Override
    public int compare(Object o1, Object o2) {
        String line1 = lower(((Suggestion) o1).getLine1());
        String line2 = lower(((Suggestion) o2).getLine1());
        String query = lower(control.currentQuery);
        boolean prefix1 = query.length() > 0 && line1.startsWith(query);
        boolean prefix2 = query.length() > 0 && line2.startsWith(query);
        if (prefix1 != prefix2) {
            return prefix1 ? -1 : 1;
        }
        return line1.compareTo(line2);
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.getDefault());
    }
}
