/*
 * Holds four optional report header strings, product name, creator, creation date and message,
 * with setters that store values as given. build() returns this same object. mergeJsonObject reads
 * each key from JSON and applies only keys that are present and not JSON null.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ReportHeader;

import java.io.IOException;

/**
 * Builder class for ReportHeader.
 */
public final class ReportHeaderBuilder extends ReportHeader implements ReportHeader.Builder
{

    public Builder setProductName( String productName)
    {
        this.productName = productName;
        return this;
    }

    public Builder setCreator( String creator)
    {
        this.creator = creator;
        return this;
    }

    /**
     * The date is kept as a plain string; no format is checked or parsed here.
     */
    public Builder setDateCreated( String dateCreated)
    {
        this.dateCreated = dateCreated;
        return this;
    }

    public Builder setMessage( String message)
    {
        this.message = message;
        return this;
    }

    public ReportHeader build()
    {
        return this;
    }

    public Builder clear()
    {
        // All four fields become null, so the schema writes none of them.
        this.productName = null;
        this.creator = null;
        this.dateCreated = null;
        this.message = null;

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

            element = obj.get("productName");

            if ( element != null && !element.isJsonNull() )
            {
                this.setProductName(element.getAsString());

            }

            element = obj.get("creator");

            if ( element != null && !element.isJsonNull() )
            {
                this.setCreator(element.getAsString());

            }

            element = obj.get("dateCreated");

            if ( element != null && !element.isJsonNull() )
            {
                this.setDateCreated(element.getAsString());

            }

            element = obj.get("message");

            if ( element != null && !element.isJsonNull() )
            {
                this.setMessage(element.getAsString());

            }

                   }
        catch ( Throwable t)
        {
            // Any failure, such as an object where a string is expected, becomes IOException; keys
            // already applied in the order productName, creator, dateCreated, message stay set.
            throw new IOException(t);
        }

        return this;
    }
}
