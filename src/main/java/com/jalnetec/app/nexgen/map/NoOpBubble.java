package com.jalnetec.app.nexgen.map;

import com.evridor.map3d.model.Bubble;

/**
 * A bubble that ignores every call, for pins with no bubble.
 */
class NoOpBubble implements Bubble {
	@Override
	public void show(float x, float y, int timeInSeconds) {
		// do nothing
	}

	@Override
	public void update(float x, float y, int timeInSeconds) {
		// do nothing
	}

	@Override
	public void hide() {
		// do nothing
	}

	@Override
	public void remove() {
		// do nothing
	}
}
