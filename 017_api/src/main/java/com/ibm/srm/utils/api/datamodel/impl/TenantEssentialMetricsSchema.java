/*
 * Protostuff schema for TenantEssentialMetrics with six numbered fields, from tenantId as 1
 * through the tenantEssentialMetrics string as 6. The two short codes travel as zigzag sint32, the
 * update time as sint64 and the rest as strings. writeTo leaves out null strings and zero numbers,
 * and mergeFrom reads tags until 0, feeding each value to the message's builder.
 * TenantEssentialMetricsListSchema uses this singleton for every list element.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.TenantEssentialMetrics;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class TenantEssentialMetricsSchema
     implements Schema<TenantEssentialMetrics>
{

    private static TenantEssentialMetricsSchema instance =
        new TenantEssentialMetricsSchema();


    private TenantEssentialMetricsSchema() {}


    public static TenantEssentialMetricsSchema getInstance()
    {
        return instance;
    }


    public String getFieldName(int number)
    {
        switch (number)
        {
            case 1:
                return "tenantId";
            case 2:
                return "familyType";
            case 3:
                return "componentType";
            case 4:
                return "lastUpdateTime";
            case 5:
                return "creator";
            case 6:
                return "tenantEssentialMetrics";
            default:
                return null;
        }
    }


    /**
     * The numbers here must match getFieldName, mergeFrom and writeTo; unknown names return 0,
     * which mergeFrom treats as the end of a message.
     */
    public int getFieldNumber(String name)
    {
        switch (name)
        {
            case "tenantId":
                return 1;
            case "familyType":
                return 2;
            case "componentType":
                return 3;
            case "lastUpdateTime":
                return 4;
            case "creator":
                return 5;
            case "tenantEssentialMetrics":
                return 6;
            default:
                return 0;
        }
    }


    /**
     * No field is required, so a message whose fields are all null or zero is still accepted.
     */
    public boolean isInitialized(TenantEssentialMetrics message)
    {
        return true;
    }


    public TenantEssentialMetrics newMessage()
    {
        return TenantEssentialMetrics.newBuilder().build();
    }


    public String messageName()
    {
        return TenantEssentialMetrics.class.getSimpleName();
    }


    public String messageFullName()
    {
        return TenantEssentialMetrics.class.getName();
    }


    public Class<? super TenantEssentialMetrics> typeClass()
    {
        return TenantEssentialMetrics.class;
    }


    /**
     * Tags are read until the input returns 0, and fields not present in the stream keep the
     * values the message already had.
     */
    public void mergeFrom(Input input, TenantEssentialMetrics message)
        throws IOException
    {
        final TenantEssentialMetrics.Builder builder = (message.toBuilder());
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    {
                        builder.setTenantId(input.readString());
                        break;
                    }
                // The sint32 is cast down to short, so a value outside the short range from
                // another writer wraps: 40000 becomes 40000 - 65536 = -25536.
                case 2:
                    {
                        builder.setFamilyType((short) input.readSInt32());
                        break;
                    }
                case 3:
                    {
                        builder.setComponentType((short) input.readSInt32());
                        break;
                    }
                case 4:
                    {
                        builder.setLastUpdateTime(input.readSInt64());
                        break;
                    }
                case 5:
                    {
                        builder.setCreator(input.readString());
                        break;
                    }
                case 6:
                    {
                        builder.setTenantEssentialMetrics(input.readString());
                        break;
                    }
                // Unknown tags are passed to the input to skip, and the loop goes on.
                default:
                    {
                        input.handleUnknownField(number, this);
                    }
            }
        }
    }


    /**
     * Zero and null values are not written, so a familyType of 0 and a missing familyType read
     * back the same, and so does a lastUpdateTime of 0.
     */
    public void writeTo(Output output, TenantEssentialMetrics message)
        throws IOException
    {
        if (message.getTenantId() != null)
        {
            output.writeString(1, message.getTenantId(), false);
        }
        // Widening the short to int keeps its sign, and zigzag sint32 encoding keeps a negative
        // code such as -1 at one byte on the wire instead of the ten a plain int32 would take.
        if (message.getFamilyType() != 0)
        {
            output.writeSInt32(2, (int) message.getFamilyType(), false);
        }
        if (message.getComponentType() != 0)
        {
            output.writeSInt32(3, (int) message.getComponentType(), false);
        }
        if (message.getLastUpdateTime() != 0l)
        {
            output.writeSInt64(4, message.getLastUpdateTime(), false);
        }
        if (message.getCreator() != null)
        {
            output.writeString(5, message.getCreator(), false);
        }
        if (message.getTenantEssentialMetrics() != null)
        {
            output.writeString(6, message.getTenantEssentialMetrics(), false);
        }
    }
}
