package ltk.sdk;

/**
 * The outcome of a recognition session: the server's completion code and the phrases it recognized.
 */
public abstract class AsrResult extends ResultData implements NamedItemSet {

    protected AsrResult() {
        super((byte[]) null);
    }

    /** 0 when the server recognized the speech; 11005 when a session ended with no match. */
    public abstract int getCompletionCode();

    public abstract int getResultCount();
}
