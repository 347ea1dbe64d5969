/*
 * Doubly linked node holding a row and column pair, linked forward by next and backward by prev.
 */
package ltk.sdk;

class ListNode
{
  int row;
  int column;
  ListNode next;
  ListNode prev;
}
