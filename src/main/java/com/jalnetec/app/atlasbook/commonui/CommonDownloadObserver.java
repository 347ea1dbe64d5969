package com.jalnetec.app.atlasbook.commonui;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * One observable a kind of download (1: search results shown on the find screen): whoever watches
 * that kind is told each update, with its status and data.
 */
public class CommonDownloadObserver extends Observable {
    private static final Map<Byte, CommonDownloadObserver> OBSERVERS = new HashMap<Byte, CommonDownloadObserver>();

    private CommonDownloadObserver() {
    }

    public static synchronized CommonDownloadObserver getInstance(Context context, byte type) {
        CommonDownloadObserver observer = OBSERVERS.get(Byte.valueOf(type));
        if (observer == null) {
            observer = new CommonDownloadObserver();
            OBSERVERS.put(Byte.valueOf(type), observer);
        }
        return observer;
    }

    public void notifyUpdate(int status, Object data) {
        setChanged();
        notifyObservers(new Object[] { Integer.valueOf(status), data });
    }
}
