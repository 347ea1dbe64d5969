/*
 * Runs one speech recognition session: it plays prompts, records audio, buffers frames once speech
 * is heard and streams them to the server in numbered chunks. The calls go in this order:
 * initialize enters STARTING, start plays the ready tone, and when that tone finishes the state
 * moves to ENCODING, which starts the recorder. Raw frames go to the speech detector and, when the
 * recorder does not encode, also into the buffer. The detector's callbacks move the state to
 * speech detected and then to stopping, and each send is scheduled as a task on requestManager.
 * Network callbacks are passed on to the caller's listener, and errors, timeouts, results and
 * cancellation return the state to idle, which releases resources.
 */
package com.jalnetec.asr;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBContext;
import com.jalnetec.pal.audio.AudioError;
import com.jalnetec.pal.audio.AudioFrame;
import com.jalnetec.pal.audio.AudioRecorder;
import com.jalnetec.pal.audio.AudioRecorderListener;
import com.jalnetec.pal.audio.RecordingFormat;

import java.util.UUID;

import ltk.sdk.Announcement;
import ltk.sdk.AsrConfig;
import ltk.sdk.AsrQuery;
import ltk.sdk.AsrResult;
import ltk.sdk.AsyncRequest;
import ltk.sdk.CompletionListener;
import ltk.sdk.CompressionFactory;
import ltk.sdk.Config3;
import ltk.sdk.Logger;
import ltk.sdk.Logger2;
import ltk.sdk.PositionListener;
import ltk.sdk.QaLog;
import ltk.sdk.ResultData;
import ltk.sdk.SpeechController;
import ltk.sdk.Utterance;

public class AsrController extends SpeechController implements PromptListener, AudioRecorderListener, CompletionListener
{

  /**
   * Package visible so RecorderListenerAdapter logs through the same logger.
   */
  static Logger2 log = Logger.getLogger(4194304L);

  
  /**
   * applyState accepts only the values 0 to 4 (idle, starting, encoding, speech detected,
   * stopping) and throws for any other value.
   */
  private static final int STATE_IDLE = 0;

  private static final int STATE_STARTING = 1;

  private static final int STATE_READY = 0;

  private static final int STATE_RECORDING = 1;

  private static final int STATE_ENCODING = 2;

  /**
   * Package visible so RecorderListenerAdapter can request this state when the detector hears
   * speech.
   */
  static final int STATE_SPEECH_DETECTED = 3;

  static final int STATE_STOPPING = 4;
  
  @SuppressWarnings("unused")
  private static final int STATE_CANCELLING = 5;

  private static final int STATE_COMPLETE = 6;

  private static final int STATE_ERROR = 7;

  
  /**
   * Created anew in each initSession; StartRequestTask calls its start method for every scheduled
   * chunk.
   */
  AsyncRequest requestManager;

  
  /**
   * Set to null by releaseResources; RecorderListenerAdapter trims it directly when speech begins.
   */
  AudioBuffer audioBuffer;

  
  private AsrQuery startRequest;

  
  private AsrConfig config;

  
  private AudioRecorder recorder;

  
  private SpeechDetector periodEncoder;

  
  private RecordingFormat recordFormat;

  
  private RecordingFormat encodeFormat;

  
  /**
   * Format name sent with every utterance, taken from the encoded format if the recorder has one,
   * otherwise from the raw format.
   */
  private String serverFormat;

  
  private String sessionId;

  
  /**
   * Raised after each scheduled send; the request handler treats 0 as the start of a new
   * recognition.
   */
  private int sequenceId;

  
  /**
   * Zero means nothing has been sent in this session, which forces the first non-empty buffer out
   * at once.
   */
  private long lastSendTime;

  
  private CompletionListener listener;

  
  private PromptTable promptTable;

  
  PositionListener callback;

  
  private NBContext context;

  
  private int state;

  
  /**
   * Set by start so that when a no-speech prompt finishes, onPromptDone restarts the session
   * instead of going idle.
   */
  private boolean startPending;

  
  /**
   * Maps encoding codes to server format names; for example encoding 0 at 16 bits and 16000 Hz
   * gives "wav16", while other bit depths, other rates or unknown codes give null, which
   * initRecorder rejects.
   */
  private static String toFormatName(RecordingFormat recordFormat)
  {
    String formatName = null;
    switch (recordFormat.getEncoding())
    {
    case 0:

      if (recordFormat.getBitsPerSample() == 16)
      {
        switch (recordFormat.getSampleRate())
        {
        case 8000:
          formatName = "wav";
          break;
        case 16000:
          formatName = "wav16";
          break;
        }
      }
      break;

    case 1:
      formatName = "amr";
      break;

    case 2:      
      formatName = "qcp";
      break;

    case 4:
      switch (recordFormat.getSampleRate())
      {
      case 8000:
        formatName = "spx";
        break;

      case 16000:
        formatName = "spx16";
        break;
      }
      break;
    }
    return formatName;
  }

  
  public AsrController(PositionListener listener, NBContext context)
  {
    this.callback = listener;
    this.context = context;
    this.state = STATE_IDLE;
  }

  
  /**
   * Reads the screen name from startRequest, so start must have run; the prompt's end comes back
   * through onAnnouncementFinished.
   */
  void playPrompt(byte promptType)
  {
    String[] prompt = promptTable.getPrompt(promptType, startRequest.getScreenName());
    PromptAnnouncement announcement = new PromptAnnouncement(this, prompt[0], prompt[1], promptType);
    callback.onData(announcement);
  }

  
  /**
   * Notifies the callback only when the change took effect, so asking for the current state
   * produces no event.
   */
  boolean trySetState(int state)
  {
    boolean applied = applyState(state);
    if (applied)
    {
      
      callback.onEvent(this.state);
    }
    return applied;
  }

  
  /**
   * Returns false and leaves the state unchanged when a precondition fails: ENCODING needs a
   * recorder, SPEECH_DETECTED can only follow ENCODING, and STOPPING can only follow
   * SPEECH_DETECTED.
   */
  synchronized private boolean applyState(int state)
  {
    boolean applied = true;
    if (state != this.state)
    {
      switch (state)
      {
      case STATE_IDLE:
        releaseResources();
        break;

      case STATE_STARTING:
        // Clearing first means a restart never carries over buffered audio or requests still in
        // flight.
        releaseResources();
        initSession();
        break;

      case STATE_ENCODING:
        if (recorder != null)
        {
          recorder.startRecording();
        }
        else
        {
          return false;
        }
        break;

      case STATE_SPEECH_DETECTED:

        if (this.state == STATE_ENCODING)
        {
          // send the buffered audio if a size or time limit is reached
          maybeSendRequest(0);
        }
        else
        {
          return false;
        }
        break;

      case STATE_STOPPING:
        stopRecording();
        if (this.state == STATE_SPEECH_DETECTED)
        {
          // send the rest of the audio as the end of speech
          maybeSendRequest(1);
        }
        else
        {
          return false;
        }
        break;

      default:
        throw new IllegalArgumentException("Can't update state, unknown argument");
      }
      log.debug("State changed: " + this.state + "->" + state);

      // Stored only after the side effects have run, so an exception from initSession leaves the
      // previous state in place.
      this.state = state;
      // Entering these three states logs a QA event; the other event codes are logged elsewhere.
      switch (this.state)
      {
      case STATE_STARTING:
        logEvent(0);
        break;
      case STATE_ENCODING:
        logEvent(1);
        break;
      case STATE_SPEECH_DETECTED:
        logEvent(3);
        break;
      }
    }
    else
    {
      log.debug("State wasn't changed!");
      applied = false;
    }
    return applied;
  }

  
  synchronized private void checkState(int state)
  {
    if (this.state != state)
    {
      throw new IllegalStateException("Wrong state: " + this.state);
    }
  }

  
  /**
   * Frames are kept during ENCODING too, so that when speech starts the adapter can trim the
   * buffer back to the first audible chunk; frames that arrive in any other state are dropped.
   */
  synchronized private void bufferPeriod(AudioFrame period)
  {
    if (state == STATE_ENCODING || state == STATE_SPEECH_DETECTED)
    {
      audioBuffer.append(period);
      if (state == STATE_SPEECH_DETECTED)
      {
        
        maybeSendRequest(0);
      }
    }
  }

  
  /**
   * The recorder must come first because the SpeechDetector needs recordFormat; config must
   * already be set by initialize.
   */
  private void initSession()
  {
    log.debug("ASRController initializing...");
    if (!initRecorder())
    {
      throw new IllegalArgumentException("Can't retrieve Audio Recorder instance");
    }
    periodEncoder = new SpeechDetector(new RecorderListenerAdapter(this), recordFormat, config.getSpeechSettings());
    lastSendTime = 0;
    sequenceId = 0;
    audioBuffer = new AudioBuffer();
    requestManager = AsyncRequest.create(this, context);
    sessionId = newSessionId();
    log.debug("Generated sessionID: " + sessionId);
  }

  /**
   * Sends the buffered audio when it should go out.
   * 
   * @param cause [in] - 0 to check the size and time limits, 1 for the end of speech
   */
  private void maybeSendRequest(int cause)
  {
    // With cause 0 the buffer is sent when it exceeds the byte limit, or when the send interval
    // has passed and it is non-empty; for example, with a 400 ms interval, 3200 bytes buffered 500
    // ms after the last send go out, while 0 bytes never do.
    long now = System.currentTimeMillis();
    int bufferedSize = audioBuffer.getByteCount();
    boolean sendNow = false;
    switch (cause)
    {
    case 1:
      sendNow = true;
      break;

    case 0:
     
      if (bufferedSize > config.getMaxBufferedBytes())
      {
        sendNow = true;
      }
      
      else if ((now - lastSendTime) > config.getSendInterval())
      {
        if (bufferedSize > 0)
        {
          sendNow = true;
        }
      }

      // The first non-empty buffer of a session is sent whatever the limits say.
      if (lastSendTime == 0 && bufferedSize > 0)
      {
        sendNow = true;
      }
      
      break;
    }

    if (sendNow)
    {
      // Each chunk repeats the recognizer, parameters and screen name of the start request along
      // with the session and sequence ids.
      AsrQuery sendRequest = new AsrQuery();
      sendRequest.setRecognizer(startRequest.getRecognizer());
      sendRequest.setSequenceId(sequenceId);
      sendRequest.setSessionId(sessionId);
      sendRequest.setParameters(startRequest.getParameters());
      sendRequest.setScreenName(startRequest.getScreenName());

      // An end-of-speech request can go out with no utterance when the buffer is empty.
      if (bufferedSize != 0)
      {

        
        sendRequest.setUtterance(new Utterance(serverFormat, audioBuffer.drainBytes()));

      }

      if (cause == 1)
      {
        sendRequest.setEndSpeech(1);
      }

      
      // The send runs later as a task, so network work does not happen inside this synchronized
      // call.
      CompressionFactory.schedule(new StartRequestTask(this, sendRequest));

      
      // Raised only after scheduling, so sequence 0 goes out once per session.
      sequenceId++;
      lastSendTime = now; 
    }
  }

  
  final void logEvent(int type)
  {
    if (Config3.qaLogEnabled)
    {
      QaLog.logSpeechEvent(sessionId, type);
    }
  }

  
  /**
   * Returns false when there is no recorder, no raw format, or no server name for the chosen
   * format.
   */
  private boolean initRecorder()
  {
    boolean passed = false;

    recorder = CompressionFactory.getInstance().getPlatform().getAudioRecorder();
    if (recorder != null)
    {

      
      recorder.initialize(this, config.getSpeechSettings().getChunkLength());
      recordFormat = recorder.getRawFormat();

      if (recordFormat != null)
      {

        log.debug("recording audio format: " + recordFormat.getName());

        encodeFormat = recorder.getEncodedFormat();
        if (encodeFormat == null)
        {
          log.debug("AudioRecorder doesn't support encoding");
          serverFormat = toFormatName(recordFormat);
        }
        else
        {
          log.debug("Encoding audio format: " + encodeFormat.getName());
          serverFormat = toFormatName(encodeFormat);
        }

        if (serverFormat == null)
        {
          log.error("Audio format is not supported by the server!");
        }
        else
        {
          log.debug("Server audio format: " + serverFormat);
          passed = true;
        }
      }
    }
    return passed;
  }

  
  private void playReadyTone()
  {
    playPrompt((byte) 1);
  }

  
  /**
   * On restart, checkState throws unless the move to STARTING actually happened; the ready tone
   * that follows leads back into ENCODING.
   */
  private void onPromptDone()
  {
    if (startPending)
    {
      startPending = false;
      trySetState(STATE_STARTING);
      checkState(STATE_STARTING);
      playReadyTone();
    }
    else
    {
      trySetState(STATE_IDLE);
    }
  }

  
  /**
   * Stops recording, empties and drops the buffer, cancels any request still running and clears
   * the per-session ids.
   */
  private void releaseResources()
  {
    stopRecording();
    if (audioBuffer != null)
    {
      audioBuffer.clear();
      audioBuffer = null;
    }
    if (requestManager != null)
    {
      if (requestManager.isRequestInProgress())
      {
        requestManager.cancelRequest();
      }
    }
    recordFormat = null;
    encodeFormat = null;
    sessionId = null;
    sequenceId = 0;
  }

  
  /**
   * Nulls both references after stopping them, so a second call does nothing.
   */
  final synchronized void stopRecording()
  {
    if (recorder != null)
    {
      recorder.stopRecording();
      recorder = null;
      logEvent(2);
    }
    if (periodEncoder != null)
    {
      periodEncoder.scheduleStop();
      periodEncoder = null;
    }
  }

  
  private String newSessionId()
  {
    return UUID.randomUUID().toString();
  }

  /**
   * Succeeds only from speech detected; the end tone is played only when the transition took
   * effect.
   */
  @Override
  synchronized public void stopListening()
  {
    log.debug("ASRController.stopListening()");
    if (trySetState(STATE_STOPPING))
    {
      logEvent(4);
      playPrompt((byte) 2);
    }
  }

  /**
   * Recorder errors end the session and are reported with message code 10001.
   */
  @Override
  public void onError(AudioError ex)
  {
    log.error("onRecordedError: " + ex.toString());
    trySetState(STATE_IDLE);
    callback.onEventMessage(10001, ex.toString());
  }

  /**
   * Without an encoded format the raw frames double as the stream sent to the server; otherwise
   * the recorder delivers encoded frames through onEncodedFrame.
   */
  @Override
  public synchronized void onRawFrame(AudioFrame period)
  {
    log.debug("onPeriodRecorded: N=" + period.getIndex() + "; Size=" + period.getSize());
    if (periodEncoder != null)
    {
      periodEncoder.processChunk(period);
    }
    if (encodeFormat == null)
    {
      onEncodedFrame(period);
    }
  }

  @Override
  public void onAnnouncementStarted(Announcement announcement)
  {
    log.debug("Announcement started:" + announcement);
  }

  /**
   * Requires STARTING, which initialize sets up; once a session has ended in idle, initialize must
   * run again before start.
   */
  @Override
  public void start(AsrQuery request, CompletionListener listener)
  {
    log.debug("ASRController.start()");
    if (listener == null)
    {
      throw new IllegalArgumentException("listener is null");
    }
    checkState(STATE_STARTING);
    startRequest = request;
    this.listener = listener;
    startPending = true;
    playReadyTone();
  }

  /**
   * The config is validated and stored before the state change, because initSession reads it.
   */
  @Override
  public void initialize(AsrConfig config)
  {
    config.validate();
    this.config = config;
    promptTable = new PromptTable(config.getScreens());
    trySetState(STATE_STARTING);
  }

  /**
   * Moves to idle before passing the result on, so the caller receives it after the session's
   * resources are released.
   */
  @Override
  public void onComplete(ResultData data)
  {
    AsrResult result = (AsrResult) data;
    log.debug("SpeechStreamListener.onResult");
    log.debug("Completion code: " + result.getCompletionCode());
    log.debug("Result number: " + result.getResultCount());
    trySetState(STATE_IDLE);
    listener.onComplete(result);
  }

  @Override
  public void cancelSpeechRecognition()
  {
    log.debug("ASRController.cancelSpeechRecognition()");
    logEvent(6);
    trySetState(STATE_IDLE);
  }
  
  @Override
  public synchronized void onEncodedFrame(AudioFrame period)
  {
    log.debug("onPeriodEncoded: N=" + period.getIndex() + "; Size=" + period.getSize());
    bufferPeriod(period);
  }

  /**
   * Type 1 (ready tone) starts recording and type 3 restarts the session or ends it; prompt types
   * 2 and 4 cause no action here.
   */
  @Override
  public void onAnnouncementFinished(Announcement announcement)
  {
    log.debug("Announcement finished: " + announcement);
    switch (announcement.getType())
    {
    // ready tone
    case 1:
      trySetState(STATE_ENCODING);
      break;
    // no speech prompt
    case 3:
      onPromptDone();
      break;
    }
  }

  /** CompletionListener implementation... */

  @Override
  public void onRequestCancelled(LaneInformation2 request)
  {
    log.debug("SpeechStreamListener.onRequestCancelled");
    logEvent(7);
    listener.onRequestCancelled(request);
  }

  @Override
  public void onRequestComplete(LaneInformation2 request)
  {
    log.debug("SpeechStreamListener.onRequestComplete");
    listener.onRequestComplete(request);
  }

  /**
   * Request errors and timeouts end the session before the caller is told.
   */
  @Override
  public void onRequestError(NBException nbex, LaneInformation2 request)
  {
    log.debug("SpeechStreamListener.onRequestError: " + nbex.getMessage());
    trySetState(STATE_IDLE);
    listener.onRequestError(nbex, request);
  }

  @Override
  public void onRequestProgress(int progress, LaneInformation2 request)
  {
    log.debug("SpeechStreamListener.onRequestProgress: " + progress);
    listener.onRequestProgress(progress, request);
  }

  @Override
  public void onRequestStart(LaneInformation2 request)
  {
    log.debug("SpeechStreamListener.onRequestStart");
    listener.onRequestStart(request);
  }

  @Override
  public void onRequestTimedOut(LaneInformation2 request)
  {
    log.error("SpeechStreamListener.onRequestTimedOut");
    trySetState(STATE_IDLE);
    listener.onRequestTimedOut(request);
  }

}
