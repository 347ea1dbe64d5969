/*
 * Query interface reporting two flags: whether enabled and whether connected.
 */
package ltk.sdk;

public interface StateCheck
{
  boolean isEnabled();
  boolean isConnected();
}
