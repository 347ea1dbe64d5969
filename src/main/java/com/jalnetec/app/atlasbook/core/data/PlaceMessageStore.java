package com.jalnetec.app.atlasbook.core.data;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.RequestHandler;
import com.jalnetec.app.atlasbook.share.MessageSrcEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The place messages on the device (b-search): the inbox (box 0, received from the server) and the
 * sent box (box 1), newest first, the message selected, how many failed at the last sync, and when
 * the server was last asked (its message time stamp). Requests 10007 and 10008 answer the inbox and
 * the sent box.
 */
public class PlaceMessageStore {
    public static final int INBOX = 0;
    public static final int SENT = 1;

    private final List<PlaceMessageItem> inbox = new ArrayList<PlaceMessageItem>();
    private final List<PlaceMessageItem> sent = new ArrayList<PlaceMessageItem>();
    private PlaceMessageItem selected;
    private int failedCount = -1;
    private boolean synced;
    private long lastSync;

    public PlaceMessageStore() {
        RequestHandler boxes = new RequestHandler() {
            public void handle(int id, Object[] params, Object callback) {
                if (callback instanceof ActivityCallback) {
                    ((ActivityCallback) callback).onResult(id, getMessages(id == 10008 ? SENT : INBOX));
                }
            }
        };
        AppContext.getInstance().register(10007, boxes);
        AppContext.getInstance().register(10008, boxes);
    }

    /** A copy of the box's messages, newest first. */
    public synchronized ArrayList getMessages(int box) {
        return new ArrayList(box == SENT ? sent : inbox);
    }

    public synchronized void addReceived(PlaceMessageItem item) {
        inbox.add(0, item);
    }

    public synchronized void addSent(PlaceMessageItem item) {
        sent.add(0, item);
    }

    /** The sources the share screen lists: the inbox and the sent box with their counts. */
    public synchronized Collection getMessageSources() {
        List<MessageSrcEntry> sources = new ArrayList<MessageSrcEntry>();
        sources.add(new MessageSrcEntry(INBOX, "Inbox", inbox.size()));
        sources.add(new MessageSrcEntry(SENT, "Sent", sent.size()));
        return sources;
    }

    public synchronized boolean deleteMessage(PlaceMessageItem item) {
        return inbox.remove(item) | sent.remove(item);
    }

    public synchronized void clearInboxMessages() {
        inbox.clear();
    }

    public synchronized void clearSentMessages() {
        sent.clear();
    }

    public synchronized void clearAllMessages() {
        inbox.clear();
        sent.clear();
    }

    public synchronized int getInboxCount() {
        return inbox.size();
    }

    public synchronized int getSentCount() {
        return sent.size();
    }

    public synchronized void setSelected(PlaceMessageItem item) {
        selected = item;
    }

    public synchronized PlaceMessageItem getSelected() {
        return selected;
    }

    public synchronized int getFailedCount() {
        return failedCount;
    }

    public synchronized void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
    }

    public synchronized boolean isSynced() {
        return synced;
    }

    public synchronized void setSynced(boolean synced) {
        this.synced = synced;
    }

    public synchronized long getLastSync() {
        return lastSync;
    }

    public synchronized void setLastSync(long lastSync) {
        this.lastSync = lastSync;
    }
}
