/*
 * Walks a ListNode chain forward through next links from the node it is given. nextNode returns
 * the current node and advances, so calling it after the end throws NullPointerException.
 */
package ltk.sdk;

import java.util.Enumeration;

class NodeEnumerator
  implements Enumeration
{
  ListNode current;
  
  public NodeEnumerator(ListNode current)
  {
    this.current = current;
  }
  
  public ListNode nextNode()
  {
    ListNode node = current;
    current = current.next;
    return node;
  }
  
  @Override
  public boolean hasMoreElements()
  {
    if (current != null) {
      return true;
    }
    return false;
  }
  
  @Override
  public Object nextElement()
  {
    return nextNode();
  }
}
