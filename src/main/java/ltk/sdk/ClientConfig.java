/*
 * Extends the base connection settings with a table mapping user names to client ids, filled by
 * putClientId and read by getClientId, plus cache, secure and timeout options that setOptions
 * writes together; isConfigured stays false until setOptions has run.
 */
package ltk.sdk;

import java.util.Hashtable;

public class ClientConfig extends ClientConfigBase {

	private Hashtable clientIds = new Hashtable();
	private boolean configured;
	private boolean cached;
	private boolean secure;
	private int timeout;
	
	ClientConfig(String host, long connectTimeout, long readTimeout, int maxRetries) {
		super(host, connectTimeout, readTimeout, maxRetries);
	}
	
	@Override
	public String getClientId(String userName) {
		// A name with no entry throws instead of returning null.
		String id = (String) clientIds.get(userName);
		if (id == null) {
			throw new IllegalArgumentException("No matching client id found");
		}
		
		return id;
	}
	
	void putClientId(String name, String id) {
		clientIds.put(name, id);
	}
	
	void setOptions(boolean cached, boolean secure, int timeout) {
		configured = true;
		this.cached = cached;
		this.secure = secure;
		this.timeout = timeout;
	}

	@Override
	public int getTimeout() {
		return timeout;
	}
	
	@Override
	public Hashtable getClientIds() {
		return clientIds;
	}
	
	@Override
	public boolean isConfigured() {
		return configured;
	}

	@Override
	public boolean isCached() {
		return cached;
	}

	@Override
	public boolean isSecure() {
		return secure;
	}

}
