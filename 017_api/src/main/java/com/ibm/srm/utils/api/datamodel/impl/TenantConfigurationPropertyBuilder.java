/*
 * Holds a key and value string pair as a TenantConfigurationProperty that is also its own builder,
 * so build() returns this very object. mergeJsonObject copies "key" and "value" from a Gson object
 * when they are present and not null, leaves absent ones unchanged, and wraps any read failure in
 * IOException.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.TenantConfigurationProperty;

import java.io.IOException;

public final class TenantConfigurationPropertyBuilder
    extends TenantConfigurationProperty
     implements TenantConfigurationProperty.Builder
{

    public Builder setKey(String key)
    {
        this.key = key;
        return this;
    }


    public Builder setValue(String value)
    {
        this.value = value;
        return this;
    }


    public TenantConfigurationProperty build()
    {
        return this;
    }


    public Builder clear()
    {
        key = null;
        value = null;
        return this;
    }


    /**
     * A JSON number such as 5 is accepted here and stored as the string "5" by getAsString.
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

            element = obj.get("key");
            if ((element != null) && !element.isJsonNull())
            {
                setKey(element.getAsString());
            }

            element = obj.get("value");
            if ((element != null) && !element.isJsonNull())
            {
                setValue(element.getAsString());
            }

            return this;
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }
}
