/*
 * Orders MessageItem objects by their ids parsed as decimal integers, smallest first, for
 * HeapSorter in ItemCollection2; an id that is not numeric makes parseInt throw
 * NumberFormatException.
 */
package ltk.sdk;

class IdAscendingComparator implements ElementComparator {

	final ItemCollection2 owner;

	IdAscendingComparator(ItemCollection2 owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object item1, Object item2) {
		int id1 = Integer.parseInt(((MessageItem) item1).getId());
		int id2 = Integer.parseInt(((MessageItem) item2).getId());
		if (id1 > id2)
			return 1;
		else
			return id1 >= id2 ? 0 : -1;
	}

}
