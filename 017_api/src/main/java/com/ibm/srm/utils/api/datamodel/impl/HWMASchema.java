/*
 * Protostuff schema for HWMA, whose single field 1 is a nested ServiceAgreements message handled
 * by ServiceAgreementsSchema. mergeFrom sets that field through a builder from
 * message.toBuilder(). writeTo writes it only when it is non-null. The schema holds no state and
 * is shared through getInstance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.HWMA;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class HWMASchema implements Schema<HWMA> { 
	
    private static HWMASchema instance = new HWMASchema();
    
    private HWMASchema() {}
    
    public static HWMASchema getInstance() {
    	return instance;
    }

    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "serviceAgreements";
            default:
                return null;
        }
    }
    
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
    
    public boolean isInitialized(HWMA message)
    {
        return true;
    }

    public HWMA newMessage()
    {
    	return HWMA.newBuilder().build();
    }
    
    public String messageName() { return HWMA.class.getSimpleName(); }
    public String messageFullName() { return HWMA.class.getName(); }
    public Class<? super HWMA> typeClass() { return HWMA.class; }
    
    public void mergeFrom(Input input, HWMA message) throws IOException
    {
    	HWMA.Builder builder = message.toBuilder();
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
                	// Passing null makes protostuff build a new ServiceAgreements from the nested
                	// schema. A second field 1 in the stream therefore replaces the first instead
                	// of merging into it.
                	builder.setServiceAgreements(input.mergeObject(null, ServiceAgreementsSchema.getInstance()));
                    break;
                default:
                	input.handleUnknownField(number, this);
            }
        }
    }
    

    public void writeTo(Output output, HWMA message) throws IOException
    {
        // A null value writes nothing, so an HWMA without service agreements encodes as an empty
        // message.
        if (message.getServiceAgreements() != null)
            output.writeObject(1, message.getServiceAgreements(), ServiceAgreementsSchema.getInstance(), false);
    }

}
