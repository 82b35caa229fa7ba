/*
 * Builds a Tenant by setting the inherited fields directly on itself, so build() hands back this
 * same object rather than a copy, and any setter called afterwards changes that Tenant. Fields
 * arrive either through the chained setters or through mergeJsonObject, which reads a Gson object
 * key by key and sends each present value through the matching setter. clear() resets every field
 * to null, false or zero so the instance can be filled again. The license list is created lazily
 * by the add methods and by the merge, and it stays null until a first element arrives.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.License;
import com.ibm.srm.utils.api.datamodel.Tenant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TenantBuilder
    extends Tenant
     implements Tenant.Builder
{

    public Builder setId(String id)
    {
        this.id = id;
        return this;
    }


    public Builder setName(String name)
    {
        this.name = name;
        return this;
    }


    public Builder setDescription(String description)
    {
        this.description = description;
        return this;
    }


    /**
     * A null geography is replaced with the entry that Geography.forNumber(0) returns, so a value
     * set through here is not null; clear() skips this method and stores null in geo directly.
     */
    public Builder setGeo(Geography geo)
    {
        if (geo == null)
        {
            this.geo = Geography.forNumber(0);
        } else {
            this.geo = geo;
        }
        return this;
    }


    public Builder setIBlock(String iBlock)
    {
        this.iBlock = iBlock;
        return this;
    }


    public Builder setLocal(boolean local)
    {
        this.local = local;
        return this;
    }


    public Builder setGlobalDomainId(String globalDomainId)
    {
        this.globalDomainId = globalDomainId;
        return this;
    }


    /**
     * Keeps the caller's list object itself, so later add and remove calls on this builder act on
     * that same list; passing null puts the field back to null.
     */
    public Builder setGlobalDomainLicenses(List<License> globalDomainLicenses)
    {
        this.globalDomainLicenses = globalDomainLicenses;
        return this;
    }


    /**
     * Null values are ignored, and the list is created on first use, so adding one license to a
     * cleared builder gives a one-element list.
     */
    public Builder addGlobalDomainLicenses(License value)
    {
        if (value == null)
            return this;
        if (globalDomainLicenses == null)
            globalDomainLicenses = new ArrayList<License>();
        globalDomainLicenses.add(value);
        return this;
    }


    /**
     * A null collection does nothing; the elements are appended after any already present, and
     * duplicates are kept.
     */
    public Builder addAllGlobalDomainLicenses(Collection<License> globalDomainLicenses)
    {
        if (globalDomainLicenses == null)
            return this;
        if (this.globalDomainLicenses == null)
            this.globalDomainLicenses = new ArrayList<License>();
        this.globalDomainLicenses.addAll(globalDomainLicenses);
        return this;
    }


    /**
     * List.remove(Object) drops only the first element equal to value, so a license added twice
     * needs two calls before it is gone.
     */
    public Builder removeGlobalDomainLicenses(License value)
    {
        if (value == null || globalDomainLicenses == null || globalDomainLicenses.size() == 0)
            return this;
        globalDomainLicenses.remove(value);
        return this;
    }


    public Builder setTrialEndDate(long trialEndDate)
    {
        this.trialEndDate = trialEndDate;
        return this;
    }


    public Builder setTrialStartDate(long trialStartDate)
    {
        this.trialStartDate = trialStartDate;
        return this;
    }


    public Builder setCreationDate(long creationDate)
    {
        this.creationDate = creationDate;
        return this;
    }


    public Builder setBssSubscriptionID(String bssSubscriptionID)
    {
        this.bssSubscriptionID = bssSubscriptionID;
        return this;
    }


    public Builder setUrl(String url)
    {
        this.url = url;
        return this;
    }


    /**
     * No copy and no validation take place: the returned Tenant is this builder.
     */
    public Tenant build()
    {
        return this;
    }


    public Builder clear()
    {
        id = null;
        name = null;
        description = null;
        geo = null;
        iBlock = null;
        local = false;
        globalDomainId = null;
        globalDomainLicenses = null;
        trialEndDate = 0;
        trialStartDate = 0;
        creationDate = 0;
        bssSubscriptionID = null;
        url = null;
        return this;
    }


    /**
     * Merges rather than replaces: a key that is missing or JSON null leaves its field untouched,
     * so merging {"name":"x"} onto a filled builder changes only name. Any failure inside, such as
     * getAsString on an object or array value, is rethrown wrapped in IOException, and fields set
     * from earlier keys keep their new values.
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

            element = obj.get("id");
            if ((element != null) && !element.isJsonNull())
            {
                setId(element.getAsString());
            }

            element = obj.get("name");
            if ((element != null) && !element.isJsonNull())
            {
                setName(element.getAsString());
            }

            element = obj.get("description");
            if ((element != null) && !element.isJsonNull())
            {
                setDescription(element.getAsString());
            }

            // The JSON string is mapped through Geography.forName and then passed to setGeo, so a
            // null result from forName would be stored as the forNumber(0) entry.
            element = obj.get("geo");
            if ((element != null) && !element.isJsonNull())
            {
                setGeo(Tenant.Geography.forName(element.getAsString()));
            }

            element = obj.get("iBlock");
            if ((element != null) && !element.isJsonNull())
            {
                setIBlock(element.getAsString());
            }

            element = obj.get("local");
            if ((element != null) && !element.isJsonNull())
            {
                setLocal(element.getAsBoolean());
            }

            element = obj.get("globalDomainId");
            if ((element != null) && !element.isJsonNull())
            {
                setGlobalDomainId(element.getAsString());
            }

            // Licenses are appended to any existing list instead of replacing it, each element is
            // read as a name for License.forName, and an empty array leaves the field as it was,
            // possibly null.
            element = obj.get("globalDomainLicenses");
            if ((element != null) && !element.isJsonNull())
            {
                JsonArray array = element.getAsJsonArray();
                if (array.size() > 0)
                {
                    if (globalDomainLicenses == null)
                        globalDomainLicenses = new ArrayList<License>();
                    for (JsonElement elem : array)
                    {
                        globalDomainLicenses.add(License.forName(elem.getAsString()));
                    }
                }
            }

            element = obj.get("trialEndDate");
            if ((element != null) && !element.isJsonNull())
            {
                setTrialEndDate(element.getAsLong());
            }

            element = obj.get("trialStartDate");
            if ((element != null) && !element.isJsonNull())
            {
                setTrialStartDate(element.getAsLong());
            }

            element = obj.get("creationDate");
            if ((element != null) && !element.isJsonNull())
            {
                setCreationDate(element.getAsLong());
            }

            element = obj.get("bssSubscriptionID");
            if ((element != null) && !element.isJsonNull())
            {
                setBssSubscriptionID(element.getAsString());
            }

            element = obj.get("url");
            if ((element != null) && !element.isJsonNull())
            {
                setUrl(element.getAsString());
            }

            return this;
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }
}
