package ltk.sdk;

/**
 * Carries a message only, with no cause.
 */
public class TextLookupException extends SdkException
{
	public TextLookupException(String error)
	{
		super(error);
	}	
}
