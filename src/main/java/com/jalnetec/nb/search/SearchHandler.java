/*
 * Base for search handlers that tracks whether a request is running and reads paging data from a
 * reply's iter-result child. Subclasses set inProgress, supply cancelRequest, and call
 * parseExhausted and parseState on each reply.
 */
package com.jalnetec.nb.search;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBHandler;


/**
 * This <code>SearchHandler</code> class is the base class for search handlers.
 */
public abstract class SearchHandler implements NBHandler {
    /**
     * Set by subclasses and reported by isRequestInProgress.
     */
    protected boolean inProgress;
    
    protected SearchHandler() {
        
    }

    /**
     * Cancels this handler.
     * 
     * @see com.jalnetec.nb.NBHandler#cancelRequest()
     */
    @Override
    public abstract void cancelRequest();

    /**
     * @return the inProgress
     */
    @Override
    public boolean isRequestInProgress() {
        return inProgress;
    }
    
    /**
     * A reply with no iter-result counts as exhausted, as does one whose iter-result has an
     * exhausted child.
     */
    protected boolean parseExhausted(XmlNode xml) {
        XmlNode iterResult = ElementUtil.getChild(xml, "iter-result");
        if (iterResult == null || ElementUtil.getChild(iterResult, "exhausted") != null) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns the iter-result's state attribute, or null when the reply has no iter-result.
     */
    protected Object parseState(XmlNode xml) {
        XmlNode iterResult = ElementUtil.getChild(xml, "iter-result");
                
        if (iterResult != null) {
            return iterResult.getAttribute("state");
        }
        
        return null;
    }
}
