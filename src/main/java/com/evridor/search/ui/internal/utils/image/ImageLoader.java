/*
 * Loads an image from a URL into an ImageView through a memory cache, a file cache and an HTTP
 * download, and hands the result to a listener. loadImage first asks the memory cache under the
 * config's key; on a hit the listener gets the bitmap at once. Otherwise it starts a LoadTask and
 * puts that task's DownloadDrawable in the view, so later calls can find and cancel it. On a
 * background thread the task calls loadBitmap, which reads the cached file or downloads it and
 * then decodes it. One shared instance, made by instance, owns both caches.
 */
package com.evridor.search.ui.internal.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.evridor.search.ui.internal.utils.FileUtils;
import com.evridor.search.ui.internal.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {
	
    static final String TAG = ImageLoader.class.getSimpleName();
	
	/**
	 * Package-visible so LoadTask can read, fill and clear it directly.
	 */
	MemoryCache memoryCache = new MemoryCache(this);
    private FileCache diskCache;
    /**
     * Used when loadImage gets no listener; it shows or hides the view by whether a bitmap
     * arrived.
     */
    private ImageLoader.OnImageDownloadedListener defaultListener = new ImageViewListener(this);
    
    private static ImageLoader sInstance;
    
    private ImageLoader(Context context) {
    	diskCache = new FileCache(context.getApplicationContext());
    }
    
    /**
     * Called from LoadTask's background work. Returns the decoded bitmap, or null on a status
     * other than 200, on any exception, or when the downloaded file does not decode.
     */
    Bitmap loadBitmap(ImageLoader.Config config) {
        Bitmap bitmap = null;
    	// Spaces become %20 before hashing, so the file name and the request use the same URL; "a
    	// b.png" becomes "a%20b.png". config.url is changed in place, so this config's key
    	// afterwards carries %20 too.
    	if (!StringUtils.isEmpty(config.url))
    		config.url = config.url.replace(" ", "%20");
    	
    	File file = diskCache.getFile(config.url);
    	
        // A cached file that fails to decode falls through to a fresh download that overwrites it.
        if (file.exists()) {
        	bitmap = decodeFile(file);
			if (bitmap != null) return bitmap;
        }
        
        HttpURLConnection connection = null;
        InputStream is = null;
    	OutputStream os = null;
    	try {
            file.createNewFile();
            connection = (HttpURLConnection) new URL(config.url).openConnection();
            connection.setRequestProperty("User-Agent", "Android");
            int statusCode = connection.getResponseCode();
			if (statusCode == 200) {
				is = connection.getInputStream();
				os = new FileOutputStream(file);
				copyStream(is, os);
				// Closed before decoding so every byte is on disk when decodeFile reopens the
				// file.
				os.close();
				bitmap = decodeFile(file);
			} else {
				Log.w(TAG, "Error " + statusCode + " while retrieving bitmap from " + config.url);
				return null;
			}
			
        } catch (Exception ex) {
        	// Also catches the RuntimeException that copyStream wraps its I/O errors in.
        	Log.e(TAG, ex.getClass().getSimpleName() + ": " + ex.getMessage());
            return null;
        } finally {
        	FileUtils.close(is);
        	FileUtils.close(os);
        	if (connection != null)
        		connection.disconnect();
        }
        
        return bitmap;
    }

    //decodes image and scales it to reduce memory consumption
    private Bitmap decodeFile(File f){
        FileInputStream stream1 = null, stream2 = null;
        try {
        	//decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
	           
	        stream1 =new FileInputStream(f);
	        BitmapFactory.decodeStream(stream1, null, o);

	        int REQUIRED_SIZE = o.outHeight;
	      
	        //Scale down relative to a height of 200, using an even sample size
	        BitmapFactory.Options o2 = new BitmapFactory.Options();
	        // ARGB_4444 takes two bytes per pixel, half of the default ARGB_8888.
	        o2.inPreferredConfig = Bitmap.Config.ARGB_4444;    
            o2.inPurgeable = true;
            o2.inInputShareable = true;
	        // Integer division, then an odd result is rounded up. Height 1000 gives 5 and then 6,
	        // which the decoder rounds down to the power of two 4. Height 400 gives 2. Height 150
	        // gives 0, which BitmapFactory treats as 1, so a small image keeps its full size.
	        o2.inSampleSize = REQUIRED_SIZE / 200;
	        if (o2.inSampleSize % 2 !=0) o2.inSampleSize ++;
	        
	        //decode with inSampleSize
            stream2 = new FileInputStream(f);
            return BitmapFactory.decodeStream(stream2, null, o2);
        } catch (Exception ex) {
        	Log.e(TAG, ex.getMessage());
        } finally {
        	FileUtils.close(stream1);
        	FileUtils.close(stream2);
        }
        return null;
    }
    
    /**
     * Returns false only when the view already shows a pending task for the same key. A pending
     * task for any other key is cancelled and true is returned. A null view, or one without a live
     * DownloadDrawable task, gives true.
     */
    private static boolean shouldLoad(String url, ImageView imageView) {
    	boolean shouldLoad = true;
    	LoadTask task = getBitmapTask(imageView);
    	if (task != null) {
    		ImageLoader.Config c = task.config;
    		// Compared with the full key, so the same URL with other rounding still counts as a
    		// different load.
    		String key = c.getKey();
    		if (key != null && key.equals(url))
    			shouldLoad = false;
    		else // Cancel previous task
    			task.cancel(true);
    	}
	    
	    return shouldLoad;
    }
    
    /**
     * Finds the task through the placeholder in the view. Returns null when the view is null,
     * shows some other drawable, or the weakly held task has been collected.
     */
    static LoadTask getBitmapTask(ImageView imageView) {
    	if (imageView != null) {
	    	Drawable drawable = imageView.getDrawable();
	    	if (drawable instanceof DownloadDrawable)
	    		return ((DownloadDrawable)drawable).getTask();
    	}
    	
    	return null;
    }
    
    /**
     * Synchronized so that concurrent first calls create a single instance; the context only
     * matters on the first call.
     */
    public synchronized static ImageLoader instance(Context context) {
    	if (sInstance == null) {
    		sInstance = new ImageLoader(context);
    	}
    	return sInstance;
    }
    
    /**
     * Copies in 1 KB chunks until read returns -1 and closes neither stream, leaving that to the
     * caller. Any I/O error is rethrown as a RuntimeException.
     */
    void copyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            for(;;) {
              int count = is.read(bytes, 0, buffer_size);
              if(count == -1)
                  break;
              os.write(bytes, 0, count);
            }
        }
        catch(Exception ex) {
        	throw new RuntimeException(ex);
        }
    }
    
    public void clearCache() {
        memoryCache.clear();
        diskCache.clear();
    }
    
    public void clearDiskCache() {
        diskCache.clear();
    }
    
    public void clearMemoryCache() {
        memoryCache.clear();
    }
    
    /**
     * Uses the default listener, which sets the bitmap and the view's visibility.
     */
    public void loadImage(ImageLoader.Config config) {
    	loadImage(config, defaultListener);
    }

    /**
     * Call on the main thread, because it changes the view and starts an AsyncTask. If config.url
     * is null nothing happens and the listener is never called.
     */
    public void loadImage(ImageLoader.Config config, ImageLoader.OnImageDownloadedListener listener) {
    	ImageView imageView = config.getImageView();
		if (config.url != null) {
			Bitmap bitmap = memoryCache.get(config.getKey());        
			// Checked before the view is cleared, so a pending task for another key is cancelled.
			boolean load = ImageLoader.shouldLoad(config.getKey(), imageView);
			// Clears the view only when something new will be shown. If the same key is already
			// pending, the placeholder stays.
			if (imageView != null && (bitmap != null || load)) {
				imageView.setImageBitmap(null);
				imageView.setBackgroundDrawable(null);
				imageView.setImageDrawable(null);
			}
			
			if (bitmap != null) {
				// A memory hit is delivered synchronously, before loadImage returns.
				listener.onImageDownloaded(config.getImageView(), bitmap);
			} else if (load) {
				LoadTask task = new LoadTask(this, config, listener);
				DownloadDrawable downloadedDrawable = new DownloadDrawable(task);
				if (imageView != null) {
					// The placeholder is what lets later calls and the task itself find this task
					// through the view.
					imageView.setImageDrawable(downloadedDrawable);
				}
				
				task.execute();
			}
		}
    }

    /**
     * Describes one load: the URL, the target view held weakly, and the corner rounding. The URL
     * and rounding fields together make the cache key.
     */
    public static class Config {
        public String url;

        public int roundPx;

        public WeakReference imageView;

        public boolean roundLeft;

        public boolean roundRight;

        public boolean roundBottomLeft;

        public boolean roundBottomRight;

        public boolean reload;

        public Config( String url, ImageView view )
        {
            // Defaults: a 15 px radius, no rounded corners, no reload.
            roundPx = 15;
            roundLeft = false;
            roundRight = false;
            roundBottomLeft = false;
            roundBottomRight = false;
            reload = false;
            this.url = url;
            setImageView( view );
        }

        public Config( String url, ImageView view, int roundPx, boolean roundLeft, boolean roundRight, boolean roundBottomLeft, boolean roundBottomRight )
        {
            this.roundPx = 15;
            this.roundLeft = false;
            this.roundRight = false;
            this.roundBottomLeft = false;
            this.roundBottomRight = false;
            reload = false;
            setImageView( view );
            this.url = url;
            this.roundPx = roundPx;
            this.roundLeft = roundLeft;
            this.roundRight = roundRight;
            this.roundBottomLeft = roundBottomLeft;
            this.roundBottomRight = roundBottomRight;
        }

        String getKey()
        {
            return (new StringBuilder( String.valueOf( url ) )).append( roundLeft ).append( roundRight ).append( roundBottomLeft ).append( roundBottomRight ).append( roundPx ).toString();
        }

        void setImageView( ImageView view )
        {
            // A null view leaves the field unset, so getImageView then returns null.
            if ( view != null )
                imageView = new WeakReference( view );
        }

        public ImageView getImageView()
        {
            // Null when no view was given or the view has been garbage collected.
            return imageView != null ? ( ImageView ) imageView.get() : null;
        }
    }

    /**
     * Gets the image view a load was for (null when none or gone) and the bitmap, null when the
     * load failed.
     */
    public interface OnImageDownloadedListener {
        void onImageDownloaded(ImageView imageView, Bitmap bitmap);
    }

    /**
     * Shows a loaded bitmap in the image view of the load, as the default listener does, and tells
     * whether it loaded.
     */
    public abstract static class Listener implements OnImageDownloadedListener {

        @Override
        public void onImageDownloaded(ImageView imageView, Bitmap bitmap) {
            // A failed load calls only onImageLoadFailed and leaves the view as it is.
            if (bitmap == null) {
                onImageLoadFailed();
                return;
            }
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            onImageLoaded(bitmap);
        }

        public abstract void onImageLoaded(Bitmap bitmap);

        public abstract void onImageLoadFailed();
    }
}
