package com.jalnetec.nb.search;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.data.ResultDescription;

/**
 * This class represents basic information about result page in a response to a
 * search query.
 */
public abstract class SearchResponseBase implements LaneInformation2{
	/**
	 * False until a subclass sets it.
	 */
	protected boolean requestInProgress;

	protected SearchResponseBase() {
	}

    /**
     * Returns null when the record has no result-description child; otherwise all three lines are
     * passed on as read.
     */
    protected ResultDescription readResultDescription(XmlNode record) {

        XmlNode descRecord = ElementUtil.getChild(record, "result-description");
        String line1 = null;
        String line2 = null;
        String line3 = null;
        if (descRecord != null) {
            line1 = ElementUtil.getString(descRecord, "line1");
            line2 = ElementUtil.getString(descRecord, "line2");
            line3 = ElementUtil.getString(descRecord, "line3");
            return new ResultDescription(line1, line2, line3);
        } else {
            return null;
        }
    }
    /**
     * Iterative state object extracted from server response
     * 
     * @param root
     *            Root of the response
     * @return Constructed state object (null if not included in the response)
     */
    protected Object getIterState(XmlNode root) {
        XmlNode record = ElementUtil.getChild(root, "iter-result");
        // The state is the raw "state" attribute of iter-result, or null when that element is
        // missing.
        return record != null ? record.getAttribute("state") : null;
    }

    /**
     * Checks if the state pointer indicates the last page of the response
     * 
     * @param root
     *            Root of the response
     * @return true if the state pointer indicates the last page of the
     *         response, false if it points to some other page
     */
    protected boolean isExhausted(XmlNode root) {
        XmlNode record = ElementUtil.getChild(root, "iter-result");
        // A missing iter-result counts as exhausted, so a response without paging information ends
        // iteration.
        return record == null || ElementUtil.getChild(record, "exhausted") != null;
    }
    /**
     * Check if the response is not received yet
     * @return true if the response is not received yet, false otherwise
     */
    @Override
    public boolean isRequestInProgress() {
        return requestInProgress;
    }	
}
