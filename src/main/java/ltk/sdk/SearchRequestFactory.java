package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.search.singlesearch.SingleSearchListener;
import com.jalnetec.nb.search.singlesearch.SingleSearchRequest2;

/**
 * The SearchRequestFactory provides an interface for the caller to submit search requests.  The
 * results will be delivered to the caller via the callback functions defined in
 * the listener interface supplied on creation.
 */
public abstract class SearchRequestFactory implements LaneInformation2
{
	/**
	 * Protected constructor
	 */
	protected SearchRequestFactory()
	{
	}

	/**
	 * Default factory method
	 */
	public static SearchRequestFactory create(SingleSearchListener listener,
			NBContext context)
	{
		// Initialization runs before validation, so it happens even when the arguments are
		// rejected.
		CompressionFactory.ensureInitialized();
		validate(listener, context);
		return new SearchRequestFactoryImpl(listener);
	}

	public abstract void execute(SingleSearchRequest2 searchRequest);

	private static void validate(SingleSearchListener listener,
			NBContext context)
	{
		// The context is checked first, so when both arguments are bad the context message is
		// thrown.
		if (context == null || !context.isValid())
		{
			throw new IllegalArgumentException("Context either null or invalid");
		}

		if (listener == null)
		{
			throw new IllegalArgumentException("listener cannot be null");
		}
	}

}
