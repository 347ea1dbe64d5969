/*
 * Shows a set of images in a ViewPager, one page per URL, with a header view that any tap on an
 * image shows or hides. initialize must run first, because it creates the control, inflates the
 * layout and finds the pager and the header. loadData builds one ImageView per URL, starts loading
 * each image into its view and hands the list to a new adapter positioned at startIndex. The
 * adapter serves these prebuilt views directly, adding them to the pager and removing them as
 * pages are created and destroyed.
 */
package com.evridor.search.ui.widget.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.ui.internal.utils.image.ImageLoader.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * An image switcher widget. It shows images in a pager; tapping an image
 * toggles the header.
 * 
 */
public class ImageSwitcherView extends FrameLayout implements
        ImageSwitcherWidget {
    private ImageSwitcherControl control;
    private ViewPager viewPager;
    /**
     * Read by the click listeners that loadData creates.
     */
    View header;

    /**
     * Constructor.
     */
    public ImageSwitcherView(Context context) {
        super(context);
    }

    /**
     * Constructor.
     */
    public ImageSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor.
     */
    public ImageSwitcherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Gets control.
     * 
     * @return the control of this widget.
     */
    public ImageSwitcherControl getControl() {
        return control;
    }

    /**
     * See {@link ImageSwitcherWidget#initialize}.
     */
    public void initialize(LTKContext ltkContext,
            LocationProvider locationProvider) {
        control = new ImageSwitcherControl(ltkContext, locationProvider, this);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View contentView = layoutInflater.inflate(
                R.layout.ltk_suk_image_switcher, null);

        viewPager = (ViewPager) contentView.findViewById(R.id.ltk_suk_image_switcher);
        header = contentView.findViewById(R.id.ltk_suk_header);
        addView(contentView);
    }

    /**
     * Loads the optional urls data for this widget.
     * 
     * @param urls
     *            the urls data.
     * @param startIndex
     *            the start index of the page.
     */
    public void loadData(String[] urls, int startIndex) {
        // A null or empty array returns without touching the pager, so any previous adapter and
        // its pages stay on screen.
        if (urls == null || urls.length == 0) {
            return;
        }

        // Every view is created up front, so all images start loading at once, whichever page is
        // shown.
        List myViews = new ArrayList();
        for (String url : urls) {
            ImageView image = new ImageView(getContext());
            image.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Uses INVISIBLE rather than GONE, so the header keeps its layout space while
                    // hidden.
                    int visiblity = header.getVisibility() == View.VISIBLE ? View.INVISIBLE
                            : View.VISIBLE;
                    header.setVisibility(visiblity);

                }
            });
            // Loads directly into the ImageView passed in Config, unlike GalleryView, which
            // receives bitmaps through a listener.
            ImageLoader.instance(getContext()).loadImage(
                    new Config(url, image));
            myViews.add(image);
        }
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(myViews);
        viewPager.setAdapter(myViewPagerAdapter);
        // startIndex is the zero-based page shown first; with 5 URLs, 4 opens on the last image.
        viewPager.setCurrentItem(startIndex);
    }

    /**
     * Sets the on click listener of the left arrow image.
     * 
     * @param onClickListener
     *            the listener.
     */
    @Override
    public void setOnLeftArrowClickListener(OnClickListener onClickListener) {
        // Looked up in this view's children, which hold the inflated layout only after initialize.
        View leftArow = findViewById(R.id.ltk_suk_left_arrow);
        leftArow.setOnClickListener(onClickListener);

    }

    /**
     * Holds one view per page and returns that view itself as the page key, so isViewFromObject is
     * a plain identity check.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private List myViews;

        public MyViewPagerAdapter(List content) {
            myViews = content;
        }

        @Override
        public int getCount() {
            return myViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                Object object) {
            // Removes the stored view rather than the passed object; the two are the same because
            // instantiateItem returns the stored view.
            container.removeView((View) myViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view stays in the list after it is removed, so a page that is destroyed and
            // later recreated reuses the same ImageView along with its loaded image.
            container.addView((View) myViews.get(position), 0);
            return myViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
