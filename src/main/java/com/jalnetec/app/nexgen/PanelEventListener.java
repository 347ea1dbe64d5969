/*
 * Panel event listener that hides the soft keyboard when a panel drag starts or a panel changes
 * state.
 */
package com.jalnetec.app.nexgen;

import com.evridor.search.ui.widget.mainpanel.MainPanelControl.OnPanelEventAdapter;
import com.evridor.search.ui.widget.mainpanel.MainPanelView.PanelState;
import com.jalnetec.app.nexgen.logging.ScreenUtil;

class PanelEventListener extends OnPanelEventAdapter {
	final MainActivity activity;

	PanelEventListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDragStart(final int panelIndex) {
		// The keyboard is hidden through the window token of the activity's decor view.
		ScreenUtil.hideKeyboard(this.activity.getApplicationContext(), this.activity.getWindow()
				.getDecorView().getWindowToken());
	}

	@Override
	public void onPanelStateChanged(final int panelIndex,
			final PanelState newState) {
		ScreenUtil.hideKeyboard(this.activity.getApplicationContext(), this.activity.getWindow()
				.getDecorView().getWindowToken());
		// A state change also has MainActivity recompute tooltip visibility.
		this.activity.updateTooltipVisibility();
	}
}
