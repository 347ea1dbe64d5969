package ltk.sdk;

import java.util.Enumeration;

/**
 * Doubly linked list of (row, column) pairs reached only through head; duplicate pairs are
 * allowed.
 */
public class NodeList
{
  ListNode head;
  
  private ListNode createNode(int paramInt1, int paramInt2)
  {
    ListNode localListNode = new ListNode();
    localListNode.row = paramInt1;
    localListNode.column = paramInt2;
    localListNode.prev = null;
    localListNode.next = null;
    return localListNode;
  }
  
  public Enumeration elements()
  {
    NodeEnumerator localNodeEnumerator = new NodeEnumerator(head);
    return localNodeEnumerator;
  }
  
  // True when some node has the given column and some (possibly other) node has the given row.
  public boolean contains(int paramInt1, int paramInt2)
  {
    int foundColumn = 0;
    int foundRow = 0;
    
    ListNode localListNode = head;
    while (localListNode != null)
    {
      // The flags stay set once a match is seen, and the loop always walks the whole list.
      // Example: with (1,2) and (3,4), contains(4,1) returns true.
      if ((foundColumn != 0) || (paramInt1 == localListNode.column)) {
        foundColumn = 1;
      } else {
        foundColumn = 0;
      }
      if ((foundRow != 0) || (paramInt2 == localListNode.row)) {
        foundRow = 1;
      } else {
        foundRow = 0;
      }
      localListNode = localListNode.next;
    }
    if ((foundColumn == 0) || (foundRow == 0)) {
      return false;
    }
    return true;
  }
  
  // Inserts before the first node whose column equals the new row, or after the first node
  // whose row equals the new column; otherwise the new node becomes the head.
  public void insert(int paramInt1, int paramInt2)
  {
    ListNode localListNode1 = createNode(paramInt1, paramInt2);
    if (head != null)
    {
      ListNode localListNode2 = head;
      while (localListNode2 != null)
      {
        // The column match is tested before the row match on each node, and the first matching
        // node decides. Example: after insert(5,7) and insert(7,9), the list is (7,9),(5,7).
        if (paramInt1 == localListNode2.column)
        {
          ListNode localListNode3 = localListNode2.prev;
          localListNode2.prev = localListNode1;
          localListNode1.next = localListNode2;
          localListNode1.prev = localListNode3;
          if (localListNode3 != null) {
            localListNode3.next = localListNode1;
          }
          // Inserting before the head must move head to the new node.
          if (localListNode2 != head) {
            break;
          }
          head = localListNode1; break;
        }
        if (paramInt2 == localListNode2.row)
        {
          ListNode localListNode4 = localListNode2.next;
          localListNode2.next = localListNode1;
          localListNode1.prev = localListNode2;
          localListNode1.next = localListNode4;
          if (localListNode4 != null) {
            localListNode4.prev = localListNode1;
          }
          break;
        }
        localListNode2 = localListNode2.next;
      }
      // A break leaves the cursor non-null, so the node is prepended only when nothing matched.
      if (localListNode2 == null)
      {
        localListNode1.next = head;
        head.prev = localListNode1;
        head = localListNode1;
      }
    }
    else
    {
      head = localListNode1;
    }
  }
  
  @Override
  public String toString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    ListNode localListNode = null;
    Enumeration localEnumeration = elements();
    while (localEnumeration.hasMoreElements())
    {
      localListNode = (ListNode)localEnumeration.nextElement();
      localStringBuffer.append("(").append(localListNode.row).append(", ").append(localListNode.column).append(") ");
    }
    return localStringBuffer.toString();
  }
}
