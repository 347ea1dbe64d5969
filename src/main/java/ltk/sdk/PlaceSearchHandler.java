/*
 * Fetches place templates through a metadata request and uses them to build labels and URLs.
 * handle sends a MetadataQuery whose filter lists the request's items, and handleResponse stores
 * the returned apps in placeList, replacing any earlier list. findItem and resolveName look
 * templates up by name in that list, so until a response arrives they return null and an empty
 * string. The request lifecycle callbacks do nothing, so a failed or cancelled fetch leaves the
 * previous list in place.
 */
package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.NamedList;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.data.TextPair;
import com.jalnetec.nb.internal.data.SearchDataCodec;

import java.util.Vector;

/**
 * This class looks up place templates and formats their labels.
 */
public class PlaceSearchHandler extends DataSourceFactory implements MetadataListener
{
	private Vector placeList;

	/**
	 * Returns null for a null template. Location placeholders are filled only when a location is
	 * given. Language, platform, carrier and the encoded category label are always filled. Then
	 * each state pair's key, prefixed with '$', is replaced by its value, in list order. For
	 * example, a pair with key radius and value 5 puts 5 in place of $radius. state must not be
	 * null.
	 */
	private String formatLabel(String sourcetemplate, String categoryLabel, NavLocation location, NamedList state)
	{
		int numvalues = 0;
		String label = sourcetemplate;
		if (label != null)
		{
			// only if a location is given.
			if (location != null)
			{

				label = StringUtil2.replace(label, "$GPSstreet", location.getStreet());
				label = StringUtil2.replace(label, "$GPScity", location.getCity());
				label = StringUtil2.replace(label, "$GPSstate", location.getState());
				label = StringUtil2.replace(label, "$GPSzip", location.getPostalCode());

				label = StringUtil2.replace(label, "$GPSlat", String.valueOf(location.getLatitude()));
				label = StringUtil2.replace(label, "$GPSlong", String.valueOf(location.getLongitude()));
			}
			label = StringUtil2.replace(label, "$GPSlang", CompressionFactory.getInstance().getLanguage());
			label = StringUtil2.replace(label, "$GPSplatform", CompressionFactory.getInstance().getDeviceInfo().getPlatform());
			label = StringUtil2.replace(label, "$GPScarrier", CompressionFactory.getInstance().getDeviceInfo().getCarrier());
			label = StringUtil2.replace(label, "$GPSPOIlabel", StringUtil2.encode(categoryLabel));
			Vector statedata = state.getItems();
			numvalues = statedata.size();

			for (int i = 0; i < numvalues; ++i)
			{
				label = StringUtil2.replace(label, "$" + ((Pair) statedata.elementAt(i)).getKey(),
						((Pair) statedata.elementAt(i)).getValue());
			}

		} // if (sourcetemplate)

		return label;
	}

	/**
	 * A null vector gives an empty container; otherwise each element's toString becomes a pair
	 * under the key name.
	 */
	private ExtAppContents toPairs(final Vector configdata)
	{
		ExtAppContents data = new ExtAppContents();

		if (configdata != null)
			for (int i = 0; i < configdata.size(); i++)
			{
				Pair pair = new Pair("name", configdata.elementAt(i).toString());
				data.addContent(SearchDataCodec.createPairItem(pair));
			}
		return data;
	}

	/**
	 * Returns the first template whose name matches ignoring case. Templates without a name are
	 * skipped, and a null list or no match gives null.
	 */
	private ExtAppTemplate findByName(String name)
	{
		ExtAppTemplate placeData = null;
		if (placeList != null)
		{

			for (int i = 0; i < placeList.size(); i++)
			{
				String curname = ((ExtAppTemplate) placeList.elementAt(i)).getName();
				if ((curname != null) && (curname.equalsIgnoreCase(name)))
				{
					placeData = ((ExtAppTemplate) placeList.elementAt(i));
					break;
				}
			}
		}
		return placeData;
	}

	@Override
	public TextPair findItem(String name)
	{
		TextPair item = null;
		ExtAppTemplate target = findByName(name);
		if (target != null)
		{
			ExtAppDetail detail = target.getDetail();
			if (detail != null)
			{
				item = new TextPair(detail.getName(), detail.getValue());
			}
		}

		return item;
	}

	// formats the label for the requested item.
	@Override
	public String resolveName(NamedList namedValue, NavLocation location, String poilookup)
	{
		// The result is the template's URL value followed by its formatted arguments. Either part
		// is left out when missing, and an unknown name gives the empty string.
		String label = "";
		// find the appropriate config element
		ExtAppTemplate target = findByName(namedValue.getName());

		if (target != null)
		{
			UrlElement element = target.getUrl();
			if (element != null)
			{
				label += element.getValue();
			}
			UrlArgsTemplate template = target.getUrlArgs();
			if (template != null)
			{
				label += formatLabel(template.getTemplate(), poilookup, location, namedValue);
			}
		}
		return label;
	}

	@Override
	public void handle(PlaceQuery request)
	{
		RequestHandler cfr = RequestHandler.create(this, CompressionFactory.getInstance().getContext());
		MetadataQuery query = new MetadataQuery();
		query.setFilter(toPairs(request.getItems()));
		query.setLanguage(request.getName());
		cfr.handle(query);
	}

	@Override
	public void handleResponse(MetadataResponse response, RequestHandler sender)
	{
		ExtAppTemplatesContent config = response.getContent();
		if (config != null)
			placeList = config.getApps();
	}

	@Override
	public void onRequestCancelled(LaneInformation2 request)
	{
	}

	@Override
	public void onRequestComplete(LaneInformation2 request)
	{
	}

	@Override
	public void onRequestError(NBException ex, LaneInformation2 request)
	{
	}

	@Override
	public void onRequestProgress(int nProgressPercent, LaneInformation2 request)
	{
	}

	@Override
	public void onRequestStart(LaneInformation2 request)
	{
	}

	@Override
	public void onRequestTimedOut(LaneInformation2 request)
	{
	}
}
