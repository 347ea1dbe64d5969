package ltk.sdk;

/**
 * Utility class that creates a hash from a combination of values.
 *
 */
public final class HashUtil {

	private HashUtil() {
	}

	public static String combine( String param1, String param2, String param3 ) {

		String inputString = param1 + param2 + param3;
		// Uses the platform default charset, so the same text can fold differently on different
		// platforms.
		byte[] input = inputString.getBytes();

		// folds the input bytes into 16 bytes by adding them up
		byte[] buffer = new byte[16];
		int result = 0;
		for ( int idx=0;idx<input.length;++idx ) { 
			// Byte 17 adds into slot 1. Sums wrap within a byte.
			result = idx % 16;
			buffer[result] += input[idx];
		}
		return new String( buffer );
	}
}
