package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.xml.Element;
import com.jalnetec.xml.Tag;
import com.jalnetec.xml.util.LongAttributeReader;
import com.jalnetec.xml.util.LongAttributeWriter;
import com.jalnetec.xml.util.StringAttributes;

import java.util.Enumeration;

/**
 * Builds the "message" query and hands the parsed message list to the callback.
 */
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
	public void addQueryParams(Tag rootTag) {
		// The timestamp is always sent. The language and notification elements are added only when
		// set.
		LongAttributeWriter.write(rootTag, "ts", timestamp);
		if (language != null) {
			StringAttributes.set(rootTag, "language", language);
		}
		if (wantNotification) {
			rootTag.addChild(new Tag("want-message-notification"));
		}
		// Runs last, so subclass parameters follow the standard ones.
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
	public void onResponse(NetworkRequest request, Element response) {
		long ts = LongAttributeReader.read(response, "ts");
		// The list takes the timestamp from the response. Messages keep their document order, and
		// an empty list is still delivered.
		ItemCollection2 itemList = new ItemCollection2(ts);
		Enumeration messages = response.getChildren("message");
		while (messages.hasMoreElements()) {
			MessageItem messageItem = MessageParser.parse((Element) messages.nextElement());
			itemList.addItem(messageItem);
		}
		callback.onMessages(itemList);
	}

	@Override
	public void onFailed(NetworkRequest request, NBException e) {

		super.onFailed(request, e);
		listener.onRequestError(e, callback);
		callback.requestEnded();
	}

	/**
	 * Must be set before addQueryParams runs, or the request goes out without the notification
	 * element.
	 */
	public void setWantNotification(boolean wantNotification) {
		this.wantNotification = wantNotification;
	}

	/** Lets subclasses add further parameters to the request. */
	protected void addExtraParams(Tag rootTag) {
	}

	@Override
	public void onFinished(NetworkRequest request) {
		super.onFinished(request);
		listener.onRequestTimedOut(callback);
		callback.requestEnded();
	}

	@Override
	protected String getType() {
		return "message";
	}

}
