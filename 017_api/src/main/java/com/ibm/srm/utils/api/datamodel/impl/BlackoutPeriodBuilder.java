/*
 * Mutable builder that is itself a BlackoutPeriod subclass, so the setters write the inherited
 * hour and minute fields directly and build hands back the same object. mergeJsonObject fills
 * those fields from a Gson object and leaves any key that is absent or JSON null untouched.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.BlackoutPeriod;

import java.io.IOException;

public final class BlackoutPeriodBuilder
    extends BlackoutPeriod
    implements BlackoutPeriod.Builder
{
    public Builder setStartHour(int startHour)
    {
        this.startHour = startHour;
        return this;
    }

    public Builder setStartMinute(int startMinute)
    {
        this.startMinute = startMinute;
        return this;
    }

    public Builder setEndHour(int endHour)
    {
        this.endHour = endHour;
        return this;
    }

    public Builder setEndMinute(int endMinute)
    {
        this.endMinute = endMinute;
        return this;
    }

    /**
     * No copy is made, so setter or clear calls after build change the object already returned.
     */
    public BlackoutPeriod build()
    {
        return this;
    }

    public Builder clear()
    {
        this.startHour = 0;
        this.startMinute = 0;
        this.endHour = 0;
        this.endMinute = 0;
        return this;
    }

    /**
     * Values go through Gson's getAsInt, so a numeric string such as "12" becomes 12 and a
     * non-numeric one throws. That error is rethrown as IOException, and any keys applied before
     * it stay set.
     */
    public Builder mergeJsonObject(JsonObject obj)
        throws IOException
    {
        if (obj == null) {
            return this;
        }
        try {
            JsonElement element = obj.get("startHour");
            if ((element != null) && (!element.isJsonNull())) {
                setStartHour(element.getAsInt());
            }
            element = obj.get("startMinute");
            if ((element != null) && (!element.isJsonNull())) {
                setStartMinute(element.getAsInt());
            }
            element = obj.get("endHour");
            if ((element != null) && (!element.isJsonNull())) {
                setEndHour(element.getAsInt());
            }
            element = obj.get("endMinute");
            if ((element != null) && (!element.isJsonNull())) {
                setEndMinute(element.getAsInt());
            }
        } catch (Throwable t) {
            throw new IOException(t);
        }
        return this;
    }
}
