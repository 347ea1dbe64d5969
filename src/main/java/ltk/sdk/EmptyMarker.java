/*
 * Package-private class with no fields or behavior beyond its constructor.
 */
package ltk.sdk;

class EmptyMarker {
	EmptyMarker() {
		super();
	}
}
