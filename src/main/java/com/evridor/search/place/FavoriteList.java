package com.evridor.search.place;

import com.evridor.common.data.FavoritePlace;

/**
 * The user's favorites, kept in order and stored on the device; changes reach the observer.
 */
public interface FavoriteList {

    void add(FavoritePlace place);

    void insertAt(int index, FavoritePlace place);

    void update(FavoritePlace place);

    void remove(FavoritePlace place);

    void move(int from, int to);

    void exchange(int first, int second);

    void clear();

    int size();

    FavoritePlace[] toArray();

    void syncStatus();

    void setDataSetObserver(DataSetObserver observer);
}
