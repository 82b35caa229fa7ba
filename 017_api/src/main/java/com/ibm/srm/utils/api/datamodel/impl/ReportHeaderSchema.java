/*
 * Maps ReportHeader to and from protostuff as four optional string fields numbered 1 to 4:
 * productName, creator, dateCreated and message. One shared instance serves all calls. mergeFrom
 * reads numbered fields into the builder until it meets field 0, and writeTo emits each field only
 * when its value is not null. The names and numbers in getFieldName and getFieldNumber must stay
 * in step with the cases in mergeFrom and writeTo.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ReportHeader;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ReportHeaderSchema implements Schema<ReportHeader>
{
    /**
     * Created once at class load; the private constructor keeps it the only instance.
     */
    private static ReportHeaderSchema instance = new ReportHeaderSchema();

    private ReportHeaderSchema()
    {

    }

    public static ReportHeaderSchema getInstance()
    {
        return instance;
    }

    public String getFieldName(int number)
    {
        switch (number) {
            case 1: return "productName";
            case 2: return "creator";
            case 3: return "dateCreated";
            case 4: return "message";
            // Numbers outside 1 to 4 map to null.
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        switch (name) {
            case "productName": return 1;
            case "creator": return 2;
            case "dateCreated": return 3;
            case "message": return 4;
            // Unknown names map to 0, which no field uses.
            default: return 0;
        }
    }

    public boolean isInitialized(ReportHeader message)
    {
        // Every header field is optional, so any message counts as initialized.
        return true;
    }

    public ReportHeader newMessage()
    {
        return ReportHeader.newBuilder().build();
    }

    public String messageName()
    {
        return ReportHeader.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ReportHeader.class.getName();
    }

    public Class<? super ReportHeader> typeClass()
    {
        return ReportHeader.class;
    }

    public void mergeFrom(Input input, ReportHeader message) throws IOException
    {
        ReportHeader.Builder builder = message.toBuilder();
        // Field number 0 ends the loop; if a string field repeats, its last value wins because
        // each case overwrites.
        loop: for ( int number = input.readFieldNumber( this ) ; ; number = input.readFieldNumber( this ) )
        {
            switch ( number )
            {
                case 0:
                    break loop;
                case 1:
                    String productName = input.readString();
                    builder.setProductName(productName);
                    break;
                case 2:
                    String creator = input.readString();
                    builder.setCreator(creator);
                    break;
                case 3:
                    String dateCreated = input.readString();
                    builder.setDateCreated(dateCreated);
                    break;
                case 4:
                    // Named message1 because message is already the method parameter.
                    String message1 = input.readString();
                    builder.setMessage(message1);
                    break;
                default:
                    // Numbers outside 1 to 4 are passed to the input so reading can go on past
                    // them.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, ReportHeader message) throws IOException
    {
        // Only null values are skipped; empty strings are still written.
        if ( message.getProductName() != null)
        {
            output.writeString(1, message.getProductName(), false);
        }

        if ( message.getCreator() != null)
        {
            output.writeString(2, message.getCreator(), false);
        }

        if ( message.getDateCreated() != null)
        {
            output.writeString(3, message.getDateCreated(), false);
        }

        if ( message.getMessage() != null)
        {
            output.writeString(4, message.getMessage(), false);
        }
    }
}
