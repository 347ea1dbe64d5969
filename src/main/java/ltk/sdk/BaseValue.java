package ltk.sdk;

/** A value a request is made for (TimedCount and the metadata requests). */
public class BaseValue {
}
