/*
 * Collects a tenant id, two short type codes, a last-update time, a creator and a string payload
 * on a TenantEssentialMetrics that doubles as its own builder, so build() returns this object.
 * mergeJsonObject fills the fields from a Gson object through the setters, and clear() resets them
 * so the same instance can be filled again.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.TenantEssentialMetrics;

import java.io.IOException;

public final class TenantEssentialMetricsBuilder
    extends TenantEssentialMetrics
     implements TenantEssentialMetrics.Builder
{

    public Builder setTenantId(String tenantId)
    {
        this.tenantId = tenantId;
        return this;
    }


    public Builder setFamilyType(short familyType)
    {
        this.familyType = familyType;
        return this;
    }


    public Builder setComponentType(short componentType)
    {
        this.componentType = componentType;
        return this;
    }


    public Builder setLastUpdateTime(long lastUpdateTime)
    {
        this.lastUpdateTime = lastUpdateTime;
        return this;
    }


    public Builder setCreator(String creator)
    {
        this.creator = creator;
        return this;
    }


    public Builder setTenantEssentialMetrics(String tenantEssentialMetrics)
    {
        this.tenantEssentialMetrics = tenantEssentialMetrics;
        return this;
    }


    public TenantEssentialMetrics build()
    {
        return this;
    }


    /**
     * Resets to null and zero, which are the values TenantEssentialMetricsSchema.writeTo skips, so
     * a cleared object writes no fields.
     */
    public Builder clear()
    {
        tenantId = null;
        familyType = 0;
        componentType = 0;
        lastUpdateTime = 0;
        creator = null;
        tenantEssentialMetrics = null;
        return this;
    }


    /**
     * Keys that are absent or JSON null leave their field unchanged; any other read failure is
     * rethrown as IOException, after earlier keys have already been applied.
     */
    public Builder mergeJsonObject(JsonObject obj)
        throws IOException
    {
        if (obj == null)
        {
            return this;
        }
        try
        {
            JsonElement element;

            element = obj.get("tenantId");
            if ((element != null) && !element.isJsonNull())
            {
                setTenantId(element.getAsString());
            }

            // Both type codes are read with getAsShort, so the JSON value has to be a number or
            // numeric text; any other text fails and comes out as IOException.
            element = obj.get("familyType");
            if ((element != null) && !element.isJsonNull())
            {
                setFamilyType(element.getAsShort());
            }

            element = obj.get("componentType");
            if ((element != null) && !element.isJsonNull())
            {
                setComponentType(element.getAsShort());
            }

            element = obj.get("lastUpdateTime");
            if ((element != null) && !element.isJsonNull())
            {
                setLastUpdateTime(element.getAsLong());
            }

            element = obj.get("creator");
            if ((element != null) && !element.isJsonNull())
            {
                setCreator(element.getAsString());
            }

            element = obj.get("tenantEssentialMetrics");
            if ((element != null) && !element.isJsonNull())
            {
                setTenantEssentialMetrics(element.getAsString());
            }

            return this;
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }
}
