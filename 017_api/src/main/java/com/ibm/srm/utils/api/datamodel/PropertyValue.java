/*
 * Holds one value of one of nine types in a single Object field, with a byte tag recording which
 * type it is. The tag numbers match the ValueCase numbers, and each typed getter returns the value
 * only when the tag matches, falling back to a default otherwise. Instances come from the Builder
 * returned by newBuilder. The JSON readers parse text into a JsonObject and pass it to the
 * builder's mergeJsonObject, while the Protobuf readers build an empty instance and merge bytes
 * into it through the registered schema; getJsonObject writes the value back under a key named for
 * its type.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.PropertyValueBuilder;
import com.ibm.srm.utils.api.datamodel.impl.PropertyValueSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Objects;

/**
 * PropertyValue is used to hold a single value of various types.
 */
public class PropertyValue extends Message {
    /**
     * Numbers 1 to 9 are the tags stored in valueCase and 0 means no value; UNRECOGNIZED carries
     * -1, but neither lookup method below ever returns it.
     */
    public enum ValueCase {
        VALUE_NOT_SET(0),
        STRINGVALUE(1),
        BOOLEANVALUE(2),
        INTVALUE(3),
        LONGVALUE(4),
        DOUBLEVALUE(5),
        BYTEVALUE(6),
        FLOATVALUE(7),
        SHORTVALUE(8),
        DATEVALUE(9),
        UNRECOGNIZED(-1);

        private int value;

        ValueCase(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        /**
         * Any number outside 0 to 9, including -1, gives null rather than UNRECOGNIZED, so callers
         * must handle a null result.
         */
        public static ValueCase forNumber(int value) {
            switch (value) {
                case 0: return VALUE_NOT_SET;
                case 1: return STRINGVALUE;
                case 2: return BOOLEANVALUE;
                case 3: return INTVALUE;
                case 4: return LONGVALUE;
                case 5: return DOUBLEVALUE;
                case 6: return BYTEVALUE;
                case 7: return FLOATVALUE;
                case 8: return SHORTVALUE;
                case 9: return DATEVALUE;
                default: return null;
            }
        }

        /**
         * Names must match exactly and case-sensitively; "UNRECOGNIZED" or any other name gives
         * null, and a null name throws NullPointerException because a switch on a String
         * dereferences it.
         */
        public static ValueCase forName(String name) {
            switch (name) {
                case "VALUE_NOT_SET": return VALUE_NOT_SET;
                case "STRINGVALUE": return STRINGVALUE;
                case "BOOLEANVALUE": return BOOLEANVALUE;
                case "INTVALUE": return INTVALUE;
                case "LONGVALUE": return LONGVALUE;
                case "DOUBLEVALUE": return DOUBLEVALUE;
                case "BYTEVALUE": return BYTEVALUE;
                case "FLOATVALUE": return FLOATVALUE;
                case "SHORTVALUE": return SHORTVALUE;
                case "DATEVALUE": return DATEVALUE;
                default: return null;
            }
        }
    }

    /**
     * Assigned once in the static block from the same instance that is registered with
     * RuntimeSchema; getSchema and both Protobuf readers use it.
     */
    private static final Schema<PropertyValue> SCHEMA;

    static {
        RuntimeSchema.register(PropertyValue.class, PropertyValueSchema.getInstance());
        SCHEMA = PropertyValueSchema.getInstance();
    }

    // Fields
    protected Object value = null;
    /**
     * Tag for value, 0 to 9 as in ValueCase; being transient, Java serialization skips it. The
     * typed getters check value for null before trusting the tag.
     */
    protected transient byte valueCase = 0;

    // Constructors
    protected PropertyValue() {
    }

    /**
     * Protected rather than public so that equals can read another instance's raw value whatever
     * its type.
     */
    protected Object getValue() {
        return value;
    }

    /**
     * A null value wins over the tag and gives VALUE_NOT_SET whatever valueCase holds; otherwise
     * the tag is looked up, so a non-null value with a tag outside 0 to 9 gives null.
     */
    public ValueCase getValueCase() {
        if (value == null)
            return PropertyValue.ValueCase.VALUE_NOT_SET;
        else
            return PropertyValue.ValueCase.forNumber(this.valueCase);
    }

    /**
     * Only tag 1 returns the string; an instance holding Integer 7 with tag 3 returns null here
     * and 7 from getIntValue. The cast relies on value being a String whenever the tag is 1.
     */
    public String getStringValue() {
        if (this.value != null && this.valueCase == 1)
            return (String) this.value;
        else
            return null;
    }

    /**
     * An unset or non-boolean value reads as false, so false alone cannot tell an unset value from
     * a stored false; getValueCase tells them apart.
     */
    public boolean isBooleanValue() {
        if (this.value != null && this.valueCase == 2)
            return (Boolean) this.value;
        else
            return false;
    }

    /**
     * A missing or mismatched value reads as 0, the same ambiguity as with a stored 0; the numeric
     * getters below follow the same rule with their own tags.
     */
    public int getIntValue() {
        if (this.value != null && this.valueCase == 3)
            return (Integer) this.value;
        else
            return 0;
    }

    public long getLongValue() {
        if (this.value != null && this.valueCase == 4)
            return (Long) this.value;
        else
            return 0;
    }

    public double getDoubleValue() {
        if (this.value != null && this.valueCase == 5)
            return (Double) this.value;
        else
            return 0;
    }

    public byte getByteValue() {
        if (this.value != null && this.valueCase == 6)
            return (Byte) this.value;
        else
            return 0;
    }

    public float getFloatValue() {
        if (this.value != null && this.valueCase == 7)
            return (Float) this.value;
        else
            return 0;
    }

    public short getShortValue() {
        if (this.value != null && this.valueCase == 8)
            return (Short) this.value;
        else
            return 0;
    }

    /**
     * Only tag 9 returns the Date; any other case gives null, as getStringValue does.
     */
    public Date getDateValue() {
        if (this.value != null && this.valueCase == 9)
            return (Date) this.value;
        else
            return null;
    }

    /**
     * @return A builder containing the values of this data model object
     */
    public Builder toBuilder() {
        // Casts this very instance to Builder, so it works only if the runtime class also
        // implements Builder and otherwise throws ClassCastException; changes made through the
        // result act on this same object.
        return (Builder) this;
    }

    /**
     * @return A new Builder instance
     */
    public static Builder newBuilder() {
        // Each call returns a fresh builder; every reader in this class creates its instance
        // through it.
        return new PropertyValueBuilder();
    }

    /**
     * Construct a PropertyValue from a JsonObject
     * @param obj  The JsonObject representation
     * @return A PropertyValue, or null if obj is null
     * @throws IOException
     */
    public static PropertyValue fromJsonObject(JsonObject obj) throws IOException {
        if (obj == null)
            return null;

        try {
            // Any failure while merging or building, runtime exceptions included, is rethrown as
            // an IOException wrapping the cause.
            return  PropertyValue.newBuilder()
                    .mergeJsonObject(obj)
                    .build();
        }
        catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Construct a PropertyValue from a JSON input stream
     * @param in  The JSON input stream
     * @return A PropertyValue, or null if the stream's content is "null"
     * @throws IOException
     */
    public static PropertyValue fromJSON(InputStream in) throws IOException {
        // Unlike the String variant, a null stream is an error rather than a null result.
        if (in == null)
            throw new IOException("InputStream is null");

        try {
            // InputStreamReader decodes with the platform default charset, and the stream is not
            // closed here.
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            // A JSON null literal yields null; an array or primitive makes getAsJsonObject throw,
            // which the catch turns into an IOException.
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
                return null;
            else
                return PropertyValue.fromJsonObject(elem.getAsJsonObject());
        }
        catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Construct a PropertyValue from a JSON string
     * @param json  The JSON string
     * @return A PropertyValue, or null if the json string content is "null"
     * @throws IOException
     */
    public static PropertyValue fromJSON(String json) throws IOException {
        // A null string returns null instead of throwing, unlike the stream variant.
        if (json == null)
            return null;

        try {
            JsonElement elem = new JsonParser().parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
                return null;
            else
                return PropertyValue.fromJsonObject(elem.getAsJsonObject());
        }
        catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Construct a property value from Protobuf
     * @param in  The Protobuf input stream
     * @return A PropertyValue
     * @throws IOException
     */
    public static PropertyValue fromProtobuf(InputStream in) throws IOException {
        if (in == null)
            throw new IOException("InputStream is null");

        // Starts from an empty built instance and merges the Protobuf fields into it in place;
        // exceptions from mergeFrom pass through unwrapped, unlike in the JSON readers.
        PropertyValue instance = PropertyValue.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    /**
     * Construct a property value from a Protobuf byte array
     * @param protobuf  The Protobuf byte array representation
     * @return A PropertyValue
     * @throws IOException
     */
    public static PropertyValue fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null)
            throw new IOException("Protobuf array is null");

        PropertyValue instance = PropertyValue.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<PropertyValue> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        // Chooses the key by the tag, not by the value's runtime class; tag 0 or any tag outside 1
        // to 9 leaves the object as {}.
        switch (this.valueCase) {
            case 1:
                json.addProperty("stringValue", (String) this.value);
                break;
            case 2:
                json.addProperty("booleanValue", (Boolean) this.value);
                break;
            case 3:
                json.addProperty("intValue", (Integer) this.value);
                break;
            case 4:
                json.addProperty("longValue", (Long) this.value);
                break;
            case 5:
                // JSON numbers cannot hold NaN or infinity, so such a double is left out and the
                // result is an empty object; floats are handled the same way below.
                if (!Double.isNaN((Double) this.value) && !Double.isInfinite((Double) this.value))
                    json.addProperty("doubleValue", (Double) this.value);
                break;
            case 6:
                json.addProperty("byteValue", (Byte) this.value);
                break;
            case 7:
                if (!Float.isNaN((Float) this.value) && !Float.isInfinite((Float) this.value))
                    json.addProperty("floatValue", (Float) this.value);
                break;
            case 8:
                json.addProperty("shortValue", (Short) this.value);
                break;
            case 9:
                // Dates are written as milliseconds since the epoch, so a Date one second after
                // the epoch becomes 1000.
                json.addProperty("dateValue", ((Date) this.value).getTime());
                break;
            default:
                break;
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PropertyValue))
            return false;
        if (obj == this)
            return true;

        boolean equal = true;
        // Only value is compared, not valueCase, yet boxed values of different classes never
        // match, so Integer 5 and Long 5 are unequal.
        equal = (equal ? Objects.equals(this.value, ((PropertyValue)obj).getValue()) : false);

        return equal;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // From seed 7 the result is 217 plus the value's hash, so null gives 217 and Integer 5
        // gives 222; like equals, it depends on value alone.
        hash = 31 * hash + Objects.hashCode(this.value);
        return hash;
    }

    /**
     * Builder Interface
     */
    public interface Builder {

        public Builder clearValue();

        public String getStringValue();
        public Builder setStringValue(String stringValue);

        public boolean isBooleanValue();
        public Builder setBooleanValue(boolean booleanValue);

        public int getIntValue();
        public Builder setIntValue(int intValue);

        public long getLongValue();
        public Builder setLongValue(long longValue);

        public double getDoubleValue();
        public Builder setDoubleValue(double doubleValue);

        public byte getByteValue();
        public Builder setByteValue(byte byteValue);

        public float getFloatValue();
        public Builder setFloatValue(float floatValue);

        public short getShortValue();
        public Builder setShortValue(short shortValue);

        public Date getDateValue();
        public Builder setDateValue(Date dateValue);

        /**
         * Produces the instance that fromJsonObject and both fromProtobuf readers return.
         */
        public PropertyValue build();
        public Builder clear();
        /**
         * Called by fromJsonObject, which wraps anything it throws in an IOException.
         */
        public Builder mergeJsonObject(JsonObject json) throws IOException;
    }
}
