/*
 * Implements LTKConfig by forwarding most getters to a config stored statically through init, so
 * init must run before any getter that uses it. SSL and MDN values go through the host-view
 * override settings, and the SSL getter never reads the stored config.
 */
package com.evridor.common.plugin;

import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.resources.host.HostView;

public class PluginConfig implements LTKConfig {
	/**
	 * Static, so every instance shares it and each call to init replaces it for all of them.
	 */
	private static LTKConfig ltkConfig;

	public static void init(LTKConfig ltkConfig) {
		PluginConfig.ltkConfig = ltkConfig;
	}

	@Override
	public String getCarrier() {
		return ltkConfig.getCarrier();
	}

	@Override
	public String getDevice() {
		return ltkConfig.getDevice();
	}

	@Override
	public String getDeviceSerialNumber() {
		return ltkConfig.getDeviceSerialNumber();
	}

	@Override
	public String getDeviceUniqueIdentifier() {
		return ltkConfig.getDeviceUniqueIdentifier();
	}

	@Override
	public boolean getEnableSSL() {
		// With the override on, the app context resolves the host-view SSL flag; otherwise the
		// flag is returned unchanged.
		return HostView.isOverrideEnabled() ? AppContext.getInstance().resolveEnableSsl(HostView.isSslEnabled()) : HostView.isSslEnabled();
	}

	@Override
	public String getMDN() {
		boolean overrideEnabled = HostView.isOverrideEnabled();
		String str;
		if (overrideEnabled) {
			// With the override on, the stored MDN is passed through the app context resolver, and
			// a null or empty result falls back to the host-view default.
			str = AppContext.getInstance().resolveMdn(ltkConfig.getMDN());
			if ((str == null) || (str.length() == 0)) {
				str = HostView.getDefaultMdn();
			}
		} else {
			str = ltkConfig.getMDN();
			if ((str == null) || (str.length() == 0)) {
				// Without the override, a null or empty stored MDN is replaced by this fixed
				// number.
				str = "9991119101";
			}
		}
		return str;
	}

	@Override
	public byte[] getTpsBody() {
		return ltkConfig.getTpsBody();
	}
}
