package ltk.sdk;

/** A list the sorters read and write by index. */
interface IndexedList {
    int size();

    Object get(int index);

    void set(Object item, int index);
}
