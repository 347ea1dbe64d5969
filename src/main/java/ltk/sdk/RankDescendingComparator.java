/*
 * Orders RankedItem objects by rank, highest first, returning -1 when the first item ranks higher;
 * ItemCollection2.sort(true) uses it.
 */
package ltk.sdk;

class RankDescendingComparator implements ElementComparator {

	final ItemCollection2 owner;

	RankDescendingComparator(ItemCollection2 owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object item1, Object item2) {
		int rank1 = ((RankedItem) item1).getRank();
		int rank2 = ((RankedItem) item2).getRank();
		if (rank1 > rank2)
			return -1;
		else
			return rank1 >= rank2 ? 0 : 1;
	}

}
