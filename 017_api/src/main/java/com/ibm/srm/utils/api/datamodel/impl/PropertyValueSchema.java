/*
 * Protostuff schema that writes a PropertyValue as one of nine numbered fields, chosen by its
 * value case, and reads such a field back through the builder setters. Field numbers 1 to 9 stand
 * for string, boolean, int, long, double, byte, float, short and date in that order. getFieldName
 * and getFieldNumber translate between these numbers and the names PropertyValueBuilder also uses
 * as JSON keys. Integer kinds use zigzag signed varints, so small negative numbers stay short, and
 * a value with no case set writes nothing.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.PropertyValue;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;
import java.util.Date;

public class PropertyValueSchema implements Schema<PropertyValue> {
    private static PropertyValueSchema instance = new PropertyValueSchema();

    private PropertyValueSchema() {
    }

    public static PropertyValueSchema getInstance() {
        return instance;
    }


    @Override
    public String getFieldName(final int number) {
        switch (number) {
            case 1:
                return "stringValue";
            case 2:
                return "booleanValue";
            case 3:
                return "intValue";
            case 4:
                return "longValue";
            case 5:
                return "doubleValue";
            case 6:
                return "byteValue";
            case 7:
                return "floatValue";
            case 8:
                return "shortValue";
            case 9:
                return "dateValue";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(final String name) {
        switch (name) {
            case "stringValue":
                return 1;
            case "booleanValue":
                return 2;
            case "intValue":
                return 3;
            case "longValue":
                return 4;
            case "doubleValue":
                return 5;
            case "byteValue":
                return 6;
            case "floatValue":
                return 7;
            case "shortValue":
                return 8;
            case "dateValue":
                return 9;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(final PropertyValue message) {
        // No field is required, so any value, even one with no kind set, counts as complete.
        return true;
    }

    @Override
    public PropertyValue newMessage() {
        return PropertyValue.newBuilder().build();
    }

    @Override
    public String messageName() {
        return PropertyValue.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return PropertyValue.class.getName();
    }

    @Override
    public Class<? super PropertyValue> typeClass() {
        return PropertyValue.class;
    }

    @Override
    public void mergeFrom(final Input input, final PropertyValue message) throws IOException {
        final PropertyValue.Builder builder = message.toBuilder();
        // If several value fields appear, each setter replaces the previous one, so the last field
        // read wins.
        for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    builder.setStringValue(input.readString());
                    break;
                case 2:
                    // Any nonzero number reads as true; writeTo only ever writes 1 or 0.
                    builder.setBooleanValue((input.readUInt32() != 0));
                    break;
                case 3:
                    builder.setIntValue(input.readSInt32());
                    break;
                case 4:
                    builder.setLongValue(input.readSInt64());
                    break;
                case 5:
                    builder.setDoubleValue(input.readDouble());
                    break;
                case 6:
                    // Bytes and shorts travel as sint32 and are narrowed by the cast, which keeps
                    // the low bits: -1 survives unchanged, while 300 arriving in field 6 becomes
                    // 44.
                    builder.setByteValue((byte)input.readSInt32());
                    break;
                case 7:
                    builder.setFloatValue(input.readFloat());
                    break;
                case 8:
                    builder.setShortValue((short)input.readSInt32());
                    break;
                case 9:
                    // The long is milliseconds since the epoch, as produced by getTime in writeTo.
                    builder.setDateValue(new Date(input.readSInt64()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(final Output output, final PropertyValue message) throws IOException {
        // With no value set, the message writes no field at all.
        if (message.getValueCase() != PropertyValue.ValueCase.VALUE_NOT_SET) {
            switch (message.getValueCase()) {
                case STRINGVALUE:
                    output.writeString(1, message.getStringValue(), false);
                    break;
                case BOOLEANVALUE:
                    output.writeUInt32(2, message.isBooleanValue() ? 1 : 0, false);
                    break;
                case INTVALUE:
                    output.writeSInt32(3, message.getIntValue(), false);
                    break;
                case LONGVALUE:
                    output.writeSInt64(4, message.getLongValue(), false);
                    break;
                case DOUBLEVALUE:
                    output.writeDouble(5, message.getDoubleValue(), false);
                    break;
                case BYTEVALUE:
                    // The byte is widened to int with its sign kept, so -5 is written as sint32
                    // -5; shorts below follow the same path.
                    output.writeSInt32(6, message.getByteValue(), false);
                    break;
                case FLOATVALUE:
                    output.writeFloat(7, message.getFloatValue(), false);
                    break;
                case SHORTVALUE:
                    output.writeSInt32(8, message.getShortValue(), false);
                    break;
                case DATEVALUE:
                    // Requires a non-null date, which is written as its epoch milliseconds.
                    output.writeSInt64(9, message.getDateValue().getTime(), false);
                    break;
                default:
                    // Reached only for a case outside the nine handled kinds.
                    throw new IOException("The oneof is setup incorrectly");
            }
        }
    }
}
