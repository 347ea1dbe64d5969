package ltk.sdk;

/** Orders two elements for the sorters: negative, zero or positive as the first sorts before, with or after the second. */
public interface ElementComparator {
    int compare(Object first, Object second);
}
