package ltk.sdk;

import android.view.animation.Animation;

/** Told of each zoom step of a ZoomAnimation, with the scale reached. */
public interface ZoomAnimationListener extends Animation.AnimationListener {
    void onZoom(ZoomAnimation animation, double scale);
}
