package com.jalnetec.app.atlasbook.core.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The place messages received and sent while the app runs, the sources they come from, whether
 * they were synced with the server, and how many failed to send.
 */
public class PlaceMessageStore {

    private final List messages = new ArrayList();
    private final List sources = new ArrayList();
    private PlaceMessageItem selected;
    private boolean synced;
    private int failedCount;

    public synchronized void addMessage(PlaceMessageItem item) {
        messages.add(item);
    }

    public synchronized List getMessages(boolean incoming) {
        List box = new ArrayList();
        for (Iterator it = messages.iterator(); it.hasNext();) {
            PlaceMessageItem item = (PlaceMessageItem) it.next();
            if (item.isIncoming() == incoming) {
                box.add(item);
            }
        }
        return box;
    }

    public int getInboxCount() {
        return getMessages(true).size();
    }

    public int getSentCount() {
        return getMessages(false).size();
    }

    /** The messages in the inbox. */
    public int getMessageCount() {
        return getInboxCount();
    }

    public synchronized boolean deleteMessage(PlaceMessageItem item) {
        if (item == selected) {
            selected = null;
        }
        return messages.remove(item);
    }

    private synchronized void clear(boolean incoming) {
        for (Iterator it = messages.iterator(); it.hasNext();) {
            if (((PlaceMessageItem) it.next()).isIncoming() == incoming) {
                it.remove();
            }
        }
        selected = null;
    }

    public void clearInboxMessages() {
        clear(true);
    }

    public void clearSentMessages() {
        clear(false);
    }

    public synchronized void clearAllMessages() {
        messages.clear();
        selected = null;
    }

    public synchronized void setSelected(PlaceMessageItem item) {
        selected = item;
    }

    public synchronized PlaceMessageItem getSelected() {
        return selected;
    }

    public synchronized void setSynced(boolean synced) {
        this.synced = synced;
    }

    public synchronized boolean isSynced() {
        return synced;
    }

    /** How many messages failed to send (-1: the count was read and reset). */
    public synchronized void setFailedCount(int count) {
        failedCount = count;
    }

    public synchronized int getFailedCount() {
        return failedCount;
    }

    /** Where messages come from (the share screens add theirs). */
    public synchronized void addMessageSource(Object source) {
        if (!sources.contains(source)) {
            sources.add(source);
        }
    }

    public synchronized Collection getMessageSources() {
        return new ArrayList(sources);
    }
}
