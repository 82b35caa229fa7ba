/*
 * Builds TopLevelSystemIDs, a message that only wraps a list of TopLevelSystemID entries. The
 * builder is the message itself: list operations mutate the inherited field and return this, and
 * build() returns the same object. The add and remove overloads take either a finished ID or an ID
 * builder, which is built at call time. mergeJsonObject parses each element of a JSON array
 * through TopLevelSystemID.fromJsonObject and appends it.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemIDs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TopLevelSystemIDsBuilder extends TopLevelSystemIDs implements TopLevelSystemIDs.Builder {

    @Override
    public TopLevelSystemIDs.Builder setSystemIDs(List<TopLevelSystemID> systemIDs) {
        // Stores the caller's list reference rather than a copy, so later adds and removes change
        // that list.
        this.systemIDs = systemIDs;
        return this;
    }

    @Override
    public TopLevelSystemIDs.Builder addSystemIDs(TopLevelSystemID value) {
        // A null ID is ignored, so the list is created only once a real entry arrives.
        if (value == null) {
            return this;
        }
        
        if (systemIDs == null) {
            systemIDs = new ArrayList<TopLevelSystemID>();
        }
        
        systemIDs.add(value);
        return this;
    }

    @Override
    public TopLevelSystemIDs.Builder addSystemIDs(TopLevelSystemID.Builder value) {
        if (value == null) {
            return this;
        }
        
        if (systemIDs == null) {
            systemIDs = new ArrayList<TopLevelSystemID>();
        }
        
        // The ID builder is built here, and the list holds the result of that call.
        systemIDs.add(value.build());
        return this;
    }

    @Override
    public TopLevelSystemIDs.Builder addAllSystemIDs(Collection<TopLevelSystemID> systemIDs) {
        if (systemIDs == null) {
            return this;
        }
        if (this.systemIDs == null) {
            this.systemIDs = new ArrayList<TopLevelSystemID>();
        }
        
        // Null entries inside the given collection are kept as they are.
        this.systemIDs.addAll(systemIDs);
        return this;
    }

    @Override
    public TopLevelSystemIDs.Builder removeSystemIDs(TopLevelSystemID value) {
        if (value == null || systemIDs == null || systemIDs.size() == 0) {
            return this;
        }
        
        // Removal depends on TopLevelSystemID.equals and drops only the first matching entry.
        systemIDs.remove(value);
        return this;
    }

    @Override
    public TopLevelSystemIDs.Builder removeSystemIDs(TopLevelSystemID.Builder value) {
        if (value == null || systemIDs == null || systemIDs.size() == 0) {
            return this;
        }
        
        // Builds the argument and then removes the first entry that is equal to the result.
        systemIDs.remove(value.build());
        return this;
    }

    @Override
    public TopLevelSystemIDs build() {
        return this;
    }

    @Override
    public TopLevelSystemIDs.Builder clear() {
        // Drops the whole list, leaving the message with no IDs.
        systemIDs = null;
        return this;
    }

    @Override
    public TopLevelSystemIDs.Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        
        try {
            JsonElement element = obj.get("systemIDs");
            if (element != null && element.isJsonNull() == false) {
                JsonArray array = element.getAsJsonArray();
                // An empty array leaves the current list unchanged. Otherwise each element, which
                // must be a JSON object, is appended after the existing IDs. A malformed element
                // ends up as the IOException below, and earlier elements stay in the list.
                if (array.size() > 0) {
                    if (systemIDs == null) {
                        systemIDs = new ArrayList<TopLevelSystemID>();
                    }
                    for (JsonElement elem : array) {
                        systemIDs.add(TopLevelSystemID.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }
        } catch (Throwable t) {
            throw new IOException(t);
        }
        
        return this;
    }

}
