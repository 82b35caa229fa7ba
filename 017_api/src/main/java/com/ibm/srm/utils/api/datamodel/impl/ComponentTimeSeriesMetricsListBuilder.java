/*
 * Gathers ComponentTimeSeriesMetrics entries into the list of the object that build returns. That
 * object is the builder itself, because the builder subclasses ComponentTimeSeriesMetricsList. The
 * list stays null until the first non-null addition and returns to null on clear. Entries arrive
 * singly, in bulk, from builders built on insert, or from the "metricsList" array of a JSON
 * object, and every mutator returns the builder for chaining.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetrics;
import com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetricsList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ComponentTimeSeriesMetricsListBuilder extends ComponentTimeSeriesMetricsList implements ComponentTimeSeriesMetricsList.Builder {

    public ComponentTimeSeriesMetricsListBuilder() {}
    
    /**
     * The list is kept by reference, so later adds and removes change the caller's list, and an
     * unmodifiable list makes them throw.
     */
    public Builder setMetricsList(List<com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetrics> metricsList) {
        this.metricsList = metricsList;
        return this;
    }
    
    public Builder addMetricsList(com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetrics value) {
        if (value == null) {
            return this;
        }
        if (this.metricsList == null) {
            this.metricsList = new ArrayList<com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetrics>();
        }
        this.metricsList.add(value);
        return this;
    }
    public Builder addMetricsList(ComponentTimeSeriesMetrics.Builder value) {
        if (value == null) {
            return this;
        }
        if (this.metricsList == null) {
            this.metricsList = new ArrayList<com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetrics>();
        }
        this.metricsList.add(value.build());
        return this;
    }
    /**
     * A null collection is ignored, but null elements inside it are appended, which the
     * single-value adders reject.
     */
    public Builder addAllMetricsList(Collection<com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetrics> metricsList) {
        if (metricsList == null) {
            return this;
        }
        if (this.metricsList == null) {
            this.metricsList = new ArrayList<com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetrics>();
        }
        this.metricsList.addAll(metricsList);
        return this;
    }
    public Builder removeMetricsList(com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetrics value) {
        // Only the first element equal to value is removed; a null value or a null or empty list
        // changes nothing.
        if (value == null || this.metricsList == null || this.metricsList.size() == 0) {
            return this;
        }
        this.metricsList.remove(value);
        return this;
    }
    public Builder removeMetricsList(ComponentTimeSeriesMetrics.Builder value) {
        if (value == null || this.metricsList == null || this.metricsList.size() == 0) {
            return this;
        }
        this.metricsList.remove(value.build());
        return this;
    }
   
    public ComponentTimeSeriesMetricsList build() {
        return this;
    }

    public ComponentTimeSeriesMetricsList.Builder clear() {
        metricsList = null;
        return this;
    }
    
    public ComponentTimeSeriesMetricsList.Builder mergeJsonObject(JsonObject obj) throws IOException {
        if ( obj == null ) {
            return this;
        }
        try {
            JsonElement element = null;
            JsonArray array = null;
            
            element = obj.get("metricsList");
            // A missing key, a JSON null or an empty array leaves the list as it was. Elements are
            // appended after existing ones, so merging the same JSON twice doubles them.
            if ( element != null && !element.isJsonNull() ) {
                array = element.getAsJsonArray();
                if ( array.size() > 0 ) {
                    if ( metricsList == null ) {
                        metricsList = new ArrayList<com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetrics>();
                    }
                    for (JsonElement elem : array) {
                        metricsList.add(ComponentTimeSeriesMetrics.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }

            return this;
        } catch(Throwable t) {
            throw new IOException(t);
        }
    }
    
}
