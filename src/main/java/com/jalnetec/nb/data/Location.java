package com.jalnetec.nb.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The location as the older screens name it: the SDK's {@link NavLocation} (address components,
 * area name and coordinates).
 */
public class Location extends NavLocation {

    public Location() {
    }

    /** A location with the same components, area name, coordinates and tile of the given one. */
    public static Location from(NavLocation other) {
        if (other == null || other instanceof Location) {
            return (Location) other;
        }
        Location location = new Location();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            other.serialize(new DataOutputStream(bytes));
            location.deserialize(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return location;
    }

    public synchronized Location copy() {
        return from(super.copy());
    }
}
