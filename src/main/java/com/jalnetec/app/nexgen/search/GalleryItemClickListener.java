/*
 * Opens ImageSwitcherActivity when a gallery item is tapped. It passes every image URL of the
 * gallery under "image_urls" and the tapped adapter position under "selected_index". The switcher
 * therefore gets the full set plus an index into it; for example, tapping the third item sends
 * index 2.
 */
package com.jalnetec.app.nexgen.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evridor.search.ui.widget.gallery.GalleryView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final GalleryActivity galleryActivity;
	final GalleryView galleryView;

	GalleryItemClickListener(final GalleryActivity galleryActivity, final GalleryView galleryView) {
		this.galleryActivity = galleryActivity;
		this.galleryView = galleryView;
	}

	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
		final Intent intent = new Intent(galleryActivity, ImageSwitcherActivity.class);
		intent.putExtra("image_urls", galleryView.getImageUrls());
		intent.putExtra("selected_index", position);
		galleryActivity.startActivity(intent);
	}
}
