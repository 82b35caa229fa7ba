/*
 * Holds an email delivery target: a list of addresses plus subject and body strings. The builder
 * is the ReportEmail itself, so build() returns this object and later edits change it. List adders
 * create an ArrayList on first use and skip null values. mergeJsonObject appends addresses from a
 * JSON array and overwrites subject and body when they are present.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ReportEmail;

import java.io.IOException;

/**
 * Builder class for ReportEmail.
 */
public final class ReportEmailBuilder extends ReportEmail implements ReportEmail.Builder
{
    /**
     * Stores the given list itself with no copy; passing null resets addresses, and the next add
     * creates a new ArrayList.
     */
    public Builder setAddresses( java.util.List<String> addresses)
    {
        this.addresses = addresses;
        return this;
    }

    public Builder addAddresses(String value)
    {
        // Null values are ignored; duplicates are kept, so adding "a" twice gives ["a", "a"].
        if ( value == null)
        {
            return this;
        }
        else
        {
            if ( addresses == null)
            {
                this.addresses = new java.util.ArrayList<>();
            }
            addresses.add(value);
        }
        return this;
    }

    /**
     * Only a null collection is ignored; its elements are added as given, so a null inside it is
     * not filtered here as addAddresses would.
     */
    public Builder addAllAddresses(java.util.Collection<String> addresses)
    {
        if ( addresses == null)
        {
            return this;
        }
        else
        {
            if ( this.addresses == null)
            {
                this.addresses = new java.util.ArrayList<>();
            }
            this.addresses.addAll(addresses);
        }
        return this;
    }

    public Builder removeAddresses(String value)
    {
        // List.remove drops only the first matching address, so ["a", "a"] becomes ["a"].
        if ( (value == null) || ( addresses == null) || ( addresses.size() == 0) )
        {
            return this;
        }
        else
        {
            addresses.remove(value);
        }
        return this;
    }

    public Builder setSubject( String subject)
    {
        this.subject = subject;
        return this;
    }

    public Builder setBody( String body)
    {
        this.body = body;
        return this;
    }

    public ReportEmail build()
    {
        return this;
    }

    public Builder clear()
    {
        this.addresses = null;
        this.subject = null;
        this.body = null;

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

            element = obj.get("addresses");

            if ( element != null && !element.isJsonNull() )
            {
                JsonArray array = element.getAsJsonArray();
                // Addresses are appended, not replaced: merging ["a"] into ["b"] gives ["b", "a"],
                // and an empty array changes nothing.
                if ( array.size() > 0)
                {
                    if ( this.addresses == null) {   this.addresses = new java.util.ArrayList<>();  }
                    for ( com.google.gson.JsonElement elem : array) {
                        this.addresses.add(elem.getAsString());
                    }
                }

            }

            element = obj.get("subject");

            if ( element != null && !element.isJsonNull() )
            {
                this.setSubject(element.getAsString());

            }

            element = obj.get("body");

            if ( element != null && !element.isJsonNull() )
            {
                this.setBody(element.getAsString());

            }

                   }
        catch ( Throwable t)
        {
            // Any parse failure, such as an object where a string is expected, becomes
            // IOException; fields merged earlier stay set.
            throw new IOException(t);
        }

        return this;
    }
}
