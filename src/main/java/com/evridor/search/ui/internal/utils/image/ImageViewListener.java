/*
 * Default listener: it shows the view with the bitmap when one arrived and hides the view when the
 * load failed.
 */
package com.evridor.search.ui.internal.utils.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageViewListener implements ImageLoader.OnImageDownloadedListener {

	final ImageLoader loader;
	
	ImageViewListener(ImageLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void onImageDownloaded(ImageView imageView, Bitmap bitmap) {
		if ( imageView != null )
		{
			// 8 is View.GONE and 0 is View.VISIBLE.
			imageView.setVisibility( bitmap == null ? 8 : 0 );
			imageView.setImageBitmap( bitmap );
		}
	}

}
