/*
 * Sorts places by name ignoring case, casting each raw argument to Place, so "berlin" and "Berlin"
 * compare equal.
 */
package com.jalnetec.app.atlasbook.commonui;

import com.jalnetec.nb.data.Place;

import java.util.Comparator;

/** Places by name, case ignored. */
class NameComparator implements Comparator {

    public int compare(Object a, Object b) {
        return ((Place) a).getName().compareToIgnoreCase(((Place) b).getName());
    }
}
