package ltk.sdk;

import com.jalnetec.nb.data.ContentSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Source for an item with no stored metadata. getID and getURL both return the item id, and every
 * stream it gives is empty.
 */
class EmptyDataItemFile implements ContentSource {
	final DataItemStore store;
	final RequestKey item;
	
	EmptyDataItemFile(DataItemStore store, RequestKey item) {
		this.store = store;
		this.item = item;
	}
	
	/**
	 * @return the id of this file
	 */
	@Override
	public String getID() {
		return item.getItemId();
	}

	/**
	 * @return InputStream returns empty input stream 
	 */
	@Override
	public InputStream getInputStream() {
		return new ByteArrayInputStream(new byte[] {});
	}

	/**
	 * @return the URL of this file
	 */
	@Override
	public String getURL() {
		return item.getItemId();
	}
	
}
