package ltk.sdk;

/** Something a search or request is made about, at a position. */
public interface SearchEntity {
    double getLatitude();

    double getLongitude();
}
