/*
 * Holds a Vector of elements; getItems hands out the live vector and setItems replaces it
 * outright.
 */
package ltk.sdk;

import java.util.Vector;

public class ItemList2
{
  private Vector items = new Vector();
  
  public Vector getItems()
  {
    return this.items;
  }
  
  public void setItems(Vector vector)
  {
    this.items = vector;
  }
  
  public void addItem(Element element)
  {
    this.items.addElement(element);
  }
}
