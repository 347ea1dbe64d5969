/*
 * Stores event listings in a Vector in insertion order, so getEvent(i) returns the i-th added
 * listing, and an out-of-range index throws from elementAt.
 */
package com.jalnetec.nb.data;

import java.util.Vector;

/**
 * A <code>EventContainer</code> implementation
 */
public class SimpleEventContainer extends EventContainer {

  private Vector events = new Vector(1);


  @Override
  public EventListing getEvent(int idx) {
    return (EventListing) events.elementAt(idx);
  }


  @Override
  public void addEvent(EventListing el) {
    events.addElement(el);
  }


  @Override
  public int getEventsCount() {
    return events.size();
  }
}
