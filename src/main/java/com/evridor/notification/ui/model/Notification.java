package com.evridor.notification.ui.model;

import com.evridor.common.data.Place;

/**
 * A message the user received: a promotion, or a place to look at.
 */
public class Notification {

    private final long id;
    private final boolean promo;
    private final String text;
    private final Place place;

    public Notification(long id, boolean promo, String text, Place place) {
        this.id = id;
        this.promo = promo;
        this.text = text;
        this.place = place;
    }

    public long getId() {
        return id;
    }

    public boolean isPromo() {
        return promo;
    }

    public String getText() {
        return text;
    }

    /** The place a place message points at; null for a promotion. */
    public Place getPlace() {
        return place;
    }
}
