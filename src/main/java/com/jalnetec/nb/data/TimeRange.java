/*
 * Holds a time interval: start and end times, an int UTC offset, three flags (all day,
 * indeterminate, floating) and an ordered list of performance detail Pairs. copy() gives the new
 * range its own list filled with Pair.copy() results, equals compares every field and each Pair's
 * key and value by position, and hashCode mixes the same scalar fields with the list size.
 */
package com.jalnetec.nb.data;

import java.util.Vector;

/**
 * TimeRange represents the time interval applied in performance structure
 */
public class TimeRange
{

    private long startTime;
    private long endTime;
    private int utcOffset;
    private boolean allDay;
    private boolean indeterminateTime;
    private boolean floating;
    /**
     * Pairs kept in insertion order; getPerformanceDetail(n) returns the one added by the nth
     * addPerformanceDetail call, counting from 0.
     */
    private Vector performanceDetails;

    public TimeRange()
    {
        performanceDetails = new Vector(1);
    }

    /**
     * The method holds this object's lock while it reads the fields, so two copy() calls on the
     * same range run one at a time.
     */
    synchronized public TimeRange copy()
    {
        TimeRange copy = new TimeRange();

        copy.startTime = startTime;
        copy.endTime = endTime;
        copy.utcOffset = utcOffset;

        copy.allDay = allDay;
        copy.indeterminateTime = indeterminateTime;
        copy.floating = floating;

        for (int i = 0; i < getPerformanceDetailsCount(); i++)
        {
            copy.addPerformanceDetail(getPerformanceDetail(i).copy());
        }

        return copy;
    }

    public boolean isFloating()
    {
        return floating;
    }

    public void setAllDay(boolean val)
    {
        allDay = val;
    }

    public void setIndeterminateTime(boolean val)
    {
        indeterminateTime = val;
    }

    public void setEndTime(long val)
    {
        endTime = val;
    }

    public void setFloating(boolean val)
    {
        floating = val;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Exact class comparison rather than instanceof, so an instance of a subclass is never
        // equal to a plain TimeRange.
        if (obj == null || !obj.getClass().equals(this.getClass()))
        {
            return false;
        }
        TimeRange range = (TimeRange) obj;
        if (startTime != range.startTime || endTime != range.endTime || utcOffset != range.utcOffset)
        {
            return false;
        }
        if (allDay != range.allDay || indeterminateTime !=  range.indeterminateTime
                || floating != range.floating ||performanceDetails.size() != range.performanceDetails.size() )
        {
            return false;
        }
        // Lists are compared position by position, so the same details added in a different order
        // make two ranges unequal.
        for (int i = 0; i < getPerformanceDetailsCount(); i++)
        {
            if (!range.getPerformanceDetail(i).getKey().equals(this.getPerformanceDetail(i).getKey())||
                    ! range.getPerformanceDetail(i).getValue().equals(this.getPerformanceDetail(i).getValue()))
            {
                return false;
            }
        }
            return true;
    }

    @Override
    public int hashCode()
    {
        // Each long is folded to an int by XOR of its high and low halves; for example a startTime
        // of 2^32 + 5 gives 1 ^ 5 = 4 after the cast.
        int h = (int) (startTime ^ (startTime >>> 32));
        h = 31 * h + (int) (endTime ^ (endTime >>> 32));
        h = 31 * h + utcOffset;
        h = 31 * h + (allDay ? 1 : 0);
        h = 31 * h + (indeterminateTime ? 1 : 0);
        h = 31 * h + (floating ? 1 : 0);
        // Only the list size enters the hash, which stays consistent with equals because equal
        // ranges always have lists of equal size.
        h = 31 * h + performanceDetails.size();
        return h;
    }

    public void setUtcOffset(int val)
    {
        utcOffset = val;
    }

    public Pair getPerformanceDetail(int index)
    {
        return (Pair) performanceDetails.elementAt(index);
    }

    public long getEndTime()
    {
        return endTime;
    }

    public int getPerformanceDetailsCount()
    {
        return performanceDetails.size();
    }

    public long getStartTime()
    {
        return startTime;
    }

    public int getUtcOffset()
    {
        return utcOffset;
    }

    public boolean isAllDay()
    {
        return allDay;
    }

    public boolean isIndeterminateTime()
    {
        return indeterminateTime;
    }

    public void addPerformanceDetail(Pair detail)
    {
        performanceDetails.addElement(detail);
    }

    public void setStartTime(long val)
    {
        startTime = val;
    }
}
