/*
 * Encodes and decodes ServiceAgreement with protostuff using six numbered fields: four strings and
 * two long dates. writeTo skips null strings and zero dates. mergeFrom reads numbered fields until
 * the input returns 0 and applies each one through the agreement's builder.
 * ServiceAgreementsSchema reuses this schema for its nested entries, so the numbers here also
 * shape that list's encoding.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ServiceAgreement;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ServiceAgreementSchema implements Schema<ServiceAgreement>
{

    /**
     * Created eagerly; the schema has no instance fields, so the one instance is shared.
     */
    private static ServiceAgreementSchema instance = new ServiceAgreementSchema();

    private ServiceAgreementSchema()
    {
    }

    public static ServiceAgreementSchema getInstance()
    {
        return instance;
    }

    /**
     * Numbers outside 1 to 6 give null.
     */
    public String getFieldName(int number)
    {
        switch (number)
        {
        case 1:
            return "type";
        case 2:
            return "model";
        case 3:
            return "name";
        case 4:
            return "startDate";
        case 5:
            return "endDate";
        case 6:
            return "contractNumber";
        default:
            return null;
        }
    }

    /**
     * A null name throws NullPointerException from the string switch; an unknown name gives 0,
     * which no field uses.
     */
    public int getFieldNumber(String name)
    {
        switch (name)
        {
        case "type":
            return 1;
        case "model":
            return 2;
        case "name":
            return 3;
        case "startDate":
            return 4;
        case "endDate":
            return 5;
        case "contractNumber":
            return 6;
        default:
            return 0;
        }
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(ServiceAgreement message)
    {
        return true;
    }

    public ServiceAgreement newMessage()
    {
        return ServiceAgreement.newBuilder().build();
    }

    public String messageName()
    {
        return ServiceAgreement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ServiceAgreement.class.getName();
    }

    public Class<? super ServiceAgreement> typeClass()
    {
        return ServiceAgreement.class;
    }

    /**
     * Fields missing from the input keep their builder values. A number that appears twice calls
     * its setter twice, so with ServiceAgreementBuilder the last value wins.
     */
    public void mergeFrom(Input input, ServiceAgreement message) throws IOException
    {
        ServiceAgreement.Builder builder = message.toBuilder();
        loop: for (;;)
        {
            // 0 signals the end of this message's fields.
            final int number = input.readFieldNumber(this);
            switch (number)
            {
            case 0:
                break loop;
            case 1:
                builder.setType(input.readString());
                continue loop;
            case 2:
                builder.setModel(input.readString());
                continue loop;
            case 3:
                builder.setName(input.readString());
                continue loop;
            case 4:
                // Dates use zigzag SInt64, matching writeSInt64 in writeTo, so a negative value
                // such as -1 decodes back to -1.
                builder.setStartDate(input.readSInt64());
                continue loop;
            case 5:
                builder.setEndDate(input.readSInt64());
                continue loop;
            case 6:
                builder.setContractNumber(input.readString());
                continue loop;
            default:
                // Unknown numbers are left to the input to skip or keep.
                input.handleUnknownField(number, this);
            }
        }
    }

    /**
     * Defaults are omitted: a null name or a start date of 0 writes nothing for field 3 or 4, and
     * reading then leaves those fields as they were.
     */
    public void writeTo(Output output, ServiceAgreement message) throws IOException
    {
        if (message.getType() != null)
        {
            output.writeString(1, message.getType(), false);
        }

        if (message.getModel() != null)
        {
            output.writeString(2, message.getModel(), false);
        }

        if (message.getName() != null)
        {
            output.writeString(3, message.getName(), false);
        }

        if (message.getStartDate() != 0)
        {
            output.writeSInt64(4, message.getStartDate(), false);
        }

        if (message.getEndDate() != 0)
        {
            output.writeSInt64(5, message.getEndDate(), false);
        }

        if (message.getContractNumber() != null)
        {
            output.writeString(6, message.getContractNumber(), false);
        }

    }

}
