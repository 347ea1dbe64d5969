package ltk.sdk;

/** The filter options of a request and the name it is sent under. */
public class RequestBuilder {
    private FilterOptions request;
    private String name;

    public FilterOptions getRequest() {
        return request;
    }

    public void setRequest(FilterOptions request) {
        this.request = request;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
