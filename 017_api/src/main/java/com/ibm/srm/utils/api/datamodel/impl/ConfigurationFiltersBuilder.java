/*
 * Collects a list of ConfigurationFilter values into a ConfigurationFilters object that is itself
 * the builder, since build returns the same instance, so changes made after build still show in
 * the built object. Filters arrive directly, through nested builders that are built on the spot,
 * or parsed from the "configurationFilters" array of a Gson JsonObject. The list starts null and
 * is created by the first add or merge, and clear returns it to null rather than to an empty list.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ConfigurationFilter;
import com.ibm.srm.utils.api.datamodel.ConfigurationFilters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Default implementation of the Builder of ConfigurationFilters
 */
public final class ConfigurationFiltersBuilder extends ConfigurationFilters implements ConfigurationFilters.Builder
{
    /**
     * Stores the given list reference as is, null included, so later add and remove calls modify
     * the caller's list.
     */
    @Override
    public ConfigurationFilters.Builder setConfigurationFilters(List<ConfigurationFilter> configurationFilters)
    {
        this.configurationFilters = configurationFilters;
        return this;
    }

    @Override
    public ConfigurationFilters.Builder addConfigurationFilters(ConfigurationFilter value)
    {
        if (value == null)
            return this;

        // Creating the list only when needed keeps an untouched builder's list null, which writeTo
        // in the schema treats the same as an empty list.
        if (this.configurationFilters == null)
            this.configurationFilters = new ArrayList<>();

        this.configurationFilters.add(value);
        return this;
    }

    @Override
    public ConfigurationFilters.Builder addConfigurationFilters(ConfigurationFilter.Builder value)
    {
        if (value == null)
            return this;

        if (this.configurationFilters == null)
            this.configurationFilters = new ArrayList<>();

        this.configurationFilters.add(value.build());
        return this;
    }

    @Override
    public ConfigurationFilters.Builder addAllConfigurationFilters(Collection<ConfigurationFilter> configurationFilters)
    {
        if (configurationFilters == null)
            return this;

        if (this.configurationFilters == null)
            this.configurationFilters = new ArrayList<>();

        this.configurationFilters.addAll(configurationFilters);
        return this;
    }

    @Override
    public ConfigurationFilters.Builder removeConfigurationFilters(ConfigurationFilter value)
    {
        // A null value, a null list or an empty list each make this a no-op; otherwise List.remove
        // drops only the first element equal to value.
        if (value == null || this.configurationFilters == null || this.configurationFilters.size() == 0)
            return this;

        this.configurationFilters.remove(value);
        return this;
    }

    @Override
    public ConfigurationFilters.Builder removeConfigurationFilters(ConfigurationFilter.Builder value)
    {
        if (value == null || this.configurationFilters == null || this.configurationFilters.size() == 0)
            return this;

        // A fresh object is built from the builder, so removal depends on ConfigurationFilter
        // equality rather than identity.
        this.configurationFilters.remove(value.build());
        return this;
    }

    @Override
    public ConfigurationFilters build()
    {
        return this;
    }

    @Override
    public ConfigurationFilters.Builder clear()
    {
        this.configurationFilters = null;

        return this;
    }

    @Override
    public ConfigurationFilters.Builder mergeJsonObject(JsonObject obj) throws IOException
    {
        if (obj == null)
            return this;
        try
        {
            JsonElement element = obj.get("configurationFilters");
            // A missing or JSON null member leaves the list unchanged, and so does an empty array,
            // so a null list stays null; parsed elements are appended after any already present
            // rather than replacing them.
            if (element != null && !element.isJsonNull())
            {
                JsonArray array = element.getAsJsonArray();
                if (array.size() > 0)
                {
                    if (this.configurationFilters == null)
                        this.configurationFilters = new ArrayList<>();

                    for (JsonElement elem : array)
                        this.configurationFilters.add(ConfigurationFilter.fromJsonObject(elem.getAsJsonObject()));
                }
            }
        }
        catch (Throwable t)
        {
            // Any failure, such as a non-array member or a non-object element, is rethrown as
            // IOException; filters parsed before the failure remain in the list.
            throw new IOException(t);
        }
        return this;
    }
}
