package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.internal.data.PlaceSerializer;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Request for sending messages.
 */
class SendMessageRequest extends AbstractRequest
{
	/**
	 * Sender, recipients and content of the message
	 */
	MessageEnvelope recipients;
	/**
	 * Message send service listener
	 */
	MessageListener listener;
	/**
	 * Message send service handle 
	 */
	MessageHandle handle;

	/**
	 * Creates the message send request.
	 * @param recipients sender, recipients and content of the message
	 * @param listener message send listener
	 * @param handle message send handle
	 */
	SendMessageRequest(MessageEnvelope recipients, MessageListener listener, MessageHandle handle)
	{
		this.recipients = recipients;
		this.listener = listener;
		this.handle = handle;
	}
	
	/**
	 * Finds the {@link Recipient} by its address
	 * @param number the recipient's address
	 * @return the {@link Recipient} with the address, or <code>null</code>
	 * if none is found. 
	 */
	private Recipient findRecipient(String number)
	{
		int len = recipients.getRecipientCount();
		for (int i = 0; i < len; i++)
		{
			if (recipients.getRecipient(i).getAddress().equalsIgnoreCase(number))
				return recipients.getRecipient(i);
		}
		return null;
	}

	/**
	 * Transforms the {@link ShareMessage} into a part of the XML request.
	 * @param parent root XML element
	 * @param share {@link ShareMessage} object
	 */
	private void appendShareContent(XmlNode parent, ShareMessage share)
	{
		XmlNode elem = new XmlNode("share-content", parent);
		if (share.getPlace() != null)
			elem.addChild(PlaceSerializer.toElement(share.getPlace()));
		appendCommonContent(elem, share);
	}

	/**
	 * Transforms the {@link PlaceMessage} into a part of the XML request.
	 * @param parent root XML element
	 * @param msg {@link PlaceMessage} object
	 */
	private void appendPlaceMessage(XmlNode parent, PlaceMessage msg)
	{
		XmlNode elem = new XmlNode("place-msg-content", parent);
		ElementUtil.setString(elem, "signature", msg.getSignature());
		// Unlike share content, the place is serialized without a null check, so a place message
		// must carry a place.
		elem.addChild(PlaceSerializer.toElement(msg.getPlace()));

		// Banner
		if (msg.getBannerId() != null)
			ElementUtil.setString(new XmlNode("place-msg-banner", elem), "id", msg.getBannerId());
		// The want-id element is added only when the envelope asks for message ids.
		if (recipients.wantsMessageId())
			new XmlNode("place-msg-want-id", elem);

		appendCommonContent(elem, msg);
	}

	/**
	 * Transforms the {@link TextLookupException} into a part of the XML request.
	 * @param parent root XML element
	 * @param msg simple text message
	 */
	private void appendTextMessage(XmlNode parent, TextLookupException msg)
	{
		XmlNode elem = new XmlNode("text-msg-content", parent);
		appendCommonContent(elem, msg);
	}

	/**
	 * Transforms a generic {@link Message} into a part of the XML request.
	 * @param parent XML element of the message content
	 * @param msg generic message
	 */
	private void appendCommonContent(XmlNode parent, Message msg)
	{
		// Message text is optional; without it the content element stays empty.
		if (msg.getText() != null)
			ElementUtil.setString(new XmlNode("message-text", parent), "text", msg.getText());
	}

	/**
	 * Transforms the request into its XML form.
	 * @param root the XML request root element
	 */
	@Override
	public void addQueryParams(XmlNode root)
	{
		Sender sender = recipients.getSender();
		ElementUtil.setString(root, "from", sender.getAddress());
		ElementUtil.setString(root, "from-name", sender.getName());
		if (sender.getCode() != null)
			ElementUtil.setString(root, "from-code", sender.getCode());

		// Recipients
		int len = recipients.getRecipientCount();
		for (int i = 0; i < len; i++)
		{
			XmlNode recipElem = new XmlNode("msg-recipient", root);
			Recipient recipient = recipients.getRecipient(i);
			ElementUtil.setString(recipElem, "to", recipient.getAddress());
			// The access-token pair is written only for a non-null, non-empty token.
			if (recipient.getAccessToken() != null && !"".equals(recipient.getAccessToken()))
			{
				XmlNode attribElem = new XmlNode("pair", recipElem);
				ElementUtil.setString(attribElem, "key", "access-token");
				ElementUtil.setString(attribElem, "value", recipient.getAccessToken());
			}
		}

		XmlNode content = new XmlNode("msg-content", root);
		Message msg = recipients.getMessage();
		// A message of any other type leaves msg-content empty.
		if (msg instanceof TextLookupException)
			appendTextMessage(content, (TextLookupException)msg);
		else if (msg instanceof PlaceMessage)
			appendPlaceMessage(content, (PlaceMessage)msg);
		else if (msg instanceof ShareMessage)
			appendShareContent(content, (ShareMessage)msg);
	}

	/**
	 * Called when the request is cancelled (AbstractRequest.onCancel); the listener is
	 * notified that the request is cancelled.
	 * @param request the network request
	 */
	@Override
	public void onSent(NetworkRequest request)
	{
		super.onSent(request);
		listener.onRequestCancelled(handle);
	}

	/**
	 * Called when a part of the response has been received.
	 * @param request the network request
	 * @param progress percentage of the response received
	 */
	@Override
	public void onProgress(NetworkRequest request, int progress)
	{
		super.onProgress(request, progress);
		listener.onRequestProgress(progress, handle);
	}

	/**
	 * Called when the response is complete. Each message sent to a
	 * recipient yields its own result.
	 * @param request the network request
	 * @param data the root element of the response. 
	 */
	@Override
	public void onResponse(NetworkRequest request, XmlNode data)
	{
		// One result is built for each send-msg-result element. With none, an empty vector is
		// still passed to the handle.
		Vector results = new Vector();
		// send-msg-result
		Enumeration e = data.getChildren("send-msg-result");
		if (e != null)
		{
			while (e.hasMoreElements())
			{
				String errorCode = null;
				String errorDesc = null;
				String msgId = null;
				
				XmlNode result = (XmlNode)e.nextElement();
				String recipient = ElementUtil.getString(result, "to"); // recipient
				// The error and message id are each optional and stay null when their element is
				// absent.
				if (ElementUtil.hasChild(result, "error-msg"))
				{
					// error from server
					XmlNode errorElem = ElementUtil.getChild(result, "error-msg");
					errorCode = ElementUtil.getString(errorElem, "code");
					errorDesc = ElementUtil.getString(errorElem, "description");
				}
				if (ElementUtil.hasChild(result, "message-id"))
				{
					XmlNode msgIdElem = ElementUtil.getChild(result, "message-id");
					msgId = ElementUtil.getString(msgIdElem, "id");
				}

				Recipient recipientObj = findRecipient(recipient);
				// An address not in the envelope still gets a result, under a new Recipient for
				// that address.
				if (recipientObj == null)
				{
					recipientObj = new Recipient(recipient);
				}
				results.addElement(new MessageResult(msgId, recipientObj, recipients.getMessage(), errorCode, errorDesc));
			}
		}
		handle.setResults(results);
	}

	/**
	 * Called when the request has failed.
	 * @param request the network request
	 * @param nbe the failure
	 */
	@Override
	public void onFailed(NetworkRequest request, NBException nbe)
	{
		super.onFailed(request, nbe);
		// Deliver the error and clean up
		listener.onRequestError(nbe, handle);
		handle.release();
	}

	/**
	 * Called when the request has timed out.
	 * @param request the network request
	 */
	@Override
	public void onFinished(NetworkRequest request)
	{
		super.onFinished(request);
		// Deliver the error and clean up
		listener.onRequestTimedOut(handle);
		handle.release();
	}

	@Override
	protected String getType()
	{
		return "send-message";
	}
}
