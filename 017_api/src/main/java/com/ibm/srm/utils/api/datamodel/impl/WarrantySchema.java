/*
 * Protostuff schema for a warranty: id (1) and type (2) as strings, and expiration (3) as a zigzag
 * signed 64-bit number. writeTo omits null strings and a zero expiration. mergeFrom reads numbers
 * until 0, sets each known one on the builder from message.toBuilder() and passes the others to
 * handleUnknownField. WarrantyListSchema uses it once per nested entry.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Warranty;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class WarrantySchema implements Schema<Warranty>
{
    private static WarrantySchema __instance = new WarrantySchema();

    private WarrantySchema() {}

    public static WarrantySchema getInstance(){
    	return __instance;
    }

    /**
     * Returns null for any number other than 1 to 3.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "type";
            case 3: return "expiration";
            default: return null;
        }
    }

    /**
     * Gives 0 for an unknown name, which matches no field since numbering starts at 1.
     */
    public int getFieldNumber(String name)
    {
    	switch(name) {
            case "id": return 1;
            case "type": return 2;
            case "expiration": return 3;
            default: return 0;
    	}
    }

    @Override
    public boolean isInitialized(Warranty message)
    {
        return true;
    }

    @Override
    public Warranty newMessage()
    {
        return Warranty.newBuilder().build();
    }

    public String messageName()
    {
        return Warranty.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Warranty.class.getName();
    }

    public Class<? super Warranty> typeClass () {
        return Warranty.class;
    }

    /**
     * A number seen twice overwrites the earlier value, so the last occurrence wins.
     */
    @Override
    public void mergeFrom(Input input, Warranty message) throws IOException
    {
    	Warranty.Builder builder = message.toBuilder();
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number) {
                case 0:
                    return;

                case 1:
                	builder.setId(input.readString());
                    break;
                case 2:
                	builder.setType(input.readString());
                    break;
                // readSInt64 undoes the zigzag encoding from writeSInt64; for example, an
                // expiration of -3 travels as 5.
                case 3:
                	builder.setExpiration(input.readSInt64());
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, Warranty message) throws IOException
    {
        if (message.getId() != null) {
            output.writeString(1, message.getId(), false);
        }
        if (message.getType() != null) {
            output.writeString(2, message.getType(), false);
        }
	    // 0 is the unset value that clear restores, so it is never sent, and a reader keeps
	    // whatever expiration its message had.
	    if (message.getExpiration() != 0L) {
	        output.writeSInt64(3, message.getExpiration(), false);
	    }
    }
}
