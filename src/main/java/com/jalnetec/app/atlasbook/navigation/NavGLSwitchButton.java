/*
 * Image button, hidden at creation, whose icon shows the 3D layer's view state: hidden for state
 * 0, the 3D map icon for 1, and for 2 a city icon when the map frame type is 1, else the other 3D
 * icon. setNavLayer must be called before updateIcon; clicks go to SwitchClickListener.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.navigation.ITrip;
import com.vznavigator.Tablet.R;

public class NavGLSwitchButton extends ImageView {
	Navigation3DLayer navLayer;
	
	public NavGLSwitchButton(Context context) {
		super(context);
		init();
	}

	public NavGLSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOnClickListener(new SwitchClickListener(this));
		setVisibility(View.GONE);
	}
	
	void setNavLayer(Navigation3DLayer layer) {
		navLayer = layer;
	}
	

	boolean isCityMap(ITrip ti) {
		boolean flag = false;
		// Any missing trip, state or frame data counts as not a city map.
		if (ti != null && ti.getNavigationState() != null && ti.getNavigationState().getMapFrameData() != null) {
			Logger.debug("MODE", "type=" + (int) ti.getNavigationState().getMapFrameData().getFrameType());
			// frame type 1 is the enhanced city map
			if (ti.getNavigationState().getMapFrameData().getFrameType() == 1) {
				flag = true;
			}
		}
		
		return flag;
	}
	void updateIcon(ITrip ti) {
		// Other states are logged and leave the icon and visibility unchanged.
		switch (navLayer.getViewState()) {
			case 0:
				setVisibility(View.GONE);
				break;
			case 1:
				setImageResource(R.drawable.nav_3d_map_btn);
				break;
			case 2: {
				Logger.debug("MODE", "isEcm=" + isCityMap(ti));
				if (isCityMap(ti)) {
					setImageResource(R.drawable.nav_3d_city_btn);
				}
				else {
					setImageResource(R.drawable.nav_3d_mjo_btn);
				}
				break;
			}
			default:
				Logger.error(this, "Wrong Case .");
				break;
		}
	}
}
