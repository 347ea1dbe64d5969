/*
 * In-memory LRU store of decoded bitmaps by config key, sized in kilobytes to a tenth of the heap
 * limit. Null, recycled or empty bitmaps are never kept, and recycled ones found on lookup are
 * dropped.
 */
package com.evridor.search.ui.internal.utils.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class MemoryCache
{

  final ImageLoader loader;
  private LruCache lruCache;

  public MemoryCache( ImageLoader imageloader )
  {
    loader = imageloader;
    // cache size in kilobytes: a tenth of the maximum heap
    int memoryClass = (int) ( Runtime.getRuntime().maxMemory() / 1024L ) / 10;
    lruCache = new BitmapLruCache( memoryClass );
  }

  public void put( String url, Bitmap bitmap )
  {
    // LruCache rejects null values, so a missing or unusable bitmap removes the key instead of
    // being stored.
    if ( bitmap == null || bitmap.isRecycled() || bitmap.getByteCount() <= 0 )
      remove( url );
    else
      lruCache.put( url, bitmap );
  }

  public Bitmap get( String url )
  {
    Bitmap bitmap = ( Bitmap ) lruCache.get( url );
    if ( bitmap != null && bitmap.isRecycled() )
    {
      lruCache.remove( url );
      bitmap = null;
    }
    return bitmap;
  }

  public void clear()
  {
    lruCache.evictAll();
  }

  public void remove( String url )
  {
    lruCache.remove( url );
  }

  private class BitmapLruCache extends LruCache
  {

    final MemoryCache memoryCache;
    final ImageLoader loader;

    @Override
    protected int sizeOf( Object key, Object value )
    {
        return getSizeInKb( ( String ) key, ( Bitmap ) value );
    }

    protected int getSizeInKb( String s, Bitmap bitmap )
    {
      // Uses the same unit as the capacity. A 200x200 ARGB_4444 bitmap is 80000 bytes, which
      // counts as 78 KB; a bitmap under 1 KB counts as 0.
      return bitmap.getByteCount() / 1024;
    }

    BitmapLruCache( int i )
    {
      super( i );
      memoryCache = MemoryCache.this;
      loader = MemoryCache.this.loader;
    }
  }

}
