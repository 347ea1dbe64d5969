package ltk.sdk;

/**
 * Usage counter for profiling builds (Config3.PROFILING).
 */
public final class Profiler {

	private static int usageCount;

	public static synchronized void countUsage() {
		usageCount++;
	}
}
