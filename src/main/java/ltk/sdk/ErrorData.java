/*
 * Records where a network error happened. Host, port, details and phase are fixed at construction,
 * while the query name may be set later.
 */
package ltk.sdk;

/** Where a network error happened: host, port, connection details, phase and the query. */
public class ErrorData {
    private final String host;
    private final String port;
    private final String details;
    private final String phase;
    private String queryName;

    public ErrorData(String host, String port, String details, String phase) {
        this.host = host;
        this.port = port;
        this.details = details;
        this.phase = phase;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    public String getQueryName() {
        return queryName;
    }

    @Override
    public String toString() {
        // The query name is appended only when set: phase "connect", host "h", port "80", details
        // "timeout" and no query name give "connect h:80 timeout".
        return phase + " " + host + ":" + port + " " + details + (queryName == null ? "" : " " + queryName);
    }
}
