/*
 * Wraps a search failure from an LTKException, a PlaceError or a plain message in one checked
 * exception, and getReadableErrorMsg turns any of them into text for the user.
 */
package com.evridor.search.ui.common;

import android.content.Context;

import com.evridor.common.LTKException;
import com.evridor.search.place.PlaceError;
import com.evridor.search.ui.R;

public class SearchException extends Exception {

	private static final long serialVersionUID = 1L;
	private int mErrorCode;
	private LTKException mLTKException;
	private PlaceError mPlaceError;

	public SearchException(LTKException e) {
		super(e.getMessage());
		mErrorCode = e.getErrorCode();
		mLTKException = e;
    }

	/**
	 * Leaves the message null and the error code at 0 unless setErrorCode is called later.
	 */
	public SearchException(PlaceError fpe) {
		mPlaceError = fpe;
	}

	public SearchException(String string) {
		super(string);
	};

	/**
	 * Code 2001 maps to a localized string when a Context is given; any other case is built from
	 * the parts, e.g. message "timeout", code 5 and no cause give "Error Message: timeout Error
	 * Code: 5".
	 */
	public static String getReadableErrorMsg(Context context, SearchException e) {
		String msg = null;
		if (context!=null && e.getErrorCode() == 2001) {
			msg = context.getString(R.string.ltk_suk_search_error_2001);
		}else{
			msg = (e.getMessage() == null ? "" : ("Error Message: " + e
					.getMessage()))
					+ " Error Code: "
					+ e.getErrorCode() + (e.getCause() == null ? "" : (" Cause: " + e.getCause()));
		}
		return msg;
	}
	
	
	public int getErrorCode() {
		return mErrorCode;
	}

	public LTKException getLTKException() {
		return mLTKException;
	}

	public PlaceError getPlaceError() {
		return this.mPlaceError;
	}

	public void setErrorCode(int mErrorCode) {
		this.mErrorCode = mErrorCode;
	}

	public void setPlaceError(PlaceError fpe) {
		mPlaceError = fpe;
	}

}
