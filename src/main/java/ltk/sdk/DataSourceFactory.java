/*
 * Abstract factory whose create method always returns a new PlaceSearchHandler; subclasses resolve
 * names, handle place queries and look up text pairs.
 */
package ltk.sdk;

import com.jalnetec.nb.data.NamedList;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.TextPair;

public abstract class DataSourceFactory
{

	public static DataSourceFactory create()
	{
		return new PlaceSearchHandler();
	}

	public abstract String resolveName(NamedList names, NavLocation location,
			String txt);

	public abstract void handle(PlaceQuery item);

	public abstract TextPair findItem(String query);
}
