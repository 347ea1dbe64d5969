/*
 * Presents a Vector as an IndexedList, holding the caller's Vector itself, so changes made through
 * either one show in both.
 */
package ltk.sdk;

import java.util.Vector;

class VectorListAdapter implements IndexedList
{
	Vector items;
	
	VectorListAdapter(Vector items_)
	{
		items = items_;
	}
	
	@Override
	public int size()
	{
		return items.size();
	}	
	@Override
	public Object get(int index)
	{
		return items.elementAt(index);
	}
	@Override
	public void set(Object item, int index)
	{
		items.setElementAt(item, index);
	}
}
