package ltk.sdk;

/** An entry of an ItemSource. */
public interface Item {
}
