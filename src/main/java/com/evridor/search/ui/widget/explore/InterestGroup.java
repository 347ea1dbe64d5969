/*
 * A mutable holder that pairs a name with a list of interests; both interest setters append to the
 * list rather than replace it.
 */
package com.evridor.search.ui.widget.explore;

import com.evridor.search.ui.model.Interest;

import java.util.ArrayList;
import java.util.List;

/**
 * Named group of {@link Interest} items.
 */

public final class InterestGroup {
    private String name;
    private List interests = new ArrayList();

    public List getInterests() {
        return interests;
    }

    public String getName() {
        return name;
    }

    /**
     * Appends one interest, so repeated calls accumulate.
     */
    public void setInterest(Interest interest) {
        interests.add(interest);
    }

    /**
     * Appends every element; a null list throws NullPointerException.
     */
    public void setInterests(List interests) {
        this.interests.addAll(interests);
    }

    public void setName(String name) {
        this.name = name;
    }
}
