package ltk.sdk;

/**
 * Class holding a simple string value.
 */
public class TextValue {
    
    /**
     * May be null; neither the constructor nor setValue checks it.
     */
    private String value;
    
    /**
     * Constructor for TextValue with default value.
     * @param value the default value
     */
    public TextValue(String value) {
        this.value = value;
    }
    
    /**
     * Retrieves the text value.
     * @return text value
     */
    public String getValue() {
        return value;
    }
    
    /**
     * Sets the text value.
     * @param value new text value
     */
    public void setValue(String value) {
        this.value = value;
    }
}
