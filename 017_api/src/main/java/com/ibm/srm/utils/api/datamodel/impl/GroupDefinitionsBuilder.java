/*
 * Keeps a map from string keys to GroupDefinition values, and is itself the GroupDefinitions that
 * build() returns. The map is a HashMap created on first insertion. The single put and remove
 * methods ignore null keys and values. putAll and mergeJsonObject copy entries in, replacing
 * existing values that have the same key. mergeJsonObject decodes each JSON member into a
 * GroupDefinition and wraps any failure in an IOException.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.GroupDefinition;
import com.ibm.srm.utils.api.datamodel.GroupDefinitions;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Builder pattern implementation of GroupDefinitions, which is a map from UUID to GroupDefinition.
 */
public final class GroupDefinitionsBuilder extends GroupDefinitions implements GroupDefinitions.Builder {

    public GroupDefinitionsBuilder() {
        super();
    }

    @Override
    public GroupDefinitions.Builder setUuidToGroupDefinitions(Map<String, GroupDefinition> uuidToGroupDefinitions) {
        // The given map is stored by reference, so later puts and removes change the caller's map.
        this.uuidToGroupDefinitions = uuidToGroupDefinitions;
        return this;
    }

    @Override
    public GroupDefinitions.Builder putUuidToGroupDefinitions(String key, GroupDefinition value) {
        // A null key or value is ignored, so this method never inserts a null into the map.
        if (key == null || value == null) {
            return this;
        }
        if (uuidToGroupDefinitions == null) {
            uuidToGroupDefinitions = new HashMap<String, GroupDefinition>();
        }
        // An existing key has its value replaced.
        uuidToGroupDefinitions.put(key, value);
        return this;
    }

    @Override
    public GroupDefinitions.Builder putUuidToGroupDefinitions(String key, GroupDefinition.Builder value) {
        if (key == null || value == null) {
            return this;
        }
        if (uuidToGroupDefinitions == null) {
            uuidToGroupDefinitions = new HashMap<String, GroupDefinition>();
        }
        // The builder is built at insertion, so the map holds GroupDefinition values.
        uuidToGroupDefinitions.put(key, value.build());
        return this;
    }

    @Override
    public GroupDefinitions.Builder putAllUuidToGroupDefinitions(Map<String, GroupDefinition> uuidToGroupDefinitions) {
        if (uuidToGroupDefinitions == null) {
            return this;
        }
        if (this.uuidToGroupDefinitions == null) {
            this.uuidToGroupDefinitions = new HashMap<String, GroupDefinition>();
        }
        // Keys already present are overwritten. Unlike the single put methods, entries in the
        // argument are not checked for null.
        this.uuidToGroupDefinitions.putAll(uuidToGroupDefinitions);
        return this;
    }

    @Override
    public GroupDefinitions.Builder removeUuidToGroupDefinitions(String key) {
        // With no key or no map there is nothing to remove, and the map stays uncreated.
        if (key == null || uuidToGroupDefinitions == null) {
            return this;
        }
        uuidToGroupDefinitions.remove(key);
        return this;
    }

    @Override
    public GroupDefinitions build() {
        return this;
    }

    @Override
    public GroupDefinitions.Builder clear() {
        // The map reference is dropped, not emptied, so a map passed to setUuidToGroupDefinitions
        // keeps its entries.
        this.uuidToGroupDefinitions = null;
        return this;
    }

    @Override
    public GroupDefinitions.Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        try {
            // fields to merge: uuidToGroupDefinitions
            JsonElement element = obj.get("uuidToGroupDefinitions");
            if (element != null && !element.isJsonNull()) {
                // A value that is not a JSON object makes getAsJsonObject throw, and the catch
                // below wraps it.
                JsonObject jobj = element.getAsJsonObject();
                // The map is created before iterating, so an empty JSON object {} still leaves a
                // non-null, empty map.
                if (uuidToGroupDefinitions == null) {
                    uuidToGroupDefinitions = new HashMap<String, GroupDefinition>();
                }
                Set<Map.Entry<String, JsonElement>> entries = jobj.entrySet();
                for (Map.Entry<String, JsonElement> entry : entries) {
                    String key = entry.getKey();
                    // The JSON member name becomes the key, and a key already in the map has its
                    // value replaced.
                    GroupDefinition value = GroupDefinition.fromJsonObject(entry.getValue().getAsJsonObject());
                    uuidToGroupDefinitions.put(key, value);
                }
            }
            return this;
        } catch (Throwable t) {
            // Failures become an IOException, and entries merged before the failure remain in the
            // map.
            throw new IOException(t);
        }
    }
}
