/*
 * Image button that steps a shared 3D zoom level, kept in HeaderState, between 1 and 3. It applies
 * the level to the 3D layer and shows a matching icon. bindLayer must run before applyZoom or
 * onZoomChanged: it attaches the layer, pushes the current level and registers the button for zoom
 * events. ActivityStack.autoZoomEnabled holds the stepping direction at the middle level.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.ui.nav.android.ZoomListener;
import com.vznavigator.Tablet.R;

public class NavGLZoomButton extends ImageView implements ZoomListener {

	Navigation3DLayer navLayer;
	private boolean hidden = false;
	
	public NavGLZoomButton(Context context) {
		super(context);
		init(context);
	}

	public NavGLZoomButton(Context context, AttributeSet set) {
		super(context, set);
		init(context);
	}
	
	public NavGLZoomButton(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		setOnClickListener(new ZoomClickListener(this));
	}
	
	/**
	 * Steps the zoom level between 1 (zoomed in) and 3 (overview),
	 * reversing direction at either end.
	 */
	final void cycleZoomLevel() {
		// Level 1 turns autoZoom on and 3 turns it off, so repeated clicks give 1, 2, 3, 2, 1, 2
		// and so on; both the active and the user level are saved.
		int zoomLevel = HeaderState.getZoomLevel();
		if (zoomLevel == 3) {
			zoomLevel--;
			ActivityStack.autoZoomEnabled = false;
		}
		else if (zoomLevel == 1) {
			zoomLevel++;
			ActivityStack.autoZoomEnabled = true;
		}
		else {
			if (ActivityStack.autoZoomEnabled) {
				zoomLevel++;
			}
			else {
				zoomLevel--;
			}
		}
		HeaderState.setZoomLevel(zoomLevel);
		HeaderState.setUserZoomLevel(zoomLevel);
	}
	
	final void applyZoom(boolean breakOut) {
		navLayer.switchConfigMode(HeaderState.getZoomLevel(), breakOut);
		updateIcon();
	}
	
	protected void updateIcon() {
		if (HeaderState.getZoomLevel() == 1) {
			setImageResource(R.drawable.zoom_btn_3d_level_1);
		}
		else if (HeaderState.getZoomLevel() == 3) {
			setImageResource(R.drawable.zoom_btn_3d_level_3);

		}
		else {
			if (ActivityStack.autoZoomEnabled) {
				setImageResource(R.drawable.zoom_btn_3d_level_2);				
			}
			else {
				setImageResource(R.drawable.zoom_btn_3d_level_2);
			}
		}
	}

	void bindLayer(Navigation3DLayer layer) {
		navLayer = layer;
		navLayer.switchConfigMode(HeaderState.getZoomLevel(), true);
		navLayer.setZoomButton(this);
	}
	
	@Override
	public void onZoomChanged(boolean zoomIn) {
		if (zoomIn) {
			HeaderState.setZoomLevel(1);
			applyZoom(false);
		}
		else {
			HeaderState.setZoomLevel(HeaderState.getUserZoomLevel());
			applyZoom(false);
		}
	}
	
	void setHidden(boolean hide) {
		// Visibility changes only when the hidden state actually flips.
		if (hidden != hide) {
			hidden = hide;
			if (hide) {
				setVisibility(View.GONE);
			}
			else {
				setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The icon is refreshed on every layout pass, so it tracks zoom changes made elsewhere.
		updateIcon();
	}
}
