package ltk.sdk;

/**
 * The enhanced map frame shown for a stretch of the route, as the enhanced content makes it: its
 * type says which (1 the enhanced city map; another type a junction view).
 */
public interface MapFrameData {

    byte getFrameType();
}
