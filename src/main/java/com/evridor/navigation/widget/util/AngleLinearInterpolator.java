/*
 * Interpolates an angle in degrees linearly over a time span, turning the short way round the
 * circle.
 */
package com.evridor.navigation.widget.util;

public class AngleLinearInterpolator
{
  private long duration;
  private double startValue;
  private double endValue;

  double valueAt(long timeSinceStart) { double result = this.endValue;

    if (timeSinceStart < this.duration) {
      double deltaValue = this.endValue - this.startValue;
      // From 350 to 10 the delta of -340 becomes +20, so halfway gives 360, which is normalized to
      // 0.
      if (deltaValue > 180.0)
        deltaValue -= 360.0f;
      else if (deltaValue < -180.0) {
        deltaValue += 360.0f;
      }
      double v = deltaValue / this.duration * timeSinceStart + this.startValue;
      result = (v + 360.0f) % 360.0f;
    }

    return result;
  }

  void setRange(long duration, double startValue, double endValue)
  {
    this.duration = duration;
    this.startValue = startValue;
    this.endValue = endValue;
  }
}
