package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.PropertyValueFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.PropertyValueFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * PropertyValueFilter allows filtering by a property's value.
 */
public class PropertyValueFilter extends Message {
    /**
     * Shared protostuff schema used by getSchema and both fromProtobuf overloads.
     */
    private static final Schema<PropertyValueFilter> SCHEMA;

    static {
        // Registering before assignment means RuntimeSchema lookups for this class resolve to this
        // hand-written schema.
        RuntimeSchema.register(PropertyValueFilter.class, PropertyValueFilterSchema.getInstance());
        SCHEMA = PropertyValueFilterSchema.getInstance();
    }

    // Fields
    protected String property = null;
    /**
     * Defaults to the enum entry numbered zero instead of null.
     */
    protected MetricStatisticsType statistic = MetricStatisticsType.forNumber(0);
    protected ConditionOperator condition = ConditionOperator.forNumber(0);
    protected PropertyValue value = null;

    // Constructors
    protected PropertyValueFilter() {
    }

    /**
     * @return The name of the property to filter by
     */
    public String getProperty() {
        return property;
    }

    /**
     * @return A statistical aggregation function to apply to the values of the property
     */
    public MetricStatisticsType getStatistic() {
        // Restores the zero-numbered default if the field was nulled, so this getter never returns
        // null.
        if (this.statistic == null)
            this.statistic = MetricStatisticsType.forNumber(0);
        return this.statistic;
    }

    /**
     * @return A comparison operator to apply to the values of the property
     */
    public ConditionOperator getCondition() {
        // Same lazy default as getStatistic; this getter mutates the field on read.
        if (this.condition == null)
            this.condition = ConditionOperator.forNumber(0);
        return this.condition;
    }

    /**
     * @return A PropertyValue to compare against the property's value
     */
    public PropertyValue getValue() {
        return value;
    }

    /**
     * @return A builder containing the values of this data model object
     */
    public Builder toBuilder() {
        // The cast only succeeds when this instance is itself a Builder implementation; edits
        // through the builder change this object.
        return (Builder) this;
    }

    /**
     * @return A new Builder instance
     */
    public static Builder newBuilder() {
        return new PropertyValueFilterBuilder();
    }

    /**
     * Construct a PropertyValueFilter from a JsonObject
     * @param obj  The JsonObject representation
     * @return A PropertyValueFilter, or null if obj is null
     * @throws IOException
     */
    public static PropertyValueFilter fromJsonObject(JsonObject obj) throws IOException {
        // A null object maps to a null filter rather than an exception.
        if (obj == null)
            return null;

        try {
            return  PropertyValueFilter.newBuilder()
                    .mergeJsonObject(obj)
                    .build();
        }
        catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Construct a PropertyValueFilter from a JSON input stream
     * @param in  The JSON input stream
     * @return A PropertyValueFilter, or null if the stream's content is "null"
     * @throws IOException
     */
    public static PropertyValueFilter fromJSON(InputStream in) throws IOException {
        if (in == null)
            throw new IOException("InputStream is null");

        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            // A JSON literal null yields null; a non-object element fails in getAsJsonObject and
            // becomes IOException.
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
                return null;
            else
                return PropertyValueFilter.fromJsonObject(elem.getAsJsonObject());
        }
        catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Construct a PropertyValueFilter from a JSON string
     * @param json  The JSON string
     * @return A PropertyValueFilter, or null if the json string content is "null"
     * @throws IOException
     */
    public static PropertyValueFilter fromJSON(String json) throws IOException {
        if (json == null)
            return null;

        try {
            JsonElement elem = new JsonParser().parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
                return null;
            else
                return PropertyValueFilter.fromJsonObject(elem.getAsJsonObject());
        }
        catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Construct the property value filter from Protobuf
     * @param in  The Protobuf input stream
     * @return A PropertyValueFilter
     * @throws IOException
     */
    public static PropertyValueFilter fromProtobuf(InputStream in) throws IOException {
        if (in == null)
            throw new IOException("InputStream is null");

        // Starts from an empty built instance so protobuf fields merge onto the enum defaults.
        PropertyValueFilter instance = PropertyValueFilter.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    /**
     * Construct the property value filter from a Protobuf byte array
     * @param protobuf  The Protobuf byte array representation
     * @return A PropertyValueFilter
     * @throws IOException
     */
    public static PropertyValueFilter fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null)
            throw new IOException("Protobuf array is null");

        PropertyValueFilter instance = PropertyValueFilter.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<PropertyValueFilter> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        if (this.property != null) {
            json.addProperty("property", this.property);
        }
        // Enums are written by name, not number, so renaming a constant changes the JSON form.
        if (this.statistic != null) {
            json.addProperty("statistic", this.statistic.name());
        }
        if (this.condition != null) {
            json.addProperty("condition", this.condition.name());
        }
        if (this.value != null) {
            // Nests the value's own JSON, which is an empty object when the value is unset.
            json.add("value", this.value.getJsonObject());
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PropertyValueFilter))
            return false;
        if (obj == this)
            return true;

        boolean equal = true;
        equal = (equal ? Objects.equals(this.property, ((PropertyValueFilter)obj).getProperty()) : false);
        // Raw fields are read on both sides, so the getters' lazy defaults change neither object.
        equal = (equal ? Objects.equals(this.statistic, ((PropertyValueFilter)obj).statistic) : false);
        equal = (equal ? Objects.equals(this.condition, ((PropertyValueFilter)obj).condition) : false);
        equal = (equal ? Objects.equals(this.value, ((PropertyValueFilter)obj).getValue()) : false);

        return equal;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, reading raw fields.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.property);
        hash = 31 * hash + Objects.hashCode(this.statistic);
        hash = 31 * hash + Objects.hashCode(this.condition);
        hash = 31 * hash + Objects.hashCode(this.value);
        return hash;
    }

    /**
     * Builder Interface
     */
    public interface Builder {

        public String getProperty();
        public Builder setProperty(String property);

        public MetricStatisticsType getStatistic();
        public Builder setStatistic(MetricStatisticsType statistic);

        public ConditionOperator getCondition();
        public Builder setCondition(ConditionOperator condition);

        public PropertyValue getValue();
        /**
         * Gives a builder for the nested value so it can be edited in place.
         */
        public PropertyValue.Builder getValueBuilder();
        public Builder setValue(PropertyValue value);
        public Builder setValue(PropertyValue.Builder valueBuilder);

        public PropertyValueFilter build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject json) throws IOException;
    }
}
