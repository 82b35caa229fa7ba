/*
 * Builder for StatusSummary that is itself the summary, holding a short status code and an int
 * count. Setters write the inherited fields and return this, build returns the same object, clear
 * zeros both fields, and mergeJsonObject fills them from a Gson object.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.StatusSummary;

import java.io.IOException;

public final class StatusSummaryBuilder extends StatusSummary implements StatusSummary.Builder
{

    @Override
    public Builder setStatus(short status)
    {
        this.status = status;
        return this;
    }

    @Override
    public Builder setStatusCount(int statusCount)
    {
        this.statusCount = statusCount;
        return this;
    }

    /**
     * No copy is made, so setters called after build change the returned summary.
     */
    @Override
    public StatusSummary build()
    {
        return this;
    }

    @Override
    public Builder clear()
    {

        this.status = 0;

        this.statusCount = 0;

        return this;
    }

    /**
     * Missing or JSON-null members keep their current values. A value Gson cannot convert, such as
     * a non-numeric string, raises an exception that is wrapped as an IOException, and status
     * stays set if only statusCount failed.
     */
    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException
    {
        if (obj == null)
        {
            return this;
        }
        try
        {
            JsonElement element = null;

            element = obj.get("status");
            if (element != null && !element.isJsonNull())
            {
                this.setStatus(element.getAsShort());
            }

            element = obj.get("statusCount");
            if (element != null && !element.isJsonNull())
            {
                this.setStatusCount(element.getAsInt());
            }

        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
        return this;
    }

}
