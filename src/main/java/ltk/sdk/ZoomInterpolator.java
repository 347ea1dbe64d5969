/*
 * Passes linear interpolation through unchanged, logging each computed value under the
 * ZoomAnimation tag before returning it.
 */
package ltk.sdk;

import android.view.animation.LinearInterpolator;

class ZoomInterpolator extends LinearInterpolator {
    
    final ZoomAnimation animation;
    
    ZoomInterpolator(ZoomAnimation a) {
        super();
        animation = a;
    }
    
    public float getInterpolation(float f) {
        float result = super.getInterpolation(f);
        BaseLog.debug("ZoomAnimation", "getInterpolation() - value: " + result);
        return result;
    }
}
