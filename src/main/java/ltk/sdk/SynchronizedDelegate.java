/*
 * Wraps a MemoryCacheInterface so get, put, flush, clear and close each hold this wrapper's lock
 * while calling the delegate; code that calls the delegate directly is not serialized with it.
 */
package ltk.sdk;

public class SynchronizedDelegate implements MemoryCacheInterface{
	private final MemoryCacheInterface delegate;
	public SynchronizedDelegate(MemoryCacheInterface delegate) {
		this.delegate = delegate;
	}
	@Override
	public synchronized TimedEntry get(String key) {
		return delegate.get(key);
	}
	@Override
	public synchronized void flush() {
		delegate.flush();
		
	}
	@Override
	public synchronized void put(TimedEntry object) {
		delegate.put(object);
		
	}
	@Override
	public synchronized void close() {
		delegate.close();
		
	}
	@Override
	public synchronized void clear() {
		delegate.clear();
	}


}
