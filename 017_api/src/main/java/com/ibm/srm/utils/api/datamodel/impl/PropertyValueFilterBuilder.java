/*
 * Builds a PropertyValueFilter from a property name, a statistic type, a condition operator and a
 * nested PropertyValue. As with the other builders here, the builder object is the filter, so
 * build() returns it and later setter calls still change it. mergeJsonObject maps JSON fields onto
 * the setters, turning enum names into constants and passing the nested value to
 * PropertyValue.fromJsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ConditionOperator;
import com.ibm.srm.utils.api.datamodel.MetricStatisticsType;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.PropertyValueFilter;

import java.io.IOException;

public final class PropertyValueFilterBuilder extends PropertyValueFilter implements PropertyValueFilter.Builder {
    @Override
    public PropertyValueFilter.Builder setProperty(String property) {
        this.property = property;
        return this;
    }

    @Override
    public PropertyValueFilter.Builder setStatistic(MetricStatisticsType statistic) {
        if (statistic == null) {
            // A null statistic is replaced by the constant for number 0, which
            // PropertyValueFilterSchema.writeTo leaves out; setCondition applies the same rule to
            // conditions.
            this.statistic = MetricStatisticsType.forNumber(0);
        } else {
            this.statistic = statistic;
        }
        return this;
    }

    @Override
    public PropertyValueFilter.Builder setCondition(ConditionOperator condition) {
        if (condition == null) {
            this.condition = ConditionOperator.forNumber(0);
        } else {
            this.condition = condition;
        }
        return this;
    }

    @Override
    public PropertyValue.Builder getValueBuilder() {
        if (this.value == null) {
            // Stores an empty value first so toBuilder has an object to start from; after this
            // call getValue is no longer null.
            this.value = PropertyValue.newBuilder().build();
        }
        return this.value.toBuilder();
    }

    @Override
    public PropertyValueFilter.Builder setValue(PropertyValue value) {
        this.value = value;
        return this;
    }

    @Override
    public PropertyValueFilter.Builder setValue(PropertyValue.Builder value) {
        // A null builder clears the value instead of calling build on null.
        this.value = value == null ? null : value.build();
        return this;
    }

    @Override
    public PropertyValueFilter build() {
        return this;
    }

    @Override
    public PropertyValueFilter.Builder clear() {
        this.property = null;
        // Unlike the setters, clear sets these to null rather than the number-0 constant; writeTo
        // omits both forms.
        this.statistic = null;
        this.condition = null;
        this.value = null;
        return this;
    }

    @Override
    public PropertyValueFilter.Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        try {
            JsonElement element;
            element = obj.get("property");
            if (element != null && !element.isJsonNull()) {
                setProperty(element.getAsString());
            }
            element = obj.get("statistic");
            if (element != null && !element.isJsonNull()) {
                // The JSON holds the enum by name; if forName returns null, setStatistic stores
                // the number-0 constant instead.
                setStatistic(MetricStatisticsType.forName(element.getAsString()));
            }
            element = obj.get("condition");
            if (element != null && !element.isJsonNull()) {
                setCondition(ConditionOperator.forName(element.getAsString()));
            }
            element = obj.get("value");
            if (element != null && !element.isJsonNull()) {
                setValue(PropertyValue.fromJsonObject(element.getAsJsonObject()));
            }
            return this;
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
}
