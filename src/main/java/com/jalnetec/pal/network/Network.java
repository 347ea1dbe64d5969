package com.jalnetec.pal.network;

/** The platform's network: its state, and listeners told when that changes. */
public interface Network {
    void addListener(NetworkListener listener);

    void removeListener(NetworkListener listener);

    /** The network's state; the query type is kept for platforms that tell several apart. */
    NetworkInfo query(byte queryType);

    void release();
}
