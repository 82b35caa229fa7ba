/*
 * Mutable builder for TopLevelSystemAvailableMetricsList whose build returns the builder itself,
 * since it extends the list message. Its one field is a list of TopLevelSystemAvailableMetrics,
 * created only when the first element is added. The add, addAll and remove methods and
 * mergeJsonObject all share that field. Each JSON array element is turned into an element by
 * TopLevelSystemAvailableMetrics.fromJsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemAvailableMetrics;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemAvailableMetricsList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TopLevelSystemAvailableMetricsListBuilder extends TopLevelSystemAvailableMetricsList implements TopLevelSystemAvailableMetricsList.Builder
{
    /**
     * Keeps the caller's list as it is, with no copy, so later adds change that list and fail if
     * it cannot be modified.
     */
    public Builder setSystemMetrics(List<TopLevelSystemAvailableMetrics> systemMetrics)
    {
        this.systemMetrics = systemMetrics;
        return this;
    }

    public Builder addSystemMetrics(TopLevelSystemAvailableMetrics value)
    {
        if(value == null)
            return this;
        
        if(systemMetrics == null)
            systemMetrics = new ArrayList<TopLevelSystemAvailableMetrics>();
        
        systemMetrics.add(value);        
        return this;
    }

    public Builder addSystemMetrics(TopLevelSystemAvailableMetrics.Builder value)
    {
        if(value == null)
            return this;
        
        if(systemMetrics == null)
            systemMetrics = new ArrayList<TopLevelSystemAvailableMetrics>();
        
        systemMetrics.add(value.build());        
        return this;
    }
    
    /**
     * A null collection is ignored. Otherwise every element, nulls included, is appended in
     * iteration order.
     */
    public Builder addAllSystemMetrics(Collection<TopLevelSystemAvailableMetrics> systemMetrics)
    {
        if(systemMetrics == null)
            return this;
        
        if(this.systemMetrics == null)
            this.systemMetrics = new ArrayList<TopLevelSystemAvailableMetrics>();

        this.systemMetrics.addAll(systemMetrics);
        return this;
    }

    public Builder removeSystemMetrics(TopLevelSystemAvailableMetrics value)
    {
        if(value == null || systemMetrics == null || systemMetrics.size() == 0)
            return this;
        
        systemMetrics.remove(value);
        return this;
    }
        
    /**
     * The builder is built first, and the first list element equal to the result is removed.
     */
    public Builder removeSystemMetrics(TopLevelSystemAvailableMetrics.Builder value)
    {
        if(value == null || systemMetrics == null || systemMetrics.size() == 0)
            return this;
        
        systemMetrics.remove(value.build());
        return this;
    }

    public TopLevelSystemAvailableMetricsList build()
    {
        return this;
    }

    @Override
    public Builder clear()
    {
        this.systemMetrics = null;
        return this;
    }
    
    public Builder mergeJsonObject(JsonObject obj) throws IOException
    {
        if(obj == null)
            return this;
        
        try
        {
            JsonElement element;        
            
            // Elements are appended after any existing ones, and an empty array changes nothing.
            // Each element must be a JSON object.
            element = obj.get("systemMetrics");
            if(element != null && !element.isJsonNull())
            {
                JsonArray array = element.getAsJsonArray();
                if(array.size() > 0)
                {
                    if(systemMetrics == null)
                        systemMetrics = new ArrayList<TopLevelSystemAvailableMetrics>();                    
                
                    for(JsonElement elem : array)
                        systemMetrics.add(TopLevelSystemAvailableMetrics.fromJsonObject(elem.getAsJsonObject()));
                }                
            }
        }
        catch(Throwable t)
        {
            // Any failure, including a non-array value or a non-object element, becomes an
            // IOException. Elements added before it stay in the list.
            throw new IOException(t);
        }
        
        return this;
    }
}
