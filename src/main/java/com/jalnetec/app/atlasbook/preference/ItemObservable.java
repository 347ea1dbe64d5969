package com.jalnetec.app.atlasbook.preference;

import java.util.Observable;

/** Tells the spinners that observe a category spinner which item it now shows. */
class ItemObservable extends Observable {
    ItemObservable(CategorySpinner spinner) {
    }

    void itemSelected(SpinnerItem item) {
        setChanged();
        notifyObservers(item);
    }
}
