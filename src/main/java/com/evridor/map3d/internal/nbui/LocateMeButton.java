/*
 * Image button that shows one of three follow or locate icons, each only after
 * setLocateMeButtonEnabled(true); until then the show methods leave the button unchanged.
 */
package com.evridor.map3d.internal.nbui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.mapkit3d.R;

public class LocateMeButton extends ImageView {
  
  /**
   * Defaults to false, so each show method does nothing until the button is enabled.
   */
  private boolean locateMeEnabled;
  private Context context;
  NativeMapController nativeMapController;
  
  public LocateMeButton(Context context) {
    super(context);
    this.context = context;
  }

  public LocateMeButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  public LocateMeButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
  }

  public void hide() {
    // INVISIBLE keeps the button's layout space, unlike GONE.
    this.setVisibility(INVISIBLE);
  }

  public void setLocateMeButtonEnabled(boolean enabled) {
    // Disabling does not hide a button that is already visible; hide must be called for that.
    this.locateMeEnabled = enabled;
  }

  public void setNativeMapController(NativeMapController nativeMapController) {
    this.nativeMapController = nativeMapController;
  }

  public void showFollowMe() {
    if (locateMeEnabled) {
      this.setImageResource(R.drawable.followme_compass);
      this.setVisibility(VISIBLE);
    }
  }

  public void showFollowMeAnyHeading() {
    if (locateMeEnabled) {
      this.setImageResource(R.drawable.followme_on);
      this.setVisibility(VISIBLE);
    }
  }

  public void showLocateMe() {
    if (locateMeEnabled) {
      this.setImageResource(R.drawable.followme_off);
      this.setVisibility(VISIBLE);
    }
  }
}
