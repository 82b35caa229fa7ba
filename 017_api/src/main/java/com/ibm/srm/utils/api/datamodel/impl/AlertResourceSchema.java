/*
 * Serializes AlertResource for protostuff. The two short type codes travel as signed 32-bit fields
 * 1 and 2, and the constraints list travels as repeated nested objects under field 3, handled by
 * AlertConstraintSchema. mergeFrom reads into a builder from the message, and writeTo writes only
 * non-default values. The numbers used there and in the name lookups must stay in step.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.AlertConstraint;

public class AlertResourceSchema implements io.protostuff.Schema<com.ibm.srm.utils.api.datamodel.AlertResource>
{

    // schema methods

    public static AlertResourceSchema getInstance()
    {
        return INSTANCE;
    }

    private static AlertResourceSchema INSTANCE =
        new AlertResourceSchema();

    private AlertResourceSchema()
    {
        super();
    }

    /**
     * Maps 1 to 3 to property names; any other number gives null.
     */
    public String getFieldName(int number)
    {
        switch(number) {
            case 1:
                return "resourceType";
            case 2:
                return "internalResourceType";
            case 3:
                return "constraints";
            default:
                return null;
        }
    }

    /**
     * Unknown names give 0. A null name throws NullPointerException from the String switch.
     */
    public int getFieldNumber(String name)
    {
        switch(name) {
            case "resourceType":
                return 1;
            case "internalResourceType":
                return 2;
            case "constraints":
                return 3;
            default:
                return 0;
        }
    }

    public boolean isInitialized(com.ibm.srm.utils.api.datamodel.AlertResource message)
    {
        return true;
    }

    public com.ibm.srm.utils.api.datamodel.AlertResource newMessage()
    {
        return com.ibm.srm.utils.api.datamodel.AlertResource.newBuilder().build();
    }

    public String messageName()
    {
        return com.ibm.srm.utils.api.datamodel.AlertResource.class.getSimpleName();
    }

    public String messageFullName()
    {
        return com.ibm.srm.utils.api.datamodel.AlertResource.class.getName();
    }

    public Class<? super com.ibm.srm.utils.api.datamodel.AlertResource> typeClass()
    {
        return com.ibm.srm.utils.api.datamodel.AlertResource.class;
    }

    public void mergeFrom(io.protostuff.Input input, com.ibm.srm.utils.api.datamodel.AlertResource message) throws java.io.IOException
    {
        com.ibm.srm.utils.api.datamodel.AlertResource.Builder builder = message.toBuilder();
        for(int number = input.readFieldNumber(this)
        ;; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    // Narrowing to short keeps only the low 16 bits, so a wire value of 65537
                    // would become 1.
                    builder.setResourceType((short)input.readSInt32());
                    break;
                case 2:
                    builder.setInternalResourceType((short)input.readSInt32());
                    break;
                case 3:
                    // Each occurrence of field 3 is one nested AlertConstraint appended to the
                    // list, so three occurrences yield three constraints in wire order.
                    builder.addConstraints(input.mergeObject(null, AlertConstraintSchema.getInstance()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    /**
     * Zero type codes and a null or empty list produce no output. Null list entries are skipped,
     * so only actual constraints are written as nested objects.
     */
    public void writeTo(io.protostuff.Output output, com.ibm.srm.utils.api.datamodel.AlertResource message) throws java.io.IOException
    {
        if(message.getResourceType() != 0)
            output.writeSInt32(1, message.getResourceType(), false);

        if(message.getInternalResourceType() != 0)
            output.writeSInt32(2, message.getInternalResourceType(), false);

        if(message.getConstraints() != null && message.getConstraints().size() != 0) {
            for(AlertConstraint constraints : message.getConstraints()) {
                if(constraints != null)
                    output.writeObject(3, constraints, AlertConstraintSchema.getInstance(), true);
            }
        }
    }


}
