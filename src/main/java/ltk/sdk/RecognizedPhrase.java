package ltk.sdk;

/**
 * One phrase that the speech server recognized (an <code>asr-result</code> of the reply).
 */
public class RecognizedPhrase implements NamedItem {

    private final String text;

    public RecognizedPhrase(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String getName() {
        return text;
    }

    @Override
    public String getDisplayName() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
