/*
 * Immutable value that describes one position on a route. It holds a distance, an index and
 * offset, a from/to node pair, a kind, a segment length, a start index and offset, two flags, a
 * last node and a count. Every field is set once in the constructor and read back through getters.
 */
package com.jalnetec.nb.navigation.internal;

import ltk.sdk.RouteNode;

public class SegmentInfo
{
  private double distance;
  private int index;
  private double offset;
  private boolean highlighted;
  private RouteNode fromNode;
  private RouteNode toNode;
  private int kind;
  private double segmentLength;
  private int startIndex;
  private double startOffset;
  private boolean flagged;
  private RouteNode lastNode;
  private int count;

  /**
   * Stores all thirteen arguments as given, with no checks. Keep the argument order exactly, since
   * neighbouring parameters often share a type (distance/offset doubles, index/kind/startIndex
   * ints, the RouteNode trio), so a swap still compiles.
   */
  public SegmentInfo(double distance, int index, double offset, boolean highlighted, RouteNode fromNode, RouteNode toNode, int kind, double segmentLength, int startIndex, double startOffset, boolean flagged, RouteNode lastNode, int count)
  {
    this.distance = distance;
    this.index = index;
    this.offset = offset;
    this.highlighted = highlighted;
    this.fromNode = fromNode;
    this.toNode = toNode;
    this.kind = kind;
    this.segmentLength = segmentLength;
    this.startIndex = startIndex;
    this.startOffset = startOffset;
    this.flagged = flagged;
    this.lastNode = lastNode;
    this.count = count;
  }

  public int getStartIndex()
  {
    return this.startIndex;
  }

  public double getStartOffset()
  {
    return this.startOffset;
  }

  public boolean isFlagged()
  {
    return this.flagged;
  }

  public RouteNode getLastNode()
  {
    return this.lastNode;
  }

  public int getCount()
  {
    return this.count;
  }

  public double getDistance()
  {
    return this.distance;
  }

  public int getIndex()
  {
    return this.index;
  }

  public double getOffset()
  {
    return this.offset;
  }

  public boolean isHighlighted()
  {
    return this.highlighted;
  }

  public RouteNode getFromNode()
  {
    return this.fromNode;
  }

  public RouteNode getToNode()
  {
    return this.toNode;
  }

  public int getKind()
  {
    return this.kind;
  }

  public double getSegmentLength()
  {
    return this.segmentLength;
  }
}
