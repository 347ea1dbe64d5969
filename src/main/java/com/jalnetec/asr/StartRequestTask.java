package com.jalnetec.asr;

import ltk.sdk.AsrQuery;
import ltk.sdk.Task;

/**
 * Runs requestManager.start later via the scheduler; the manager is read when the task executes,
 * not when it is created.
 */
class StartRequestTask extends Task
{
  /** The parent {@link AsrController} */
  final AsrController controller;

  /** The request to send */
  final AsrQuery request;

  /**
   * Constructor.
   * 
   * @param controller [in] - the parent {@link AsrController}
   * @param request [in] - the request to send
   */
  StartRequestTask(AsrController controller, AsrQuery request)
  {
    this.controller = controller;
    this.request = request;
  }

  @Override
  public void execute()
  {
    controller.requestManager.start(request);
  }
}
