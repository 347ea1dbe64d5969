package com.jalnetec.app.atlasbook.share;

/**
 * One source of place messages on the share screen (the inbox, the sent box, Facebook...): its box
 * type as MsgBoxActivity reads it, the name shown, and how many messages it holds.
 */
public class MessageSrcEntry {
    private final int type;
    private final String name;
    private int count;

    public MessageSrcEntry(int type, String name, int count) {
        this.type = type;
        this.name = name;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
