package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.PropertiesAndTagsFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.PropertiesAndTagsFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * PropertiesAndTagsFilter represents one or more metadata properties and/or tag names to filter and optionally group by in a Query.
 */
public class PropertiesAndTagsFilter extends Message {
    /**
     * Shared protostuff schema used by getSchema and both fromProtobuf overloads.
     */
    private static final Schema<PropertiesAndTagsFilter> SCHEMA;

    static {
        // Registering before assignment means RuntimeSchema lookups for this class resolve to the
        // same hand-written schema rather than a reflective one.
        RuntimeSchema.register(PropertiesAndTagsFilter.class, PropertiesAndTagsFilterSchema.getInstance());
        SCHEMA = PropertiesAndTagsFilterSchema.getInstance();
    }

    // Fields
    protected boolean allPropertiesAndTags = false;
    protected List<String> propertiesAndTags = null;

    // Constructors
    protected PropertiesAndTagsFilter() {
    }

    /**
     * @return True or false.  If true, all metadata properties and tag names are included by the filter; propertiesAndTags is ignored.
     */
    public boolean isAllPropertiesAndTags() {
        return allPropertiesAndTags;
    }

    /**
     * @return The list of metadata property and tag names that are included by the filter.  If allPropertiesAndTags is true, this is ignored.
     */
    public List<String> getPropertiesAndTags() {
        return propertiesAndTags;
    }

    /**
     * Alias of getPropertiesAndTags for callers expecting protobuf-style list accessors; may
     * return null, not an empty list.
     */
    public List<String> getPropertiesAndTagsList() {
        return getPropertiesAndTags();
    }

    /**
     * Treats a null list as zero entries, so callers can size without a null check.
     */
    public int getPropertiesAndTagsCount() {
        if (getPropertiesAndTags() != null) {
            return getPropertiesAndTags().size();
        }
        return 0;
    }

    /**
     * @return A builder containing the values of this data model object
     */
    public Builder toBuilder() {
        // The cast only succeeds when this instance is itself a Builder implementation, such as
        // one produced by newBuilder; the builder and this object are the same instance, so edits
        // through it change this object.
        return (Builder) this;
    }

    /**
     * @return A new Builder instance
     */
    public static Builder newBuilder() {
        return new PropertiesAndTagsFilterBuilder();
    }

    /**
     * Construct a PropertiesAndTagsFilter from a JsonObject
     * @param obj  The JsonObject representation
     * @return A PropertiesAndTagsFilter, or null if obj is null
     * @throws IOException
     */
    public static PropertiesAndTagsFilter fromJsonObject(JsonObject obj) throws IOException {
        // A null object maps to a null filter rather than an exception.
        if (obj == null)
            return null;

        try {
            return  PropertiesAndTagsFilter.newBuilder()
                    .mergeJsonObject(obj)
                    .build();
        }
        catch(Throwable t) {
            // Any failure from merging or building, including runtime errors, is reported as
            // IOException with the cause attached.
            throw new IOException(t);
        }
    }

    /**
     * Construct a PropertiesAndTagsFilter from a JSON input stream
     * @param in  The JSON input stream
     * @return A PropertiesAndTagsFilter, or null if the stream's content is "null"
     * @throws IOException
     */
    public static PropertiesAndTagsFilter fromJSON(InputStream in) throws IOException {
        if (in == null)
            throw new IOException("InputStream is null");

        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            // A JSON literal null yields a null filter; any other non-object element fails in
            // getAsJsonObject and is rethrown as IOException.
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
                return null;
            else
                return PropertiesAndTagsFilter.fromJsonObject(elem.getAsJsonObject());
        }
        catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Construct a PropertiesAndTagsFilter from a JSON string
     * @param json  The JSON string
     * @return A PropertiesAndTagsFilter, or null if the json string content is "null"
     * @throws IOException
     */
    public static PropertiesAndTagsFilter fromJSON(String json) throws IOException {
        // Unlike the stream overload, a null string returns null instead of throwing.
        if (json == null)
            return null;

        try {
            JsonElement elem = new JsonParser().parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
                return null;
            else
                return PropertiesAndTagsFilter.fromJsonObject(elem.getAsJsonObject());
        }
        catch(Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Construct a properties and tags filter from Protobuf
     * @param in  The Protobuf input stream
     * @return A PropertiesAndTagsFilter
     * @throws IOException
     */
    public static PropertiesAndTagsFilter fromProtobuf(InputStream in) throws IOException {
        if (in == null)
            throw new IOException("InputStream is null");

        // Starts from an empty built instance so protobuf fields merge onto defaults.
        PropertiesAndTagsFilter instance = PropertiesAndTagsFilter.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    /**
     * Construct a properties and tags filter from a Protobuf byte array
     * @param protobuf  The Protobuf byte array representation
     * @return A PropertiesAndTagsFilter
     * @throws IOException
     */
    public static PropertiesAndTagsFilter fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null)
            throw new IOException("Protobuf array is null");

        PropertiesAndTagsFilter instance = PropertiesAndTagsFilter.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<PropertiesAndTagsFilter> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();

        // False is the default and is left out of the JSON, so absence and false read the same.
        if (this.allPropertiesAndTags) {
            json.addProperty("allPropertiesAndTags", this.allPropertiesAndTags);
        }

        // A null list is omitted while an empty list is written as an empty array, so the two stay
        // distinguishable in JSON.
        if (this.propertiesAndTags != null) {
            JsonArray jsonArray = new JsonArray();
            for (String obj : this.propertiesAndTags) {
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("propertiesAndTags", jsonArray);
        }

        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PropertiesAndTagsFilter))
            return false;
        if (obj == this)
            return true;

        boolean equal = true;
        // Compares through the other object's getters.
        equal = (equal ? Objects.equals(this.allPropertiesAndTags, ((PropertiesAndTagsFilter)obj).isAllPropertiesAndTags()) : false);
        equal = (equal ? Objects.equals(this.propertiesAndTags, ((PropertiesAndTagsFilter)obj).getPropertiesAndTags()) : false);

        return equal;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals so equal filters hash equally.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.allPropertiesAndTags);
        hash = 31 * hash + Objects.hashCode(this.propertiesAndTags);
        return hash;
    }

    /**
     * Builder Interface
     */
    public interface Builder {

        public boolean isAllPropertiesAndTags();
        public Builder setAllPropertiesAndTags(boolean allPropertiesAndTags);
        public List<String> getPropertiesAndTags();
        public List<String> getPropertiesAndTagsList();
        public int getPropertiesAndTagsCount();
        public Builder setPropertiesAndTags(List<String> propertiesAndTags);
        public Builder addPropertiesAndTags(String propertyOrTag);
        public Builder addAllPropertiesAndTags(Collection<String> propertiesOrTags);
        public Builder removePropertiesAndTags(String propertyOrTag);

        public PropertiesAndTagsFilter build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject json) throws IOException;
    }
}
