/*
 * Presents an object array as an IndexedList whose size is the given count, reading and writing
 * slots directly.
 */
package ltk.sdk;

/**
 * Internal implementation of generic indexed list
 */
class ObjectArrayList implements IndexedList {
	Object[] v;
	int size;

	ObjectArrayList(Object[] v, int size) {
		this.v = v;
		this.size = size;
	}

	@Override
	public int size() {
		return size;
	}

	@Override
	public Object get(int index) {
		return v[index];
	}

	@Override
	public void set(Object e, int index) {
		v[index] = e;
	}
}
