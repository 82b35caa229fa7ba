/*
 * Builds a ConfigurationHistoryFilter, holding a start and end timestamp plus a list of
 * ComponentConfigurationHistoryFilter entries, by mutating the filter itself; build returns this
 * same instance. The timestamps are plain longs set directly, and the component list is created on
 * first add and can be filled from single values, nested builders, collections or the JSON members
 * "startTimestamp", "endTimestamp" and "componentFilters". clear resets both timestamps to 0 and
 * the list to null.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentConfigurationHistoryFilter;
import com.ibm.srm.utils.api.datamodel.ConfigurationHistoryFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Default implementation of the Builder of ConfigurationHistoryFilter
 */
public final class ConfigurationHistoryFilterBuilder extends ConfigurationHistoryFilter implements ConfigurationHistoryFilter.Builder
{

    /**
     * Neither timestamp setter compares the two values, so a start later than the end is stored as
     * given.
     */
    @Override
    public ConfigurationHistoryFilter.Builder setStartTimestamp(long startTimestamp)
    {
        this.startTimestamp = startTimestamp;
        return this;
    }

    @Override
    public ConfigurationHistoryFilter.Builder setEndTimestamp(long endTimestamp)
    {
        this.endTimestamp = endTimestamp;
        return this;
    }

    @Override
    public ConfigurationHistoryFilter.Builder setComponentFilters(List<ComponentConfigurationHistoryFilter> componentFilters)
    {
        // Keeps the caller's list reference, so subsequent add and remove calls change that list
        // too.
        this.componentFilters = componentFilters;
        return this;
    }

    @Override
    public ConfigurationHistoryFilter.Builder addComponentFilters(ComponentConfigurationHistoryFilter value)
    {
        if (value == null)
            return this;

        if (this.componentFilters == null)
            this.componentFilters = new ArrayList<>();

        this.componentFilters.add(value);
        return this;
    }

    @Override
    public ConfigurationHistoryFilter.Builder addComponentFilters(ComponentConfigurationHistoryFilter.Builder value)
    {
        if (value == null)
            return this;

        if (this.componentFilters == null)
            this.componentFilters = new ArrayList<>();

        this.componentFilters.add(value.build());
        return this;
    }

    @Override
    public ConfigurationHistoryFilter.Builder addAllComponentFilters(Collection<ComponentConfigurationHistoryFilter> componentFilters)
    {
        if (componentFilters == null)
            return this;

        if (this.componentFilters == null)
            this.componentFilters = new ArrayList<>();

        // Null elements inside the collection are copied in as well, unlike the single-value add,
        // which ignores null.
        this.componentFilters.addAll(componentFilters);
        return this;
    }

    @Override
    public ConfigurationHistoryFilter.Builder removeComponentFilters(ComponentConfigurationHistoryFilter value)
    {
        // Removal needs a non-null value and a non-empty list; otherwise nothing changes.
        if (value == null || this.componentFilters == null || this.componentFilters.size() == 0)
            return this;

        this.componentFilters.remove(value);
        return this;
    }

    @Override
    public ConfigurationHistoryFilter.Builder removeComponentFilters(ComponentConfigurationHistoryFilter.Builder value)
    {
        if (value == null || this.componentFilters == null || this.componentFilters.size() == 0)
            return this;

        // A fresh object is built from the builder, so removal depends on
        // ComponentConfigurationHistoryFilter equality rather than identity.
        this.componentFilters.remove(value.build());
        return this;
    }

    @Override
    public ConfigurationHistoryFilter build()
    {
        return this;
    }

    @Override
    public ConfigurationHistoryFilter.Builder clear()
    {
        // 0 is also the value writeTo treats as unset and omits.
        this.startTimestamp = 0L;
        this.endTimestamp = 0L;
        this.componentFilters = null;

        return this;
    }

    @Override
    public ConfigurationHistoryFilter.Builder mergeJsonObject(JsonObject obj) throws IOException
    {
        if (obj == null)
            return this;
        try
        {
            JsonElement element = obj.get("startTimestamp");
            // Gson's getAsLong accepts numbers and numeric strings, so a member "startTimestamp":
            // 1500 sets 1500, while a missing or JSON null member keeps the current value.
            if(element != null && !element.isJsonNull())
            {
                this.setStartTimestamp(element.getAsLong());
            }

            element = obj.get("endTimestamp");
            if(element != null && !element.isJsonNull())
            {
                this.setEndTimestamp(element.getAsLong());
            }

            element = obj.get("componentFilters");
            if (element != null && !element.isJsonNull())
            {
                JsonArray array = element.getAsJsonArray();
                // An empty array changes nothing; otherwise parsed entries are appended after any
                // existing ones instead of replacing them.
                if (array.size() > 0)
                {
                    if (this.componentFilters == null)
                        this.componentFilters = new ArrayList<>();

                    for (JsonElement elem : array)
                        this.componentFilters.add(ComponentConfigurationHistoryFilter.fromJsonObject(elem.getAsJsonObject()));
                }
            }
        }
        catch (Throwable t)
        {
            // Any parse error is wrapped in IOException, but timestamps and entries set before the
            // error stay applied.
            throw new IOException(t);
        }
        return this;
    }
}
