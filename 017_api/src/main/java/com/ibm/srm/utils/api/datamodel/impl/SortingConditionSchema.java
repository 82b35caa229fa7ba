/*
 * Protostuff schema for SortingCondition with two fields: the column name as string field 1 and
 * the descending flag as unsigned integer field 2. writeTo omits a null column and a false flag.
 * mergeFrom reads fields until the input reports 0 and applies them through the condition's
 * builder.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.SortingCondition;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class SortingConditionSchema implements Schema<SortingCondition>
{

    /**
     * Created eagerly; the schema has no instance fields, so one instance is shared.
     */
    private static SortingConditionSchema instance = new SortingConditionSchema();

    private SortingConditionSchema()
    {
    }

    public static SortingConditionSchema getInstance()
    {
        return instance;
    }

    public String getFieldName(int number)
    {
        switch (number)
        {
        case 1:
            return "column";
        case 2:
            return "descendingSortOrder";
        default:
            return null;
        }
    }

    /**
     * A null name throws NullPointerException from the string switch; an unknown name gives 0.
     */
    public int getFieldNumber(String name)
    {
        switch (name)
        {
        case "column":
            return 1;
        case "descendingSortOrder":
            return 2;
        default:
            return 0;
        }
    }

    public boolean isInitialized(SortingCondition message)
    {
        return true;
    }

    public SortingCondition newMessage()
    {
        return SortingCondition.newBuilder().build();
    }

    public String messageName()
    {
        return SortingCondition.class.getSimpleName();
    }

    public String messageFullName()
    {
        return SortingCondition.class.getName();
    }

    public Class<? super SortingCondition> typeClass()
    {
        return SortingCondition.class;
    }

    /**
     * Absent fields leave builder values as they are, so a stream without field 2 keeps the
     * current order flag.
     */
    public void mergeFrom(Input input, SortingCondition message) throws IOException
    {
        SortingCondition.Builder builder = message.toBuilder();
        loop: for (;;)
        {
            final int number = input.readFieldNumber(this);
            switch (number)
            {
            case 0:
                break loop;
            case 1:
                builder.setColumn(input.readString());
                continue loop;
            case 2:
                // Any nonzero value means descending; writeTo only ever sends 1.
                builder.setDescendingSortOrder(input.readUInt32() != 0);
                continue loop;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, SortingCondition message) throws IOException
    {
        if (message.getColumn() != null)
        {
            output.writeString(1, message.getColumn(), false);
        }

        // false is not written, so an ascending condition carries at most field 1.
        if (message.isDescendingSortOrder())
        {
            output.writeUInt32(2, 1, false);
        }

    }

}
