package ltk.sdk;

/** The result that comes with a name source. */
public interface NameResult {
}
