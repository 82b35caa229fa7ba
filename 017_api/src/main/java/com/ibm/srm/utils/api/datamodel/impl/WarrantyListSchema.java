/*
 * Protostuff schema for a warranty list. Every non-null warranty is written as a nested object
 * under field 1 using the shared WarrantySchema. mergeFrom reads each field-1 entry back as its
 * own warranty and appends it through the builder until the stream yields 0. Numbers other than 1
 * go to handleUnknownField.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Warranty;
import com.ibm.srm.utils.api.datamodel.WarrantyList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class WarrantyListSchema implements Schema<WarrantyList>
{
    private static WarrantyListSchema __instance = new WarrantyListSchema();

    private WarrantyListSchema() {}

    public static WarrantyListSchema getInstance(){
    	return __instance;
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "warrantyList";
            default: return null;
        }
    }

    /**
     * Only "warrantyList" maps to 1. Any other name gives 0, and null throws NullPointerException.
     */
    public int getFieldNumber(String name)
    {
    	switch(name) {
            case "warrantyList": return 1;
            default: return 0;
    	}
    }

    @Override
    public boolean isInitialized(WarrantyList message)
    {
        return true;
    }

    @Override
    public WarrantyList newMessage()
    {
        return WarrantyList.newBuilder().build();
    }

    public String messageName()
    {
        return WarrantyList.class.getSimpleName();
    }

    public String messageFullName()
    {
        return WarrantyList.class.getName();
    }

    public Class<? super WarrantyList> typeClass () {
        return WarrantyList.class;
    }

    @Override
    public void mergeFrom(Input input, WarrantyList message) throws IOException
    {
    	WarrantyList.Builder builder = message.toBuilder();
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number) {
                case 0:
                    return;

                // Passing null as the target makes each entry a new warranty rather than a merge
                // into the previous one.
                case 1: {
                	builder.addWarrantyList(input.mergeObject(null, WarrantySchema.getInstance()) );
                }break;

                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    /**
     * The true flag marks field 1 as repeated. A null or empty list writes nothing, and null
     * entries are skipped, so [w, null] writes one object.
     */
    @Override
    public void writeTo(Output output, WarrantyList message) throws IOException
    {
        if(message.getWarrantyList() != null && message.getWarrantyList().size() != 0) {
            for(Warranty obj : message.getWarrantyList())
            {
                if(obj != null) {
                    output.writeObject(1, obj, WarrantySchema.getInstance(), true);
                }
            }
        }
    }
}
