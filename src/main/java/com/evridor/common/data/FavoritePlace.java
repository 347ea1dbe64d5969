package com.evridor.common.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A place the user saved, with its position in the favorites list. A favorite is either a normal
 * one or a super favorite (shown with its route on the main panel).
 */
public class FavoritePlace extends Place {

    /** The two lists a favorite can be kept in. */
    public enum Type {
        NORMAL, SUPER
    }

    private int orderNumber;
    private Type favoriteType = Type.NORMAL;

    public FavoritePlace() {
    }

    /**
     * A favorite made from a copy of the place.
     */
    public FavoritePlace(Place place) {
        copy(place);
        if (place instanceof FavoritePlace) {
            orderNumber = ((FavoritePlace) place).orderNumber;
            favoriteType = ((FavoritePlace) place).favoriteType;
        }
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Type getFavoriteType() {
        return favoriteType;
    }

    public void setFavoriteType(Type type) {
        this.favoriteType = type;
    }

    /**
     * Writes the place data followed by the favorite type, so a stored super favorite stays one.
     */
    public void serialize(DataOutputStream out) throws IOException {
        super.serialize(out);
        out.writeInt(favoriteType.ordinal());
    }

    public void deserialize(DataInputStream in) throws IOException {
        super.deserialize(in);
        favoriteType = Type.values()[in.readInt()];
    }
}
