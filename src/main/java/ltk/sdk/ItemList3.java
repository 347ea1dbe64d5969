/*
 * Holds a replaceable Vector of items; the constructor ignores its source, so getItems returns
 * null until setItems is called.
 */
package ltk.sdk;

import java.util.Vector;

public class ItemList3
{
  private Vector items;
  
  public ItemList3(ItemSource source) {}
  
  public Vector getItems()
  {
    return items;
  }
  
  public void setItems(Vector items)
  {
    this.items = items;
  }
}
