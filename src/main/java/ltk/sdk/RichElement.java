package ltk.sdk;

/**
 * A rich-text part of a styled text; it is shown as its plain text.
 */
public interface RichElement {

    /** @return the plain text of this part */
    String getText();

    RichElement copy();
}
