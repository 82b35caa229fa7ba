/*
 * Builds EventDetailRows in place around a single map from string keys to PropertyValue objects,
 * and build returns this same object. The map is created on the first put, the put and remove
 * methods skip null input, and mergeJsonObject adds each entry of a JSON "row" object into the
 * map.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.EventDetailRows;
import com.ibm.srm.utils.api.datamodel.PropertyValue;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Mutable implementation of {@link EventDetailRows}
 */
public final class EventDetailRowsBuilder extends EventDetailRows
implements EventDetailRows.Builder
{
    @Override
    public Builder setRow(Map<String, PropertyValue> row)
    {
        // Stores the caller's map itself, so later puts and removes change that map.
        this.row = row;
        return this;
    }

    @Override
    public Builder putRow(String key, PropertyValue value)
    {
        // Null keys or values are ignored, so this path never puts a null into the map.
        if (key == null || value == null)
            return this;
        if (row == null)
            row = new HashMap<String, PropertyValue>();
        row.put(key, value);
        return this;
    }

    @Override
    public Builder putRow(String key, PropertyValue.Builder value)
    {
        if (key == null || value == null)
            return this;
        if (row == null)
            row = new HashMap<String, PropertyValue>();
        row.put(key, value.build());
        return this;
    }

    @Override
    public Builder putAllRow(Map<String, PropertyValue> row)
    {
        if (row == null)
            return this;
        if (this.row == null)
            this.row = new HashMap<String, PropertyValue>();
        // Entries from the argument overwrite existing entries with the same key, and this path
        // does not screen out null keys or values.
        this.row.putAll(row);
        return this;
    }

    @Override
    public Builder removeRow(String key)
    {
        // A null key or an unset map makes this a no-op.
        if (key == null || row == null)
            return this;
        row.remove(key);
        return this;
    }

    @Override
    public EventDetailRows build()
    {
        return this;
    }

    @Override
    public Builder clear()
    {
        row = null;
        return this;
    }

    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException
    {
        if (obj == null)
        {
            return this;
        }

        try
        {
            JsonElement elem;

            elem = obj.get("row");
            if (elem != null && !elem.isJsonNull())
            {
                JsonObject subObj = elem.getAsJsonObject();
                // The map is created even for an empty JSON object, so merging {"row": {}} turns a
                // null row into an empty map.
                if (row == null)
                {
                    row = new HashMap<String, PropertyValue>();
                }
                Set<Map.Entry<String, JsonElement>> entries = subObj.entrySet();
                // Each value must be a JSON object, and it is parsed as a PropertyValue. Existing
                // keys are overwritten and other keys are kept: a map with keys a and b, merged
                // with JSON keys b and c, ends with a, the new b, and c.
                for (Map.Entry<String, JsonElement> entry : entries)
                {
                    String key = entry.getKey();
                    PropertyValue value = PropertyValue.fromJsonObject(entry.getValue().getAsJsonObject());
                    row.put(key, value);
                }
            }

            return this;
        }
        catch (Throwable t)
        {
            // A row or value that is not a JSON object fails inside the try and is rethrown as
            // IOException, and entries put before the failure stay in place.
            throw new IOException(t);
        }
    }

}
