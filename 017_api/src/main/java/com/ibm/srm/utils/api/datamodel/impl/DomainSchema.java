/*
 * Maps Domain messages to and from protostuff's tagged-field stream, using field numbers 1 to 6
 * for id, name, description, tenantId, globalDomain and licenses. Callers reach the one shared
 * instance through getInstance, which handles name and number lookups as well as reading and
 * writing. writeTo emits only fields that are present. mergeFrom reads numbered fields until the
 * stream reports 0 and routes each one through a Domain.Builder. The numbers in getFieldName,
 * getFieldNumber, mergeFrom and writeTo must stay in agreement, or written data is read back into
 * the wrong fields.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Domain;
import com.ibm.srm.utils.api.datamodel.License;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Protostuff schema for instances of {@link Domain}.
 */
public class DomainSchema implements Schema<Domain>
{
    /**
     * Created eagerly at class load, and the private constructor keeps it the only instance.
     */
    private static DomainSchema instance = new DomainSchema();
    
    private DomainSchema()
    {
        super();
    }
    
    public static DomainSchema getInstance()
    {
        return instance;
    }

    /**
     * Returns null for any number outside 1 to 6.
     */
    public String getFieldName(int number)
    {
        switch (number)
        {
        case 1:
            return "id";
        case 2:
            return "name";
        case 3:
            return "description";
        case 4:
            return "tenantId";
        case 5:
            return "globalDomain";
        case 6:
            return "licenses";
        default:
            return null;
        }
    }

    /**
     * Inverse of getFieldName. Unknown names map to 0, the same number mergeFrom treats as the end
     * of a message. A null name throws NullPointerException, because switching on a null String
     * does.
     */
    public int getFieldNumber(final String name)
    {
        switch (name)
        {
        case "id":
            return 1;
        case "name":
            return 2;
        case "description":
            return 3;
        case "tenantId":
            return 4;
        case "globalDomain":
            return 5;
        case "licenses":
            return 6;
        default:
            return 0;
        }
    }

    /**
     * No field is required, so every message counts as complete.
     */
    public boolean isInitialized(final Domain message)
    {
        return true;
    }

    public Domain newMessage()
    {
        return Domain.newBuilder().build();
    }

    public String messageName()
    {
        return Domain.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Domain.class.getName();
    }

    public Class<? super Domain> typeClass()
    {
        return Domain.class;
    }

    public void mergeFrom(final Input input, final Domain message) throws IOException
    {
        // Each decoded field is applied to the builder obtained from the message, not set on the
        // message directly.
        final Domain.Builder builder = message.toBuilder();
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
            // readFieldNumber yields 0 once the message's fields are used up, and that ends the
            // merge.
            case 0:
                return;
            case 1:
                builder.setId(input.readString());
                break;
            case 2:
                builder.setName(input.readString());
                break;
            case 3:
                builder.setDescription(input.readString());
                break;
            case 4:
                builder.setTenantId(input.readString());
                break;
            case 5:
                // Any nonzero value reads as true, although writeTo only ever writes 1.
                builder.setGlobalDomain(input.readUInt32() != 0);
                break;
            case 6:
            {
                // Each occurrence of field 6 appends one license, so three repeated entries add
                // three elements to whatever the builder already holds.
                builder.addLicenses(License.forNumber(input.readEnum()));
                break;
            }
            default:
                // Unrecognised field numbers go back to the input's own handler, so data carrying
                // extra fields can still be read.
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(final Output output, final Domain message) throws IOException
    {
        if (message.getId() != null)
        {
            output.writeString(1, message.getId(), false);
        }
        if (message.getName() != null)
        {
            output.writeString(2, message.getName(), false);
        }
        if (message.getDescription() != null)
        {
            output.writeString(3, message.getDescription(), false);
        }
        if (message.getTenantId() != null)
        {
            output.writeString(4, message.getTenantId(), false);
        }
        // A false flag writes nothing, so on read setGlobalDomain is never called for it.
        if (message.isGlobalDomain())
        {
            output.writeUInt32(5, 1, false);
        }
        // Licenses are written as a repeated enum with one field-6 entry per non-null element, so
        // a list [A, null, B] comes back on read as [A, B].
        if (message.getLicenses() != null && message.getLicenses().size() != 0) { for (License obj : message.getLicenses())
        {
            if (obj != null)
            {
                output.writeEnum(6, obj.getNumber(), true);
            }
        }}
    }
}
