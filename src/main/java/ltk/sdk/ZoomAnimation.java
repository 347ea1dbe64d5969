/*
 * Drives a zoom through a listener rather than a view transform: each frame reports
 * interpolatedTime times scale to the listener if one is set, so scale 2.0 at time 0.5 gives 1.0.
 * initialize fixes a 400 ms duration, keeps the end state and installs a ZoomInterpolator.
 */
package ltk.sdk;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ZoomAnimation extends Animation {
    private double scale;
    private ZoomAnimationListener listener;
    
    public void setScale(double d) {
        scale = d;
    }
    
    public void setListener(ZoomAnimationListener animationlistener) {
        listener = animationlistener;
        super.setAnimationListener(animationlistener);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        double d1 = interpolatedTime * scale;
        if (listener != null)
            listener.onZoom(this, d1);
    }
    
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        setDuration(400L);
        setFillAfter(true);
        setInterpolator(new ZoomInterpolator(this));        
    }
}
