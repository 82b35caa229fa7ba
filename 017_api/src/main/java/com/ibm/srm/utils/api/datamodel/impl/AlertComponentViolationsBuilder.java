/*
 * Builder for AlertComponentViolations that is itself the message: setters edit the inherited id,
 * properties and violations fields of this object, and build() returns this. The properties map
 * and the violations list start null and become a HashMap and an ArrayList on first insert.
 * clear() resets all three fields to null. mergeJsonObject reads the JSON keys id, properties and
 * violations and folds them into whatever the builder already holds.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.AlertComponentViolations;
import com.ibm.srm.utils.api.datamodel.AlertViolation;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.PropertyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AlertComponentViolationsBuilder extends AlertComponentViolations implements AlertComponentViolations.Builder {

    /**
     * Creates an empty ComponentID when none is set, so the caller always gets a builder to fill
     * in.
     */
    public ComponentID.Builder getIdBuilder() {
        if (id == null) {
            id = ComponentID.newBuilder().build();
        }
        return id.toBuilder();
    }

    public AlertComponentViolations.Builder setId(ComponentID id) {
        this.id = id;
        return this;
    }

    /**
     * A null builder clears the id instead of throwing.
     */
    public AlertComponentViolations.Builder setId(ComponentID.Builder id) {
        this.id = id == null ? null : id.build();
        return this;
    }

    /**
     * <p>
     * The properties of the component violations.
     * </p>
     */
    public AlertComponentViolations.Builder setProperties(Map<String, PropertyValue> properties) {
        this.properties = properties;
        return this;
    }

    /**
     * Entries with a null key or null value are ignored, so this method never puts nulls into the
     * map. An existing key is overwritten.
     */
    public AlertComponentViolations.Builder putProperties(String key, PropertyValue value) {
        if (key == null || value == null) {
            return this;
        }
        if (properties == null) {
            properties = new HashMap<String, PropertyValue>();
        }
        properties.put(key, value);
        return this;
    }

    public AlertComponentViolations.Builder putProperties(String key, PropertyValue.Builder value) {
        if (key == null || value == null) {
            return this;
        }
        if (properties == null) {
            properties = new HashMap<String, PropertyValue>();
        }
        properties.put(key, value.build());
        return this;
    }

    /**
     * Copies every entry of values into this map, creating the map first if needed. Unlike
     * putProperties, it does not filter out nulls in values.
     */
    public AlertComponentViolations.Builder putAllProperties(Map<String, PropertyValue> values) {
        if (values == null) {
            return this;
        }
        if (properties == null) {
            properties = new HashMap<String, PropertyValue>();
        }
        properties.putAll(values);
        return this;
    }

    /**
     * A null key or an absent map makes this a no-op.
     */
    public AlertComponentViolations.Builder removeProperties(String key) {
        if (key == null || properties == null) {
            return this;
        }
        properties.remove(key);
        return this;
    }

    /**
     * Stores the caller's list reference directly, so later add and remove calls change that same
     * list.
     */
    public AlertComponentViolations.Builder setViolations(List<AlertViolation> violations) {
        this.violations = violations;
        return this;
    }

    /**
     * Null values are ignored, and the list is created on first use.
     */
    public AlertComponentViolations.Builder addViolations(AlertViolation value) {
        if (value == null) {
            return this;
        }
        if (violations == null) {
            violations = new ArrayList<AlertViolation>();
        }
        violations.add(value);
        return this;
    }

    public AlertComponentViolations.Builder addViolations(AlertViolation.Builder value) {
        if (value == null) {
            return this;
        }
        if (violations == null) {
            violations = new ArrayList<AlertViolation>();
        }
        violations.add(value.build());
        return this;
    }

    /**
     * Null elements inside values are added as they are.
     */
    public AlertComponentViolations.Builder addAllViolations(java.util.Collection<AlertViolation> values) {
        if (values == null) {
            return this;
        }
        if (violations == null) {
            violations = new ArrayList<AlertViolation>();
        }
        violations.addAll(values);
        return this;
    }

    /**
     * Removes only the first element that equals value. The Builder overload builds its value
     * first and then compares with equals.
     */
    public AlertComponentViolations.Builder removeViolations(AlertViolation value) {
        if (value == null || violations == null || violations.size() == 0) {
            return this;
        }
        violations.remove(value);
        return this;
    }

    public AlertComponentViolations.Builder removeViolations(AlertViolation.Builder value) {
        if (value == null || violations == null || violations.size() == 0) {
            return this;
        }
        violations.remove(value.build());
        return this;
    }

    public AlertComponentViolations build() {
        return this;
    }

    public AlertComponentViolations.Builder clear() {
        id = null;
        properties = null;
        violations = null;
        return this;
    }

    public AlertComponentViolations.Builder mergeJsonObject(JsonObject obj) throws java.io.IOException {
        if (obj == null) {
            return this;
        }
        try {
            JsonElement element = null;
            element = obj.get("id");
            if (element != null && !element.isJsonNull()) {
                setId(ComponentID.fromJsonObject(element.getAsJsonObject()));
            }
            // Each property value must be a JSON object; a JSON null value makes getAsJsonObject
            // throw, and that becomes the IOException below. Entries are put into the existing
            // map, so a key already present is replaced while other keys stay. An empty JSON
            // object still creates an empty map.
            element = obj.get("properties");
            if (element != null && !element.isJsonNull()) {
                JsonObject jobj = element.getAsJsonObject();
                if (properties == null) {
                    properties = new HashMap<String, PropertyValue>();
                }
                Set<Map.Entry<String, JsonElement>> entries = jobj.entrySet();
                for (Map.Entry<String, JsonElement> entry : entries) {
                    String key = entry.getKey();
                    PropertyValue value = PropertyValue.fromJsonObject(entry.getValue().getAsJsonObject());
                    properties.put(key, value);
                }
            }
            // Elements are appended to the existing violations. An empty array leaves a null list
            // null, unlike the properties handling above.
            element = obj.get("violations");
            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                if (array.size() > 0) {
                    if (violations == null) {
                        violations = new ArrayList<AlertViolation>();
                    }
                    for (JsonElement elem : array) {
                        violations.add(AlertViolation.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }
            return this;
        } catch (Throwable t) {
            throw new java.io.IOException(t);
        }
    }

}
