/*
 * Serializes AliasMember for protostuff, with wwpn as field 1 and domainPortIndex as field 2, both
 * strings. mergeFrom reads into a builder from the message until the Input reports field 0.
 * writeTo writes each string only when it is non-null. The number mapping must match across the
 * name lookups, the reader and the writer.
 */
package com.ibm.srm.utils.api.datamodel.impl;

public class AliasMemberSchema implements io.protostuff.Schema<com.ibm.srm.utils.api.datamodel.AliasMember>
{

    // schema methods

    public static AliasMemberSchema getInstance()
    {
        return INSTANCE;
    }

    private static AliasMemberSchema INSTANCE =
        new AliasMemberSchema();

    private AliasMemberSchema()
    {
        super();
    }

    public String getFieldName(int number)
    {
        switch(number) {
            case 1:
                return "wwpn";
            case 2:
                return "domainPortIndex";
            default:
                return null;
        }
    }

    /**
     * Unknown names map to 0, and a null name throws NullPointerException.
     */
    public int getFieldNumber(String name)
    {
        switch(name) {
            case "wwpn":
                return 1;
            case "domainPortIndex":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * No field is mandatory, so every message counts as initialized.
     */
    public boolean isInitialized(com.ibm.srm.utils.api.datamodel.AliasMember message)
    {
        return true;
    }

    public com.ibm.srm.utils.api.datamodel.AliasMember newMessage()
    {
        return com.ibm.srm.utils.api.datamodel.AliasMember.newBuilder().build();
    }

    public String messageName()
    {
        return com.ibm.srm.utils.api.datamodel.AliasMember.class.getSimpleName();
    }

    public String messageFullName()
    {
        return com.ibm.srm.utils.api.datamodel.AliasMember.class.getName();
    }

    public Class<? super com.ibm.srm.utils.api.datamodel.AliasMember> typeClass()
    {
        return com.ibm.srm.utils.api.datamodel.AliasMember.class;
    }

    public void mergeFrom(io.protostuff.Input input, com.ibm.srm.utils.api.datamodel.AliasMember message) throws java.io.IOException
    {
        com.ibm.srm.utils.api.datamodel.AliasMember.Builder builder = message.toBuilder();
        for(int number = input.readFieldNumber(this)
        ;; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    builder.setWwpn(input.readString());
                    break;
                case 2:
                    builder.setDomainPortIndex(input.readString());
                    break;
                // Any field number other than 0, 1 or 2 goes to the Input's handleUnknownField.
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    /**
     * A null string is simply omitted. mergeFrom then never calls that setter, so the builder
     * keeps whatever value it already had for that field.
     */
    public void writeTo(io.protostuff.Output output, com.ibm.srm.utils.api.datamodel.AliasMember message) throws java.io.IOException
    {
        if(message.getWwpn() != null)
            output.writeString(1, message.getWwpn(), false);

        if(message.getDomainPortIndex() != null)
            output.writeString(2, message.getDomainPortIndex(), false);
    }


}
