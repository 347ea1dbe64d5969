/*
 * Image callback for the place's category image. It lets ViewUtils.setCategoryIcon update the
 * separate icon view, telling it whether a bitmap arrived. It then shows the downloaded image, or
 * sets it GONE when the bitmap is null.
 */
package com.evridor.search.ui.widget.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$20
  implements ImageLoader.OnImageDownloadedListener
{
  final DetailViewBuilder builder;
  final ImageView iconView;
  final Card card;

  DetailViewBuilder$20(DetailViewBuilder builder, ImageView iconView, Card card)
  {
    this.builder = builder;
    this.iconView = iconView;
    this.card = card;
  }

  @Override
  public void onImageDownloaded(ImageView imageView, Bitmap bitmap)
  {
    ViewUtils.setCategoryIcon(this.builder.context, this.iconView, bitmap != null, this.card, this.builder.ltkContext);
    imageView.setVisibility(bitmap == null ? 8 : 0);
    // setImageBitmap is called with null too, which clears any earlier image from the hidden view.
    imageView.setImageBitmap(bitmap);
  }
}
