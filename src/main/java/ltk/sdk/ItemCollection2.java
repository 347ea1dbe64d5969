/*
 * Holds the MessageItems of one message response together with the server timestamp that came with
 * them. Items are appended in arrival order. sort reorders the shared Vector in place, either by
 * rank or by numeric id, and filterByType copies the matching items into a new collection that
 * keeps the same timestamp. Lookups scan the list linearly.
 */
package ltk.sdk;

import java.util.Vector;

class ItemCollection2 implements MessageList {
	protected Vector items;
	protected long timestamp;

	public ItemCollection2(long timestamp) {
		items = new Vector();
		this.timestamp = timestamp;
	}

	/**
	 * Returns the first item of the given type in the current order, or null.
	 */
	private MessageItem findItemByType(int type) {
		for (int i = 0; i < items.size(); i++) {
			MessageItem item = (MessageItem) items.elementAt(i);
			if (item.getType() == type)
				return item;
		}

		return null;
	}

	private void sortByRankDescending() {
		HeapSorter.sort(items, new RankDescendingComparator(this));
	}

	private void sortByIdAscending() {
		HeapSorter.sort(items, new IdAscendingComparator(this));
	}

	@Override
	public int size() {
		return items.size();
	}

	public void addItem(MessageItem item) {
		items.addElement(item);
	}

	@Override
	public void sort(boolean sortByRank) {
		if (sortByRank)
			sortByRankDescending();
		else
			sortByIdAscending();
	}

	@Override
	public boolean containsType(int type) {
		return findItemByType(type) != null;
	}

	@Override
	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public MessageList filterByType(int type) {
		// The filtered list holds the same item objects, not copies.
		ItemCollection2 filteredList = new ItemCollection2(timestamp);
		for (int i = 0; i < items.size(); i++) {
			MessageItem item = (MessageItem) items.elementAt(i);
			if (item.getType() == type) {
				filteredList.addItem(item);
			}
		}
		return filteredList;
	}

	@Override
	public MessageItem getItem(int index) {
		// An index outside 0..size()-1 throws ArrayIndexOutOfBoundsException from Vector.
		return (MessageItem) items.elementAt(index);
	}

	@Override
	public boolean hasActiveTypeThreeItem() {
		int size = size();
		for (int i = 0; i < size; i++) {
			MessageItem item = (MessageItem) items.elementAt(i);
			// Stops at the first item that is both of type 3 and active.
			if (item.getType() == 3 && item.isActive()) {
				return true;
			}
		}
		return false;
	}

}
