/*
 * Passes the speech detector's callbacks on to the owning AsrController, reaching into its
 * package-visible buffer, state changes, prompts and position callback.
 */
package com.jalnetec.asr;

class RecorderListenerAdapter implements SpeechListener
{
  
  final AsrController controller;

  
  RecorderListenerAdapter(AsrController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onSpeechBegin(int chunkNo)
  {
    AsrController.log.debug("First Audible chunk detected: " + chunkNo);
    // Trimming before the state change means the first chunk sent begins at the first audible
    // frame.
    controller.audioBuffer.discardBefore(chunkNo);
    controller.trySetState(AsrController.STATE_SPEECH_DETECTED);
  }

  @Override
  public void onSpeechEnd(int chunkNo)
  {
    AsrController.log.debug("Last Audible chunk detected: " + chunkNo);
    // The end tone plays only if the move to stopping took effect.
    if (controller.trySetState(AsrController.STATE_STOPPING))
    {
      controller.playPrompt((byte) 2);
    }
  }

  @Override
  public void onLevel(double currentAverage, double[] average)
  {
    controller.callback.onPosition(currentAverage, average);
  }

  @Override
  public void onStop()
  {
    AsrController.log.debug("No speech was detected, stop recording");
    controller.logEvent(5);
    // After recording stops the no-speech prompt plays; when it finishes, the controller either
    // restarts or goes idle.
    controller.stopRecording();
    controller.playPrompt((byte) 3);
  }
}
