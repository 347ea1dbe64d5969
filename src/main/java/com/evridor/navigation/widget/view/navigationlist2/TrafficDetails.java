/*
 * Copies the type, delay, description and severity of one traffic event into a map keyed by the
 * constants below, and list rows are bound from that map. The adapter casts these values back to
 * Byte, Double, String and Integer. The event getters' return types must therefore box to exactly
 * those.
 */
package com.evridor.navigation.widget.view.navigationlist2;

import com.evridor.common.data.TrafficEvent;

import java.util.HashMap;
import java.util.Map;

class TrafficDetails {
    
    final NavigationListWidget2 widget;
    
    public TrafficDetails(NavigationListWidget2 widget) {
        this.widget = widget;
        values = new HashMap();
    }
    
    public TrafficDetails(NavigationListWidget2 widget, TrafficEvent event) {
        this.widget = widget;
        values = new HashMap();
        setEvent(event);
    }
    
    
    static final int TYPE_KEY = 0;
    static final int DESCRIPTION_KEY = 1;
    static final int DELAY_KEY = 2;
    static final int SEVERITY_KEY = 3;
    private final Map values;
    
    private void setEvent(TrafficEvent trafficEvent) {
        values.put(TYPE_KEY, trafficEvent.getType());
        values.put(DELAY_KEY, trafficEvent.getDelay());
        values.put(DESCRIPTION_KEY, trafficEvent.getDescription());
        values.put(SEVERITY_KEY, trafficEvent.getSeverity());
    }
    
    public void updateEvent(TrafficEvent trafficEvent) {
        setEvent(trafficEvent);
    }
    
    public Object getValue(int key) {
        return values.get(key);
    }

}
