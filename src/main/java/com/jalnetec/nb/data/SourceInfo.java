/*
 * Holds a type with a day, month and year behind getters and setters, and offers a copy and value
 * equality over all four fields.
 */
package com.jalnetec.nb.data;

/**
 * A fixed date of an event (the "fixed-date" of its content): a type and a day, month and year.
 */
public class SourceInfo {

    private String type;
    private int day;
    private int month;
    private int year;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Builds a new instance with the same four fields; the type string is shared, which is
     * harmless because strings are immutable.
     */
    public SourceInfo copy() {
        SourceInfo copy = new SourceInfo();
        copy.type = type;
        copy.day = day;
        copy.month = month;
        copy.year = year;
        return copy;
    }

    public boolean equals(Object o) {
        if (!(o instanceof SourceInfo)) {
            return false;
        }
        SourceInfo other = (SourceInfo) o;
        // Types match when both are null or both are equal strings.
        return day == other.day && month == other.month && year == other.year
                && (type == null ? other.type == null : type.equals(other.type));
    }

    /**
     * Leaves out the type, which keeps equal instances hashing alike; year 0, month 1 and day 2
     * give (0*12+1)*31+2 = 33.
     */
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }
}
