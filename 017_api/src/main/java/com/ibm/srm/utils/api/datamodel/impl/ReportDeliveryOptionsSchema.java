/*
 * Maps ReportDeliveryOptions to and from a protostuff field stream: deliveryType as field 1, each
 * format code as a repeated field 2, and the recipient as nested field 3 for email or 4 for disk.
 * One shared instance serves all calls. getFieldName and getFieldNumber give the same
 * number-to-name pairs that mergeFrom and writeTo use. Nested recipients are delegated to
 * ReportEmailSchema and ReportDiskSchema.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ReportDeliveryOptionsSchema implements Schema<ReportDeliveryOptions>
{
    /**
     * Created once at class load; the private constructor keeps it the only instance.
     */
    private static ReportDeliveryOptionsSchema instance = new ReportDeliveryOptionsSchema();

    private ReportDeliveryOptionsSchema()
    {

    }

    public static ReportDeliveryOptionsSchema getInstance()
    {
        return instance;
    }

    public String getFieldName(int number)
    {
        switch (number) {
            case 1: return "deliveryType";
            case 2: return "formats";
            case 3: return "email";
            case 4: return "disk";
            // Numbers outside 1 to 4 have no name.
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        switch (name) {
            case "deliveryType": return 1;
            case "formats": return 2;
            case "email": return 3;
            case "disk": return 4;
            // 0 is never a field number here, so it marks an unknown name.
            default: return 0;
        }
    }

    public boolean isInitialized(ReportDeliveryOptions message)
    {
        // No field is required, so every message counts as initialized.
        return true;
    }

    public ReportDeliveryOptions newMessage()
    {
        return ReportDeliveryOptions.newBuilder().build();
    }

    public String messageName()
    {
        return ReportDeliveryOptions.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ReportDeliveryOptions.class.getName();
    }

    public Class<? super ReportDeliveryOptions> typeClass()
    {
        return ReportDeliveryOptions.class;
    }

    public void mergeFrom(Input input, ReportDeliveryOptions message) throws IOException
    {
        ReportDeliveryOptions.Builder builder = message.toBuilder();
        // readFieldNumber returns 0 at the end of the message, which breaks the labeled loop; any
        // other number dispatches to the matching setter.
        loop: for ( int number = input.readFieldNumber( this ) ; ; number = input.readFieldNumber( this ) )
        {
            switch ( number )
            {
                case 0:
                    break loop;
                case 1:
                    int deliveryType = input.readSInt32();
                    builder.setDeliveryType(deliveryType);
                    break;
                case 2:
                    // Each field 2 occurrence appends one code, and the 32-bit value is cast to
                    // short, so 40000 would become -25536.
                    builder.addFormats((short)input.readSInt32());
                    break;
                case 3:
                    // Passing null to mergeObject lets the nested schema create the message; if
                    // both 3 and 4 arrive, the later one overwrites the recipient.
                    builder.setEmail(input.mergeObject(null, ReportEmailSchema.getInstance()));
                    break;
                case 4:
                    builder.setDisk(input.mergeObject(null, ReportDiskSchema.getInstance()));
                    break;
                default:
                    // Unrecognized numbers are handed to the input so the rest of the stream can
                    // still be read.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public void writeTo(Output output, ReportDeliveryOptions message) throws IOException
    {
        // A deliveryType of 0, the value clear() sets, is not written at all.
        if ( message.getDeliveryType() != 0)
        {
            output.writeSInt32(1, message.getDeliveryType(), false);
        }

        if ( message.getFormats() != null && message.getFormats().size() != 0)
        {
            for ( Short obj : message.getFormats() )
            {
                // Null entries are skipped, and the true flag marks field 2 as repeated.
                if ( obj != null)
                {
                    output.writeSInt32(2, obj.shortValue(), true  );
                }
            }
        }
        // Only the branch matching the recipient tag is written, so at most one of fields 3 and 4
        // appears.
        if ( message.getRecipientCase() != ReportDeliveryOptions.RecipientCase.RECIPIENT_NOT_SET)
        {
            switch (message.getRecipientCase()) {
                case EMAIL:
                    output.writeObject(3, message.getEmail(), ReportEmailSchema.getInstance(), false);
                    break;
                case DISK:
                    output.writeObject(4, message.getDisk(), ReportDiskSchema.getInstance(), false);
                    break;
                default:
                    // Any other tag value is rejected with an error instead of being dropped.
                    throw new IOException("The oneof is setup incorrectly");
            }
        }
    }
}
