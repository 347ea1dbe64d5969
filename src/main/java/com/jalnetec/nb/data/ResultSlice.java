package com.jalnetec.nb.data;

/**
 * Which part of a result list a reply holds: from start to end (exclusive) of total results.
 */
public class ResultSlice {

    private int start;
    private int end;
    private int total;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
