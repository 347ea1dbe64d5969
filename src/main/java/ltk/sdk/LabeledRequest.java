package ltk.sdk;

/** Filter options with the label they are sent under. */
public class LabeledRequest {
    private FilterOptions request;
    private String label;

    public FilterOptions getRequest() {
        return request;
    }

    public void setRequest(FilterOptions request) {
        this.request = request;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
