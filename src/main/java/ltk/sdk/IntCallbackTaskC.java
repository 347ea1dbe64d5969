/*
 * Task posted by CallbackDispatcher that delivers the stored int to the wrapped listener's
 * onProgress.
 */
package ltk.sdk;

class IntCallbackTaskC extends Task
{
  final CallbackDispatcher owner;
  final int value;
  
  IntCallbackTaskC(CallbackDispatcher owner, int value)
  {
      this.owner = owner;
      this.value = value;
  }
  
  public void execute()
  {
    owner.listener.onProgress(value);
  }
}
