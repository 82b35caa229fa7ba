/*
 * Builds a ComponentTimeSeriesMetrics in place: the builder subclasses the message, so build
 * returns the same object and every setter edits it directly. It holds a component ID and two
 * maps, metrics keyed by Short and properties keyed by String. The maps are created on the first
 * non-null put and otherwise stay null, and clear resets all three fields to null. mergeJsonObject
 * fills the same fields from a JSON object, whose metrics keys are decimal strings parsed to
 * Short.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.ComponentTimeSeriesMetrics;
import com.ibm.srm.utils.api.datamodel.Metrics;
import com.ibm.srm.utils.api.datamodel.PropertyValue;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ComponentTimeSeriesMetricsBuilder extends ComponentTimeSeriesMetrics implements ComponentTimeSeriesMetrics.Builder {

    public ComponentTimeSeriesMetricsBuilder() {}

    /**
     * A missing ID is first replaced by a default one and stored, so calling this changes the
     * object even if the returned builder is never used. The field keeps the ComponentID, not the
     * builder returned here.
     */
    public ComponentID.Builder getComponentIDBuilder() {
        if (this.componentID == null) {
            this.componentID = ComponentID.newBuilder().build();
        }
        return this.componentID.toBuilder();
    }
    public Builder setComponentID(ComponentID componentID) {
        this.componentID = componentID;
        return this;
    }
    public Builder setComponentID(ComponentID.Builder componentID) {
        // A null builder clears the ID instead of throwing.
        this.componentID = componentID == null ? null : componentID.build();
        return this;
    }
    
    /**
     * The map is kept by reference, so later put and remove calls change the caller's map; null
     * drops all metrics.
     */
    public Builder setMetrics(Map<Short,Metrics> metrics) {
        this.metrics = metrics;
        return this;
    }
    
    public Builder putMetrics(Short key, Metrics value) {
        // A null key or value is ignored rather than stored. An existing key has its value
        // replaced.
        if (key == null || value == null) {
            return this;
        }
        if ( this.metrics == null ) {
            this.metrics = new HashMap<Short,Metrics>();
        }

        this.metrics.put(key,value); 
        return this;
    }
    public Builder putMetrics(Short key, Metrics.Builder value) {
        if (key == null || value == null) {
            return this;
        }
        if ( this.metrics == null ) {
            this.metrics = new HashMap<Short,Metrics>();
        }

        this.metrics.put(key,value.build()); 
        return this;
    }
    public Builder putAllMetrics(Map<Short,Metrics> metrics) {
        if (metrics == null) {
            return this;
        }
        if ( this.metrics == null ) {
            this.metrics = new HashMap<Short,Metrics>();
        }
        // Entries are copied as they are, without the null checks that putMetrics applies.
        this.metrics.putAll(metrics);
        return this;
    }
    public Builder removeMetrics(Short key) {
        if (key == null || this.metrics == null) {
            return this;
        }
        this.metrics.remove(key);
        return this;
    }
    
    public Builder setPropertiesAndTags(Map<String,PropertyValue> propertiesAndTags) {
        this.propertiesAndTags = propertiesAndTags;
        return this;
    }
    
    public Builder putPropertiesAndTags(String key, PropertyValue value) {
        if (key == null || value == null) {
            return this;
        }
        if ( this.propertiesAndTags == null ) {
            this.propertiesAndTags = new HashMap<String,PropertyValue>();
        }

        this.propertiesAndTags.put(key,value); 
        return this;
    }
    public Builder putPropertiesAndTags(String key, PropertyValue.Builder value) {
        if (key == null || value == null) {
            return this;
        }
        if ( this.propertiesAndTags == null ) {
            this.propertiesAndTags = new HashMap<String,PropertyValue>();
        }

        this.propertiesAndTags.put(key,value.build()); 
        return this;
    }
    public Builder putAllPropertiesAndTags(Map<String,PropertyValue> propertiesAndTags) {
        if (propertiesAndTags == null) {
            return this;
        }
        if ( this.propertiesAndTags == null ) {
            this.propertiesAndTags = new HashMap<String,PropertyValue>();
        }
        this.propertiesAndTags.putAll(propertiesAndTags);
        return this;
    }
    public Builder removePropertiesAndTags(String key) {
        if (key == null || this.propertiesAndTags == null) {
            return this;
        }
        this.propertiesAndTags.remove(key);
        return this;
    }
    
    public ComponentTimeSeriesMetrics build() {
        return this;
    }

    public Builder clear() {
        componentID = null;
        metrics = null;
        propertiesAndTags = null;
        return this;
    }

    public Builder mergeJsonObject(JsonObject obj) throws IOException {
        if ( obj == null ) {
            return this;
        }
        try {
            JsonElement element = null;
            element = obj.get("componentID");
            if( element != null && !element.isJsonNull() ) {
                // A missing or JSON-null componentID leaves the current ID untouched rather than
                // clearing it.
                setComponentID(ComponentID.fromJsonObject(element.getAsJsonObject()));
            }
            
            element = obj.get("metrics");
            if( element != null && !element.isJsonNull() ) {
                JsonObject jobj = element.getAsJsonObject();
                if ( metrics == null ) {
                    metrics = new HashMap<Short,Metrics>();
                }
                short key;
                Metrics value;
                Set<java.util.Map.Entry<String, JsonElement>> entries = jobj.entrySet();
                for( java.util.Map.Entry<String, JsonElement> entry : entries ) {
                    // JSON object keys are strings, so each is parsed as a decimal short. "12"
                    // becomes key 12, while "abc" or "40000" throws NumberFormatException, which
                    // the catch turns into IOException. Parsed entries replace equal keys and join
                    // those already present.
                    key = Short.parseShort(entry.getKey());
                    value = Metrics.fromJsonObject(entry.getValue().getAsJsonObject());
                    metrics.put(key, value);
                }
            }

            element = obj.get("propertiesAndTags");
            if( element != null && !element.isJsonNull() ) {
                JsonObject jobj = element.getAsJsonObject();
                if ( propertiesAndTags == null ) {
                    propertiesAndTags = new HashMap<String,PropertyValue>();
                }
                String key;
                PropertyValue value;
                Set<java.util.Map.Entry<String, JsonElement>> entries = jobj.entrySet();
                for( java.util.Map.Entry<String, JsonElement> entry : entries ) {
                    key = entry.getKey();
                    value = PropertyValue.fromJsonObject(entry.getValue().getAsJsonObject());
                    propertiesAndTags.put(key, value);
                }
            }

            return this;
        } catch(Throwable t) {
            throw new IOException(t);
        }
    }
}
