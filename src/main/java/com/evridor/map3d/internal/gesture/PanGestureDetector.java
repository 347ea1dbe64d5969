/*
 * Turns single-pointer touch sequences into pan callbacks with the states Began, Changed and
 * Ended. A pan starts only after moving a threshold distance that the damping value raises, and
 * its release velocity comes from up to two samples taken at least 100 ms apart. While locked,
 * touch down saves the camera and release moves the map back to it. A drag of 10% of the view
 * width instead calls the listener's onUnlock; through GestureHandler, that clears this detector's
 * lock, so release ends normally. A second pointer ends any pan in progress.
 */
package com.evridor.map3d.internal.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.evridor.map3d.MapController;
import com.evridor.map3d.internal.util.Utilities;
import com.evridor.map3d.model.CameraParameters;

import java.util.LinkedList;

public class PanGestureDetector
{
	/**
	 * Minimum spacing between history samples; closer events do not enter the velocity estimate.
	 */
	private final static int minSampleIntervalMs = 100;
	/**
	 * Pixel distance from the touch-down point, summed over x and y, that a pan must move before
	 * it begins.
	 */
	private int panThreshold = 0;

	private PanGestureListener panListener = null;
	private boolean panning = false;
	private boolean locked = false;

	private MapController mapController = null;
	private CameraParameters savedCamera;


	private MotionEvent downEvent = null;
	private MotionEvent lastEvent = null;

	/**
	 * Holds copies made with MotionEvent.obtain, at most maxHistorySize of them. Entries pushed
	 * out are recycled.
	 */
	private LinkedList eventHistory = new LinkedList();
	private int maxHistorySize = 2;

	/**
	 * Each unit adds 100 px to the start threshold; GestureHandler pushes its pan damping counter
	 * here on every touch event.
	 */
	private int dampeValue = 0;

	PanGestureDetector(Context context, PanGestureListener listener, MapController mapCtrl)
	{
		panThreshold = Utilities.dipToPix(context, GestureParameters.PAN_THRESHOLD_DEFAULT);
		panListener = listener;
		mapController = mapCtrl;
	}

	/**
	 * dx and dy are absolute offsets from the touch-down point. With a view 1080 px wide the
	 * threshold is 108 px; dx 90 and dy 70 give sqrt(13000), about 114, so the listener is told to
	 * unlock. The listener must be a GestureHandler because of the cast.
	 */
	private void unlockIfMoved(float dx, float dy)
	{
		//if the user moves at least 10% of the map view width as the crow flies during a pan, the camera is unlocked
		double crowDist = Math.sqrt(dx*dx + dy*dy);
		double unlockThresh = 0.1 * ((GestureHandler)panListener).getMapViewWidth();

		if(crowDist >= unlockThresh && locked)
			panListener.onUnlock();
	}

	/**
	 * Velocity in pixels per second from the position and time difference. For example, 200 px in
	 * 50 ms gives 4000.
	 */
	private float[] computeVelocity(MotionEvent original, MotionEvent last)
	{
		//time between the two events
		long originalTime = last.getEventTime() - original.getEventTime();

		//compute the velocity by dividing the position shift by the time shift, in pixels per second
		float vx = (float)((last.getX() - original.getX()) / (double)originalTime ) * 1000;
		float vy = (float)((last.getY() - original.getY()) / (double)originalTime ) * 1000;

		return new float[]{vx, vy};
	}
	
	public boolean onTouchEvent(MotionEvent event)
	{
		if(panListener == null) return false;

		boolean handled = false;
		// The pointer-index bits are masked off so secondary pointer actions match by type.
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		final int pointerCount = event.getPointerCount();

		float dx = 0;
		float dy = 0;

		// These stay 0 when no touch-down point is recorded, so the first event of a picked-up
		// drag cannot pass the threshold.
		if (downEvent != null) {
			dx = Math.abs(event.getX() - downEvent.getX());
			dy = Math.abs(event.getY() - downEvent.getY());
		}

		//Handle pans
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Only a single-pointer down starts tracking. Otherwise any pan in progress is
				// ended and all tracking is cleared.
				if (pointerCount == 1) {
					downEvent = MotionEvent.obtain(event); //if it's a finger down, we record it
					if (locked) this.savedCamera = mapController.getCameraPosition();
					lastEvent = MotionEvent.obtain(event);
					eventHistory.clear();
					eventHistory.add(lastEvent);
				}
				else {
					if (panning && (panListener != null)) {
						panListener.onPan(GestureParameters.GestureStateEnded, dx, dy, 0, 0);
					}
					savedCamera = null;
					downEvent = null;
					lastEvent = null;
					panning = false;
				}

				break;
			// Unlocked, the release adds a final sample if the history is short or 100 ms have
			// passed, then reports Ended with the velocity between the oldest and newest samples.
			// Locked, it reports Ended at the down point with zero velocity and moves the camera
			// back to where it was at touch down.
			case MotionEvent.ACTION_UP:
				if (panning && (panListener != null)) {
					if (!locked) {
						if (eventHistory.size() < maxHistorySize ||
						    ((lastEvent != null) && (event.getEventTime() - lastEvent.getEventTime() >
						                             minSampleIntervalMs))) {

							lastEvent = MotionEvent.obtain(event); //keep a copy of the event
							eventHistory.add(lastEvent);
							// when we have more that maxHistorySize, we remove the first elements
							if (eventHistory.size() > maxHistorySize) {
								MotionEvent temp = (MotionEvent) eventHistory.removeFirst();
								temp.recycle();
							}
						}

						float[] velocity = computeVelocity((MotionEvent) eventHistory.getFirst(),
						                                   (MotionEvent) eventHistory.getLast());
						handled = panListener.onPan(GestureParameters.GestureStateEnded,
						                            event.getX(),
						                            event.getY(),
						                            velocity[0],
						                            velocity[1]);
					}
					if (locked && (downEvent != null) && (savedCamera != null)) {
						handled = panListener.onPan(GestureParameters.GestureStateEnded,
						                            downEvent.getX(),
						                            downEvent.getY(),
						                            0,
						                            0);
						mapController.moveTo(savedCamera);
					}
				}
				// Tracking is cleared on every release, whether or not a pan was running.
				downEvent = null;
				lastEvent = null;
				savedCamera = null;
				panning = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (pointerCount == 1) {
					// Samples are stored at most once per 100 ms, keeping the history spread over
					// time for the release velocity.
					if (lastEvent != null && (event.getEventTime() - lastEvent.getEventTime() > minSampleIntervalMs)) {
						lastEvent = MotionEvent.obtain(event);
						eventHistory.add(lastEvent);
						// when we have more that maxHistorySize, we remove the first elements
						if (eventHistory.size() > maxHistorySize) {
							MotionEvent temp = (MotionEvent) eventHistory.removeFirst();
							temp.recycle();
						}
					}

					int panState = GestureParameters.GestureStateChanged;
					if (!panning) {
						panState = GestureParameters.GestureStateBegan;

						// With no down point, this event becomes the new origin and history start.
						// dx and dy were computed as 0 above, so the pan starts on a later event.
						if(downEvent == null) {
							downEvent = MotionEvent.obtain(event); //MID-DRAG pickup
							lastEvent = MotionEvent.obtain(event);
							eventHistory.clear();
							eventHistory.add(lastEvent);
							if (locked)
								savedCamera = mapController.getCameraPosition();
						}
					}

					// Once panning, no threshold applies. For example, with dampeValue 3 a new pan
					// needs dx + dy of at least the threshold plus 300 px. While moving, the
					// velocity is always reported as 1, 1.
					if (panListener!=null && (panning || (dx + dy >= panThreshold + dampeValue*100))) {

						handled = panListener.onPan(panState,
						                            event.getX(),
						                            event.getY(),
						                            1,
						                            1);

						panning = true;

						// Checked on every reported move, so a locked pan can unlock partway
						// through a drag.
						unlockIfMoved(dx,dy);
					}
				}
				else {
					// A second finger ends the pan and returns false, letting GestureHandler pass
					// the event to its two-pointer detectors.
					if (panning && (panListener != null)) {
						panListener.onPan(GestureParameters.GestureStateEnded, event.getX(), event.getY(), 0, 0);
					}
					downEvent = null;
					lastEvent = null;
					savedCamera = null;
					panning = false;
				}
				break;
		}
		
		return handled;
	}


	/**
	 * Set by GestureHandler before this detector sees each touch event.
	 */
	public void setDampevalue(int value)
	{
		dampeValue = value;
	}

	/**
	 * Set through GestureHandler.lockPosition; it decides whether the camera is saved on touch
	 * down and restored on release.
	 */
	public void setLocked(boolean lock)
	{
		locked = lock;
	}
}
