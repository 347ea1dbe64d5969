package ltk.sdk;

/** Where a result came from: the id of the search exchange and the result's place in its page. */
public class SearchInfo {
    private String queryId;
    private int index;

    public String getQueryId() {
        return queryId;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
