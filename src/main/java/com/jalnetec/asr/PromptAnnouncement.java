package com.jalnetec.asr;

import java.util.Enumeration;

import ltk.sdk.Announcement;

/**
 * A single prompt to play; it reports playback start and finish to its owner, which drives the
 * controller's next step.
 */
public final class PromptAnnouncement implements Announcement
{
  /** Listener notified when playing starts and finishes */
  private final PromptListener owner;

  /** File name */
  final String fileName;

  /** Prompt text */
  private final String format;

  /** Prompt type constant */
  private final byte type;

  /** Flag indicating that this sound started playing */
  private boolean started;

  /** Flag indicating that this sound is done */
  private boolean finished;

  /**
   * Constructor.
   * 
   * @param listener [in] - {@link PromptListener}
   * @param fileName [in] - sound file name
   * @param format [in] - prompt text
   * @param type [in] - locally-known prompt type ID
   */
  public PromptAnnouncement(PromptListener listener, String fileName, String format, byte type)
  {
    this.owner = listener;
    this.fileName = fileName;
    this.format = format;
    this.type = type;
  }

  @Override
  public String getText()
  {
    return format;
  }

  @Override
  public byte getType()
  {
    return type;
  }

  @Override
  public void onPlaybackStarted()
  {
    started = true;
    owner.onAnnouncementStarted(this);
  }

  @Override
  public void onPlaybackFinished()
  {
    finished = true;
    owner.onAnnouncementFinished(this);
  }

  @Override
  public boolean isFinished()
  {
    return finished;
  }

  @Override
  public Enumeration getAudioFileNames()
  {
    // A fresh enumeration each call, yielding fileName once.
    return new SingleFileNameEnumeration(this);
  }

  @Override
  public boolean isInProgress()
  {
    // True only between the start and finish callbacks; false before start and after finish.
    return started && !finished; 
  }

  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    // Appending the Class object writes its toString, "class " followed by the full name.
    buffer.append(PromptAnnouncement.class).append("-");
    buffer.append("type=" + type).append(";");
    buffer.append("fileName=" + fileName);
    return buffer.toString();
  }
}
