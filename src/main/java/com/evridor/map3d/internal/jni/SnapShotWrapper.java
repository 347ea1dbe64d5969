/*
 * Repacks a raw image with four bytes per pixel into an ARGB_8888 Bitmap and hands it to the
 * snapshot listener.
 */
package com.evridor.map3d.internal.jni;

import android.graphics.Bitmap;

import com.evridor.map3d.MapController.SnapshotReadyListener;

public class SnapShotWrapper {

	private SnapshotReadyListener listener;

	public SnapShotWrapper(SnapshotReadyListener listener2) {
		listener = listener2;
	}

	public void onSuccessed(byte[] image, int width, int height) {
		int[] colors = new int[image.length / 4];

		for (int i = 0; i < colors.length; i++) {
			// Input bytes per pixel are in R, G, B, A order and are packed into an ARGB int; bytes
			// 10, 20, 30, 255 become 0xFF0A141E.
			colors[i] = ((image[4 * i + 2] & 0XFF))
					| ((image[4 * i + 1] & 0XFF) << 8)
					| ((image[4 * i] & 0XFF) << 16)
					| ((image[4 * i + 3] & 0XFF) << 24);
		}
		Bitmap bitmap = Bitmap.createBitmap(colors, width, height,
				Bitmap.Config.ARGB_8888);
		listener.onSnapshotReady(bitmap);

	}

	public void onError(int error) {

	}
}
