/*
 * Supplies ViewPager pages for a purchase gallery, one page per entry in the images TypedArray.
 * Each page is inflated from a layout and filled with the drawable, title and caption at the same
 * position. Pages are added to the container when created and removed when destroyed, and the
 * inflated view itself serves as the page key.
 */
package com.evridor.billing.carrier;

import com.evridor.billing.R;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


class GalleryPagerAdapter extends PagerAdapter {

	final GalleryFragment fragment;
	final TypedArray images;
	final String[] titles;
	final String[] captions;

	GalleryPagerAdapter(GalleryFragment fragment, TypedArray images,
			String[] titles, String[] captions) {

		this.fragment = fragment;
		this.images = images;
		this.titles = titles;
		this.captions = captions;
	}

	public void destroyItem(ViewGroup container, int position,
			Object object) {

		((ViewPager) container).removeView((View) object);
	}

	/**
	 * The count comes from images alone, so titles and captions need at least this many entries,
	 * or instantiateItem throws ArrayIndexOutOfBoundsException.
	 */
	public int getCount() {
		return images.length();
	}

	public Object instantiateItem(ViewGroup container, int position) {

		// attachToRoot is false because the view is added explicitly below, which pairs with
		// removeView in destroyItem.
		View view = LayoutInflater.from(fragment.getActivity()).inflate(
				R.layout.com_evridor_billing_purchase_gallery_item,
				container, false);

		ImageView imageView = (ImageView) view
				.findViewById(R.id.com_evridor_billing_gallery_item_img);
		TextView headerText = (TextView) view
				.findViewById(R.id.com_evridor_billing_gallery_item_header);
		TextView captionText = (TextView) view
				.findViewById(R.id.com_evridor_billing_gallery_item_caption);

		imageView.setImageDrawable(images.getDrawable(position));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		headerText.setText(titles[position]);
		captionText.setText(captions[position]);
		container.addView(view);

		return view;
	}

	/**
	 * instantiateItem returns the page view itself as its key, so an identity check is enough.
	 */
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
