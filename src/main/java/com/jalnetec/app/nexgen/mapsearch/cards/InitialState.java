/*
 * Starting state with no traffic panel: always empty, and once loaded it switches the controller
 * to the main view state.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

public class InitialState extends BaseState {

	protected InitialState(MapViewController controller) {
		super(controller, null);
	}

	@Override
	boolean isEmpty() {
		return true;
	}

	@Override
	protected MapViewState getState() {
		return MapViewState.InitialState;
	}

	@Override
	boolean onLoaded() {
		controller.setViewState(MapViewState.MainViewState);
		return true;
	}

}
