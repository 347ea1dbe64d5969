package com.jalnetec.ab.share;

import com.jalnetec.nb.data.Place;

/** A place with the text sent along with it, and the banner the message shows. */
public class PlaceMessage {
    private final Place place;
    private final String message;
    private String bannerID;

    public PlaceMessage(Place place, String message) {
        this.place = place;
        this.message = message;
    }

    public Place getPlace() {
        return place;
    }

    public String getMessage() {
        return message;
    }

    public String getBannerID() {
        return bannerID;
    }

    public void setBannerID(String bannerID) {
        this.bannerID = bannerID;
    }
}
