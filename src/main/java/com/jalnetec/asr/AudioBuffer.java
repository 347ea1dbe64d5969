/*
 * Stores audio frames in arrival order and keeps a running byte total, so the controller can check
 * size limits and send everything as one byte array. Every method is synchronized because frames
 * are appended and drained from different calls.
 */
package com.jalnetec.asr;

import com.jalnetec.pal.audio.AudioFrame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

class AudioBuffer
{
  
  /**
   * Always equal to the sum of the data lengths of the frames held.
   */
  private int byteCount;
  
  private Vector buffers;

  
  public AudioBuffer()
  {
    buffers = new Vector(15);
  }
  
  
  public synchronized int getByteCount()
  {
    return byteCount;
  }
  
  /**
   * Drops leading frames until it reaches one whose index is at least the argument; for example,
   * frames 3, 4 and 5 with argument 5 leave only frame 5. This assumes the indexes rise in order.
   */
  public synchronized void discardBefore(int firstGoodChunk)
  {
    int chunkCount = buffers.size();
    for (int i = 0; i < chunkCount; i++)
    {
      AudioFrame p = (AudioFrame) buffers.elementAt(0);
      if (p.getIndex() >= firstGoodChunk)
      {
        break;
      }
      buffers.removeElementAt(0);
      byteCount -= p.getData().length;
    }
  }
  
  public synchronized void append(AudioFrame p)
  {
    if (p != null)
    {
      buffers.addElement(p);
      byteCount += p.getData().length;
    }
  }
  
  /**
   * Concatenates all frames in order and empties the buffer; returns null, not an empty array,
   * when nothing is held.
   */
  public synchronized byte[] drainBytes()
  {
    byte[] bytes = null;
    if (buffers.size() == 0)
    {
      bytes = null;
    }
    else
    {
      ByteArrayOutputStream memStream = new ByteArrayOutputStream();
      Enumeration elements = buffers.elements();
      while (elements.hasMoreElements())
      {
        AudioFrame packet = (AudioFrame) elements.nextElement();
        try
        {
          memStream.write(packet.getData());
        }
        catch (IOException e)
        {
          // Can't happen
        }
      }
      buffers.removeAllElements();
      byteCount = 0;
      bytes = memStream.toByteArray();
    }
    return bytes;
  }
  
  public synchronized void clear()
  {
    buffers.removeAllElements();
    byteCount = 0;
  }
}
