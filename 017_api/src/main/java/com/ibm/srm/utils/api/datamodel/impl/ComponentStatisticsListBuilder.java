/*
 * Collects ComponentStatistics values into the list of the object that build returns. That object
 * is the builder itself, because the builder subclasses ComponentStatisticsList. Entries arrive
 * one at a time, in bulk, from builders that are built on insert, or from the
 * "componentStatistics" array of a JSON object. The list is created on the first non-null
 * addition, so a fresh or cleared builder holds null rather than an empty list. Every mutator
 * returns the builder for chaining, and any call after build changes the object already handed
 * out.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentStatistics;
import com.ibm.srm.utils.api.datamodel.ComponentStatisticsList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ComponentStatisticsListBuilder extends ComponentStatisticsList implements ComponentStatisticsList.Builder {

    public ComponentStatisticsListBuilder() {}
    
    /**
     * The list is stored by reference, so later add and remove calls change the caller's list, and
     * an unmodifiable list makes them throw; passing null empties the field just as clear does.
     */
    public Builder setComponentStatistics(List<com.ibm.srm.utils.api.datamodel.ComponentStatistics> componentStatistics) {
        this.componentStatistics = componentStatistics;
        return this;
    }
    
    public Builder addComponentStatistics(com.ibm.srm.utils.api.datamodel.ComponentStatistics value) {
        if (value == null) {
            return this;
        }
        if (this.componentStatistics == null) {
            this.componentStatistics = new ArrayList<com.ibm.srm.utils.api.datamodel.ComponentStatistics>();
        }
        this.componentStatistics.add(value);
        return this;
    }
    public Builder addComponentStatistics(ComponentStatistics.Builder value) {
        if (value == null) {
            return this;
        }
        if (this.componentStatistics == null) {
            this.componentStatistics = new ArrayList<com.ibm.srm.utils.api.datamodel.ComponentStatistics>();
        }
        this.componentStatistics.add(value.build());
        return this;
    }
    /**
     * A null collection is ignored; otherwise elements are appended in iteration order and null
     * elements are kept, unlike the single-value adders, which drop null.
     */
    public Builder addAllComponentStatistics(Collection<com.ibm.srm.utils.api.datamodel.ComponentStatistics> componentStatistics) {
        if (componentStatistics == null) {
            return this;
        }
        if (this.componentStatistics == null) {
            this.componentStatistics = new ArrayList<com.ibm.srm.utils.api.datamodel.ComponentStatistics>();
        }
        this.componentStatistics.addAll(componentStatistics);
        return this;
    }
    public Builder removeComponentStatistics(com.ibm.srm.utils.api.datamodel.ComponentStatistics value) {
        // List.remove drops only the first element equal to value; a null value or a null or empty
        // list leaves everything as it is.
        if (value == null || this.componentStatistics == null || this.componentStatistics.size() == 0) {
            return this;
        }
        this.componentStatistics.remove(value);
        return this;
    }
    public Builder removeComponentStatistics(ComponentStatistics.Builder value) {
        if (value == null || this.componentStatistics == null || this.componentStatistics.size() == 0) {
            return this;
        }
        this.componentStatistics.remove(value.build());
        return this;
    }
   
    public ComponentStatisticsList build() {
        return this;
    }

    public ComponentStatisticsList.Builder clear() {
        componentStatistics = null;
        return this;
    }
    
    public ComponentStatisticsList.Builder mergeJsonObject(JsonObject obj) throws IOException {
        if ( obj == null ) {
            return this;
        }
        try {
            JsonElement element = null;
            JsonArray array = null;
            
            // A missing key, a JSON null or an empty array leaves the list untouched, even when it
            // is null. Array elements are appended after existing entries, so merging the same
            // JSON twice duplicates them.
            element = obj.get("componentStatistics");
            if ( element != null && !element.isJsonNull() ) {
                array = element.getAsJsonArray();
                if ( array.size() > 0 ) {
                    if ( componentStatistics == null ) {
                        componentStatistics = new ArrayList<com.ibm.srm.utils.api.datamodel.ComponentStatistics>();
                    }
                    for (JsonElement elem : array) {
                        componentStatistics.add(ComponentStatistics.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }

            return this;
        } catch(Throwable t) {
            throw new IOException(t);
        }
    }
    
}
