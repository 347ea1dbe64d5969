package ltk.sdk;

/** A map data area (a city or region) that an agent keeps content for, by its id. */
public interface AreaInfo {
    String getId();

    boolean isDeleted();
}
