package ltk.sdk;

import java.util.Hashtable;

/**
 * One result message of the app-to-app protocol, by its fields: the command ("FB", "F", "L", "M",
 * "N", "PM", "R") and its sub-command, the message, status and what the command returns.
 */
public class App2AppResult {
    private final Hashtable fields;
    private final String sourceName;

    App2AppResult(Hashtable fields, String sourceName) {
        this.fields = fields;
        this.sourceName = sourceName;
    }

    private String text(String key) {
        return (String) fields.get(key);
    }

    private int number(String key) {
        String value = text(key);
        return value == null || value.length() == 0 ? 0 : Integer.parseInt(value);
    }

    public String getCommand() {
        return text("cmd");
    }

    public String getSubCommand() {
        return text("sub");
    }

    public String getReceivedMessage() {
        return text("msg");
    }

    public int getResultStatus() {
        return number("status");
    }

    public String getPayload() {
        return text("payload");
    }

    public int getResultNum() {
        return number("num");
    }

    public String getOriginalQuery() {
        return text("query");
    }

    public String getSearchResult() {
        return text("result");
    }

    public String getAnnouncement() {
        return text("announcement");
    }

    /** The app the message came from: its own "source" field, else the one the parser was made for. */
    public String getSourceName() {
        String source = text("source");
        return source != null ? source : sourceName;
    }

    public String getRouteId() {
        return text("route");
    }

    /** The trip details of a navigation result; null when the message has no origin. */
    public NavigationInfo getNavigationInfo() {
        return fields.containsKey("origin") ? new NavigationInfo() : null;
    }

    /** The trip details of a navigation result. */
    public class NavigationInfo {
        public String getOriginalLocation() {
            return text("origin");
        }

        public String getLabel2FromClient() {
            return text("label2");
        }

        public String getQueryId() {
            return text("qid");
        }

        public boolean isNeedSync() {
            return "1".equals(text("sync")) || "true".equalsIgnoreCase(text("sync"));
        }
    }
}
