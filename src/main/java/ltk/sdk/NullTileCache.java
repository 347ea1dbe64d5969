/*
 * Cache that stores nothing: get always returns null, and put, flush, clear and close do nothing.
 */
package ltk.sdk;

public class NullTileCache implements MemoryCacheInterface
{
	public NullTileCache()
	{
	}
	
	@Override
	public TimedEntry get(String name)
	{
		return null;
	}
	
	@Override
	public void flush()
	{
	}	
	
	@Override
	public void clear()
	{
	}
	
	@Override
	public void put(TimedEntry te)
	{
	}

	@Override
	public void close()
	{
	}
}
