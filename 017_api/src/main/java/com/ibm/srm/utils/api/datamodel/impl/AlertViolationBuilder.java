/*
 * Builds AlertViolation values in place. The builder extends AlertViolation and build returns this
 * same object, so a built value changes if the builder is used again. It holds a UUID string, a
 * nested condition, a string-keyed map of PropertyValue entries and a double metric.
 * mergeJsonObject reads these from a Gson object through the setters and map helpers.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.ibm.srm.utils.api.datamodel.AlertConstraint;
import com.ibm.srm.utils.api.datamodel.AlertViolation;
import com.ibm.srm.utils.api.datamodel.PropertyValue;

public final class AlertViolationBuilder extends AlertViolation implements AlertViolation.Builder
{

    // constructor

    public AlertViolationBuilder()
    {
    }

    // builder methods

    public com.ibm.srm.utils.api.datamodel.AlertViolation.Builder setViolationUUID(String val) {
        this.violationUUID  = val;
        return this;
    }

    /**
     * After this call, condition is never null; the returned builder is whatever toBuilder gives
     * for the stored condition.
     */
    public AlertConstraint.Builder getConditionBuilder() {
        // creates an empty condition on first access
        if (this.condition == null)
            this.condition = AlertConstraint.newBuilder().build();
        return this.condition.toBuilder();
    }

    public com.ibm.srm.utils.api.datamodel.AlertViolation.Builder setCondition(AlertConstraint val) {
        this.condition  = val;
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.AlertViolation.Builder setCondition(AlertConstraint.Builder  builder) {
        // A null builder clears the condition instead of failing.
        this.condition  = builder == null ?  null : builder.build();
        return this;
    }

    /**
     * The map is stored by reference, so later put or remove calls on this builder also change the
     * caller's map.
     */
    public com.ibm.srm.utils.api.datamodel.AlertViolation.Builder setProperties(java.util.Map<String, PropertyValue>  map) {
        this.properties  = map;
        return this;
    }

    /**
     * A null key or a null value is ignored, so this method never adds nulls to the map. The
     * HashMap is created on first use.
     */
    public com.ibm.srm.utils.api.datamodel.AlertViolation.Builder putProperties(String key, PropertyValue val) {
        if (key == null || val == null)
            return this;
        if (this.properties  == null)
            this.properties  = new java.util.HashMap<String, PropertyValue>();
        this.properties.put(key, val);
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.AlertViolation.Builder putProperties(String key, PropertyValue.Builder builder) {
        if (key == null || builder == null)
            return this;
        if (this.properties  == null)
            this.properties  = new java.util.HashMap<String, PropertyValue>();
        this.properties.put(key, builder.build());
        return this;
    }

    /**
     * A null map is ignored. Incoming entries overwrite existing ones that have the same key.
     */
    public com.ibm.srm.utils.api.datamodel.AlertViolation.Builder putAllProperties(java.util.Map<String, PropertyValue> map) {
        if (map == null)
            return this;
        if (this.properties  == null)
            this.properties  = new java.util.HashMap<String, PropertyValue>();
        this.properties.putAll(map);
        return this;
    }

    /**
     * Removing from a map that was never created does nothing.
     */
    public com.ibm.srm.utils.api.datamodel.AlertViolation.Builder removeProperties(String key) {
        if (key == null || this.properties == null)
            return this;
        this.properties.remove(key);
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.AlertViolation.Builder setMetricValue(double val) {
        this.metricValue  = val;
        return this;
    }

    public com.ibm.srm.utils.api.datamodel.AlertViolation build() {
        return (com.ibm.srm.utils.api.datamodel.AlertViolation)this;
    }

    /**
     * The metric resets to 0, and the schema omits 0 when writing.
     */
    public com.ibm.srm.utils.api.datamodel.AlertViolation.Builder clear() {
        this.violationUUID = null;
        this.condition = null;
        this.properties  = null;
        this.metricValue = 0;
        return this;
    }

    /**
     * Missing or JSON null keys leave fields unchanged. A present condition replaces the current
     * one, while properties are merged into the existing map and overwrite matching keys. Each
     * property value must be a JSON object. Any error, including a non-numeric metricValue, is
     * rethrown as an IOException after earlier fields have already been applied.
     */
    public com.ibm.srm.utils.api.datamodel.AlertViolation.Builder mergeJsonObject(com.google.gson.JsonObject json) throws java.io.IOException
    {
        if (json == null)
            return this;
        try {
            // fields

            com.google.gson.JsonElement e = json.get("violationUUID");
                
            if (e != null  && ! e.isJsonNull() )
                this.setViolationUUID(e.getAsString());
            e = json.get("condition");
                
            if (e != null  && ! e.isJsonNull() )   {
                AlertConstraint val = AlertConstraint.fromJsonObject(e.getAsJsonObject());
                this.setCondition(val);
            }
            e = json.get("properties");
                
            if (e != null  && ! e.isJsonNull() )  {
                com.google.gson.JsonObject jobj = e.getAsJsonObject();
                if (this.properties == null)
                    this.properties = new java.util.HashMap<String, PropertyValue>();
                java.util.Set<java.util.Map.Entry<String, com.google.gson.JsonElement> > entries = jobj.entrySet();
                for (java.util.Map.Entry<String, com.google.gson.JsonElement>  ent : entries)  {
                    String key = ent.getKey();
                    JsonElement val = ent.getValue();
                    PropertyValue mval = PropertyValue.fromJsonObject(val.getAsJsonObject() );
                    this.properties.put(key, mval);
                }

            }
            e = json.get("metricValue");
                
            if (e != null  && ! e.isJsonNull() )
                this.setMetricValue(e.getAsDouble());
        }
        catch (Throwable ex) {
            throw new java.io.IOException(ex);
        }
        return this;
    }
}
