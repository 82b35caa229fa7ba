/*
 * Serializes ServiceAgreements as repeated field 1, each entry an agreement nested through
 * ServiceAgreementSchema. writeTo emits one nested object per non-null list element. mergeFrom
 * adds one agreement to the builder for every field-1 entry it reads, until the input reports 0.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ServiceAgreement;
import com.ibm.srm.utils.api.datamodel.ServiceAgreements;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ServiceAgreementsSchema implements Schema<ServiceAgreements>
{

    /**
     * Created eagerly; the schema has no instance fields, so one instance is shared.
     */
    private static ServiceAgreementsSchema instance = new ServiceAgreementsSchema();

    private ServiceAgreementsSchema()
    {
    }

    public static ServiceAgreementsSchema getInstance()
    {
        return instance;
    }

    /**
     * Only number 1 is known; any other number gives null.
     */
    public String getFieldName(int number)
    {
        switch (number)
        {
        case 1:
            return "serviceAgreements";
        default:
            return null;
        }
    }

    /**
     * A null name throws NullPointerException from the string switch; any unknown name gives 0.
     */
    public int getFieldNumber(String name)
    {
        switch (name)
        {
        case "serviceAgreements":
            return 1;
        default:
            return 0;
        }
    }

    public boolean isInitialized(ServiceAgreements message)
    {
        return true;
    }

    public ServiceAgreements newMessage()
    {
        return ServiceAgreements.newBuilder().build();
    }

    public String messageName()
    {
        return ServiceAgreements.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ServiceAgreements.class.getName();
    }

    public Class<? super ServiceAgreements> typeClass()
    {
        return ServiceAgreements.class;
    }

    /**
     * Agreements read from the input are added through the builder after any it already holds.
     */
    public void mergeFrom(Input input, ServiceAgreements message) throws IOException
    {
        ServiceAgreements.Builder builder = message.toBuilder();
        loop: for (;;)
        {
            final int number = input.readFieldNumber(this);
            switch (number)
            {
            case 0:
                break loop;
            case 1:
                // Passing null has protostuff create a fresh agreement through the nested schema's
                // newMessage and fill it from the embedded bytes, so each entry is a separate
                // object.
                builder.addServiceAgreements(input.mergeObject(null, ServiceAgreementSchema.getInstance()));
                continue loop;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, ServiceAgreements message) throws IOException
    {
        // A null or empty list writes nothing, and null elements are skipped, so a list of three
        // with one null writes two entries.
        if (message.getServiceAgreements() != null && message.getServiceAgreements().size() != 0)
        {
            for (ServiceAgreement obj : message.getServiceAgreements())
            {
                if (obj != null)
                {
                    output.writeObject(1, obj, ServiceAgreementSchema.getInstance(), true);
                }
            }
        }

    }

}
