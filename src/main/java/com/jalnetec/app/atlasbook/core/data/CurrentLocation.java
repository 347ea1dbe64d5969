package com.jalnetec.app.atlasbook.core.data;

import com.jalnetec.nb.data.Place;

/**
 * A place the user keeps: a favorite (plain, home or work), a recent, or the current location,
 * with the phone and note the user gave it, the id of its stored record and when it was changed.
 */
public class CurrentLocation extends Place {

    private int storeId = -1;
    private byte favoriteType;
    private String phone = "";
    private String extraInfo = "";
    private long clientModTime;

    public CurrentLocation() {
    }

    public CurrentLocation(Place place) {
        copyFrom(place);
        if (place instanceof CurrentLocation) {
            CurrentLocation other = (CurrentLocation) place;
            storeId = other.storeId;
            favoriteType = other.favoriteType;
            phone = other.phone;
            extraInfo = other.extraInfo;
            clientModTime = other.clientModTime;
        }
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /** 0: a plain favorite, 1: home, 2: work. */
    public byte getFavoriteType() {
        return favoriteType;
    }

    public void setFavoriteType(byte favoriteType) {
        this.favoriteType = favoriteType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
    }

    /** The phone the user gave the place. */
    public String getPhoneNumber() {
        return phone;
    }

    /** The user's phone, else the place's first phone number, else empty. */
    public String getPhoneString() {
        if (phone.length() > 0 || getPhoneNumberCount() == 0) {
            return phone;
        }
        return getPhoneNumber(0).getNumber();
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo == null ? "" : extraInfo;
    }

    public long getClientModTime() {
        return clientModTime;
    }

    public void setClientModTime(long clientModTime) {
        this.clientModTime = clientModTime;
    }
}
