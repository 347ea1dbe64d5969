/*
 * Keeps (row, column) pairs in a doubly linked list rooted at head and chains a new pair next to a
 * node it connects to. insert links the node before one whose column equals the new row, or after
 * one whose row equals the new column, and otherwise puts it in front. elements and toString walk
 * the list from head to tail.
 */
package ltk.sdk;

import java.util.Enumeration;

public class NodeList
{
  ListNode head;
  
  private ListNode createNode(int row, int column)
  {
    ListNode node = new ListNode();
    node.row = row;
    node.column = column;
    node.prev = null;
    node.next = null;
    return node;
  }
  
  public Enumeration elements()
  {
    return new NodeEnumerator(head);
  }
  
  // True when some node has the given column and some (possibly other) node has the given row.
  public boolean contains(int column, int row)
  {
    int foundColumn = 0;
    int foundRow = 0;
    
    ListNode node = head;
    while (node != null)
    {
      // Once set, each flag stays 1, so the loop computes a running OR over all nodes; for
      // example, nodes (1,5) and (3,7) make contains(7, 1) true because column 7 and row 1 match
      // on different nodes.
      if ((foundColumn != 0) || (column == node.column)) {
        foundColumn = 1;
      } else {
        foundColumn = 0;
      }
      if ((foundRow != 0) || (row == node.row)) {
        foundRow = 1;
      } else {
        foundRow = 0;
      }
      node = node.next;
    }
    if ((foundColumn == 0) || (foundRow == 0)) {
      return false;
    }
    return true;
  }
  
  // Inserts before the first node whose column equals the new row, or after the first node
  // whose row equals the new column; otherwise the new node becomes the head.
  public void insert(int row, int column)
  {
    // Trace: insert(1,2) on an empty list gives (1,2); insert(3,1) matches column 1 to row 1 and
    // goes after it, giving (1,2) (3,1); insert(2,5) matches row 2 to the head's column and goes
    // before it, giving (2,5) (1,2) (3,1).
    ListNode node = createNode(row, column);
    if (head != null)
    {
      ListNode cursor = head;
      while (cursor != null)
      {
        // The column test runs before the row test, so when one cursor matches both, the node goes
        // before it.
        if (row == cursor.column)
        {
          ListNode before = cursor.prev;
          cursor.prev = node;
          node.next = cursor;
          node.prev = before;
          if (before != null) {
            before.next = node;
          }
          // When the cursor is not the head, before already links to the new node; the head moves
          // only when the match is the first node.
          if (cursor != head) {
            break;
          }
          head = node; break;
        }
        if (column == cursor.row)
        {
          ListNode after = cursor.next;
          cursor.next = node;
          node.prev = cursor;
          node.next = after;
          if (after != null) {
            after.prev = node;
          }
          break;
        }
        cursor = cursor.next;
      }
      // cursor is null only when the loop ran past the tail without a match.
      if (cursor == null)
      {
        node.next = head;
        head.prev = node;
        head = node;
      }
    }
    else
    {
      head = node;
    }
  }
  
  @Override
  public String toString()
  {
    // Prints nodes from head to tail as (row, column) pairs, each followed by a space; an empty
    // list yields no text.
    StringBuffer buffer = new StringBuffer();
    ListNode node = null;
    Enumeration nodes = elements();
    while (nodes.hasMoreElements())
    {
      node = (ListNode)nodes.nextElement();
      buffer.append("(").append(node.row).append(", ").append(node.column).append(") ");
    }
    return buffer.toString();
  }
}
