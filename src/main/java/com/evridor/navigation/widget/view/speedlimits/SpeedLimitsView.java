/*
 * Speed-limit widget contract: loads a decoded speed-limit bitmap for display.
 */
package com.evridor.navigation.widget.view.speedlimits;

import android.graphics.Bitmap;

import com.evridor.navigation.widget.view.Widget;

interface SpeedLimitsView extends Widget {
    void loadImage(Bitmap bitmap);
}
