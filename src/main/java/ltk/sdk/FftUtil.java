package ltk.sdk;

/**
 * Fast Fourier transform of real samples (radix-2; the length must be a power of two).
 */
public final class FftUtil {

    private FftUtil() {
    }

    /** Returns the spectrum as interleaved (re, im) pairs, 2n values for n samples. */
    public static double[] fft(double[] samples) {
        int n = samples.length;
        double[] re = samples.clone();
        double[] im = new double[n];
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i];
                re[i] = re[j];
                re[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            for (int i = 0; i < n; i += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = Math.cos(angle * k);
                    double wi = Math.sin(angle * k);
                    int a = i + k;
                    int b = a + len / 2;
                    double xr = re[b] * wr - im[b] * wi;
                    double xi = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - xr;
                    im[b] = im[a] - xi;
                    re[a] += xr;
                    im[a] += xi;
                }
            }
        }
        double[] out = new double[2 * n];
        for (int i = 0; i < n; i++) {
            out[2 * i] = re[i];
            out[2 * i + 1] = im[i];
        }
        return out;
    }

    /** The magnitude of each bin of the lower half of an {@link #fft} spectrum. */
    public static double[] magnitude(double[] spectrum) {
        int n = spectrum.length / 2;
        double[] out = new double[n / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = Math.hypot(spectrum[2 * i], spectrum[2 * i + 1]);
        }
        return out;
    }
}
