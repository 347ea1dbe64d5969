package ltk.sdk;

/** A data element of an item list. */
public class Element {
}
