package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.AlertConstraint;
import com.ibm.srm.utils.api.datamodel.PropertyValue;

import java.io.IOException;

/**
 * Builder to build a message AlertConstraint.
 */
public final class AlertConstraintBuilder extends AlertConstraint implements AlertConstraint.Builder {

    /**
     * builder the name
     *
     * @param name The name.
     *
     * @return AlertConstraintBuilder
     */
    public AlertConstraint.Builder setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * builder the operator
     *
     * @param operator The operator.
     *
     * @return AlertConstraintBuilder
     */
    public AlertConstraint.Builder setOperator(String operator) {
        this.operator = operator;
        return this;
    }

    /**
     * return the PropertyValue builder.
     *
     * @return the PropertyValue builder
     */
    public PropertyValue.Builder getPropertyValueBuilder() {
        // A missing value is first filled with an empty PropertyValue, so the builder is never
        // made from null and the field stays non-null afterwards.
        if (propertyValue == null) {
            propertyValue = PropertyValue.newBuilder().build();
        }
        // Edits made through the returned builder reach this message only if toBuilder shares
        // state with propertyValue; otherwise pass the result to setPropertyValue.
        return propertyValue.toBuilder();
    }

    /**
     * builder the PropertyValue
     *
     * @param propertyValue The propertyValue.
     *
     * @return AlertConstraintBuilder
     */
    public AlertConstraint.Builder setPropertyValue(PropertyValue propertyValue) {
        this.propertyValue = propertyValue;
        return this;
    }

    /**
     * builder the PropertyValue
     *
     * @param propertyValue The propertyValue.
     *
     * @return AlertConstraintBuilder
     */
    public AlertConstraint.Builder setPropertyValue(PropertyValue.Builder propertyValue) {
        // A null builder clears the field instead of throwing.
        this.propertyValue = propertyValue == null ? null : propertyValue.build();
        return this;
    }

    /**
     * builder the metricValue
     *
     * @param metricValue The metricValue.
     *
     * @return AlertConstraintBuilder
     */
    public AlertConstraint.Builder setMetricValue(double metricValue) {
        this.metricValue = metricValue;
        return this;
    }

    /**
     * builder the unit
     *
     * @param unit The unit.
     *
     * @return AlertConstraintBuilder
     */
    public AlertConstraint.Builder setUnit(byte unit) {
        this.unit = unit;
        return this;
    }

    /**
     * builder the type
     *
     * @param type The type.
     *
     * @return AlertConstraintBuilder
     */
    public AlertConstraint.Builder setType(byte type) {
        this.type = type;
        return this;
    }

    /**
     * builder the metricUnit
     *
     * @param metricUnit The metricUnit
     *
     * @return AlertConstraintBuilder
     */
    public AlertConstraint.Builder setMetricUnit(byte metricUnit) {
        this.metricUnit = metricUnit;
        return this;
    }

    /**
     * build.
     *
     * @return AlertConstraint
     */
    public AlertConstraint build() {
        // The builder is the message itself, so the returned object is this same instance and
        // later setter calls still change it.
        return this;
    }

    /**
     * clear value.
     *
     * @return AlertConstraintBuilder
     */
    public AlertConstraint.Builder clear() {
        // Everything goes back to the state the schema treats as absent: null for objects and 0
        // for numbers, so a cleared message writes no fields.
        this.name = null;
        this.operator = null;
        this.propertyValue = null;
        this.metricValue = 0.0d;
        this.unit = 0;
        this.type = 0;
        this.metricUnit = 0;
        return this;
    }

    /**
     * merge JSON Object.
     *
     * @param obj JsonObject
     *
     * @return AlertConstraintBuilder
     *
     * @throws IOException if any error occurs when build the AlertConstraint
     */
    public AlertConstraint.Builder mergeJsonObject(JsonObject obj) throws IOException {
        // A null object leaves the current values unchanged and counts as a no-op.
        if (obj == null) {
            return this;
        }
        JsonElement element = null;
        try {
            element = obj.get("name");
            // Keys that are missing or JSON null are skipped and keep their current value, so a
            // merge only overwrites the fields it carries.
            if (element != null && !element.isJsonNull()) {
                this.setName(element.getAsString());
            }
            element = obj.get("operator");
            if (element != null && !element.isJsonNull()) {
                this.setOperator(element.getAsString());
            }
            element = obj.get("propertyValue");
            if (element != null && !element.isJsonNull()) {
                this.setPropertyValue(PropertyValue.fromJsonObject(element.getAsJsonObject()));
            }
            element = obj.get("metricValue");
            if (element != null && !element.isJsonNull()) {
                this.setMetricValue(element.getAsDouble());
            }
            element = obj.get("unit");
            if (element != null && !element.isJsonNull()) {
                // getAsByte narrows the JSON number, so values outside -128..127 do not keep their
                // size.
                this.setUnit(element.getAsByte());
            }
            element = obj.get("type");
            if (element != null && !element.isJsonNull()) {
                this.setType(element.getAsByte());
            }
            element = obj.get("metricUnit");
            if (element != null && !element.isJsonNull()) {
                this.setMetricUnit(element.getAsByte());
            }
        } catch (Throwable t) {
            // Any failure, including a wrong JSON type such as an array where a string is
            // expected, becomes an IOException. Fields set before the failure stay set.
            throw new IOException(t);
        }
        return this;
    }
}
