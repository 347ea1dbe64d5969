package ltk.sdk;

/** The messages of one "message" reply, with the server time they are current to. */
public interface MessageList {
    int size();

    MessageItem getItem(int index);

    /** Sorts by rank, highest first, or by id, lowest first. */
    void sort(boolean sortByRank);

    boolean containsType(int type);

    MessageList filterByType(int type);

    boolean hasActiveTypeThreeItem();

    /** The server time of the reply; the next request asks for what came after it. */
    long getTimestamp();
}
