package ltk.sdk;

/** Takes the fixes of type 2 that a LocationOwner's listener receives (they leave the owner's own fix state alone). */
public interface CoordinateHandler {

    void handle(Fix fix);
}
