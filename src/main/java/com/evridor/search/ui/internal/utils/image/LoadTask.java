/*
 * Background job for one ImageLoader load. doInBackground gets the bitmap through the loader's
 * caches and download; onPostExecute caches it and passes it to the listener. A newer load finds
 * this task through the view's DownloadDrawable and can cancel it.
 */
package com.evridor.search.ui.internal.utils.image;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.evridor.search.ui.internal.utils.ImageUtils;

class LoadTask extends AsyncTask<Void, Void, Bitmap>
{

  ImageLoader.Config config;
  ImageLoader.OnImageDownloadedListener listener;
  final ImageLoader loader;

  LoadTask( ImageLoader imageloader, ImageLoader.Config config, ImageLoader.OnImageDownloadedListener onimagedownloadedlistener )
  {
    super();
    loader = imageloader;
    this.config = config;
    listener = onimagedownloadedlistener;
  }

  protected Bitmap fetchBitmap( Void params[] )
  {
    Bitmap bitmap = null;
    try
    {
      // Checks the cache again, since another task may have stored this key after loadImage
      // looked.
      bitmap = loader.memoryCache.get( config.getKey() );
      if ( bitmap == null || bitmap.isRecycled() )
      {
        bitmap = loader.loadBitmap( config );
        loader.memoryCache.remove( config.getKey() );
      }
      // If rounding throws OutOfMemoryError, the loaded but unrounded bitmap is still returned.
      if ( config.roundLeft || config.roundRight || config.roundBottomLeft || config.roundBottomRight )
        bitmap = ImageUtils.getRoundedBitmap( bitmap, config.roundPx, config.roundLeft, config.roundRight, config.roundBottomLeft, config.roundBottomRight );
    }
    catch ( OutOfMemoryError outofmemoryerror )
    {
      loader.memoryCache.clear();
      Log.e( ImageLoader.TAG, outofmemoryerror.getMessage() );
    }
    return bitmap;
  }

  protected void deliverBitmap( Bitmap bitmap )
  {
    // Stores the rounded result; MemoryCache.put removes the key instead when the bitmap is null.
    loader.memoryCache.put( config.getKey(), bitmap );
    if ( isCancelled() )
      bitmap = null;
    ImageView imageview = config.getImageView();
    LoadTask btask = ImageLoader.getBitmapTask( imageview );
    // The listener runs only if the view still shows this task's placeholder or there is no view,
    // so a view since given another load keeps its new image.
    if ( listener != null && ( this == btask || imageview == null ) )
      listener.onImageDownloaded( imageview, bitmap );
  }

  @Override
  protected Bitmap doInBackground( Void... params )
  {
    return fetchBitmap( params );
  }

  @Override
  protected void onPostExecute( Bitmap bitmap )
  {
    deliverBitmap( bitmap );
  }
}
