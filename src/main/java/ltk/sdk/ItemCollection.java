/*
 * Collection whose items are read by index, with getSize giving the count.
 */
package ltk.sdk;

public interface ItemCollection extends BaseCollection {
    int getSize();

    CollectionItem getItem(int index);
}
