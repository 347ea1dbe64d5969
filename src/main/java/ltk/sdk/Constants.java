/*
 * Holds fixed limits and feature switches as compile-time constants; the thread bounds give
 * MIN_THREADS <= DEFAULT_THREADS <= MAX_THREADS, that is 1, 1 and 6.
 */
package ltk.sdk;

public class Constants
{
  public static final int MAX_THREADS = 6;
  public static final int MIN_THREADS = 1;
  public static final int DEFAULT_THREADS = 1;
  public static final int MAX_ATTEMPTS = 19;
  public static final boolean ENABLE_TRACE = false;
  public static final boolean ENABLE_LOGGING = false;
  public static final boolean ENABLE_CACHE = true;
  public static final boolean ENABLE_DEBUG = false;
}
