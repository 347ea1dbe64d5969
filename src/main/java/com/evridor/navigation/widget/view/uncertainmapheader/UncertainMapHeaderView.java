/*
 * Declares the one call the uncertain map header presenter adds to the inherited widget calls.
 */
package com.evridor.navigation.widget.view.uncertainmapheader;

import com.evridor.navigation.widget.view.Widget;

interface UncertainMapHeaderView extends Widget {
	/**
	 * @param majorRoadName
	 *            major road name
	 */
	void loadMajorRoadName(String majorRoadName);
}
