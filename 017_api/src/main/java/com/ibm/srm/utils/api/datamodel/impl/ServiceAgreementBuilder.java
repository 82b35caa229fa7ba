/*
 * Mutable builder for ServiceAgreement that is itself the agreement. Each setter writes the
 * inherited field and returns this for chaining, build returns the same object, and clear restores
 * null strings and zero dates. mergeJsonObject copies matching members of a Gson object into those
 * same fields, so a builder can be filled from JSON and then handed out through build.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ServiceAgreement;

import java.io.IOException;

public final class ServiceAgreementBuilder extends ServiceAgreement implements ServiceAgreement.Builder
{

    @Override
    public Builder setType(String type)
    {
        this.type = type;
        return this;
    }

    @Override
    public Builder setModel(String model)
    {
        this.model = model;
        return this;
    }

    @Override
    public Builder setName(String name)
    {
        this.name = name;
        return this;
    }

    @Override
    public Builder setStartDate(long startDate)
    {
        // The value is stored as given; no unit or range check is made here.
        this.startDate = startDate;
        return this;
    }

    @Override
    public Builder setEndDate(long endDate)
    {
        this.endDate = endDate;
        return this;
    }

    @Override
    public Builder setContractNumber(String contractNumber)
    {
        this.contractNumber = contractNumber;
        return this;
    }

    /**
     * No copy is made, so setters called after build change the agreement already returned.
     */
    @Override
    public ServiceAgreement build()
    {
        return this;
    }

    /**
     * Resets to the same values that writeTo in ServiceAgreementSchema treats as absent: null
     * strings and zero dates.
     */
    @Override
    public Builder clear()
    {

        this.type = null;

        this.model = null;

        this.name = null;

        this.startDate = 0;

        this.endDate = 0;

        this.contractNumber = null;

        return this;
    }

    /**
     * Partial update: members missing from obj or set to JSON null keep their current values, and
     * a null obj leaves everything unchanged.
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

            element = obj.get("type");
            if (element != null && !element.isJsonNull())
            {
                this.setType(element.getAsString());
            }

            element = obj.get("model");
            if (element != null && !element.isJsonNull())
            {
                this.setModel(element.getAsString());
            }

            element = obj.get("name");
            if (element != null && !element.isJsonNull())
            {
                this.setName(element.getAsString());
            }

            element = obj.get("startDate");
            if (element != null && !element.isJsonNull())
            {
                // getAsLong fails on a non-numeric value such as "abc"; the catch below turns that
                // failure into an IOException.
                this.setStartDate(element.getAsLong());
            }

            element = obj.get("endDate");
            if (element != null && !element.isJsonNull())
            {
                this.setEndDate(element.getAsLong());
            }

            element = obj.get("contractNumber");
            if (element != null && !element.isJsonNull())
            {
                this.setContractNumber(element.getAsString());
            }

        }
        catch (Throwable t)
        {
            // Any failure, such as an array where a string is expected, is wrapped as an
            // IOException. Fields set before the failing member stay set.
            throw new IOException(t);
        }
        return this;
    }

}
