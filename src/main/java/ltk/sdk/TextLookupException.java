package ltk.sdk;

/**
 * Carries a message only, with no cause.
 */
public class TextLookupException extends SdkException implements Message
{
	public TextLookupException(String error)
	{
		super(error);
	}	

	/** A text message: its text is the exception's message. */
	@Override
	public String getText()
	{
		return getMessage();
	}
}
