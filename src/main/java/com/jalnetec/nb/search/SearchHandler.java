package com.jalnetec.nb.search;

import com.jalnetec.nb.NBHandler;

import sdk.XmlElement;
import sdk.XmlUtil;

/**
 * This <code>SearchHandler</code> class is the base class for search handlers.
 */
public abstract class SearchHandler implements NBHandler {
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
     * A reply without an iter-result element counts as exhausted, as does one whose iter-result
     * holds an exhausted child; paging continues only when iter-result exists without that child.
     */
    protected boolean parseExhausted(XmlElement xml) {
        XmlElement iterResult = XmlUtil.getChildElement(xml, "iter-result");
        if (iterResult == null || XmlUtil.getChildElement(iterResult, "exhausted") != null) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns the state attribute of iter-result, or null when the reply has no iter-result
     * element.
     */
    protected Object parseState(XmlElement xml) {
        XmlElement iterResult = XmlUtil.getChildElement(xml, "iter-result");
                
        if (iterResult != null) {
            return iterResult.getAttribute("state");
        }
        
        return null;
    }
}
