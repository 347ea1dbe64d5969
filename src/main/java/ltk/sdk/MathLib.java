package ltk.sdk;

/** The math functions BinaryCodec computes with; replaceable for platforms without them. */
public interface MathLib {
    double sin(double x);

    double cos(double x);

    double tan(double x);

    double asin(double x);

    double acos(double x);

    double atan(double x);

    double atan2(double y, double x);

    double pow(double x, double y);

    double sqrt(double x);
}
