package ltk.sdk;

/**
 * One opening period of a place on one day of the week, as the search reply gives it in a
 * time-range element: the day (0 = Sunday … 6 = Saturday) and the start and end as seconds after
 * midnight, local time. An end at or before the start runs past midnight into the next day.
 */
public class TimeRange {
    private final int dayOfWeek;
    private final int startTime;
    private final int endTime;

    public TimeRange(int dayOfWeek, int startTime, int endTime) {
        this.dayOfWeek = dayOfWeek;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }
}
