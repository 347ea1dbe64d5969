/*
 * Callbacks an announcement uses to report the start and end of playback.
 */
package com.jalnetec.asr;

import ltk.sdk.Announcement;

public interface PromptListener
{
  
  public void onAnnouncementStarted(Announcement announcement);
  
  public void onAnnouncementFinished(Announcement announcement);
}
