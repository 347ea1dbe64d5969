/*
 * Creates a PinOverlayRenderer with the fixed constructor argument 2.
 */
package ltk.sdk;

public class DefaultSettings
  extends PinOverlayRenderer
{
  public DefaultSettings()
  {
    super(2);
  }
}
