/*
 * Task posted by CallbackDispatcher that delivers the stored Fix to the wrapped listener's onFix.
 */
package ltk.sdk;

class ObjectCallbackTask extends Task
{
  final CallbackDispatcher owner;
  final Fix result;
  
  ObjectCallbackTask(CallbackDispatcher owner, Fix fix)
  {
      this.owner = owner;
      result = fix;
  }
  
  public void execute()
  {
    owner.listener.onFix(result);
  }
}
