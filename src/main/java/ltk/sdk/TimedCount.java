/*
 * Mutable pair of a long timestamp and an int count, extending BaseValue; both are set at
 * construction and can be changed later through setters.
 */
package ltk.sdk;

public class TimedCount extends BaseValue {

	private long timestamp;
	private int count;

	public TimedCount(long timestamp, int count) {
		this.timestamp = timestamp;
		this.count = count;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
