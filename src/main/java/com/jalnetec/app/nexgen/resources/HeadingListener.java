package com.jalnetec.app.nexgen.resources;

/**
 * Receives the compass heading, in degrees.
 */
public interface HeadingListener {

	void onHeadingChanged(float heading);
}
