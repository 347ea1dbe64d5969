/*
 * Shows downloaded images in a GridView whose column count follows screen orientation. initialize
 * must run before the other methods, because it creates the control, the grid, the adapter and the
 * URL list that they use. Each loadData call clears the adapter and the URL list, increments a
 * generation counter and starts one download per URL. A finished download is added only if its
 * bitmap is non-null and its generation still matches, so images from an earlier load are dropped.
 * imageUrls therefore lists the images actually shown, in the order they finished rather than the
 * order they were requested.
 */
package com.evridor.search.ui.widget.gallery;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.ui.internal.utils.image.ImageLoader.Config;
import com.evridor.search.ui.internal.utils.image.ImageLoader.OnImageDownloadedListener;
import com.evridor.search.ui.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * A gallery widget. It is used to display multiple images in a grid.
 * 
 */
public class GalleryView extends FrameLayout implements GalleryWidget {
    private GalleryControl control;
    private GridView gridView;
    GalleryAdapter adapter;
    /**
     * Added to in the same callback as adapter and cleared with it, so index i here matches grid
     * position i.
     */
    List imageUrls;

    /** Incremented on each loadData, so downloads from an earlier load are ignored. */
    private int loadGeneration;

    /** The gallery's column count */
    int columnCount = 2;

    /**
     * The margin on both sides of the grid.
     */
    int margin;
    /**
     * Kept from the constructor and used in initialize to read the current configuration.
     */
    private Context context;

    /**
     * Constructor.
     * @param context The context
     */
    public GalleryView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Constructor.
     * @param context The context
     * @param attrs The attribute set
     */
    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Constructor.
     * @param context The context
     * @param attrs The attribute set
     * @param defStyle The style
     */
    public GalleryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Landscape gives 4 columns and portrait 2; any other orientation keeps the previous
     * columnCount. The margin is read from resources on every call, and GalleryAdapter reads both
     * fields when sizing cells. Requires gridView, which initialize sets.
     */
    private void updateLayout(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columnCount = 4;
            gridView.setNumColumns(columnCount);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            columnCount = 2;
            gridView.setNumColumns(columnCount);
        }

        margin = (int) getContext().getResources().getDimension(
                R.dimen.ltk_suk_list_side_margin);
        ViewUtils.setLeftMargin(gridView, margin);
        ViewUtils.setRightMargin(gridView, margin);
    }

    private void loadImage2(String url) {
        // Captures the generation at request time. For example, load A starts at generation 1,
        // then loadData runs again and makes it 2; A's late bitmap sees 1 != 2 and is skipped. A
        // null bitmap is also skipped, so the grid can hold fewer images than URLs.
        final int generation = loadGeneration;
        ImageLoader.instance(getContext()).loadImage(
                new Config(url, null), new OnImageDownloadedListener() {
                    
                    @Override
                    public void onImageDownloaded(ImageView iv, Bitmap bitmap) {
                        if (bitmap != null && generation == loadGeneration) {
                            adapter.add(bitmap);
                            adapter.notifyDataSetChanged();
                            imageUrls.add(url);
                        }
                    }
                });
       
    }

    public GalleryControl getControl() {
        return control;
    }

    @Override
    public String[] getImageUrls() {
        // Returns a new array in display order, and needs initialize to have created imageUrls.
        return (String[]) imageUrls.toArray(new String[imageUrls.size()]);
    }

    @Override
    public void initialize(LTKContext ltkContext,
            LocationProvider locationProvider) {
        control = new GalleryControl(ltkContext, locationProvider, this);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View contentView = layoutInflater.inflate(R.layout.ltk_suk_gallery,
                null);

        contentView.setVisibility(View.VISIBLE);
        addView(contentView);

        gridView = (GridView) contentView.findViewById(R.id.ltk_suk_img_container);

        // Applies the current orientation's column count and margin before the adapter is set, so
        // the first getView calls already see them.
        Configuration config = context.getResources().getConfiguration();
        updateLayout(config);
        
        adapter = new GalleryAdapter(this, getContext());
        gridView.setAdapter(adapter);
        
        imageUrls = new ArrayList();
    }
    
    @Override
    public void loadData(Card card) {
        // Clearing and incrementing the generation come before the early returns, so a card with
        // no POI or no photos empties the gallery and causes late results from the previous load
        // to be ignored.
        adapter.clear();
        imageUrls.clear();
        loadGeneration++;
        if (card.getPoi() == null) {
            return;
        }
        List<String> urls = card.getPoi().getPhotoUrls();    
        if (urls == null || urls.size() == 0) {
            return;
        }
        for (String url : urls) {
            loadImage2(url);
        }
    }

    @Override
    public void loadData(String[] imageUrls) {
        adapter.clear();
        // The parameter shadows the field, so the field is cleared through this.
        this.imageUrls.clear();
        loadGeneration++;
        if (imageUrls == null || imageUrls.length == 0) {
            return;
        }
        for (String url : imageUrls) {
            loadImage2(url);
        }
    }

    /**
     * Columns and margin are updated before the superclass handles the change.
     */
    protected void onConfigurationChanged(Configuration newConfig) {
        updateLayout(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sets the onItemClickListener.
     * @param onItemClickListener the onItemClickListener to set
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        gridView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void setOnLeftArrowClickListener(OnClickListener listener) {
        // Searches this view's children, which hold the inflated layout only after initialize has
        // added it.
        View leftArow = findViewById(R.id.ltk_suk_left_arrow);
        leftArow.setOnClickListener(listener);
    }

}
