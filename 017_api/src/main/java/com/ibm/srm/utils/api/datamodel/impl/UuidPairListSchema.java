/*
 * Protostuff schema for a list of UUID pairs, carried as field 1 repeated once per pair, with each
 * pair encoded by the shared UuidPairSchema instance. writeTo emits every non-null pair as a
 * nested object. mergeFrom reads each field-1 entry into a new pair and appends it through the
 * builder, stopping when the stream yields 0.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.UuidPair;
import com.ibm.srm.utils.api.datamodel.UuidPairList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class UuidPairListSchema implements Schema<UuidPairList>
{
    private static UuidPairListSchema __instance = new UuidPairListSchema();

    private UuidPairListSchema() {}

    public static UuidPairListSchema getInstance(){
    	return __instance;
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "uuidPairs";
            default: return null;
        }
    }

    /**
     * Only "uuidPairs" maps to 1. Any other name gives 0, and null throws NullPointerException.
     */
    public int getFieldNumber(String name)
    {
    	switch(name) {
            case "uuidPairs": return 1;
            default: return 0;
    	}
    }

    @Override
    public boolean isInitialized(UuidPairList message)
    {
        return true;
    }

    @Override
    public UuidPairList newMessage()
    {
        return UuidPairList.newBuilder().build();
    }

    public String messageName()
    {
        return UuidPairList.class.getSimpleName();
    }

    public String messageFullName()
    {
        return UuidPairList.class.getName();
    }

    public Class<? super UuidPairList> typeClass () {
        return UuidPairList.class;
    }

    /**
     * Each entry goes through addUuidPairs, so pairs are appended in stream order. Any other
     * number is passed to handleUnknownField.
     */
    @Override
    public void mergeFrom(Input input, UuidPairList message) throws IOException
    {
    	UuidPairList.Builder builder = message.toBuilder();
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number) {
                case 0:
                    return;

                // Passing null makes mergeObject read each occurrence into its own new pair, so
                // one entry never overwrites another.
                case 1: {
                	builder.addUuidPairs(input.mergeObject(null, UuidPairSchema.getInstance()) );
                }break;

                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    /**
     * A null or empty list writes no field. For example, [p, null, q] writes two nested objects
     * under number 1, and reading them back yields [p, q].
     */
    @Override
    public void writeTo(Output output, UuidPairList message) throws IOException
    {
        if(message.getUuidPairs() != null && message.getUuidPairs().size() != 0) {
            for(UuidPair obj : message.getUuidPairs())
            {
                if(obj != null) {
                    output.writeObject(1, obj, UuidPairSchema.getInstance(), true);
                }
            }
        }
    }
}
