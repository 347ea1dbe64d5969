package com.evridor.billing.carrier;

import android.app.Fragment;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.billing.R;

/**
 * The purchase screens' feature gallery: the screenshots of the offered features with their
 * headers and captions, paged, opened at the thumbnail that was tapped.
 */
public class GalleryFragment extends Fragment {

    /** Told the page that the gallery shows. */
    public interface OnPageChangedListener {
        void onPageChanged(int position);
    }

    OnPageChangedListener mListener;
    private final int startPage;

    public GalleryFragment(int startPage) {
        this.startPage = startPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = new ViewPager(getActivity());
        TypedArray images = getResources().obtainTypedArray(R.array.com_evridor_billing_nav_screenshots);
        pager.setAdapter(new GalleryPagerAdapter(this, images,
                getResources().getStringArray(R.array.com_evridor_billing_purchase_gallery_headers),
                getResources().getStringArray(R.array.com_evridor_billing_purchase_gallery_captions)));
        pager.setOnPageChangeListener(new PageChangeListener(this));
        pager.setCurrentItem(startPage);
        pager.setBackgroundColor(0xFFFFFFFF);
        return pager;
    }
}
