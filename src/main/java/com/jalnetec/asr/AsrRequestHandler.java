/*
 * Sends a session's audio chunks as network requests and turns the server's XML replies into
 * results for a CompletionListener. start with sequence 0 opens a recognition and rejects any
 * overlap; later chunks are sent only while that recognition is in progress. Each chunk stays in a
 * RequestQueue until one of its callbacks removes it. A reply with results, a nonzero completion
 * code, or the last answer with nothing left pending completes the recognition. Completion,
 * failure and timeout clear the in-progress flag and cancel whatever is still pending.
 */
package com.jalnetec.asr;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.NBContext;

import java.util.Enumeration;
import java.util.Vector;

import ltk.sdk.AsrQuery;
import ltk.sdk.AsyncRequest;
import ltk.sdk.CompletionListener;
import ltk.sdk.Config3;
import ltk.sdk.Logger;
import ltk.sdk.Logger2;
import ltk.sdk.NetworkRequest;
import ltk.sdk.QaLog;
import ltk.sdk.RecognizedPhrase;
import ltk.sdk.RequestListener;

public class AsrRequestHandler extends AsyncRequest implements RequestListener
{
  private static Logger2 log = Logger.getLogger(4194304L);

  
  
  /**
   * Volatile because start sets it and the network callbacks read it.
   */
  private volatile boolean requestInProgress;

  
  /**
   * Holds the chunks that are still outstanding; once the end-of-speech chunk is queued, later
   * additions are ignored.
   */
  private RequestQueue pendingRequests;

  
  private CompletionListener listener;

  
  public AsrRequestHandler(CompletionListener callback, NBContext ctx)
  {
    listener = callback;
    pendingRequests = new RequestQueue();
  }

  
  /**
   * Cancels the outstanding chunks, then clears the queue together with its end marker.
   */
  private void resetRequests()
  {
    cancelRequest();
    pendingRequests.reset();
  }

  
  /**
   * The QA log records the format and byte length of the utterance, using null and 0 when there is
   * no audio.
   */
  private void sendRequest(AsrQuery request)
  {
    log.debug("sendRequest: sequenceID=" + request.getSequenceId() + "; sessionID=" + request.getSessionId() + "; endSpeech=" + request.getEndSpeech());
    if (Config3.qaLogEnabled)
    {
      String encoding = null;
      int dataLength = 0;
      if (request.getUtterance() != null)
      {
        encoding = request.getUtterance().getEncoding();
        if (request.getUtterance().getData() != null)
        {
          dataLength = request.getUtterance().getData().length;
        }
      }

      QaLog.logSpeechRequest(request.getSessionId(), QaLog.encodeRecognizer(request.getRecognizer()), QaLog.encodeScreenName(request.getScreenName()), request.getSequenceId(), (byte)request.getEndSpeech(), QaLog.encodeFormat(encoding), dataLength);

    }
    AsrStreamRequest asrRequest = new AsrStreamRequest(request, this);
    // A chunk with endSpeech 1 is marked as the last, which lets isEmpty report true once every
    // chunk has been answered.
    pendingRequests.addRequest(asrRequest, request.getEndSpeech() == 1);
    asrRequest.start();
  }

  @Override
  public void onSent(NetworkRequest req)
  {
    log.debug("requestCancelled: " + req);
    pendingRequests.removeElement(req);
    if (requestInProgress)
    {
      listener.onRequestCancelled(this);
      requestInProgress = false;
    }
  }

  @Override
  public void onProgress(NetworkRequest req, int p)
  {
  }

  /**
   * Builds one RecognizedPhrase from the text of each asr-result child, in document order.
   */
  @Override
  public void onResponse(NetworkRequest req, XmlNode rsp)
  {
    pendingRequests.removeElement(req);
    int completionCode = ElementUtil.getInt(rsp, "completion-code");
    String sessionId = ElementUtil.getString(rsp, "session-id", null);
    String providerSessionId = ElementUtil.getString(rsp, "provider-session-id", null);
    Enumeration strEnum = rsp.getChildren("asr-result");
    Vector<RecognizedPhrase> result = new Vector<RecognizedPhrase>();
    while (strEnum.hasMoreElements())
    {
      String text = ElementUtil.getString((XmlNode) strEnum.nextElement(), "text");
      result.addElement(new RecognizedPhrase(text));
    }
    if (Config3.qaLogEnabled)
    {
      QaLog.logSpeechResult(sessionId, completionCode, providerSessionId, result.size());
      for (int i = 0; i < result.size(); i++)
      {
        QaLog.logSpeechResultItem(sessionId, i + 1, result.elementAt(i).getText());
      }
    }
    // The result's label is the screen name of the chunk that was answered.
    NamedItemList list = new NamedItemList(sessionId, result, completionCode, ((AsrStreamRequest)req).getAudioStream().getScreenName(), providerSessionId);
    boolean liveSession = false;
    // For example, an empty reply with code 0 while other chunks are still pending changes
    // nothing, whereas the same reply to the final chunk becomes a no-match result with code
    // 11005.
    if (list.getResultCount() != 0)
    {
      liveSession = true;
    }
    else if (list.getCompletionCode() != 0)
    {
      liveSession = true;
    }
    else if (pendingRequests.isEmpty())
    {
      // The last chunk was answered without any result: report no match
      list = new NamedItemList(sessionId, null, 11005, list.getLabel(), providerSessionId);
      liveSession = true;
    }
    if (liveSession)
    {
      listener.onComplete(list);
      listener.onRequestComplete(this);
      requestInProgress = false;
      resetRequests();
    }
  }

  @Override
  public void onFailed(NetworkRequest req, NBException e)
  {
    pendingRequests.removeElement(req);
    if (requestInProgress)
    {
      listener.onRequestError(e, this);
      requestInProgress = false;
      resetRequests();
    }
  }

  @Override
  public void start(AsrQuery request)
  {
    // Sequence 0 begins a recognition and clears any end marker left by the previous one; later
    // chunks arriving after it has ended are ignored.
    if (request.getSequenceId() == 0)
    {
      if (requestInProgress)
      {
        throw new IllegalStateException("Another request is in progress");
      }
      pendingRequests.reset(); 
      listener.onRequestStart(this);
      requestInProgress = true;
      sendRequest(request);
    }
    else if (requestInProgress)
    {
      sendRequest(request);
    }
  }

  @Override
  public void onFinished(NetworkRequest req)
  {
    pendingRequests.removeElement(req);
    if (requestInProgress)
    {
      listener.onRequestTimedOut(this);
      requestInProgress = false;
      resetRequests();
    }
  }

  @Override
  public void cancelRequest()
  {
    // Cancels from a snapshot taken under the queue's lock, so the loop never walks the live
    // vector.
    synchronized (pendingRequests)
    {
      if (pendingRequests.size() != 0)
      {
        AsrStreamRequest[] list = new AsrStreamRequest[pendingRequests.size()];
        pendingRequests.copyInto(list);
        for (int i = 0; i < list.length; i++)
        {
          list[i].cancel();
        }
      }
    }
  }

  @Override
  public boolean isRequestInProgress()
  {
    return requestInProgress;
  }
}
