package ltk.sdk;

import java.util.Hashtable;

/**
 * Resolves a request by first resolving its request-dependent
 * parameters.
 */
public interface ResultResolver {

	/**
	 * Resolve any parameters in the specified request
	 * 
	 * @param request the request
	 * @param localParams the local parameters
	 * @return the dispatcher for the given request
	 */
	public RequestDispatcher3 resolve(Request request, Hashtable localParams);
}
