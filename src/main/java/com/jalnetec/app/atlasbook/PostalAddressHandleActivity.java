/*
 * Reads a postal address or a pair of coordinates from the intent that launched this list, and
 * sends it inside the app as a navigator broadcast. onCreate records which URI scheme arrived. A
 * tap on a row takes the address from the URI itself (app2app or geo scheme) or from the first
 * contact-data row. It then picks a command from the row position, adds the location through
 * appendLocation, broadcasts the result with sendApp2AppBroadcast and closes the screen.
 */
package com.jalnetec.app.atlasbook;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.widget.ListView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.log.Logger;

import java.util.regex.Pattern;

public class PostalAddressHandleActivity extends ListActivity
{
	/**
	 * Row positions in the list; onListItemClick maps positions 0, 1 and 2 to the command codes N,
	 * M and PM.
	 */
	static final int ITEM_NAVIGATE = 0;
	static final int ITEM_MAP = 1;
	static final int ITEM_PARK_MAP = 2;

	/**
	 * Set once in onCreate from the scheme of the launch URI; at most one is true, and when
	 * neither is, the address is read from the contact data row.
	 */
	private boolean app2appScheme;
	private boolean geoScheme;

	/**
	 * Queries the launch URI and returns the DATA1 column of its first row, or null when the
	 * cursor is empty or has no such column.
	 */
	private String readData1Value()
	{
		String addr = null;
		Uri uri = Uri.parse(getIntent().getDataString());
		Cursor c = managedQuery(uri, null, null, null, null);
		int count = c.getCount();

		if (count > 0)
		{
			c.moveToFirst();

			if (c.getColumnIndex(Data.DATA1) >= 0)
			{
				addr = c.getString(c.getColumnIndex(Data.DATA1));
			}
			else if (c.getColumnIndex(Data.DATA1) >= 0)
			{
				addr = c.getString(c.getColumnIndex(Data.DATA1));
			}
		}
		return addr;
	}

	private String appendLocation(String addr, String extra)
	{
		StringBuilder sb = new StringBuilder(extra);
		boolean hasParam = false;

		if (addr.contains("@"))
		{
			String[] strings = addr.split("@");
			String pattern = "-?\\d{1,2}[.]\\d{1,12}[,]-?\\d{1,3}[.]\\d{1,12}";
			Pattern coordPtn = Pattern.compile(pattern);

			for (String s : strings)
			{
				if (coordPtn.matcher(s).matches())
				{
					String[] coords = s.split(",");
					sb.append("&lat=").append(coords[0]);
					sb.append("&lon=").append(coords[1]);
					hasParam = true;
					break;
				}
			}
		}

		if (!hasParam)
		{
			sb.append("&freeform=").append(addr);
		}

		return sb.toString();
	}

	private void sendApp2AppBroadcast(String extra)
	{
		Intent intent = new Intent("com.nim.VZNavigator.app2app");
		// Limits delivery to receivers inside this application's own package.
		intent.setPackage(getPackageName());
		intent.putExtra("context", extra);
		sendBroadcast(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		ActivityUtil.applyConfiguration(this);
	}

	/**
	 * Reapplies the activity configuration on every resource lookup, so the resources follow it.
	 */
	@Override
	public Resources getResources()
	{
		ActivityUtil.applyConfiguration(this);
		return super.getResources();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);

		// startsWith is used, so any scheme that begins with one of these prefixes selects that
		// branch.
		String scheme = getIntent().getData().getScheme();
		if (scheme.startsWith("nim_atlasbooknavigator_app2app"))
		{
			app2appScheme = true;
		}
		else if (scheme.startsWith("geo"))
		{
			geoScheme = true;
		}

		setListAdapter(new PostalAddressAdapter(this));
		// A zero cache colour hint keeps the list background transparent while it scrolls.
		getListView().setCacheColorHint(0);
    }

    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    }

	@Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {
		String addr = "";
		String lat = "";
		String lon = "";
		if (app2appScheme)
		{
			String appUri = "nim_atlasbooknavigator_app2app";
			// Drops the scheme and the colon after it, so "nim_atlasbooknavigator_app2app:Main St"
			// yields "Main St".
			addr = getIntent().getData().toString().substring(appUri.length() + 1);
		}
		else if (geoScheme)
		{
			String s = getIntent().getData().toString();

			// Handles three geo shapes. A "q=" query gives free text, while "geo:lat,lon?..." and
			// "geo:lat,lon" give coordinates. Index 4 skips the "geo:" prefix, so
			// "geo:37.1,-122.2?z=10" gives lat "37.1" and lon "-122.2".
			if (s.indexOf("q=") != -1)
			{
				addr = s.substring(s.indexOf("q=") + 2);
			}
			else if (s.indexOf("?") != -1 && s.indexOf(",") != -1)
			{
				lat = s.substring(4, s.indexOf(","));
				lon = s.substring(s.indexOf(",") + 1, s.indexOf("?"));
			}
			else if (s.indexOf(",") != -1)
			{
				lat = s.substring(4, s.indexOf(","));
				lon = s.substring(s.indexOf(",") + 1);
			}

			Logger.debug(this, "address: " + addr);
			Logger.debug(this, "lat: " + lat);
			Logger.debug(this, "lon: " + lon);
		}
		else
		{
			addr = readData1Value();
		}

		// A location is usable when there is an address, or, when there is none, when both
		// coordinates are present.
		if ((addr == null) || (lat == null) || (lon == null)
				|| ((addr.length() == 0) && ((lat.length() == 0) || (lon.length() == 0))))
		{
			Logger.error(this, "no address found");
		}
		else
		{
			String extra = null;
			// Ampersands become "[@]" so that a value cannot end a query parameter early inside
			// the command string.
			addr = addr.replace("&", "[@]");
			lat = lat.replace("&", "[@]");
			lon = lon.replace("&", "[@]");

			switch (position)
			{
			case ITEM_NAVIGATE:
			{
				extra = "vznavigator:app2app?version=1.0&credential=1234567890123456789012345678901234567890"
						+ "&commands=N&immediate=T";
				break;
			}
			case ITEM_MAP:
			{
				extra = "vznavigator:app2app?version=1.0&credential=1234567890123456789012345678901234567890"
						+ "&commands=M&immediate=F";
				break;
			}
			case ITEM_PARK_MAP:
			{
				extra = "vznavigator:app2app?version=1.0&credential=1234567890123456789012345678901234567890"
						+ "&commands=PM&immediate=F";
				break;
			}
			}

			// An address takes priority over coordinates when both are present.
			if (addr.length() != 0)
			{
				extra = appendLocation(addr, extra);
			}
			else if (lat.length() != 0 && lon.length() != 0)
			{
				extra +=  "&lat=" + lat + "&lon=" + lon;
			}

			Logger.debug(this, "extra: " + extra);
			sendApp2AppBroadcast(extra);
		}
		// Runs after every tap, whether or not a broadcast was sent.
		finish();
    }

	@Override
	protected void onResume()
	{
		Logger.debug(this, "onResume");
		super.onResume();

		try
		{
			// Any failure while applying the window settings is caught and ignored, so the resume
			// still completes.
			AppContext.getInstance().getWindowHelper().apply(getWindow());
		}
		catch (Exception e)
		{
		}
	}

}
