/*
 * Protostuff schema for TenantEssentialMetricsList, whose only field, number 1, is a repeated
 * nested TenantEssentialMetrics. writeTo emits one field-1 entry for each element that is not
 * null, using TenantEssentialMetricsSchema. mergeFrom reads each such entry into a new element and
 * appends it through the builder, so list order survives a round trip.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.TenantEssentialMetrics;
import com.ibm.srm.utils.api.datamodel.TenantEssentialMetricsList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class TenantEssentialMetricsListSchema
     implements Schema<TenantEssentialMetricsList>
{

    private static TenantEssentialMetricsListSchema instance =
        new TenantEssentialMetricsListSchema();


    private TenantEssentialMetricsListSchema() {}


    public static TenantEssentialMetricsListSchema getInstance()
    {
        return instance;
    }


    /**
     * Only field 1 exists; other numbers give null here, and unknown names give 0 in
     * getFieldNumber.
     */
    public String getFieldName(int number)
    {
        switch (number)
        {
            case 1:
                return "tenantEssentialMetrics";
            default:
                return null;
        }
    }


    public int getFieldNumber(String name)
    {
        switch (name)
        {
            case "tenantEssentialMetrics":
                return 1;
            default:
                return 0;
        }
    }


    public boolean isInitialized(TenantEssentialMetricsList message)
    {
        return true;
    }


    public TenantEssentialMetricsList newMessage()
    {
        return TenantEssentialMetricsList.newBuilder().build();
    }


    public String messageName()
    {
        return TenantEssentialMetricsList.class.getSimpleName();
    }


    public String messageFullName()
    {
        return TenantEssentialMetricsList.class.getName();
    }


    public Class<? super TenantEssentialMetricsList> typeClass()
    {
        return TenantEssentialMetricsList.class;
    }


    /**
     * Elements read here are added after any already in the message's list, because reading does
     * not clear the list first.
     */
    public void mergeFrom(Input input, TenantEssentialMetricsList message)
        throws IOException
    {
        final TenantEssentialMetricsList.Builder builder = (message.toBuilder());
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    {
                        // Passing null as the target makes the input create a fresh element from
                        // TenantEssentialMetricsSchema, so each entry read is a separate instance.
                        builder.addTenantEssentialMetrics(input.mergeObject(null, TenantEssentialMetricsSchema.getInstance()));
                        break;
                    }
                default:
                    {
                        input.handleUnknownField(number, this);
                    }
            }
        }
    }


    public void writeTo(Output output, TenantEssentialMetricsList message)
        throws IOException
    {
        // A null or empty list writes nothing, so on reading the list is left as it was, possibly
        // null.
        if ((message.getTenantEssentialMetrics() != null) && (message.getTenantEssentialMetrics().size() != 0))
        {
            for (TenantEssentialMetrics obj : message.getTenantEssentialMetrics())
            {
                // Null elements are skipped, so a list [a, null, b] reads back as [a, b].
                if (obj != null)
                {
                    output.writeObject(1, obj, TenantEssentialMetricsSchema.getInstance(), true);
                }
            }
        }
    }
}
