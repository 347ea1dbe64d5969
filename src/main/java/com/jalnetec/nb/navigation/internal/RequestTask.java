/*
 * Runs a traffic request on a TrafficNotifyHandler worker that is bound to this task. reset clears
 * the in-progress state and dispatches the GuidanceData target through the NavEventSink.
 */
package com.jalnetec.nb.navigation.internal;

import ltk.sdk.NavEventSink;
import ltk.sdk.RequestHandler;
import ltk.sdk.TrafficRequest;

public class RequestTask extends RequestHandler
{
  private TrafficRequest request;
  private NavEventSink dispatcher;
  private GuidanceData target;
  private TrafficNotifyHandler worker;
  private boolean requestInProgress;

  public RequestTask(TrafficRequest request, GuidanceData target, NavEventSink dispatcher)
  {
    this.request = request;
    this.target = target;
    this.dispatcher = dispatcher;
  }

  public void reset()
  {
    this.requestInProgress = false;
    this.worker = null;
    this.dispatcher.dispatch(this.target);
  }

  @Override
  public void startRequest(TrafficRequest trafficRequest)
  {
    this.requestInProgress = true;
    // The worker is given the TrafficRequest from the constructor, not the argument passed here.
    this.worker = new TrafficNotifyHandler(this.target, this.request, this);
    this.worker.start();
  }

  @Override
  public void cancelRequest()
  {
    // Acts only while a request is in progress and a worker exists; otherwise the call does
    // nothing.
    if ((this.requestInProgress) && (this.worker != null))
    {
      this.worker.cancel();
      this.worker = null;
      this.requestInProgress = false;
    }
  }

  /**
   * Unlike cancelRequest, this leaves requestInProgress unchanged.
   */
  public void cancelWorker()
  {
    if (this.worker != null)
    {
      this.worker.cancel();
      this.worker = null;
    }
  }

  @Override
  public boolean isRequestInProgress()
  {
    return this.requestInProgress;
  }
}
