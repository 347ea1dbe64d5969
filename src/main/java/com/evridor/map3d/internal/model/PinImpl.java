/*
 * Builds one native map pin from up to four images (normal, selected, shadow, callout), an
 * optional radius ring and a bubble, then mirrors that pin by id. The constructor stores
 * everything and calls addToNativeMap, which encodes each present bitmap as PNG bytes with its
 * size and anchors. It falls back to a title-and-snippet bubble, registers the pin, and on a
 * nonzero id adds this object to the controller's pin set. remove undoes both steps, detach only
 * zeroes the id, and id-dependent calls are then skipped, though position and visibility are still
 * cached.
 */
package com.evridor.map3d.internal.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.internal.nbui.BubbleView;
import com.evridor.map3d.internal.util.Utilities;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters.PinImageInfo;
import com.evridor.map3d.model.RadiusParameters;

import java.io.ByteArrayOutputStream;

public class PinImpl implements Pin {
    private Context context;

    private NativeMapController nativeMapController;

    /**
     * Native id; 0 means never registered, removed or detached.
     */
    private int pinId;

    private Coordinates position;

    private PinImageInfo pinImageInfo;

    private PinImageInfo selectedImageInfo;

    private PinImageInfo shadowImageInfo;

    private PinImageInfo calloutImageInfo;

    private int zOrder;

    private RadiusParameters radiusParameters;

    private boolean visible;

    private Bubble bubble;

    private String title;

    private String snippet;

    /**
     * Radius fill used when no RadiusParameters are given; the radius size then stays 0.
     */
    private static final int DEFAULT_COLOR = 0x6721D826;

    /**
     * Bitmap.compress ignores quality for lossless PNG.
     */
    private static final int BITMAP_QUALITY = 100;

    public PinImpl(Context context, NativeMapController nativeMapController, Coordinates position, PinImageInfo pinImage,
            PinImageInfo selectedImage, PinImageInfo shadowImage, PinImageInfo calloutImage, int zOrder,
            RadiusParameters radiusParameters, String title, String snippet, Bubble bubble, boolean visible) {
        super();
        this.context = context;
        this.nativeMapController = nativeMapController;
        this.position = position;
        this.pinImageInfo = pinImage;
        this.selectedImageInfo = selectedImage;
        this.shadowImageInfo = shadowImage;
        this.calloutImageInfo = calloutImage;
        this.zOrder = zOrder;
        this.radiusParameters = radiusParameters;
        this.title = title;
        this.snippet = snippet;
        this.bubble = bubble;
        this.visible = visible;
        this.addToNativeMap();
    }

    private void addToNativeMap() {

        // Absent images leave null bytes and anchors and zero sizes, which are passed to native
        // code as they are.
        byte[] pinImage = null;
        byte[] selectedPinImage = null;
        byte[] shadowImage = null;
        byte[] calloutImage = null;

        float[] pinImageAnchor = null;
        float[] pinImageBubbleAnchor = null;
        float[] selectedPinImageAnchor = null;
        float[] selectedPinImageBubbleAnchor = null;
        float[] shadowImageAnchor = null;
        float[] calloutImageAnchor = null;

        float pinWidth = 0;
        float pinHeight = 0;
        float selectedPinWidth = 0;
        float selectedPinHeight = 0;
        float shadowWidth = 0;
        float shadowHeight = 0;
        float calloutWidth = 0;
        float calloutHeight = 0;

        int radiusColor = DEFAULT_COLOR;
        int radiusSize = 0;

        if (pinImageInfo != null) {
            // Sizes are the bitmap's pixel width and height passed through Utilities.px2dip with
            // this context.
            pinWidth = Utilities.px2dip(context, pinImageInfo.getBitmap().getWidth());
            pinHeight = Utilities.px2dip(context, pinImageInfo.getBitmap().getHeight());
            pinImage = bitmapToBytes(pinImageInfo.getBitmap());
            pinImageAnchor = pinImageInfo.getPinAnchor();
            pinImageBubbleAnchor = pinImageInfo.getBubbleAnchor();
        }

        if (selectedImageInfo != null) {
            selectedPinWidth = Utilities.px2dip(context, selectedImageInfo.getBitmap().getWidth());
            selectedPinHeight = Utilities.px2dip(context, selectedImageInfo.getBitmap().getHeight());
            selectedPinImage = bitmapToBytes(selectedImageInfo.getBitmap());
            selectedPinImageAnchor = selectedImageInfo.getPinAnchor();
            selectedPinImageBubbleAnchor = selectedImageInfo.getBubbleAnchor();
        }

        if (shadowImageInfo != null) {
            shadowWidth = Utilities.px2dip(context, shadowImageInfo.getBitmap().getWidth());
            shadowHeight = Utilities.px2dip(context, shadowImageInfo.getBitmap().getHeight());
            shadowImage = bitmapToBytes(shadowImageInfo.getBitmap());
            // Shadow and callout images carry only a pin anchor; no bubble anchor is read for
            // them.
            shadowImageAnchor = shadowImageInfo.getPinAnchor();
        }

        if (calloutImageInfo != null) {
            calloutWidth = Utilities.px2dip(context, calloutImageInfo.getBitmap().getWidth());
            calloutHeight = Utilities.px2dip(context, calloutImageInfo.getBitmap().getHeight());
            calloutImage = bitmapToBytes(calloutImageInfo.getBitmap());
            calloutImageAnchor = calloutImageInfo.getPinAnchor();
        }

        if (radiusParameters != null) {
            // Radius width and fill colour replace the defaults only when parameters exist.
            radiusSize = radiusParameters.getWidth();
            radiusColor = radiusParameters.getColorFill();
        }

        // create a default bubble that displays title and snippet
        if (bubble == null) {
            // A default BubbleView is made only when no bubble was given and both title and
            // snippet are non-null; otherwise bubble may stay null.
            if (title != null && snippet != null) {
                bubble = new BubbleView(title, snippet);
            }
        }

        // Argument order matters: the selected size precedes the normal size. position must be
        // non-null here.
        this.pinId = nativeMapController.addPin(this.position.getLatitude(), this.position.getLongitude(),
                selectedPinWidth, selectedPinHeight, pinWidth, pinHeight, pinImage, selectedPinImage, pinImageAnchor,
                pinImageBubbleAnchor, selectedPinImageAnchor, selectedPinImageBubbleAnchor, radiusSize,
                0, radiusColor, 0, bubble, shadowWidth, shadowHeight, shadowImage,
                shadowImageAnchor, calloutWidth, calloutHeight, calloutImage, calloutImageAnchor, zOrder);

        // Only a nonzero id adds the pin to the controller's pin set.
        if (0 != this.pinId) {
            nativeMapController.getPinSet().add(this);
        }
    }

    /**
     * A null bitmap yields null bytes; otherwise the bitmap is encoded as PNG into memory.
     */
    private static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, BITMAP_QUALITY, baos);
        return baos.toByteArray();
    }

    public void detach() {
        // Zeroes the id without native removal and without leaving the pin set, so later native
        // calls are skipped.
        pinId = 0;
    }

    public int getPinId() {
        return pinId;
    }

    @Override
    public Coordinates getPosition() {
        return position;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void remove() {
        if (0 == this.pinId)
            return;
        // The pin leaves the pin set before native removal, and zeroing the id makes repeated
        // remove calls do nothing.
        this.nativeMapController.getPinSet().remove(this);
        this.nativeMapController.removePin(this.pinId);
        pinId = 0;
    }

    @Override
    public void setPosition(Coordinates position) {
        // Position is cached even when detached; the native update needs a live id.
        this.position = position;
        if (0 == this.pinId)
            return;
        this.nativeMapController.updatePinPosition(this.pinId, position.getLatitude(), position.getLongitude());
    }

    @Override
    public void setSelected(boolean flag) {
        if (0 == this.pinId)
            return;
        // Selection is not cached and goes straight to native code.
        this.nativeMapController.selectPin(this.pinId, flag);
    }

    @Override
    public void setVisible(boolean visible) {
        // Visibility is only cached; no native call is made.
        this.visible = visible;
    }
}
