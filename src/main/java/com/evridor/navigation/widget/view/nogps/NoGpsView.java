/*
 * View contract for the no-GPS widget: top offset and vertical placement.
 */
package com.evridor.navigation.widget.view.nogps;

import com.evridor.navigation.widget.view.Widget;

interface NoGpsView extends Widget {
	void position(int topOffset);
	void showAtTop(boolean show);
	
}
