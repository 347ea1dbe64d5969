/*
 * Interpolates a value linearly from startValue to endValue over duration, then holds endValue.
 */
package com.evridor.navigation.widget.util;

public class LinearInterpolator
{
  private long duration;
  private double startValue;
  private double endValue;

  double valueAt(long timeSinceStart)
  {
    double result = this.endValue;

    // For 10 to 20 over 100, time 25 gives 12.5.
    if (timeSinceStart < this.duration) {
      result = this.startValue + (this.endValue - this.startValue) / this.duration * timeSinceStart;
    }

    return result;
  }

  void setRange(long duration, double startValue, double endValue) {
    this.duration = duration;
    this.startValue = startValue;
    this.endValue = endValue;
  }
}
