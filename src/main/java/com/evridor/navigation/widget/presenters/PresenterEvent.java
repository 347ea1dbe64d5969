package com.evridor.navigation.widget.presenters;

/**
 * The class represent a event which will be sent by a presenter.
 */
public class PresenterEvent {

    /**
     * Fields are only set in the constructor, but getData returns the caller's array itself, so
     * changes to it are seen by every holder of the event.
     */
    private EventID eventId;

    private Object source;

    private Object[] data;

    /**
     * Construct a new PresenterEvent object
     * 
     * @param eventID
     *            The id of the event.
     * @param from
     *            The source presenter which sent this event.
     * @param data
     *            data for this event to carry on the information.
     */
    public PresenterEvent(EventID eventID, Object from, Object[] data) {

        this.eventId = eventID;
        this.source = from;
        this.data = data;
    }

    /**
     * Get the additional information which is carried by this event
     * 
     * @return The information which is carried by this event.
     */
    public Object[] getData() {
        return data;
    }

    public EventID getEventID() {
        return this.eventId;
    }

    public Object getSource() {
        return this.source;
    }

}
