package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Event list.
 */
public final class EventListBuilder extends com.ibm.srm.utils.api.datamodel.EventList implements com.ibm.srm.utils.api.datamodel.EventList.Builder {

    /**
    * Set the events object
    *
    * Note that we recommend using builder's addEvents method instead of
    * this one.It will initialize the events field as well. 
    *
    * @param events       the list of value to set as events
    * @return             should return the supported object type.
    */

    public com.ibm.srm.utils.api.datamodel.EventList.Builder setEvents(List<com.ibm.srm.utils.api.datamodel.Event> events) {this.events = events; return this;}

    /**
    * Add one object to events field
    *
    * @param value       the value to add to events
    * @return             should return the supported object type.
    */
    public com.ibm.srm.utils.api.datamodel.EventList.Builder addEvents(com.ibm.srm.utils.api.datamodel.Event value) {
        // A null event is ignored, so the list never gains null entries this way.
        if (value == null) {
            return this;
        }
        // The list is created only on the first add; until then events stays null.
        if (this.events == null) {
            this.events = new ArrayList<com.ibm.srm.utils.api.datamodel.Event>();
        }
        this.events.add(value);
        return this;
    }

    /**
     * The event is built at add time; edits to the builder afterwards are not seen here.
     */
    public com.ibm.srm.utils.api.datamodel.EventList.Builder addEvents(com.ibm.srm.utils.api.datamodel.Event.Builder value) {
        if (value == null) {
            return this;
        }
        if (this.events == null) {
            this.events = new ArrayList<com.ibm.srm.utils.api.datamodel.Event>();
        }
        this.events.add(value.build());
        return this;
    }

    /**
     * A null collection is a no-op; its entries are appended after existing events.
     */
    public com.ibm.srm.utils.api.datamodel.EventList.Builder addAllEvents(Collection<com.ibm.srm.utils.api.datamodel.Event> events) {
        if (events == null) {
            return this;
        }
        if (this.events == null) {
            this.events = new ArrayList<com.ibm.srm.utils.api.datamodel.Event>();
        }
        this.events.addAll(events);
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.EventList.Builder removeEvents(com.ibm.srm.utils.api.datamodel.Event value) {
        // Returns early on a null or empty list, so removal never creates it.
        if (value == null || this.events == null || this.events.size() == 0) {
            return this;
        }
        
        // Removes only the first element equal to the value.
        this.events.remove(value);
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.EventList.Builder removeEvents(com.ibm.srm.utils.api.datamodel.Event.Builder value) {
        if (value == null || this.events == null || this.events.size() == 0) {
            return this;
        }
        
        this.events.remove(value.build());
        return this;
    }

    /**
    * Set the requestEventCount object
    *
    * @param requestEventCount the requested event count.
    * @return             should return the supported object type.
    */

    public com.ibm.srm.utils.api.datamodel.EventList.Builder setRequestEventCount(int requestEventCount) {this.requestEventCount = requestEventCount; return this;}

    /**
    * Set the totalEventCount object
    *
    * @param totalEventCount the total event count.
    * @return             should return the supported object type.
    */

    public com.ibm.srm.utils.api.datamodel.EventList.Builder setTotalEventCount(int totalEventCount) {this.totalEventCount = totalEventCount; return this;}


    /**
    * Generate a com.ibm.srm.utils.api.datamodel.EventList object
    *
    * @return             should return the supported object type.
    */
    public com.ibm.srm.utils.api.datamodel.EventList build() {return this;}

    /**
    * Clear builder.
    *
    */
    public com.ibm.srm.utils.api.datamodel.EventList.Builder clear() {


        this.events = null;

        // Counts reset to 0, the same value the schema treats as absent and leaves unwritten.
        this.requestEventCount = 0;

        this.totalEventCount = 0;

        return this;
    }

    /**
    * Merge Json object into builder object.
    * @param   object   json object.
    * @return            object type.
    * @throws  IOException   exception.
    */
    public com.ibm.srm.utils.api.datamodel.EventList.Builder mergeJsonObject(JsonObject object) throws IOException {
        // A null object leaves the builder unchanged.
        if (object == null) {
            return this;
        }
        // Any parse failure becomes an IOException; fields already read remain merged.
        try {
            
            JsonElement field = object.get("events");
            if (field != null && field.isJsonNull() == false) { 
                JsonArray array = field.getAsJsonArray();
                // An empty array adds nothing and leaves events null if it was null.
                if (array.size() > 0) {
                    if (this.events == null) {
                        this.events = new ArrayList<com.ibm.srm.utils.api.datamodel.Event>();
                    }
                    // Events are appended, so merging twice duplicates them.
                    for (JsonElement element : array) {
                        this.events.add(com.ibm.srm.utils.api.datamodel.Event.fromJsonObject(element.getAsJsonObject()));
                    }
                }
            }
            
            
            field = object.get("requestEventCount");
            if (field != null && field.isJsonNull() == false) { 
                // getAsInt fails on a non-numeric value, which surfaces as an IOException.
                setRequestEventCount(field.getAsInt());
            }
            
            
            field = object.get("totalEventCount");
            if (field != null && field.isJsonNull() == false) { 
                setTotalEventCount(field.getAsInt());
            }
            
        } catch (Throwable t) {
            throw new IOException(t);
        }
        return this;
    }

}
