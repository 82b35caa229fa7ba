/*
 * Holds a start and an end timestamp and a list of ComponentMetricsFilter entries, and converts
 * them between JSON and protobuf. Parsing JSON runs fromJSON, then fromJsonObject, then a
 * builder's mergeJsonObject and build. Protobuf parsing merges into an empty built instance
 * through the static schema. getJsonObject writes nonzero timestamps and each component filter's
 * own JSON, and equals and hashCode cover the same three fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.MetricsFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.MetricsFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class MetricsFilter extends Message {
    /**
     * Initialized before the static block because static initializers run in text order, so the
     * block registers this instance with protostuff's runtime for this class.
     */
    private final static Schema<MetricsFilter> SCHEMA = MetricsFilterSchema.getInstance();

    static {
        // Runtime registration of schema
        RuntimeSchema.register(MetricsFilter.class, SCHEMA);
    }

    protected MetricsFilter() {}

    protected long startTimestamp                        = 0;
    protected long endTimestamp                          = 0;
    protected List<ComponentMetricsFilter> componentFilters = null;

    public long getStartTimestamp()                {
        return this.startTimestamp;
    }
    public long getEndTimestamp()                {
        return this.endTimestamp;
    }
    /**
     * Returns the stored list itself, which may be null, so edits to it change this filter.
     */
    public List<ComponentMetricsFilter> getComponentFilters()                {
        return this.componentFilters;
    }
    public List<ComponentMetricsFilter> getComponentFiltersList()                {
        return getComponentFilters();
    }
    /**
     * Null and empty lists both give 0.
     */
    public int getComponentFiltersCount()                {
        if ( getComponentFilters() != null ) {
            return getComponentFilters().size();
        }
        return 0;
    }

    /**
     * Returns this object as its own builder; the cast fails with ClassCastException unless the
     * runtime class implements Builder.
     */
    public Builder toBuilder() {
        return (Builder) this;
    }

    public static interface Builder {
        public long getStartTimestamp();
        public Builder setStartTimestamp(long startTimestamp);
        public long getEndTimestamp();
        public Builder setEndTimestamp(long endTimestamp);
        public List<ComponentMetricsFilter> getComponentFilters();
        public List<ComponentMetricsFilter> getComponentFiltersList();
        public int getComponentFiltersCount();
        public Builder setComponentFilters(List<ComponentMetricsFilter> componentFilters);
        public Builder addComponentFilters(ComponentMetricsFilter componentFilters);
        public Builder addComponentFilters(ComponentMetricsFilter.Builder componentFilters);
        public Builder addAllComponentFilters(Collection<ComponentMetricsFilter> componentFilters);
        public Builder removeComponentFilters(ComponentMetricsFilter componentFilters);
        public Builder removeComponentFilters(ComponentMetricsFilter.Builder componentFilters);

        public MetricsFilter build();
        public Builder clear();

        public Builder mergeJsonObject(JsonObject obj) throws IOException;
    }

    public static Builder newBuilder() {
        return new MetricsFilterBuilder();
    }

    /**
     * Null yields null; failures of any kind inside the builder are wrapped in IOException.
     */
    public static MetricsFilter fromJsonObject(JsonObject obj) throws IOException {
        if ( obj == null ) {
            return null;
        }

        try {
            return MetricsFilter.newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    /**
     * The reader uses the platform default charset and the stream is left open. A null stream
     * throws, a JSON null literal returns null, and a non-object top level fails in
     * getAsJsonObject and is rethrown as IOException.
     */
    public static MetricsFilter fromJSON(InputStream in) throws IOException {
        if ( in == null ) {
            throw new IOException("InputStream is null");
        }

        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            if ( ( elem == null ) || JsonNull.class.isAssignableFrom(elem.getClass()) ) {
                return null;
            }
            return MetricsFilter.fromJsonObject(elem.getAsJsonObject());

        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    /**
     * Null input returns null rather than throwing as the stream overload does.
     */
    public static MetricsFilter fromJSON(String json) throws IOException {
        if ( json == null ) {
            return null;
        }

        try {
            JsonElement elem = new JsonParser().parse(json);
            if ( ( elem == null ) || JsonNull.class.isAssignableFrom(elem.getClass()) ) {
                return null;
            }
            return MetricsFilter.fromJsonObject(elem.getAsJsonObject());

        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    public static MetricsFilter fromProtobuf(InputStream in) throws IOException {
        if ( in == null ) {
            throw new IOException("InputStream is null");
        }

        // The encoded fields are merged over a freshly built instance, so fields absent from the
        // data keep that instance's values.
        MetricsFilter instance = MetricsFilter.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }
    public static MetricsFilter fromProtobuf(byte[] protobuf) throws IOException {
        // A null array is an error here, unlike a null JSON string.
        if ( protobuf == null ) {
            throw new IOException("Protobuf array is null");
        }

        MetricsFilter instance = MetricsFilter.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    protected Schema<MetricsFilter> getSchema() {
        return SCHEMA;
    }

    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();

        // 0 is both the default and the omitted value, so an explicit timestamp of 0 cannot be
        // told apart from an unset one in JSON.
        if ( this.startTimestamp  != 0    ) {
            json.addProperty("startTimestamp", this.startTimestamp);
        }
        if ( this.endTimestamp  != 0    ) {
            json.addProperty("endTimestamp", this.endTimestamp);
        }
        // An empty list is written as an empty array while null is omitted; a null element throws
        // NullPointerException at obj.getJsonObject.
        if ( this.componentFilters  != null    ) {
            JsonArray jsonArray = new JsonArray();
            for ( ComponentMetricsFilter obj : this.componentFilters ) {
                jsonArray.add(obj.getJsonObject());
            }
            json.add("componentFilters", jsonArray);
        }

        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if ( !(obj instanceof MetricsFilter) ) {
            return false;
        }
        if ( obj == this ) {
            return true;
        }

        boolean equal = true;
        // The long timestamps are boxed for Objects.equals, and the list comparison is ordered.
        equal =  equal ? Objects.equals(this.startTimestamp  , ((MetricsFilter)obj).getStartTimestamp()) : false;
        equal =  equal ? Objects.equals(this.endTimestamp  , ((MetricsFilter)obj).getEndTimestamp()) : false;
        equal =  equal ? Objects.equals(this.componentFilters  , ((MetricsFilter)obj).getComponentFilters()) : false;

        return equal;
    }

    @Override
    public int hashCode() {
        int multi = 31;
        int hash = 7;

        // Long hashes mix the high and low 32 bits; with everything zero or null: 7 * 31 = 217,
        // 217 * 31 = 6727, 6727 * 31 = 208537.
        hash = multi * hash + Objects.hashCode(startTimestamp);
        hash = multi * hash + Objects.hashCode(endTimestamp);
        hash = multi * hash + Objects.hashCode(componentFilters);

        return hash;
    }

}
