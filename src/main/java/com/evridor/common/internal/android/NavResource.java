/*
 * Builds asset paths under the NavKit folder from the locale of an LTK context, and defines the
 * resource kinds as an enum.
 */
package com.evridor.common.internal.android;

import com.evridor.common.LTKContext;
import com.evridor.common.internal.NBIContextImpl;

public class NavResource {

	public static enum ResType {
		common, localized, voices;
		public static ResType[] getAll() {
			return values().clone();
		}
		public static ResType parse(String value) {
			// The name must match a constant exactly; an unknown name throws
			// IllegalArgumentException and null throws NullPointerException.
			return Enum.valueOf(ResType.class, value);
		}
	}
	public static final String COMMON_ZIP_PATH = "NavKit/NK_common.zip";

	public static String getAudioZipPath(LTKContext context, String voice) {
		if (voice == null || voice.isEmpty()) {
			return "NavKit/NK_" + getLocale(context) + "_audio.zip";
		} else {
			// A voice is joined to the locale with a hyphen, e.g. locale "en-US" and voice "f1"
			// give "NavKit/NK_en-US-f1_audio.zip".
			return "NavKit/NK_" + getLocale(context) + "-" + voice + "_audio.zip";
		}
	}

	public static String getAudioDirPath(LTKContext context, String voice) {
		if (voice == null || voice.isEmpty()) {
			return "NavKit/NK_" + getLocale(context) + "_audio";
		} else {
			return "NavKit/NK_" + getLocale(context) + "-" + voice + "_audio";
		}
	}

	public static String getZipPath(LTKContext context) {
		return "NavKit/NK_" + getLocale(context) + ".zip";
	}

	public static String getLocale(LTKContext context) {
		// The context's internal object must be an NBIContextImpl, or the cast throws
		// ClassCastException.
		NBIContextImpl nbiContext = (NBIContextImpl) context.getInternalObject();
		return nbiContext.getLocale();
	}
}
