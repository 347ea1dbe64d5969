/*
 * A TileLayer subclass whose setLabels stores a data source and a map type through the inherited
 * setters.
 */
package ltk.sdk;

import com.evridor.common.LTKContext;

public class CategoryRequest extends TileLayer
{

	public CategoryRequest(LTKContext context, String id, TileLayer parent,
			SearchOptions options)
	{
		super(context, id, parent, options);
	}

	public void setLabels(String source, String type)
	{
		super.setDataSource(source);
		super.setMapType(type);
	}
}
