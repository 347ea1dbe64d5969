/*
 * Vector-backed list of ResultItem objects. Items are appended in order and read back by position,
 * and getItem casts each stored element.
 */
package ltk.sdk;

import java.util.Vector;

public class LoyaltyItemList extends BaseContext implements LoyaltyList
{
  Vector items;

  public LoyaltyItemList()
  {
      items = new Vector();
  }

  @Override
  public ResultItem getItem(int i)
  {
    return (ResultItem)items.elementAt(i);
  }

  public void addItem(ResultItem i)
  {
    items.addElement(i);
  }

  @Override
  public int size()
  {
    return items.size();
  }
}
