/*
 * Exponentially weighted mean: each input is added to a gain-decayed sum and divided by a matching
 * decayed weight. With gain 0.5, inputs 2 then 4 give 2, then 5/1.5.
 */
package ltk.sdk;

final class SmoothingFilter
{
    private double gain;
    private double weight;
    private double sum;

    public SmoothingFilter(double gain) 
    {
        this.gain = gain;
        reset();
    }

    public double filter(double data)
    {
        this.weight = 1.0 + gain * weight;
        this.sum = gain * sum + data;
        return sum / weight;
    }

    public void reset() 
    {
        this.weight = 0;
        this.sum = 0;
    }

}
