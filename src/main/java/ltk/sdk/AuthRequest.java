/*
 * Runs one authentication at a time: onResult starts an AuthWorker, and onComplete hands that
 * worker's result to the CallbackListener and reports completion, with inProgress blocking a
 * second start.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.RequestContext;

public class AuthRequest extends RequestBase implements RequestListener3 {
	private AuthWorker worker;

	public AuthRequest( CallbackListener callbackListener,RequestContext context) {
		super(callbackListener,context);
	}

	@Override
	public void onResult(AuthParams authParam) {
		if( inProgress ) {// check if another request is in progress.
			throw new IllegalStateException("Another request is in progress");
		}

		if( authParam == null ) {
			throw new IllegalArgumentException("Invalid input parameter");
		}
		this.worker = new AuthWorker( authParam, this );
		// Set only after both checks pass, so a rejected call leaves the request idle.
		inProgress = true;
		listener.onRequestStart( this );
		this.worker.start();
	}

	@Override
	public void onComplete(NetworkRequest paramNetworkRequest , XmlNode paramPropertyBag ) {	
		try {
            // Cleared first so a new request can start even if the callbacks below throw; any
            // exception, including one from the listener cast, is reported as error 66.
            inProgress = false;
            ((CallbackListener)listener).onAuthResult(worker.getResult(),this);
            listener.onRequestComplete( this );
        } catch( Exception e ) {
            Logger.log( "Internal Exception on Auth Handling", 16777216L, (byte) 2 );
            Logger.logException( e, 16777216L, (byte) 2 );
            listener.onRequestError( new NBException( 66, e ), this );
        }	
	}

	@Override
	public void cancelRequest() {
		if( inProgress ) {
			inProgress = false;
			this.worker.cancel();	
		}
	}
}
