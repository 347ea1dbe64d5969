/*
 * Image callback for the photo strip. A downloaded bitmap makes its ImageView visible and shows
 * it, while a null bitmap removes that ImageView from the photo container.
 */
package com.evridor.search.ui.widget.detail;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evridor.search.ui.internal.utils.image.ImageLoader;

class DetailViewBuilder$17
  implements ImageLoader.OnImageDownloadedListener
{
  final DetailViewBuilder builder;
  final ViewGroup photoContainer;

  DetailViewBuilder$17(DetailViewBuilder builder, ViewGroup photoContainer)
  {
    this.builder = builder;
    this.photoContainer = photoContainer;
  }

  @Override
  public void onImageDownloaded(ImageView imageView, Bitmap bitmap)
  {
    if (bitmap != null)
    {
      imageView.setVisibility(0);
      imageView.setImageBitmap(bitmap);
      return;
    }
    // Removing the view drops it from photoContainer's children entirely, unlike a hidden view,
    // which would stay a child.
    this.photoContainer.removeView(imageView);
  }
}
