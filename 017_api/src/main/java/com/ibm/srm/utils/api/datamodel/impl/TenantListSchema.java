/*
 * Protostuff schema that serializes a TenantList as one repeated field, number 1 named "tenants".
 * Each tenant in it is a nested message encoded by TenantSchema. writeTo emits the non-null
 * tenants in list order. mergeFrom reads them back one at a time and appends each through the
 * builder from message.toBuilder(). getInstance hands out a single shared instance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Tenant;
import com.ibm.srm.utils.api.datamodel.TenantList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * TenantList DataModel Joins between Marshall Instance and object representation
 */
public class TenantListSchema implements Schema<TenantList>
{
    //
    // Singleton
    //

    private static TenantListSchema instance = new TenantListSchema();

    private TenantListSchema()
    {
    }

    public static TenantListSchema getInstance()
    {
        return instance;
    }

    //
    // Schema<Message> methods
    //
    @Override
    public String getFieldName(int number)
    {

        // Must stay the inverse of getFieldNumber; any number other than 1 gives null.
        switch (number)
        {
            case 1:
                return "tenants";
            default:
                return null;
        }
    }
    @Override
    public int getFieldNumber(String name)
    {
    	switch (name)
        {
            case "tenants":
                return 1;
            default:
                // 0 is never a valid field number, so it marks an unknown name.
                return 0;
        }
    }

    @Override
    public boolean isInitialized(TenantList message)
    {
    	// TenantList has no required fields, so any message counts as complete.
    	return true;
    }

    @Override
    public TenantList newMessage()
    {
    	return TenantList.newBuilder().build();
    }

    @Override
    public String messageName()
    {
    	return TenantList.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
    	return TenantList.class.getName();
    }

    @Override
    public Class<? super TenantList> typeClass()
    {
    	return TenantList.class;
    }

    @Override
    public void mergeFrom(Input input, TenantList message) throws IOException
    {
        TenantList.Builder builder = message.toBuilder();
        // readFieldNumber returns 0 at the end of the message, which ends the loop through case 0.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                    // Passing null makes mergeObject start from a new message of TenantSchema, so
                    // each repeated entry yields a fresh Tenant.
                    builder.addTenants(input.mergeObject(null, TenantSchema.getInstance()));
                    break;
                default:
                    // Unknown field numbers go back to the input instead of failing the read.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, TenantList message) throws IOException
    {
    	// A null or empty list writes nothing, so reading it back adds no tenants.
    	if (message.getTenants() != null && message.getTenants().size() != 0)
        {
            for (Tenant obj : message.getTenants())
            {
                // Null entries are dropped; the true flag marks each write as one element of
                // repeated field 1.
                if (obj != null)
                    output.writeObject(1, obj, TenantSchema.getInstance(), true);
            }
        }
        
    }
}
