/*
 * Maps ReportEmail to and from protostuff: each address is a repeated string field 1, subject is
 * field 2 and body is field 3. One shared instance serves all calls. mergeFrom appends addresses
 * and overwrites subject and body through the builder, and writeTo writes only values that are not
 * null.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ReportEmail;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ReportEmailSchema implements Schema<ReportEmail>
{
    /**
     * Created once at class load; the private constructor prevents other instances.
     */
    private static ReportEmailSchema instance = new ReportEmailSchema();

    private ReportEmailSchema()
    {

    }

    public static ReportEmailSchema getInstance()
    {
        return instance;
    }

    public String getFieldName(int number)
    {
        switch (number) {
            case 1: return "addresses";
            case 2: return "subject";
            case 3: return "body";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        switch (name) {
            case "addresses": return 1;
            case "subject": return 2;
            case "body": return 3;
            // 0 is not a field number here, so it signals an unknown name.
            default: return 0;
        }
    }

    public boolean isInitialized(ReportEmail message)
    {
        // No field is required, so any message passes.
        return true;
    }

    public ReportEmail newMessage()
    {
        return ReportEmail.newBuilder().build();
    }

    public String messageName()
    {
        return ReportEmail.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ReportEmail.class.getName();
    }

    public Class<? super ReportEmail> typeClass()
    {
        return ReportEmail.class;
    }

    public void mergeFrom(Input input, ReportEmail message) throws IOException
    {
        ReportEmail.Builder builder = message.toBuilder();
        // The loop ends when readFieldNumber returns 0.
        loop: for ( int number = input.readFieldNumber( this ) ; ; number = input.readFieldNumber( this ) )
        {
            switch ( number )
            {
                case 0:
                    break loop;
                case 1:
                    // Each field 1 occurrence adds one address, so a stream with three field 1
                    // entries yields three addresses in stream order.
                    builder.addAddresses(input.readString());
                    break;
                case 2:
                    String subject = input.readString();
                    // Subject and body are overwritten, so if either repeats, the last value read
                    // wins.
                    builder.setSubject(subject);
                    break;
                case 3:
                    String body = input.readString();
                    builder.setBody(body);
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, ReportEmail message) throws IOException
    {
        if ( message.getAddresses() != null && message.getAddresses().size() != 0)
        {
            for ( String obj : message.getAddresses() )
            {
                // Null entries are not written; the true flag marks field 1 as repeated.
                if ( obj != null)
                {
                    output.writeString(1, obj, true  );
                }
            }
        }
        // A null subject or body produces no field, while an empty string is still written.
        if ( message.getSubject() != null)
        {
            output.writeString(2, message.getSubject(), false);
        }

        if ( message.getBody() != null)
        {
            output.writeString(3, message.getBody(), false);
        }
    }
}
