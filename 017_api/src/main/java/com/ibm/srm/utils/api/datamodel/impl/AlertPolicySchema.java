/*
 * Serializes AlertPolicy messages for the protostuff library by giving each of its fourteen
 * properties a fixed field number. getFieldName and getFieldNumber translate between those numbers
 * and property names. mergeFrom reads numbered fields from an Input into a builder taken from the
 * given message, and writeTo emits each property under the same number. Reader, writer and name
 * lookups must agree on every number and wire type, or values land in the wrong property on a
 * round trip. Callers share one instance through getInstance, since the class has no instance
 * fields.
 */
package com.ibm.srm.utils.api.datamodel.impl;

public class AlertPolicySchema implements io.protostuff.Schema<com.ibm.srm.utils.api.datamodel.AlertPolicy>
{

    // schema methods

    public static AlertPolicySchema getInstance()
    {
        return INSTANCE;
    }

    /**
     * The only instance; the private constructor below stops other code from creating more.
     */
    private static AlertPolicySchema INSTANCE =
        new AlertPolicySchema();

    private AlertPolicySchema()
    {
        super();
    }

    /**
     * Returns the property name for a field number, or null for any number outside 1 to 14; for
     * example 9 gives "resourceCount".
     */
    public String getFieldName(int number)
    {
        switch(number) {
            case 1:
                return "tenantUUID";
            case 2:
                return "policyUUID";
            case 3:
                return "role";
            case 4:
                return "name";
            case 5:
                return "defaultPolicy";
            case 6:
                return "systemType";
            case 7:
                return "storageType";
            case 8:
                return "osType";
            case 9:
                return "resourceCount";
            case 10:
                return "definitionCount";
            case 11:
                return "emails";
            case 12:
                return "creator";
            case 13:
                return "systemUUIDs";
            case 14:
                return "version";
            default:
                return null;
        }
    }

    /**
     * Inverse of getFieldName. An unknown name yields 0, which is never a valid field number here.
     * A null name throws NullPointerException, because a switch on a String dereferences it.
     */
    public int getFieldNumber(String name)
    {
        switch(name) {
            case "tenantUUID":
                return 1;
            case "policyUUID":
                return 2;
            case "role":
                return 3;
            case "name":
                return 4;
            case "defaultPolicy":
                return 5;
            case "systemType":
                return 6;
            case "storageType":
                return 7;
            case "osType":
                return 8;
            case "resourceCount":
                return 9;
            case "definitionCount":
                return 10;
            case "emails":
                return 11;
            case "creator":
                return 12;
            case "systemUUIDs":
                return 13;
            case "version":
                return 14;
            default:
                return 0;
        }
    }

    /**
     * No field is mandatory, so every message counts as complete.
     */
    public boolean isInitialized(com.ibm.srm.utils.api.datamodel.AlertPolicy message)
    {
        return true;
    }

    public com.ibm.srm.utils.api.datamodel.AlertPolicy newMessage()
    {
        return com.ibm.srm.utils.api.datamodel.AlertPolicy.newBuilder().build();
    }

    public String messageName()
    {
        return com.ibm.srm.utils.api.datamodel.AlertPolicy.class.getSimpleName();
    }

    public String messageFullName()
    {
        return com.ibm.srm.utils.api.datamodel.AlertPolicy.class.getName();
    }

    public Class<? super com.ibm.srm.utils.api.datamodel.AlertPolicy> typeClass()
    {
        return com.ibm.srm.utils.api.datamodel.AlertPolicy.class;
    }

    /**
     * Reads field numbers until the Input reports 0, applying each value to the builder. A
     * repeated number for a single-valued field overwrites the earlier value, while fields 11 and
     * 13 append one string per occurrence.
     */
    public void mergeFrom(io.protostuff.Input input, com.ibm.srm.utils.api.datamodel.AlertPolicy message) throws java.io.IOException
    {
        com.ibm.srm.utils.api.datamodel.AlertPolicy.Builder builder = message.toBuilder();
        for(int number = input.readFieldNumber(this)
        ;; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    builder.setTenantUUID(input.readString());
                    break;
                case 2:
                    builder.setPolicyUUID(input.readString());
                    break;
                case 3:
                    // The wire carries only the enum's number, which forNumber turns back into a
                    // Role.
                    builder.setRole(com.ibm.srm.utils.api.datamodel.Role.forNumber(input.readEnum()));
                    break;
                case 4:
                    builder.setName(input.readString());
                    break;
                case 5:
                    // Any nonzero value counts as true, which matches writeTo, because writeTo
                    // only ever writes 1.
                    builder.setDefaultPolicy(input.readUInt32()!=0);
                    break;
                case 6:
                    builder.setSystemType(input.readString());
                    break;
                case 7:
                    builder.setStorageType(input.readString());
                    break;
                case 8:
                    // The value travels as a signed 32-bit int and is narrowed to short, so only
                    // the low 16 bits survive; 70000 would come back as 4464.
                    builder.setOsType((short)input.readSInt32());
                    break;
                case 9:
                    builder.setResourceCount(input.readSInt32());
                    break;
                case 10:
                    builder.setDefinitionCount(input.readSInt32());
                    break;
                case 11:
                    builder.addEmails(input.readString());
                    break;
                case 12:
                    builder.setCreator(input.readString());
                    break;
                case 13:
                    builder.addSystemUUIDs(input.readString());
                    break;
                case 14:
                    builder.setVersion(input.readSInt32());
                    break;
                default:
                    // Numbers outside 1 to 14 go to the Input's handleUnknownField instead of
                    // being mapped to a property.
                    input.handleUnknownField(number, this);
            }
        }
    }


    /**
     * Writes only non-default values. Null strings, a role whose number is 0, a false
     * defaultPolicy and zero numbers all produce no bytes.
     */
    public void writeTo(io.protostuff.Output output, com.ibm.srm.utils.api.datamodel.AlertPolicy message) throws java.io.IOException
    {
        if(message.getTenantUUID() != null)
            output.writeString(1, message.getTenantUUID(), false);

        if(message.getPolicyUUID() != null)
            output.writeString(2, message.getPolicyUUID(), false);

        // The null check runs first so that getNumber is never called on a missing role; a role
        // numbered 0 is treated the same as no role.
        if(message.getRole() != null && message.getRole().getNumber() != 0)
            output.writeEnum(3, message.getRole().getNumber(), false);

        if(message.getName() != null)
            output.writeString(4, message.getName(), false);

        if(message.isDefaultPolicy())
            output.writeUInt32(5, 1, false);

        if(message.getSystemType() != null)
            output.writeString(6, message.getSystemType(), false);

        if(message.getStorageType() != null)
            output.writeString(7, message.getStorageType(), false);

        if(message.getOsType() != 0)
            output.writeSInt32(8, message.getOsType(), false);

        if(message.getResourceCount() != 0)
            output.writeSInt32(9, message.getResourceCount(), false);

        if(message.getDefinitionCount() != 0)
            output.writeSInt32(10, message.getDefinitionCount(), false);

        // Each non-null list element becomes its own occurrence of field 11, flagged as repeated,
        // and null elements are dropped; a three-element list with one null writes two values.
        if(message.getEmails() != null && message.getEmails().size() != 0) {
            for(String emails : message.getEmails()) {
                if(emails != null)
                    output.writeString(11, emails, true);
            }
        }

        if(message.getCreator() != null)
            output.writeString(12, message.getCreator(), false);

        // System UUIDs follow the same per-element rule under field 13, and mergeFrom appends them
        // back in wire order.
        if(message.getSystemUUIDs() != null && message.getSystemUUIDs().size() != 0) {
            for(String systemUUIDs : message.getSystemUUIDs()) {
                if(systemUUIDs != null)
                    output.writeString(13, systemUUIDs, true);
            }
        }

        if(message.getVersion() != 0)
            output.writeSInt32(14, message.getVersion(), false);
    }


}
