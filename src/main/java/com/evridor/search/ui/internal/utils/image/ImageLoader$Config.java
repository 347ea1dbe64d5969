package com.evridor.search.ui.internal.utils.image;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ImageLoader$Config {
    public String url;

    public int roundPx;

    public WeakReference imageView;

    public boolean roundLeft;

    public boolean roundRight;

    public boolean roundBottomLeft;

    public boolean roundBottomRight;

    public boolean reload;

    public ImageLoader$Config( String url, ImageView view )
    {
        roundPx = 15;
        roundLeft = false;
        roundRight = false;
        roundBottomLeft = false;
        roundBottomRight = false;
        reload = false;
        this.url = url;
        setImageView( view );
    }

    public ImageLoader$Config( String url, ImageView view, int roundPx, boolean roundLeft, boolean roundRight, boolean roundBottomLeft, boolean roundBottomRight )
    {
        // Defaults are set first and then overwritten by the arguments.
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

    /**
     * Cache key is the URL followed by the four rounding flags and the radius. For example, URL u
     * with no rounding gives "ufalsefalsefalsefalse15". A null URL starts with "null".
     */
    String getKey()
    {
        return (new StringBuilder( String.valueOf( url ) )).append( roundLeft ).append( roundRight ).append( roundBottomLeft ).append( roundBottomRight ).append( roundPx ).toString();
    }

    /**
     * A null view leaves the reference unchanged. The view is held weakly, so it may be gone by
     * delivery time.
     */
    void setImageView( ImageView view )
    {
        if ( view != null )
            imageView = new WeakReference( view );
    }

    public ImageView getImageView()
    {
        return imageView != null ? ( ImageView ) imageView.get() : null;
    }
}
