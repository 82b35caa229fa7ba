/*
 * Holds one PropertyValue as a single Object slot that may carry a string, a boolean, one of six
 * number kinds or a date, with valueCase recording which kind is present. Each setter overwrites
 * both fields, so setting a second kind discards the first; clearValue and clear both reset to no
 * value with case 0. The builder is the value itself, so build() returns the same mutable object.
 * mergeJsonObject reads each possible JSON key through these setters.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.PropertyValue;

import java.io.IOException;
import java.util.Date;

public final class PropertyValueBuilder extends PropertyValue implements PropertyValue.Builder {
    @Override
    public PropertyValue.Builder clearValue() {
        this.value = null;
        this.valueCase = 0;
        return this;
    }

    @Override
    public PropertyValue.Builder setStringValue(String stringValue) {
        this.value = stringValue;
        // The case numbers 1 to 9 follow the same order as the field numbers PropertyValueSchema
        // uses for these kinds.
        this.valueCase = 1;
        return this;
    }

    @Override
    public PropertyValue.Builder setBooleanValue(boolean booleanValue) {
        // Primitives are autoboxed into the shared slot; for example setIntValue(5) stores an
        // Integer 5 with case 3.
        this.value = booleanValue;
        this.valueCase = 2;
        return this;
    }

    @Override
    public PropertyValue.Builder setIntValue(int intValue) {
        this.value = intValue;
        this.valueCase = 3;
        return this;
    }

    @Override
    public PropertyValue.Builder setLongValue(long longValue) {
        this.value = longValue;
        this.valueCase = 4;
        return this;
    }

    @Override
    public PropertyValue.Builder setDoubleValue(double doubleValue) {
        this.value = doubleValue;
        this.valueCase = 5;
        return this;
    }

    @Override
    public PropertyValue.Builder setByteValue(byte byteValue) {
        this.value = byteValue;
        this.valueCase = 6;
        return this;
    }

    @Override
    public PropertyValue.Builder setFloatValue(float floatValue) {
        this.value = floatValue;
        this.valueCase = 7;
        return this;
    }

    @Override
    public PropertyValue.Builder setShortValue(short shortValue) {
        this.value = shortValue;
        this.valueCase = 8;
        return this;
    }

    @Override
    public PropertyValue.Builder setDateValue(Date dateValue) {
        this.value = dateValue;
        this.valueCase = 9;
        return this;
    }

    @Override
    public PropertyValue build() {
        return this;
    }

    @Override
    public PropertyValue.Builder clear() {
        this.value = null;
        this.valueCase = 0;
        return this;
    }

    @Override
    public PropertyValue.Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        try {
            JsonElement element;
            // Keys are tried in a fixed order and each hit calls a setter that replaces the
            // previous value, so with several keys the last one in this order wins:
            // {"intValue":5,"longValue":7} ends as long 7 with case 4.
            element = obj.get("stringValue");
            if (element != null && !element.isJsonNull()) {
                setStringValue(element.getAsString());
            }
            element = obj.get("booleanValue");
            if (element != null && !element.isJsonNull()) {
                setBooleanValue(element.getAsBoolean());
            }
            element = obj.get("intValue");
            if (element != null && !element.isJsonNull()) {
                setIntValue(element.getAsInt());
            }
            element = obj.get("longValue");
            if (element != null && !element.isJsonNull()) {
                setLongValue(element.getAsLong());
            }
            element = obj.get("doubleValue");
            if (element != null && !element.isJsonNull()) {
                setDoubleValue(element.getAsDouble());
            }
            element = obj.get("byteValue");
            if (element != null && !element.isJsonNull()) {
                setByteValue(element.getAsByte());
            }
            element = obj.get("floatValue");
            if (element != null && !element.isJsonNull()) {
                setFloatValue(element.getAsFloat());
            }
            element = obj.get("shortValue");
            if (element != null && !element.isJsonNull()) {
                setShortValue(element.getAsShort());
            }
            element = obj.get("dateValue");
            if (element != null && !element.isJsonNull()) {
                // The JSON number is taken as milliseconds since the epoch, the count
                // java.util.Date's constructor expects.
                setDateValue(new Date(element.getAsLong()));
            }
            return this;
        } catch (Throwable t) {
            // Every Throwable, including a value Gson cannot convert, is rethrown wrapped in
            // IOException; setters applied before the failure stay applied.
            throw new IOException(t);
        }
    }
}
