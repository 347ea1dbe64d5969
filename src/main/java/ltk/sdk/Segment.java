package ltk.sdk;

/** What the server holds of one synced category: its name and its revision count. */
public class Segment {
    private final String name;
    private final int count;

    public Segment(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
