package com.evridor.search.ui.widget.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.data.EventContent;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;

class CardViewBuilder$3
    implements ImageLoader.OnImageDownloadedListener
{

    @Override
    public void onImageDownloaded(ImageView theImageView, Bitmap b)
    {
        // A null bitmap hides the image view (8 is GONE) instead of leaving an empty slot. Actors
        // are set either way, once the download result arrives.
        theImageView.setVisibility(b != null ? 0 : 8);
        theImageView.setImageBitmap(b);
        ViewUtils.setActors(textView, content);
    }

    final DetailListAdapter cardViewBuilder;
    final TextView textView;
    final EventContent content;

    CardViewBuilder$3(DetailListAdapter cardViewBuilder, TextView textView, EventContent content)
    {
        this.cardViewBuilder = cardViewBuilder;
        this.textView = textView;
        this.content = content;
    }
}
