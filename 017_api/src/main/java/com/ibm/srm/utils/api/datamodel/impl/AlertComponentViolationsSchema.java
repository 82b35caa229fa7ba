/*
 * Protostuff Schema for AlertComponentViolations with id as field 1, properties as field 2 and
 * violations as field 3. The map is encoded as a repeated field 2 with one Tuple message per
 * entry. In each Tuple, field 1 holds the String key and field 2 the PropertyValue, and the nested
 * PropertiesSchema reads and writes them. Violations are a repeated field 3 of AlertViolation
 * messages. The schema is a singleton reached through getInstance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.AlertComponentViolations;
import com.ibm.srm.utils.api.datamodel.AlertViolation;
import com.ibm.srm.utils.api.datamodel.PropertyValue;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

public class AlertComponentViolationsSchema implements Schema<AlertComponentViolations> {

    private static AlertComponentViolationsSchema instance = new AlertComponentViolationsSchema();
    /**
     * One shared schema instance serves the key/value Tuple of every map entry.
     */
    private static final Schema<Tuple> propertiesSchema = new PropertiesSchema();

    private AlertComponentViolationsSchema() {
    }

    public static AlertComponentViolationsSchema getInstance() {
        return instance;
    }

    public String getFieldName(int number) {
        switch(number) {
            case 1: return "id";
            case 2: return "properties";
            case 3: return "violations";
            default: return null;
        }
    }

    public int getFieldNumber(String name) {
        switch(name) {
            case "id": return 1;
            case "properties": return 2;
            case "violations": return 3;
            default: return 0;
        }
    }

    public boolean isInitialized(AlertComponentViolations message) {
        return true;
    }

    public AlertComponentViolations newMessage() {
        return AlertComponentViolations.newBuilder().build();
    }

    public String messageName() {
        return AlertComponentViolations.class.getSimpleName();
    }

    public String messageFullName() {
        return AlertComponentViolations.class.getName();
    }

    public Class<? super AlertComponentViolations> typeClass() {
        return AlertComponentViolations.class;
    }

    public void mergeFrom(Input input, AlertComponentViolations message) throws java.io.IOException {
        AlertComponentViolations.Builder builder = message.toBuilder();
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                case 0:
                return;
                case 1:
                builder.setId(input.mergeObject(null, ComponentIDSchema.getInstance()));
                break;
                case 2:
                // An entry missing its key or its value is dropped. When the same key arrives
                // twice, putProperties keeps the later value: entries (a, x) then (a, y) leave a
                // mapped to y.
                Tuple propertiesEntry = input.mergeObject(null, propertiesSchema);
                if (propertiesEntry != null && propertiesEntry.obj1 != null && propertiesEntry.obj2 != null) {
                    builder.putProperties((String) propertiesEntry.obj1, (PropertyValue) propertiesEntry.obj2);
                }
                break;
                case 3:
                // Each field-3 message appends one violation. Field numbers this schema does not
                // know are passed to handleUnknownField.
                builder.addViolations(input.mergeObject(null, AlertViolationSchema.getInstance()));
                break;
                default:
                input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, AlertComponentViolations message) throws java.io.IOException {
        if (message.getId() != null) {
            output.writeObject(1, message.getId(), ComponentIDSchema.getInstance(), false);
        }
        // Entries with a null key or a null value are skipped. Each entry written gets a fresh
        // Tuple, follows the map's key-set iteration order, and is marked repeated with true.
        if (message.getProperties() != null && message.getProperties().size() != 0) {
            for (Object key : message.getProperties().keySet()) {
                if (key != null) {
                    Object value = message.getProperties().get(key);
                    if (value != null) {
                        Tuple entry = new Tuple();
                        entry.obj1 = key;
                        entry.obj2 = value;
                        output.writeObject(2, entry, propertiesSchema, true);
                    }
                }
            }
        }
        if (message.getViolations() != null && message.getViolations().size() != 0) {
            for (AlertViolation obj : message.getViolations()) {
                if (obj != null) {
                    output.writeObject(3, obj, AlertViolationSchema.getInstance(), true);
                }
            }
        }
    }

    /**
     * Reads and writes one map entry: field 1 is the key string and field 2 is the nested
     * PropertyValue.
     */
    private static class PropertiesSchema extends TupleSchemaBase {

        public void mergeFrom(Input input, Tuple message) throws java.io.IOException {
            // Unlike the outer schema, any field number other than 1 or 2 inside an entry is
            // treated as corrupt data and throws an IOException instead of being skipped.
            for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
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

        public void writeTo(Output output, Tuple message) throws java.io.IOException {
            // An entry that lacks its key or its value writes nothing. The result is an empty
            // nested message, which mergeFrom in the outer schema would then drop.
            if (message.obj1 != null && message.obj2 != null) {
                output.writeString(1, (String) message.obj1, false);
                output.writeObject(2, (PropertyValue) message.obj2, PropertyValueSchema.getInstance(), false);
            }
        }

    }

}
