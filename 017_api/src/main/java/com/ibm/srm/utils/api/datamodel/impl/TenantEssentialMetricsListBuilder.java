/*
 * Wraps a list of TenantEssentialMetrics in a TenantEssentialMetricsList that is also its own
 * builder, so build() returns the same object. Elements can be set as a whole list, added one at a
 * time or in bulk, added from another builder through its build(), or removed, and the list is
 * created lazily on the first add. mergeJsonObject appends one element for each JSON object in the
 * "tenantEssentialMetrics" array.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.TenantEssentialMetrics;
import com.ibm.srm.utils.api.datamodel.TenantEssentialMetricsList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TenantEssentialMetricsListBuilder
    extends TenantEssentialMetricsList
     implements TenantEssentialMetricsList.Builder
{

    /**
     * Stores the given list reference as it is, so later add and remove calls on this builder act
     * on that same list.
     */
    public Builder setTenantEssentialMetrics(List<TenantEssentialMetrics> tenantEssentialMetrics)
    {
        this.tenantEssentialMetrics = tenantEssentialMetrics;
        return this;
    }


    public Builder addTenantEssentialMetrics(TenantEssentialMetrics value)
    {
        if (value == null)
            return this;
        if (tenantEssentialMetrics == null)
            tenantEssentialMetrics = new ArrayList<TenantEssentialMetrics>();
        tenantEssentialMetrics.add(value);
        return this;
    }


    /**
     * The builder becomes an element by calling its build() at add time; for
     * TenantEssentialMetricsBuilder that returns the builder itself, so later changes made through
     * it still show in the list.
     */
    public Builder addTenantEssentialMetrics(TenantEssentialMetrics.Builder value)
    {
        if (value == null)
            return this;
        if (tenantEssentialMetrics == null)
            tenantEssentialMetrics = new ArrayList<TenantEssentialMetrics>();
        tenantEssentialMetrics.add(value.build());
        return this;
    }


    /**
     * Null does nothing; the argument's elements are appended in its iteration order after the
     * existing ones.
     */
    public Builder addAllTenantEssentialMetrics(Collection<TenantEssentialMetrics> tenantEssentialMetrics)
    {
        if (tenantEssentialMetrics == null)
            return this;
        if (this.tenantEssentialMetrics == null)
            this.tenantEssentialMetrics = new ArrayList<TenantEssentialMetrics>();
        this.tenantEssentialMetrics.addAll(tenantEssentialMetrics);
        return this;
    }


    public Builder removeTenantEssentialMetrics(TenantEssentialMetrics value)
    {
        if (value == null || tenantEssentialMetrics == null || tenantEssentialMetrics.size() == 0)
            return this;
        tenantEssentialMetrics.remove(value);
        return this;
    }


    /**
     * Removes the first element equal to value.build(), so it only has an effect when the built
     * object compares equal to one already in the list.
     */
    public Builder removeTenantEssentialMetrics(TenantEssentialMetrics.Builder value)
    {
        if (value == null || tenantEssentialMetrics == null || tenantEssentialMetrics.size() == 0)
            return this;
        tenantEssentialMetrics.remove(value.build());
        return this;
    }


    public TenantEssentialMetricsList build()
    {
        return this;
    }


    public Builder clear()
    {
        tenantEssentialMetrics = null;
        return this;
    }


    /**
     * Each array element must be a JSON object; a string or number element makes getAsJsonObject
     * fail, and the call reports that as IOException with the earlier elements already appended.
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

            element = obj.get("tenantEssentialMetrics");
            if ((element != null) && !element.isJsonNull())
            {
                JsonArray array = element.getAsJsonArray();
                // An empty array adds nothing and does not create the list, so the field may stay
                // null.
                if (array.size() > 0)
                {
                    if (tenantEssentialMetrics == null)
                        tenantEssentialMetrics = new ArrayList<TenantEssentialMetrics>();
                    for (JsonElement elem : array)
                    {
                        tenantEssentialMetrics.add(TenantEssentialMetrics.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }

            return this;
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }
}
