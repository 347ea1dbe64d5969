package ltk.sdk;

import java.util.Enumeration;

class NodeEnumerator
  implements Enumeration
{
  ListNode current;
  
  public NodeEnumerator(ListNode paramListNode)
  {
    current = paramListNode;
  }
  
  /**
   * Call only while hasMoreElements is true; at the end current is null and this throws
   * NullPointerException.
   */
  public ListNode nextNode()
  {
    ListNode localListNode = current;
    current = current.next;
    return localListNode;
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
