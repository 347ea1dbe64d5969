/*
 * Wraps a RequestListener2 and, rather than calling it directly, posts through CompressionFactory
 * a task per callback that calls the wrapped listener with the same argument when the task
 * executes.
 */
package ltk.sdk;

public class CallbackDispatcher implements RequestListener2
{
  RequestListener2 listener;
  
  public CallbackDispatcher(RequestListener2 listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void onError(int i)
  {
    CompressionFactory.post(new IntCallbackTaskA(this, i));
  }
  
  @Override
  public void onFix(Fix fix)
  {
    CompressionFactory.post(new ObjectCallbackTask(this, fix));
  }

  @Override
  public void onStatus(int i)
  {
    CompressionFactory.post(new IntCallbackTaskB(this, i));
  }

  @Override
  public void onProgress(int i)
  {
    CompressionFactory.post(new IntCallbackTaskC(this, i));
  }
}
