/*
 * Serializes AlertViolation for protostuff. The UUID and the metric use fields 1 and 4, and the
 * condition is a nested object under field 2, handled by AlertConstraintSchema. The properties map
 * under field 3 is sent as one nested entry object per key, each a Tuple holding the key in obj1
 * and the value in obj2. The private PropertiesSchema encodes one such entry, and both mergeFrom
 * and writeTo use the static propertiesSchema instance for it.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.PropertyValue;

public class AlertViolationSchema implements io.protostuff.Schema<com.ibm.srm.utils.api.datamodel.AlertViolation>
{

    // schema methods

    public static AlertViolationSchema getInstance()
    {
        return INSTANCE;
    }

    private static AlertViolationSchema INSTANCE =
        new AlertViolationSchema();

    private AlertViolationSchema()
    {
        super();
    }

    public String getFieldName(int number)
    {
        switch(number) {
            case 1:
                return "violationUUID";
            case 2:
                return "condition";
            case 3:
                return "properties";
            case 4:
                return "metricValue";
            default:
                return null;
        }
    }

    /**
     * Names other than the four properties give 0. A null name throws NullPointerException.
     */
    public int getFieldNumber(String name)
    {
        switch(name) {
            case "violationUUID":
                return 1;
            case "condition":
                return 2;
            case "properties":
                return 3;
            case "metricValue":
                return 4;
            default:
                return 0;
        }
    }

    public boolean isInitialized(com.ibm.srm.utils.api.datamodel.AlertViolation message)
    {
        return true;
    }

    public com.ibm.srm.utils.api.datamodel.AlertViolation newMessage()
    {
        return com.ibm.srm.utils.api.datamodel.AlertViolation.newBuilder().build();
    }

    public String messageName()
    {
        return com.ibm.srm.utils.api.datamodel.AlertViolation.class.getSimpleName();
    }

    public String messageFullName()
    {
        return com.ibm.srm.utils.api.datamodel.AlertViolation.class.getName();
    }

    public Class<? super com.ibm.srm.utils.api.datamodel.AlertViolation> typeClass()
    {
        return com.ibm.srm.utils.api.datamodel.AlertViolation.class;
    }

    public void mergeFrom(io.protostuff.Input input, com.ibm.srm.utils.api.datamodel.AlertViolation message) throws java.io.IOException
    {
        com.ibm.srm.utils.api.datamodel.AlertViolation.Builder builder = message.toBuilder();
        for(int number = input.readFieldNumber(this)
        ;; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    builder.setViolationUUID(input.readString());
                    break;
                case 2:
                    builder.setCondition(input.mergeObject(null, AlertConstraintSchema.getInstance()));
                    break;
                case 3:
                    // Each field 3 occurrence carries one key and one value, so a two-entry map
                    // arrives as two separate reads. An entry missing either part is dropped
                    // rather than stored.
                    final Tuple propertiesEntry = input.mergeObject(null, propertiesSchema);
                    if(propertiesEntry != null && propertiesEntry.obj1 != null && propertiesEntry.obj2 != null)
                        builder.putProperties((String)propertiesEntry.obj1, (PropertyValue)propertiesEntry.obj2);
                    break;
                case 4:
                    builder.setMetricValue(input.readDouble());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    /**
     * Writes only values that are set. Map entries with a null key or null value are skipped, and
     * each remaining entry becomes its own nested object flagged as repeated.
     */
    public void writeTo(io.protostuff.Output output, com.ibm.srm.utils.api.datamodel.AlertViolation message) throws java.io.IOException
    {
        if(message.getViolationUUID() != null)
            output.writeString(1, message.getViolationUUID(), false);

        if(message.getCondition() != null)
            output.writeObject(2, message.getCondition(), AlertConstraintSchema.getInstance(), false);

        if(message.getProperties() != null && message.getProperties().size() != 0) {
            for( Object key : message.getProperties().keySet()) {
              if(key == null)
                continue;
              Object val = (Object)message.getProperties().get(key);
              if(val != null) {
                final Tuple entry = new Tuple();
                entry.obj1 = key;
                entry.obj2 = val;
                output.writeObject(3, entry , propertiesSchema, true);
              }
            }
        }
        // Zero is omitted. Because -0.0 != 0 is false in Java, a negative zero is omitted too,
        // while NaN is written because NaN != 0 is true.
        if(message.getMetricValue() != 0)
            output.writeDouble(4, message.getMetricValue(), false);
    }

    private static final io.protostuff.Schema<Tuple>
      propertiesSchema = new PropertiesSchema();

    /**
     * Encodes one map entry as field 1, the string key, and field 2, the nested PropertyValue.
     */
    private static class PropertiesSchema extends TupleSchemaBase
    {
        /**
         * Fills the given Tuple until field number 0 arrives. Either field may come first, and a
         * later duplicate overwrites the earlier one. Any other number throws an IOException,
         * whereas the outer schemas pass unknown fields to the Input.
         */
        public void mergeFrom(io.protostuff.Input input, Tuple message) throws java.io.IOException
        {
            for(int number = input.readFieldNumber(this) ;; number = input.readFieldNumber(this)) {
                switch(number) {
                    case 0:
                        return;
                    case 1:
                        message.obj1 = input.readString();
                        break;
                    case 2:
                        message.obj2 = input.mergeObject(null, PropertyValueSchema.getInstance());
                         break;
                    default:
                        throw new java.io.IOException("The map was incorrectly serialized");
                }
            }
        }

        /**
         * An entry that lacks its key or its value writes no fields; the outer writeTo already
         * filters such entries before calling here.
         */
        public void writeTo(io.protostuff.Output output, Tuple message) throws java.io.IOException
        {
            if (message.obj1 == null || message.obj2 == null)
                return;
            // key == obj1 ; a string
            output.writeString(1, (String)message.obj1, false);
            // value == obj2
            output.writeObject(2, (PropertyValue)message.obj2,
                                                       PropertyValueSchema.getInstance(), false);

        }
    }
}
