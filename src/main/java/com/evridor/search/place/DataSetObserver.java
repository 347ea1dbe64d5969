package com.evridor.search.place;

/**
 * Told of each change to a favorite or recent list: the place concerned (null for a change of the
 * whole list) and what happened to it.
 */
public interface DataSetObserver {

    enum State {
        ADDED, ADD_FAILED, INSERTED, INSERT_FAILED, UPDATED, UPDATE_FAILED, REMOVED, REMOVE_FAILED,
        MOVED, MOVE_FAILED, REORDERED, EXCEED_MAX_SIZE, DATABASE_SYNCED
    }

    void onNotify(Object data, State state);
}
