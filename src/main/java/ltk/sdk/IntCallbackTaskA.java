/*
 * Task posted by CallbackDispatcher that delivers the stored int to the wrapped listener's
 * onError.
 */
package ltk.sdk;

class IntCallbackTaskA extends Task
{
  final CallbackDispatcher owner;
  final int value;
  
  IntCallbackTaskA(CallbackDispatcher owner, int value)
  {
      this.owner = owner;
      this.value = value;
  }
  
  public void execute()
  {
    owner.listener.onError(value);
  }
}
