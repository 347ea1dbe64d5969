package ltk.sdk;

/** A location fix of a navigation state. */
public interface Fix2 {
}
