package ltk.sdk;

/** Something a search or request is made about, at a position. */
public interface SearchEntity {
    double getLatitude();

    double getLongitude();

    /** @return the kind of position: 1 point, 2 gps, 3 network, 4 geographic position */
    short getEntityType();
}
