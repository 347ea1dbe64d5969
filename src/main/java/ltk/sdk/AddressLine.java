package ltk.sdk;

import com.jalnetec.protocol.ElementBuilder;
import com.jalnetec.protocol.ParsedElement;
import com.jalnetec.protocol.util.StringValues;

/**
 * One line of address text, stored as the text attribute of an address-line element.
 */
public class AddressLine {

    private static final int MODE_A = 2;
    private static final int MODE_B = 1;
    private String text;

    public AddressLine() {
    }

    /**
     * Returns null for a null bundle; text is read without a presence check.
     */
    public static AddressLine fromBundle(ParsedElement bundle) {
        if (bundle == null) {
            return null;
        }

        AddressLine instance = new AddressLine();

        instance.setText(StringValues.read(bundle, "text"));
        return instance;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ElementBuilder toBundle() {
        ElementBuilder bundle = new ElementBuilder("address-line");

        if (text != null) {
            StringValues.write(bundle, "text", text);
        }

        return bundle;
    }
    
    /**
     * The text element is always written, empty when text is null, whereas toBundle omits it.
     */
    public String toXml() {
        StringBuffer buffer = new StringBuffer();

        buffer.append("<address-line attribute=\"false\">");

        if (text != null) {
            buffer.append("<text attribute=\"true\" type=\"string\">").append(text).append("</text>");
        } else {
            buffer.append("<text attribute=\"true\" type=\"string\">").append("").append("</text>");
        }
        buffer.append("</address-line>");

        return buffer.toString();
    }
}
