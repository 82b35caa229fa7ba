/*
 * Collects a list of PropertyValue entries for a PropertyValues message. The builder is the
 * message itself, so build() returns the same object and the list it holds. Each add, whether of a
 * value or of a builder, skips a null argument, creates the list on first use and appends;
 * builders are first turned into values by build(). mergeJsonObject appends each JSON array
 * element after converting it with PropertyValue.fromJsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.PropertyValues;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final  class PropertyValuesBuilder extends PropertyValues implements PropertyValues.Builder {
    @Override
    public PropertyValues.Builder setPropertyValues(List<PropertyValue> propertyValues) {
        // Keeps the caller's list itself, so later adds and removes write into it.
        this.propertyValues = propertyValues;
        return this;
    }

    @Override
    public PropertyValues.Builder addPropertyValues(PropertyValue value) {
        if (value == null) {
            return this;
        } else {
            if (propertyValues == null) {
                propertyValues = new ArrayList<PropertyValue>();
            }
            propertyValues.add(value);
            return this;
        }
    }

    @Override
    public PropertyValues.Builder addPropertyValues(PropertyValue.Builder value) {
        if (value == null) {
            return this;
        } else {
            if (propertyValues == null) {
                propertyValues = new ArrayList<PropertyValue>();
            }
            // The builder is built at add time; if it is a PropertyValueBuilder, build returns the
            // builder itself, so later changes to it still show in the list.
            propertyValues.add(value.build());
            return this;
        }
    }

    @Override
    public PropertyValues.Builder addAllPropertyValues(Collection<PropertyValue> propertyValues) {
        if (propertyValues == null) {
            return this;
        } else {
            if (this.propertyValues == null) {
                this.propertyValues = new ArrayList<PropertyValue>();
            }
            this.propertyValues.addAll(propertyValues);
            return this;
        }
    }

    @Override
    public PropertyValues.Builder removePropertyValues(PropertyValue value) {
        // Null arguments and an empty or absent list are no-ops; otherwise only the first entry
        // equal to the value is removed.
        if (value == null || propertyValues == null || propertyValues.size() == 0) {
            return this;
        } else {
            propertyValues.remove(value);
            return this;
        }
    }

    @Override
    public PropertyValues.Builder removePropertyValues(PropertyValue.Builder value) {
        if (value == null || propertyValues == null || propertyValues.size() == 0) {
            return this;
        } else {
            // The builder is built first so that List.remove compares a PropertyValue against the
            // entries.
            propertyValues.remove(value.build());
            return this;
        }
    }

    @Override
    public PropertyValues build() {
        return this;
    }

    @Override
    public PropertyValues.Builder clear() {
        // Resets to null rather than an empty list, so the next add creates a new list.
        this.propertyValues = null;
        return this;
    }

    @Override
    public PropertyValues.Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        try {
            JsonElement element;
            element = obj.get("propertyValues");
            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                // An empty array changes nothing; otherwise elements are appended after existing
                // entries, so merging two elements into a list of one leaves three.
                if (array.size() > 0) {
                    if (this.propertyValues == null) {
                        this.propertyValues = new ArrayList<PropertyValue>();
                    }
                    for (JsonElement elem : array) {
                        this.propertyValues.add(PropertyValue.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }
            return this;
        } catch (Throwable t) {
            // Any failure, such as an array element that is not a JSON object, is rethrown as
            // IOException; entries added before the failure remain.
            throw new IOException(t);
        }
    }
}
