/*
 * Builds the body of a store request. appendTo adds a "store-request" node to the parent and then
 * fills it from the RequestContext given at construction: the entity, request options, slice-size
 * setting and search filter.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;


public class StoreRequest extends RequestBase implements RequestInfo {

	RequestContext source;

	public StoreRequest(RequestContext context, RequestListener requestListener) {
		super(context, requestListener);
		this.source = context;
	}

	@Override
	public void appendTo(XmlNode parent) {

		XmlNode requestBody = new XmlNode("store-request");

		parent.addChild(requestBody);

		RequestSerializer.addEntity(requestBody, source.getEntity());
		RequestSerializer.addRequestOptions(requestBody, source);
		RequestSerializer.addEnforceSliceSize(requestBody, source);
		RequestSerializer.addSearchFilter(requestBody, source.getSearchFilter());

	}

}
