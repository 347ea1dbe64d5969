/*
 * Callback that TrafficDetailFragment calls from onDestroyView once its view has been torn down.
 */
package com.jalnetec.app.nexgen.detail;

public abstract interface TrafficDetailListener
{
  public abstract void onDetailDestroyed();
}
