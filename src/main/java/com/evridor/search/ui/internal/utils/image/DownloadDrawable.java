/*
 * Placeholder drawable put in an image view while a load runs; it holds its task weakly so
 * ImageLoader can find it.
 */
package com.evridor.search.ui.internal.utils.image;

import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

class DownloadDrawable extends ColorDrawable
{

  private final WeakReference taskRef;

  public DownloadDrawable( LoadTask loadtask )
  {
    taskRef = new WeakReference( loadtask );
  }

  public LoadTask getTask()
  {
    return ( LoadTask ) taskRef.get();
  }
}
