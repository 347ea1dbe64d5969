/*
 * Task posted by CallbackDispatcher that delivers the stored int to the wrapped listener's
 * onStatus.
 */
package ltk.sdk;

class IntCallbackTaskB extends Task
{
  final CallbackDispatcher owner;
  final int value;
  
  IntCallbackTaskB(CallbackDispatcher owner, int value)
  {
      this.owner = owner;
      this.value = value;
  }
  
  public void execute()
  {
    owner.listener.onStatus(value);
  }
}
