package com.jalnetec.nb.data;

/** How many events of one category start at one time (GPS seconds, with the place's UTC offset). */
public class EventSummary {
    private final Category category;
    private final int count;
    private final long time;
    private final int utcOffset;

    public EventSummary(Category category, int count, long time, int utcOffset) {
        this.category = category;
        this.count = count;
        this.time = time;
        this.utcOffset = utcOffset;
    }

    public Category getCategory() {
        return category;
    }

    public int getCount() {
        return count;
    }

    public long getTime() {
        return time;
    }

    public int getUtcOffset() {
        return utcOffset;
    }
}
