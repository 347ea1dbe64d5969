/*
 * Abstract base for map view behavior. Every query returns false and every callback does nothing,
 * so a subclass overrides only the hooks it cares about. The class declares no abstract methods,
 * yet it must be subclassed to be used, and an instance that overrides nothing reports not ready,
 * not visible, not busy and no route.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.resources.dialog.DialogAction;

abstract class MapViewAdapter {

	boolean hasRoute() {
		return false;
	}

	boolean canGoBack() {
		return false;
	}

	boolean canClose() {
		return false;
	}

	boolean isBusy() {
		return false;
	}

	boolean isEmpty() {
		return false;
	}

	/**
	 * False for both values of mode.
	 */
	boolean canChangeMode(boolean mode) {
		return false;
	}

	boolean isExpanded() {
		return false;
	}

	boolean isReady() {
		return false;
	}

	boolean hasError() {
		return false;
	}

	boolean isLoading() {
		return false;
	}

	/** The controller's data is loaded; true when the state moved on. */
	boolean onLoaded() {
		return false;
	}

	boolean isVisible() {
		return false;
	}

	/**
	 * False for every panel number.
	 */
	boolean isPanelActive(int panel) {
		return false;
	}

	/**
	 * No card is selectable, null included.
	 */
	boolean isCardSelectable(Card card) {
		return false;
	}

	void onActivate() {
	}

	void onMessage(String message) {
	}

	void onDestroy() {
	}

	void onExit() {
	}

	void onRefresh() {
	}

	void onGpsChanged(boolean enable) {
	}

	void onPause() {
	}

	void onResume() {
	}

	void onPanelChanged(int panel) {
	}

	void onStop() {
	}

	public void onLayoutChanged() {
	}

	void onVisibilityChanged(boolean visible) {
	}

	void onSelectionChanged(int indices) {
	}

	void onBack() {
	}

	void onClose() {
	}

	void onConfigChanged() {
	}

	void onReset() {
	}

	void onDataReady(DialogAction dialog) {
	}

	void onRouteCardsChanged(Card fromCard, Card toCard, boolean reset, boolean inverse) {
	}

	void onSave() {
	}

	void onRestore() {
	}

	void onAttach() {
	}

	void onDetach() {
	}

	void onStart() {
	}

	void onEnter() {
	}

	void onHide() {

	}

	void onShow() {

	}
}
