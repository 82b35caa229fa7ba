/*
 * Holds the single path field of a disk delivery target; build() returns this same object, and
 * mergeJsonObject copies a "path" string from JSON through setPath.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ReportDisk;

import java.io.IOException;

/**
 * Builder class for ReportDisk.
 */
public final class ReportDiskBuilder extends ReportDisk implements ReportDisk.Builder
{
    public Builder setPath( String path)
    {
        this.path = path;
        return this;
    }

    public ReportDisk build()
    {
        return this;
    }

    public Builder clear()
    {
        this.path = null;

        return this;
    }

    public Builder mergeJsonObject( JsonObject obj) throws IOException
    {
        if ( obj == null)
        {
            return this;
        }

        try
        {
            com.google.gson.JsonElement element = null;

            element = obj.get("path");

            // A missing or JSON null path leaves the current one; an object or array value throws
            // and is wrapped into IOException by the catch below.
            if ( element != null && !element.isJsonNull() )
            {
                this.setPath(element.getAsString());

            }

                   }
        catch ( Throwable t)
        {
            throw new IOException(t);
        }

        return this;
    }
}
