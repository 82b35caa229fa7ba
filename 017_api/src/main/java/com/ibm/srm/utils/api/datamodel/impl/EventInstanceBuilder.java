package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Event instance.
 */
public final class EventInstanceBuilder extends com.ibm.srm.utils.api.datamodel.EventInstance implements com.ibm.srm.utils.api.datamodel.EventInstance.Builder {

    /**
    * Set the detail object
    *
    * Note that we recommend using builder's addDetails method instead of
    * this one.It will initialize the details field as well. 
    *
    * @param details      the list of value to set as details
    * @return             should return the supported object type.
    */

    public com.ibm.srm.utils.api.datamodel.EventInstance.Builder setDetails(List<com.ibm.srm.utils.api.datamodel.EventDetailRows> details) {this.details = details; return this;}

    /**
    * Add one object to details field
    *
    * @param value      the value to add to details
    * @return             should return the supported object type.
    */
    public com.ibm.srm.utils.api.datamodel.EventInstance.Builder addDetails(com.ibm.srm.utils.api.datamodel.EventDetailRows value) {
        // A null element is ignored rather than stored, so the list never gains null entries
        // through this method.
        if (value == null) {
            return this;
        }
        // The list is created lazily on the first add, so a builder that never had details added
        // keeps details as null, not as an empty list.
        if (this.details == null) {
            this.details = new ArrayList<com.ibm.srm.utils.api.datamodel.EventDetailRows>();
        }
        this.details.add(value);
        return this;
    }

    /**
     * The builder is built at the moment of adding; later changes to that builder are not
     * reflected here, since build() returns the built object.
     */
    public com.ibm.srm.utils.api.datamodel.EventInstance.Builder addDetails(com.ibm.srm.utils.api.datamodel.EventDetailRows.Builder value) {
        if (value == null) {
            return this;
        }
        if (this.details == null) {
            this.details = new ArrayList<com.ibm.srm.utils.api.datamodel.EventDetailRows>();
        }
        this.details.add(value.build());
        return this;
    }

    /**
     * A null collection is a no-op; null elements inside a non-null collection are copied in as
     * they are.
     */
    public com.ibm.srm.utils.api.datamodel.EventInstance.Builder addAllDetails(Collection<com.ibm.srm.utils.api.datamodel.EventDetailRows> details) {
        if (details == null) {
            return this;
        }
        if (this.details == null) {
            this.details = new ArrayList<com.ibm.srm.utils.api.datamodel.EventDetailRows>();
        }
        // Appends after any existing entries instead of replacing them, so calling this twice with
        // the same collection doubles the entries.
        this.details.addAll(details);
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.EventInstance.Builder removeDetails(com.ibm.srm.utils.api.datamodel.EventDetailRows value) {
        // Removing from a null or empty list returns early, so removal never creates the list.
        if (value == null || this.details == null || this.details.size() == 0) {
            return this;
        }
        
        // List.remove drops only the first element equal to the value, judged by the element
        // type's equals.
        this.details.remove(value);
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.EventInstance.Builder removeDetails(com.ibm.srm.utils.api.datamodel.EventDetailRows.Builder value) {
        if (value == null || this.details == null || this.details.size() == 0) {
            return this;
        }
        
        // Removal matches the built object, so it only succeeds if that object compares equal to
        // an entry already in the list.
        this.details.remove(value.build());
        return this;
    }

    /**
    * Set the instanceUUID object
    *
    * @param instanceUUID the instance UUID to set
    * @return             should return the supported object type.
    */

    public com.ibm.srm.utils.api.datamodel.EventInstance.Builder setInstanceUUID(String instanceUUID) {this.instanceUUID = instanceUUID; return this;}

    /**
    * Set the componentsViolations object
    *
    * Note that we recommend using builder's addComponentsViolations method instead of
    * this one.It will initialize the componentsViolations field as well. 
    *
    * @param componentsViolations      the list of value to set as componentsViolations
    * @return             should return the supported object type.
    */

    public com.ibm.srm.utils.api.datamodel.EventInstance.Builder setComponentsViolations(List<com.ibm.srm.utils.api.datamodel.AlertComponentViolations> componentsViolations) {this.componentsViolations = componentsViolations; return this;}

    /**
    * Add one object to componentsViolations field
    *
    * @param value      the value to add to componentsViolations
    * @return             should return the supported object type.
    */
    public com.ibm.srm.utils.api.datamodel.EventInstance.Builder addComponentsViolations(com.ibm.srm.utils.api.datamodel.AlertComponentViolations value) {
        if (value == null) {
            return this;
        }
        if (this.componentsViolations == null) {
            this.componentsViolations = new ArrayList<com.ibm.srm.utils.api.datamodel.AlertComponentViolations>();
        }
        this.componentsViolations.add(value);
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.EventInstance.Builder addComponentsViolations(com.ibm.srm.utils.api.datamodel.AlertComponentViolations.Builder value) {
        if (value == null) {
            return this;
        }
        if (this.componentsViolations == null) {
            this.componentsViolations = new ArrayList<com.ibm.srm.utils.api.datamodel.AlertComponentViolations>();
        }
        this.componentsViolations.add(value.build());
        return this;
    }

    /**
     * A null collection is a no-op; existing violations are kept and the new ones are appended.
     */
    public com.ibm.srm.utils.api.datamodel.EventInstance.Builder addAllComponentsViolations(Collection<com.ibm.srm.utils.api.datamodel.AlertComponentViolations> componentsViolations) {
        if (componentsViolations == null) {
            return this;
        }
        if (this.componentsViolations == null) {
            this.componentsViolations = new ArrayList<com.ibm.srm.utils.api.datamodel.AlertComponentViolations>();
        }
        this.componentsViolations.addAll(componentsViolations);
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.EventInstance.Builder removeComponentsViolations(com.ibm.srm.utils.api.datamodel.AlertComponentViolations value) {
        if (value == null || this.componentsViolations == null || this.componentsViolations.size() == 0) {
            return this;
        }
        
        this.componentsViolations.remove(value);
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.EventInstance.Builder removeComponentsViolations(com.ibm.srm.utils.api.datamodel.AlertComponentViolations.Builder value) {
        if (value == null || this.componentsViolations == null || this.componentsViolations.size() == 0) {
            return this;
        }
        
        // Removes only the first entry equal to the built value.
        this.componentsViolations.remove(value.build());
        return this;
    }


    /**
    * Generate a com.ibm.srm.utils.api.datamodel.EventInstance object
    *
    * @return             should return the supported object type.
    */
    public com.ibm.srm.utils.api.datamodel.EventInstance build() {return this;}

    /**
    * Clear builder.
    *
    */
    public com.ibm.srm.utils.api.datamodel.EventInstance.Builder clear() {


        // Resetting to null rather than to empty lists keeps a cleared builder in the same state
        // as a new one.
        this.details = null;

        this.instanceUUID = null;

        this.componentsViolations = null;

        return this;
    }

    /**
    * Merge Json object into builder object.
    * @param   object   json object.
    * @return            object type.
    * @throws  IOException   exception.
    */
    public com.ibm.srm.utils.api.datamodel.EventInstance.Builder mergeJsonObject(JsonObject object) throws IOException {
        // A null JSON object leaves the builder unchanged.
        if (object == null) {
            return this;
        }
        // Any failure inside, such as a field of the wrong JSON type, is rethrown as an
        // IOException; fields read before the failure stay merged.
        try {
            
            JsonElement field = object.get("details");
            // A missing or JSON null field leaves the current value untouched instead of clearing
            // it.
            if (field != null && field.isJsonNull() == false) { 
                JsonArray array = field.getAsJsonArray();
                // An empty array adds nothing and does not create the list, so details stays null
                // if it was null.
                if (array.size() > 0) {
                    if (this.details == null) {
                        this.details = new ArrayList<com.ibm.srm.utils.api.datamodel.EventDetailRows>();
                    }
                    // Elements are appended to any existing details, so merging the same JSON
                    // twice duplicates entries.
                    for (JsonElement element : array) {
                        this.details.add(com.ibm.srm.utils.api.datamodel.EventDetailRows.fromJsonObject(element.getAsJsonObject()));
                    }
                }
            }
            
            
            field = object.get("instanceUUID");
            // Only a present, non-null value overwrites the UUID; otherwise the earlier value
            // survives the merge.
            if (field != null && field.isJsonNull() == false) { 
                setInstanceUUID(field.getAsString());
            }
            
            
            field = object.get("componentsViolations");
            if (field != null && field.isJsonNull() == false) { 
                JsonArray array = field.getAsJsonArray();
                if (array.size() > 0) {
                    if (this.componentsViolations == null) {
                        this.componentsViolations = new ArrayList<com.ibm.srm.utils.api.datamodel.AlertComponentViolations>();
                    }
                    // Each element must be a JSON object; any other element type fails and is
                    // reported as an IOException.
                    for (JsonElement element : array) {
                        this.componentsViolations.add(com.ibm.srm.utils.api.datamodel.AlertComponentViolations.fromJsonObject(element.getAsJsonObject()));
                    }
                }
            }
            
        } catch (Throwable t) {
            throw new IOException(t);
        }
        return this;
    }

}
