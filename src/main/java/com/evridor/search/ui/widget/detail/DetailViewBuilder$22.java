/*
 * Image callback for a movie poster. When a bitmap arrives, it shows both the poster ImageView and
 * the separate poster view; when the bitmap is null, it hides both as GONE. It then fills the
 * actors text from the event content.
 */
package com.evridor.search.ui.widget.detail;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.data.EventContent;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;

class DetailViewBuilder$22
  implements ImageLoader.OnImageDownloadedListener
{
  final DetailViewBuilder builder;
  final View posterView;
  final TextView actorsView;
  final EventContent content;

  DetailViewBuilder$22(DetailViewBuilder builder, View posterView, TextView actorsView, EventContent content)
  {
    this.builder = builder;
    this.posterView = posterView;
    this.actorsView = actorsView;
    this.content = content;
  }

  @Override
  public void onImageDownloaded(ImageView imageView, Bitmap bitmap)
  {
    imageView.setVisibility(bitmap != null ? 0 : 8);
    this.posterView.setVisibility(bitmap == null ? 8 : 0);
    imageView.setImageBitmap(bitmap);
    // Actors are set whether or not the poster loaded, so the text is filled even when no image
    // arrives.
    ViewUtils.setActors(this.actorsView, this.content);
  }
}
