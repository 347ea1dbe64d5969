/*
 * Contract for SDK setup given an Android context, with inherited cache lifecycle callbacks.
 */
package com.evridor.common.internal.android;

import android.content.Context;

import com.evridor.common.internal.CacheLifecycleCallback;

public abstract interface SdkInitializer
  extends CacheLifecycleCallback
{
  public abstract void initialize(Context context);
}
