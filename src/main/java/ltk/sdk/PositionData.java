package ltk.sdk;

/** Position data reported to a PositionListener. */
public interface PositionData {
}
