package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.data.EventContent2;
import com.jalnetec.nb.data.SearchResult3;

/**
 * Content that a proximity search found (for example a movie playing nearby): the event content
 * and the related search that finds where it is shown. It wraps an {@link EventContent2}.
 */
public class ProxMatchContent implements LTKObject {

    private final EventContent2 internalContent;

    /**
     * @param internalContentObject an EventContent2; anything else throws ClassCastException
     */
    public ProxMatchContent(Object internalContentObject) {
        internalContent = (EventContent2) internalContentObject;
    }

    public Object getInternalObject() {
        return internalContent;
    }

    /**
     * @return the content, or null when there is none
     */
    public EventContent getEventContent() {
        SearchResult3 content = internalContent.getRoute();
        return content == null ? null : new EventContent(content);
    }

    /**
     * @return the related search, or null when the server gave none
     */
    public RelatedSearch getRelatedSearch() {
        return internalContent.getSettings() == null ? null
                : new RelatedSearch(internalContent.getSettings());
    }
}
