/*
 * Mutable builder for TimeWindow that extends TimeWindow itself, so build returns the builder
 * object, and any later setter call also changes the TimeWindow already handed out.
 * mergeJsonObject fills the value and unit fields from JSON through the same setters.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.TimeWindow;

import java.io.IOException;

public final class TimeWindowBuilder extends TimeWindow implements TimeWindow.Builder
{
    public Builder setValue(byte value)
    {
        this.value = value;
        return this;
    }

    public Builder setUnit(Unit unit)
    {
        // A null unit is replaced by the unit numbered 0. clear, by contrast, leaves unit null. If
        // forName in mergeJsonObject yields null, it also ends up here at unit 0.
        if(unit == null)
            this.unit = TimeWindow.Unit.forNumber(0);
        else
            this.unit = unit;
        
        return this;
    }

    public TimeWindow build()
    {
        return this;
    }

    public Builder clear()
    {
        this.value = 0;
        this.unit = null;
        return this;
    }
    
    /**
     * A key that is missing or JSON null leaves its field unchanged. Any failure, such as a value
     * that does not fit in a byte, is rethrown as IOException, and a value set before the failure
     * stays set.
     */
    public Builder mergeJsonObject(JsonObject obj) throws IOException
    {
        if(obj == null)
            return this;
        
        try
        {
            JsonElement element;        
            
            element = obj.get("value");
            if(element != null && !element.isJsonNull())
                setValue(element.getAsByte());
            
            element = obj.get("unit");
            if(element != null && !element.isJsonNull())
                setUnit(TimeWindow.Unit.forName(element.getAsString()));
        }
        catch(Throwable t)
        {
            throw new IOException(t);
        }
        
        return this;
    }
}
