/*
 * Sorts a Vector or an object array in place with heap sort, so that elements end up in ascending
 * comparator order. Each static sort wraps the storage in an IndexedList adapter. sortInPlace then
 * builds a max-heap, and repeatedly swaps the root to the end of a shrinking size before sifting
 * the new root down.
 */
package ltk.sdk;

import java.util.Vector;

/**
 * Implements an HeapSorter that can sort on any comparable object.
  */
public class HeapSorter {
	
	
	private ElementComparator comparator;
	private IndexedList list;
	private int size;


	private HeapSorter(IndexedList list, ElementComparator comparator) {
		this.list = list;
		this.comparator = comparator;
		size = list.size();
	}

	private void sortInPlace() {
		heapify();
		while (size > 1) {
			size--;
			swap(0, size);
			siftDown(0);
		}
	}

	/**
	 * Children of k sit at 2k+1 and 2k+2, and only a compare result of exactly 1 counts as
	 * greater. The larger child is chosen, and the walk stops once the parent is not smaller.
	 */
	private void siftDown(int k) {
		int c = 2 * k + 1;
		while (c < size) {
			if (c + 1 < size
					&& comparator.compare(list.get(c + 1), list.get(c)) == 1) {
				++c;
			}
			int result = comparator.compare(list.get(k), list.get(c));
			if (result == 0 || result == 1) {
				break;
			}
			swap(k, c);
			k = c;
			c = 2 * k + 1;
		}
	}

	private void swap(int a, int b) {
		Object tmp;
		tmp = list.get(a);
		list.set(list.get(b), a);
		list.set(tmp, b);
	}

	public static void sort(Vector v, ElementComparator comparator) {
		HeapSorter sorter = new HeapSorter(new VectorListAdapter(v), comparator);
		sorter.sortInPlace();
	}

	public static void sort(Object[] v, int size, ElementComparator comparator) {
		HeapSorter sorter = new HeapSorter(new ObjectArrayList(v, size),
				comparator);
		sorter.sortInPlace();
	}

	public static void sort(Object[] v, ElementComparator comparator) {
		HeapSorter.sort(v, v.length, comparator);
	}

	private void heapify() {
		// Starts at the last node with a child: for size 7 that is index 2, covering leaves 5 and
		// 6.
		for (int i = (size / 2) - 1; i >= 0; --i) {
			siftDown(i);
		}
	}
}
