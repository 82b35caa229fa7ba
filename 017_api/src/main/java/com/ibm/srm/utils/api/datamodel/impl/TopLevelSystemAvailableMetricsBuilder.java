/*
 * Mutable builder for TopLevelSystemAvailableMetrics that extends the message class, so build
 * returns the builder itself. It holds a system UUID and a list of ComponentTypeAvailableMetrics
 * that is created only when the first element arrives. The add, addAll and remove methods all work
 * on that single list field. mergeJsonObject reads the UUID and appends each element of a JSON
 * array, built by ComponentTypeAvailableMetrics.fromJsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentTypeAvailableMetrics;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemAvailableMetrics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TopLevelSystemAvailableMetricsBuilder extends TopLevelSystemAvailableMetrics implements TopLevelSystemAvailableMetrics.Builder
{
    public Builder setSystemUUID(String systemUUID)
    {
        this.systemUUID = systemUUID;
        return this;
    }

    /**
     * Stores the caller's list as it is, with no copy. Later add and remove calls change that same
     * list, so it must allow changes, and null resets the field to having no list.
     */
    public Builder setComponentTypeMetrics(List<ComponentTypeAvailableMetrics> componentTypeMetrics)
    {
        this.componentTypeMetrics = componentTypeMetrics;
        return this;
    }

    public Builder addComponentTypeMetrics(ComponentTypeAvailableMetrics value)
    {
        if(value == null)
            return this;
        
        if(componentTypeMetrics == null)
            componentTypeMetrics = new ArrayList<ComponentTypeAvailableMetrics>();
        
        componentTypeMetrics.add(value);        
        return this;
    }
    
    /**
     * Stores a snapshot made with value.build() at the time of the call, not the builder object
     * itself.
     */
    public Builder addComponentTypeMetrics(ComponentTypeAvailableMetrics.Builder value)
    {
        if(value == null)
            return this;
        
        if(componentTypeMetrics == null)
            componentTypeMetrics = new ArrayList<ComponentTypeAvailableMetrics>();
        
        componentTypeMetrics.add(value.build());        
        return this;
    }

    public Builder addAllComponentTypeMetrics(Collection<ComponentTypeAvailableMetrics> componentTypeMetrics)
    {
        if(componentTypeMetrics == null)
            return this;

        if(this.componentTypeMetrics == null)
            this.componentTypeMetrics = new ArrayList<ComponentTypeAvailableMetrics>();
        
        this.componentTypeMetrics.addAll(componentTypeMetrics);
        return this;
    }

    /**
     * List.remove removes only the first element equal to value, so duplicates need one call each.
     * When nothing matches, the call does nothing.
     */
    public Builder removeComponentTypeMetrics(ComponentTypeAvailableMetrics value)
    {
        if(value == null || componentTypeMetrics == null || componentTypeMetrics.size() == 0)
            return this;
        
        componentTypeMetrics.remove(value);
        return this;
    }
        
    /**
     * Removal works only if the built instance equals an element already in the list.
     */
    public Builder removeComponentTypeMetrics(ComponentTypeAvailableMetrics.Builder value)
    {
        if(value == null || componentTypeMetrics == null || componentTypeMetrics.size() == 0)
            return this;
        
        componentTypeMetrics.remove(value.build());
        return this;
    }

    public TopLevelSystemAvailableMetrics build()
    {
        return this;
    }

    public Builder clear()
    {
        this.systemUUID = null;
        this.componentTypeMetrics = null;
        return this;
    }
    
    public Builder mergeJsonObject(JsonObject obj) throws IOException
    {
        if(obj == null)
            return this;
        
        try
        {
            JsonElement element;        
            
            element = obj.get("systemUUID");
            if(element != null && !element.isJsonNull())
                setSystemUUID(element.getAsString());

            // Array elements are appended to any existing list instead of replacing it. An empty
            // array leaves the list unchanged, even if it is null. Each element must be a JSON
            // object.
            element = obj.get("componentTypeMetrics");
            if(element != null && !element.isJsonNull())
            {
                JsonArray array = element.getAsJsonArray();
                if(array.size() > 0)
                {
                    if(componentTypeMetrics == null)
                        componentTypeMetrics = new ArrayList<ComponentTypeAvailableMetrics>();                    
                
                    for(JsonElement elem : array)
                        componentTypeMetrics.add(ComponentTypeAvailableMetrics.fromJsonObject(elem.getAsJsonObject()));
                }                
            }
        }
        catch(Throwable t)
        {
            // Failures are wrapped in IOException. The UUID and any elements added before the
            // failure remain in the builder.
            throw new IOException(t);
        }
        
        return this;
    }
}
