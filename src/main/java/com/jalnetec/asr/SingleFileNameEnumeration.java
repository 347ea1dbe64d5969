package com.jalnetec.asr;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Yields the announcement's file name exactly once; a second nextElement throws
 * NoSuchElementException.
 */
class SingleFileNameEnumeration implements Enumeration
{
  /** Current element position */
  private int position;

  /** Reference to the outer announcement */
  final PromptAnnouncement announcement;

  /**
   * Constructor
   * 
   * @param announcement [in] - the outer {@link PromptAnnouncement}
   */
  SingleFileNameEnumeration(PromptAnnouncement announcement)
  {
    this.announcement = announcement;
  }

  /**
   * (non-Javadoc)
   * 
   * @see java.util.Enumeration#hasMoreElements()
   */
  @Override
  public boolean hasMoreElements()
  {
    // position stays 0 until the only element is taken.
    return position == 0;
  }

  /**
   * (non-Javadoc)
   * 
   * @see java.util.Enumeration#nextElement()
   */
  @Override
  public Object nextElement()
  {
    if (position > 0)
    {
      throw new NoSuchElementException();
    }
    position++;
    return announcement.fileName;
  }
}
