// Stand-in for the event console's delivery library: an event, its class and its slots, written as
// "Class;slot=value;...;END".
package com.syrerio.tec.event_delivery;

import java.util.LinkedHashMap;
import java.util.Map;

public class TECEvent {

    private String className = "EVENT";
    private final Map<String, String> slots = new LinkedHashMap<>();

    public void setClassName(String className) {
        this.className = className;
    }

    public void setSlot(String name, String value) {
        slots.put(name, value);
    }

    /** @return the value of the slot, or null when it is not set */
    public String getSlot(String name) {
        return slots.get(name);
    }

    /** @param quote whether values are written between single quotes */
    public String toString(boolean quote) {
        StringBuilder sb = new StringBuilder(className).append(';');
        for (Map.Entry<String, String> e : slots.entrySet()) {
            String v = e.getValue() == null ? "" : e.getValue();
            sb.append(e.getKey()).append('=').append(quote ? "'" + v.replace("'", "''") + "'" : v).append(';');
        }
        return sb.append("END").toString();
    }

    public String toString() {
        return toString(true);
    }
}
