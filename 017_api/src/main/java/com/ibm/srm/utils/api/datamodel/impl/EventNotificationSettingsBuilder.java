package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Event notification settings.
 */
public final class EventNotificationSettingsBuilder extends com.ibm.srm.utils.api.datamodel.EventNotificationSettings implements com.ibm.srm.utils.api.datamodel.EventNotificationSettings.Builder {

    /**
    * Set the emails object
    *
    * Note that we recommend using builder's addEmails method instead of
    * this one.It will initialize the emails field as well. 
    *
    * @param emails       the emails to notification setting.
    * @return             should return the supported object type.
    */

    public com.ibm.srm.utils.api.datamodel.EventNotificationSettings.Builder setEmails(List<String> emails) {this.emails = emails; return this;}

    /**
    * Add one object to emails field
    *
    * @param value       the emails to notification setting.
    * @return             should return the supported object type.
    */
    public com.ibm.srm.utils.api.datamodel.EventNotificationSettings.Builder addEmails(String value) {
        // Null addresses are ignored, so the list never gains null entries here.
        if (value == null) {
            return this;
        }
        // The list is created only on the first add; until then emails stays null.
        if (this.emails == null) {
            this.emails = new ArrayList<String>();
        }
        this.emails.add(value);
        return this;
    }

    /**
     * A null collection is a no-op; null strings inside it are copied in as they are.
     */
    public com.ibm.srm.utils.api.datamodel.EventNotificationSettings.Builder addAllEmails(Collection<String> emails) {
        if (emails == null) {
            return this;
        }
        if (this.emails == null) {
            this.emails = new ArrayList<String>();
        }
        // Appends without checking duplicates; the same address can appear more than once.
        this.emails.addAll(emails);
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.EventNotificationSettings.Builder removeEmails(String value) {
        // Returns early on a null or empty list, so removal never creates it.
        if (value == null || this.emails == null || this.emails.size() == 0) {
            return this;
        }
        
        // Removes only the first matching address, compared with String.equals, which is case
        // sensitive.
        this.emails.remove(value);
        return this;
    }

    /**
    * Generate a com.ibm.srm.utils.api.datamodel.EventNotificationSettings object
    *
    * @return             should return the supported object type.
    */
    public com.ibm.srm.utils.api.datamodel.EventNotificationSettings build() {return this;}

    /**
    * Clear builder.
    *
    */
    public com.ibm.srm.utils.api.datamodel.EventNotificationSettings.Builder clear() {


        this.emails = null;

        return this;
    }

    /**
    * Merge Json object into builder object.
    * @param   object   json object.
    * @return            object type.
    * @throws  IOException   exception.
    */
    public com.ibm.srm.utils.api.datamodel.EventNotificationSettings.Builder mergeJsonObject(JsonObject object) throws IOException {
        if (object == null) {
            return this;
        }
        // Any failure, such as a non-string element, is rethrown as an IOException.
        try {
            
            JsonElement field = object.get("emails");
            if (field != null && field.isJsonNull() == false) { 
                JsonArray array = field.getAsJsonArray();
                // An empty array adds nothing and leaves emails null if it was null.
                if (array.size() > 0) {
                    if (this.emails == null) {
                        this.emails = new ArrayList<String>();
                    }
                    for (JsonElement element : array) {
                        // Appended to existing addresses, so merging the same JSON twice
                        // duplicates them.
                        this.emails.add(element.getAsString());
                    }
                }
            }
            
        } catch (Throwable t) {
            throw new IOException(t);
        }
        return this;
    }

}
