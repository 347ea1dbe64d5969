/*
 * Immutable holder that pairs an ExtendedListener with an int type and an optional label; the
 * two-argument constructor leaves the label null.
 */
package ltk.sdk;

public final class TypedRequest {

	private ExtendedListener request;
	private int type;
	private String label;

	public TypedRequest(ExtendedListener request, int type) {
		this(request, type, null);
	}

	public TypedRequest(ExtendedListener request, int type, String label) {
		this.request = request;
		this.type = type;
		this.label = label;
	}

	public ExtendedListener getRequest() {
		return request;
	}

	public int getType() {
		return type;
	}

	public String getLabel() {
		return label;
	}
}
