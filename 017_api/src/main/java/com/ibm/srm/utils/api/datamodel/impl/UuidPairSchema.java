/*
 * Protostuff schema for a UUID pair: field 1 is the device UUID and field 2 the system UUID, both
 * strings. writeTo writes each one only when it is non-null. mergeFrom reads field numbers until
 * 0, sets the matching value on the message's builder and hands anything else to
 * handleUnknownField. The list schema uses this single instance for every nested pair.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.UuidPair;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class UuidPairSchema implements Schema<UuidPair>
{
    private static UuidPairSchema __instance = new UuidPairSchema();

    private UuidPairSchema() {}

    public static UuidPairSchema getInstance(){
    	return __instance;
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "deviceUUID";
            case 2: return "systemUUID";
            default: return null;
        }
    }

    /**
     * Unknown names give 0, and a null name throws NullPointerException from the String switch.
     */
    public int getFieldNumber(String name)
    {
    	switch(name) {
            case "deviceUUID": return 1;
            case "systemUUID": return 2;
            default: return 0;
    	}
    }

    /**
     * Neither UUID is required, so a pair with both unset is still complete.
     */
    @Override
    public boolean isInitialized(UuidPair message)
    {
        return true;
    }

    @Override
    public UuidPair newMessage()
    {
        return UuidPair.newBuilder().build();
    }

    public String messageName()
    {
        return UuidPair.class.getSimpleName();
    }

    public String messageFullName()
    {
        return UuidPair.class.getName();
    }

    public Class<? super UuidPair> typeClass () {
        return UuidPair.class;
    }

    /**
     * A repeated number overwrites the earlier value, so the last occurrence wins.
     */
    @Override
    public void mergeFrom(Input input, UuidPair message) throws IOException
    {
    	UuidPair.Builder builder = message.toBuilder();
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number) {
                case 0:
                    return;

                case 1:
                	builder.setDeviceUUID(input.readString());
                    break;
                case 2:
                	builder.setSystemUUID(input.readString());
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    /**
     * A null UUID is left out entirely rather than written as empty, so a reader keeps its own
     * value for that field.
     */
    @Override
    public void writeTo(Output output, UuidPair message) throws IOException
    {
        if (message.getDeviceUUID() != null) {
            output.writeString(1, message.getDeviceUUID(), false);
        }
        if (message.getSystemUUID() != null) {
            output.writeString(2, message.getSystemUUID(), false);
        }
    }
}
