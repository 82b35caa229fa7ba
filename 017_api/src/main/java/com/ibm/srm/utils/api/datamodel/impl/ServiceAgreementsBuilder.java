/*
 * Builder for a ServiceAgreements list that is itself the result: build returns this, and every
 * method edits the inherited serviceAgreements list in place. The list starts out null and is
 * created on the first add or on a JSON merge that has elements. The add and remove methods ignore
 * null arguments, and clear drops the list back to null. mergeJsonObject appends agreements parsed
 * from a JSON array, so it can be called on top of earlier adds.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ServiceAgreement;
import com.ibm.srm.utils.api.datamodel.ServiceAgreements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ServiceAgreementsBuilder extends ServiceAgreements implements ServiceAgreements.Builder
{

    /**
     * Stores the given list itself, not a copy, so later add and remove calls change the caller's
     * list. A null argument resets the field to null.
     */
    @Override
    public Builder setServiceAgreements(List<ServiceAgreement> serviceAgreements)
    {
        this.serviceAgreements = serviceAgreements;
        return this;
    }

    /**
     * A null value is ignored rather than added; the list is created lazily on first use.
     */
    @Override
    public Builder addServiceAgreements(ServiceAgreement value)
    {
        if (value == null)
        {
            return this;
        }
        if (this.serviceAgreements == null)
        {
            this.serviceAgreements = new ArrayList<>();
        }
        this.serviceAgreements.add(value);
        return this;
    }

    /**
     * Stores value.build(). With ServiceAgreementBuilder, the added element is that builder
     * object, so later setter calls on it show up in the list.
     */
    @Override
    public Builder addServiceAgreements(ServiceAgreement.Builder value)
    {
        if (value == null)
        {
            return this;
        }
        if (this.serviceAgreements == null)
        {
            this.serviceAgreements = new ArrayList<>();
        }
        this.serviceAgreements.add(value.build());
        return this;
    }

    /**
     * Appends every element in iteration order without filtering nulls, unlike the single-value
     * adds, which drop null.
     */
    @Override
    public Builder addAllServiceAgreements(Collection<ServiceAgreement> serviceAgreements)
    {
        if (serviceAgreements == null)
        {
            return this;
        }
        if (this.serviceAgreements == null)
        {
            this.serviceAgreements = new ArrayList<>();
        }
        this.serviceAgreements.addAll(serviceAgreements);
        return this;
    }

    /**
     * Removes at most the first element equal to value under List.remove. A null or empty list is
     * left untouched.
     */
    @Override
    public Builder removeServiceAgreements(ServiceAgreement value)
    {
        if (value == null)
        {
            return this;
        }
        if (this.serviceAgreements == null || this.serviceAgreements.size() == 0)
        {
            return this;
        }
        this.serviceAgreements.remove(value);
        return this;
    }

    @Override
    public Builder removeServiceAgreements(ServiceAgreement.Builder value)
    {
        if (value == null)
        {
            return this;
        }
        if (this.serviceAgreements == null || this.serviceAgreements.size() == 0)
        {
            return this;
        }
        // The builder is built first, so matching depends on the built agreement's equality.
        this.serviceAgreements.remove(value.build());
        return this;
    }

    /**
     * Returns this without copying, so later edits affect the returned object.
     */
    @Override
    public ServiceAgreements build()
    {
        return this;
    }

    @Override
    public Builder clear()
    {

        this.serviceAgreements = null;

        return this;
    }

    /**
     * A null obj, a missing or JSON-null member, or an empty array leaves the list unchanged;
     * otherwise parsed agreements are appended after the existing ones.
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

            element = obj.get("serviceAgreements");
            if (element != null && !element.isJsonNull())
            {
                // getAsJsonArray throws if the member is not an array, for example an object, and
                // the catch below reports that as an IOException.
                JsonArray array = element.getAsJsonArray();
                if (array.size() > 0)
                {
                    if (this.serviceAgreements == null)
                    {
                        this.serviceAgreements = new ArrayList<>();
                    }
                    for (JsonElement elem : array)
                    {
                        // Each element must be a JSON object. A null entry or a number makes
                        // getAsJsonObject throw, and agreements appended before it remain in the
                        // list.
                        this.serviceAgreements
                                .add(com.ibm.srm.utils.api.datamodel.ServiceAgreement.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }

        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
        return this;
    }

}
