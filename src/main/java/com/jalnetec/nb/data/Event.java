/*
 * Holds a venue event's name and formatted description, both fixed at construction, with a list of
 * performances that callers append to and read by index.
 */
package com.jalnetec.nb.data;

import java.util.ArrayList;
import java.util.List;

/** An event held at a venue: its name, its description and its showings. */
public class Event {
    private final String name;
    private final FormattedTextList formattedTextBlock;
    /**
     * Starts empty; getEventPerformance throws IndexOutOfBoundsException for any index outside 0
     * to count minus one.
     */
    private final List<EventPerformance> performances = new ArrayList<EventPerformance>();

    public Event(String name, FormattedTextList formattedTextBlock) {
        this.name = name;
        this.formattedTextBlock = formattedTextBlock;
    }

    public String getName() {
        return name;
    }

    public FormattedTextList getFormattedTextBlock() {
        return formattedTextBlock;
    }

    public int getEventPerformancesCount() {
        return performances.size();
    }

    public EventPerformance getEventPerformance(int index) {
        return performances.get(index);
    }

    public void addEventPerformance(EventPerformance performance) {
        performances.add(performance);
    }
}
