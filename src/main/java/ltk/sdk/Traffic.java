package ltk.sdk;

/** The traffic a navigation data source gives. */
public interface Traffic {
}
