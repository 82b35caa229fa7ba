/*
 * Builds TopLevelSystemFilter messages, which hold a start timestamp, an end timestamp and a list
 * of ComponentFilter messages. The builder is the message object itself: setters mutate the
 * inherited fields and return this, and build() returns the same instance. The add and remove
 * overloads accept either a finished ComponentFilter or a ComponentFilter.Builder; the builder
 * form is turned into a filter by calling build() at that moment. mergeJsonObject reads each key
 * through the same setters, and it appends parsed filters to the existing list.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentFilter;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TopLevelSystemFilterBuilder extends TopLevelSystemFilter implements TopLevelSystemFilter.Builder {

    @Override
    public TopLevelSystemFilter.Builder setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
        return this;
    }

    @Override
    public TopLevelSystemFilter.Builder setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
        return this;
    }

    @Override
    public TopLevelSystemFilter.Builder setComponentFilters(List<ComponentFilter> componentFilters) {
        // Stores the caller's list reference as is; later add and remove calls modify that same
        // list.
        this.componentFilters = componentFilters;
        return this;
    }

    @Override
    public TopLevelSystemFilter.Builder addComponentFilters(ComponentFilter value) {
        if (value == null) {
            return this;
        }
        
        if (componentFilters == null) {
            // Lazy creation keeps componentFilters null until the first filter is added.
            componentFilters = new ArrayList<ComponentFilter>();
        }
        
        componentFilters.add(value);
        return this;
    }

    @Override
    public TopLevelSystemFilter.Builder addComponentFilters(ComponentFilter.Builder value) {
        if (value == null) {
            return this;
        }
        
        if (componentFilters == null) {
            componentFilters = new ArrayList<ComponentFilter>();
        }
        
        // The builder argument is built once, here; the list receives whatever build() returns.
        componentFilters.add(value.build());
        return this;
    }

    @Override
    public TopLevelSystemFilter.Builder addAllComponentFilters(Collection<ComponentFilter> componentFilters) {
        if (componentFilters == null) {
            return this;
        }
        if (this.componentFilters == null) {
            this.componentFilters = new ArrayList<ComponentFilter>();
        }
        
        // Null elements inside the collection are kept; the schema's writeTo skips them.
        this.componentFilters.addAll(componentFilters);
        return this;
    }

    @Override
    public TopLevelSystemFilter.Builder removeComponentFilters(ComponentFilter value) {
        if (value == null || componentFilters == null || componentFilters.size() == 0) {
            return this;
        }
        
        // Removal uses ComponentFilter.equals and drops only the first match.
        componentFilters.remove(value);
        return this;
    }

    @Override
    public TopLevelSystemFilter.Builder removeComponentFilters(ComponentFilter.Builder value) {
        if (value == null || componentFilters == null || componentFilters.size() == 0) {
            return this;
        }
        
        // Builds the argument and then removes the first list entry that is equal to the result.
        componentFilters.remove(value.build());
        return this;
    }

    @Override
    public TopLevelSystemFilter build() {
        return this;
    }

    @Override
    public TopLevelSystemFilter.Builder clear() {
        // Resets the fields to their defaults, which the schema treats as unset and does not
        // write.
        startTimestamp = 0L;
        endTimestamp = 0L;
        componentFilters = null;
        return this;
    }

    @Override
    public TopLevelSystemFilter.Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        
        // A failure on any key is rethrown as an IOException; keys processed before it keep their
        // new values.
        try {
            JsonElement element = obj.get("startTimestamp");
            if (element != null && element.isJsonNull() == false) {
                setStartTimestamp(element.getAsLong());
            }
        
            element = obj.get("endTimestamp");
            if (element != null && element.isJsonNull() == false) {
                setEndTimestamp(element.getAsLong());
            }
        
            element = obj.get("componentFilters");
            if (element != null && element.isJsonNull() == false) {
                JsonArray array = element.getAsJsonArray();
                // Each array element must be a JSON object; it is parsed through
                // ComponentFilter.fromJsonObject and appended to any filters already present. An
                // empty array leaves the list untouched.
                if (array.size() > 0) {
                    if (componentFilters == null) {
                        componentFilters = new ArrayList<ComponentFilter>();
                    }
                    for (JsonElement elem : array) {
                        componentFilters.add(ComponentFilter.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }
        } catch (Throwable t) {
            throw new IOException(t);
        }
        
        return this;
    }

}
