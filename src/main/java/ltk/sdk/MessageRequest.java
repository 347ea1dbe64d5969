/*
 * Builds a "message" query carrying a timestamp, an optional language and an optional notification
 * flag, and turns the reply's message children into an ItemCollection2 that it delivers to a
 * MessageHandler. Progress, failure and finish events go to the MessageRequestListener together
 * with that handler, and the handler's requestEnded is called on the sent, failed and finished
 * paths. setWantNotification must be called before the query parameters are built for its element
 * to appear.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;

import java.util.Enumeration;

class MessageRequest extends AbstractRequest {

	long timestamp;
	String language;
	boolean wantNotification;
	MessageRequestListener listener;
	MessageHandler callback;

	MessageRequest(long timestamp, String language, MessageRequestListener listener, MessageHandler callback) {
		this.listener = listener;
		this.timestamp = timestamp;
		this.language = language;
		this.callback = callback;
	}

	@Override
	public void addQueryParams(XmlNode rootTag) {
		ElementUtil.setLong(rootTag, "ts", timestamp);
		if (language != null) {
			ElementUtil.setString(rootTag, "language", language);
		}
		if (wantNotification) {
			rootTag.addChild(new XmlNode("want-message-notification"));
		}
		// Called last, so parameters added by a subclass follow the standard ones.
		addExtraParams(rootTag);
	}

	@Override
	public void onSent(NetworkRequest request) {
		super.onSent(request);
		listener.onRequestCancelled(callback);
		callback.requestEnded();
	}

	@Override
	public void onProgress(NetworkRequest request, int progress) {
		super.onProgress(request, progress);
		listener.onRequestProgress(progress, callback);
	}

	@Override
	public void onResponse(NetworkRequest request, XmlNode response) {
		// The response's ts value becomes the timestamp of the resulting list.
		long ts = ElementUtil.getLong(response, "ts");
		ItemCollection2 itemList = new ItemCollection2(ts);
		Enumeration messages = response.getChildren("message");
		while (messages.hasMoreElements()) {
			// Message elements are parsed one by one and kept in document order.
			MessageItem messageItem = MessageParser.parse((XmlNode) messages.nextElement());
			itemList.addItem(messageItem);
		}
		// This path hands over the list but does not call requestEnded itself.
		callback.onMessages(itemList);
	}

	@Override
	public void onFailed(NetworkRequest request, NBException e) {

		super.onFailed(request, e);
		// The failure is forwarded with the handler, and then the handler's request is ended.
		listener.onRequestError(e, callback);
		callback.requestEnded();
	}

	public void setWantNotification(boolean wantNotification) {
		this.wantNotification = wantNotification;
	}

	/** Lets subclasses add further parameters to the request. */
	protected void addExtraParams(XmlNode rootTag) {
	}

	@Override
	public void onFinished(NetworkRequest request) {
		super.onFinished(request);
		// The finish event is reported through onRequestTimedOut, and then the handler's request
		// is ended.
		listener.onRequestTimedOut(callback);
		callback.requestEnded();
	}

	@Override
	protected String getType() {
		return "message";
	}

}
