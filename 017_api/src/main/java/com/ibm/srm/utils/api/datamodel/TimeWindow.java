/*
 * Holds a time span as a byte count plus a unit, and converts it to and from JSON through Gson and
 * protobuf through protostuff. Every factory starts from newBuilder(). The JSON paths merge parsed
 * fields into a builder and build it, while the protobuf paths build an empty instance and let the
 * shared SCHEMA merge bytes into it. The static block registers that schema before any factory can
 * run, and getJsonObject, equals and hashCode read the raw fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TimeWindowBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TimeWindowSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class TimeWindow extends Message {

    private static final Schema<TimeWindow> SCHEMA;
    protected byte value = 0;
    /**
     * forNumber(0) yields MINUTE, so a fresh window means zero minutes.
     */
    protected Unit unit = Unit.forNumber(0);

    static {
        RuntimeSchema.register(TimeWindow.class, TimeWindowSchema.getInstance());
        SCHEMA = TimeWindowSchema.getInstance();
    }

    protected TimeWindow() {}

// getters

    public byte getValue() {return value;}
    public Unit getUnit() {
        // Reading repairs a null unit to MINUTE by writing the field, so a getter call changes the
        // object's state.
        if (this.unit == null) this.unit = Unit.forNumber(0);
        return unit;
    }

// Builder

    public Builder toBuilder() {
        // The cast succeeds only when this object's runtime class also implements Builder;
        // otherwise it throws ClassCastException.
        return (Builder)this;
    }

    public static Builder newBuilder() {
        return new TimeWindowBuilder();
    }

    public static TimeWindow fromJsonObject(JsonObject obj) throws IOException {
        if (obj == null) return null;
        else
        try {
            // Any failure from merging or building, including unchecked exceptions and errors, is
            // wrapped so callers see only IOException.
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static TimeWindow fromJSON(final InputStream in) throws IOException {
        if (in == null) throw new IOException("InputStream is null");
        try {
            JsonElement elem = (new JsonParser()).parse(new InputStreamReader(in));
            // A JSON null root yields null; an array or primitive root makes getAsJsonObject
            // throw, and the catch turns that into an IOException.
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) return null;
            else return TimeWindow.fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static TimeWindow fromJSON(final String json) throws IOException {  // if json string is null, return null
        // Unlike the stream overload, which throws for a null stream, a null string returns null.
        if (json == null) return null;
        try {
            JsonElement elem = (new JsonParser()).parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) return null;
            else return TimeWindow.fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }        
    }

    public static TimeWindow fromProtobuf(final InputStream in) throws IOException {
        if (in == null) throw new IOException("InputStream is null");
        // Fields absent from the input keep the defaults (value 0, MINUTE); read errors propagate
        // as IOException without wrapping.
        TimeWindow instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static TimeWindow fromProtobuf(final byte[] protobuf) throws IOException {
        if (protobuf == null) throw new IOException("Protobuf array is null");
        TimeWindow instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

// getSchema

    @Override
    protected Schema<TimeWindow> getSchema() {
        return SCHEMA;
    }

// getJsonObject

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        // A zero value is omitted, but the unit is written by name even at its default, so 5 HOUR
        // gives {"value":5,"unit":"HOUR"} and 0 MINUTE gives {"unit":"MINUTE"}.
        if (this.value != 0) json.addProperty("value", this.value);
        if (this.unit != null) json.addProperty("unit", this.unit.name());
        return json;
    }

// equals

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TimeWindow))
            return false;
        else if (obj == this) 
            return true;
        else {

            boolean equal = true;

            equal = (equal ? Objects.equals(this.value, ((TimeWindow)obj).getValue()) : false);
            // The raw unit is compared, so a null unit and MINUTE are unequal even though getUnit
            // reports MINUTE for both.
            equal = (equal ? Objects.equals(this.unit, ((TimeWindow)obj).unit) : false);

            return equal;
        }
    }

// hashCode

    @Override
    public int hashCode() {
        // Uses the same raw fields as equals, so equal windows hash alike; value 0 with a null
        // unit gives 31 * (31 * 7 + 0) + 0 = 6727.
        int hash = 7;

        hash = 31 * hash + Objects.hashCode(this.value);
        hash = 31 * hash + Objects.hashCode(this.unit);

        return hash;
    }

// Builder (interface)

    public interface Builder {

        public byte getValue();
        public Builder setValue(byte value);

        public Unit getUnit();
        public Builder setUnit(Unit unit);

        public TimeWindow build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject json) throws IOException;
        
    }

// Unit (enum)

    public enum Unit {

        MINUTE(0),
        HOUR(1),
        DAY(2),
        UNRECOGNIZED(-1);

        private int value;

        private Unit(int value) {
            this.value = value;
        }

        public int getNumber() {
            return this.value;
        }

        /**
         * Only 0 to 2 map to a constant; -1 and every other number give null, so UNRECOGNIZED is
         * never returned here.
         */
        public static Unit forNumber(int value) {
            switch (value) {
                case 0: return MINUTE;
                case 1: return HOUR;
                case 2: return DAY;
                default: return null;
            }
        }

        public static Unit forName(String name) {
            // Matching is exact and case-sensitive; other names give null, and a null name throws
            // NullPointerException from the string switch.
            switch (name) {
                case "MINUTE": return MINUTE;
                case "HOUR": return HOUR;
                case "DAY": return DAY;
                default: return null;
            }
        }

    }
    
}
