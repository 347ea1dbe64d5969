/*
 * Stores a tag and payload bytes into fields inherited from ExtraInfo.
 */
package ltk.sdk;

import com.jalnetec.nb.search.ExtraInfo;

public class SearchRequest5 extends ExtraInfo {

	public SearchRequest5(String tag, byte payload[])
	{
		this.tag = tag;
		this.payload = payload;
	}
}
