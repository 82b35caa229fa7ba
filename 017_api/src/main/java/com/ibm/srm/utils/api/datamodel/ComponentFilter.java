/*
 * Holds a filter made of three optional nested filters (properties and tags, relationship type and
 * metric type) plus one slot that holds either a ComponentTypeFilter or a ComponentIDFilter.
 * newBuilder is the only entry point. The JSON parsers parse with Gson and pass the object to the
 * builder's mergeJsonObject and build. The protobuf parsers merge input into an empty built
 * instance through protostuff and SCHEMA. getJsonObject serialises outward. The slot object and
 * its case byte are read together by the oneof getters, getJsonObject, equals and hashCode.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ComponentFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * Construction is protected, so callers obtain instances from newBuilder or the static parsers.
 */
public class ComponentFilter extends Message {

    private static final Schema<ComponentFilter> SCHEMA;

    static {
        // Class initialisation registers the hand-written schema with RuntimeSchema, so
        // protostuff's runtime lookups, including for this message nested elsewhere, use it.
        // SCHEMA holds that same instance.
        RuntimeSchema.register(ComponentFilter.class, ComponentFilterSchema.getInstance());
        SCHEMA = ComponentFilterSchema.getInstance();
    }

    //members
    protected PropertiesAndTagsFilter propertiesAndTagsFilter = null;
    protected RelationshipTypeFilter relationshipTypeFilter = null;
    /**
     * Like the other two nested filters, null means absent, and getJsonObject then omits its key.
     */
    protected MetricTypeFilter metricTypeFilter = null;

    //oneof
    protected Object componentIDFilter = null;
    /**
     * 0 means the slot is empty, 1 means it holds a ComponentTypeFilter and 2 means a
     * ComponentIDFilter. It is transient, so Java serialization skips it. The getters consult it
     * only while componentIDFilter is non-null.
     */
    protected transient byte componentIDFilterCase = 0;

    protected ComponentFilter() {
        super();
    }

    //getters
    public PropertiesAndTagsFilter getPropertiesAndTagsFilter() {
        return this.propertiesAndTagsFilter;
    }

    public RelationshipTypeFilter getRelationshipTypeFilter() {
        return this.relationshipTypeFilter;
    }

    public MetricTypeFilter getMetricTypeFilter() {
        return this.metricTypeFilter;
    }

    //oneof getters
    protected Object getComponentIDFilter() {
        // Used by equals to read another instance's slot directly, whichever alternative it holds.
        return this.componentIDFilter;
    }

    public ComponentIDFilterCase getComponentIDFilterCase() {
        // An empty slot reports NOT_SET regardless of the byte. Otherwise forNumber translates the
        // byte, and any value outside 0 to 2 returns null.
        if (componentIDFilter == null) {
            return ComponentIDFilterCase.COMPONENTIDFILTER_NOT_SET;
        }
        return ComponentIDFilterCase.forNumber(componentIDFilterCase);
    }

    public ComponentTypeFilter getTypeFilter() {
        // Testing the case before the cast returns null, not a ClassCastException, when the slot
        // holds an ID filter.
        if (componentIDFilter != null && componentIDFilterCase == 1) {
            return (ComponentTypeFilter) componentIDFilter;
        }
        return null;
    }

    public ComponentIDFilter getIdFilter() {
        // Gives null unless the slot is non-null and the case byte is 2.
        if (componentIDFilter != null && componentIDFilterCase == 2) {
            return (ComponentIDFilter) componentIDFilter;
        }
        return null;
    }

    public Builder toBuilder() {
        // Returns this object cast to Builder, which works only if the runtime class implements
        // Builder. Edits through the result therefore mutate this message itself.
        return (Builder) this;
    }

    public static Builder newBuilder() {
        // A new ComponentFilterBuilder is created on each call. All parsers below build from one.
        return new ComponentFilterBuilder();
    }

    public static ComponentFilter fromJsonObject(JsonObject obj) throws IOException {
        // Returns null for null input. Whatever mergeJsonObject or build throws is rethrown
        // wrapped in IOException.
        if (obj == null) {
            return null;
        }

        try {
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static ComponentFilter fromJSON(InputStream in) throws IOException {
        // A null stream raises IOException, whereas the String overload returns null. A JSON null
        // literal returns null. A malformed document, or a top-level array or primitive that
        // getAsJsonObject rejects, comes back as IOException. Bytes are decoded with the platform
        // default charset.
        if (in == null) {
            throw new IOException("InputStream is null");
        }

        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());

        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static ComponentFilter fromJSON(String json) throws IOException {
        // Null text gives null. Input like "true" parses to a primitive, fails at getAsJsonObject,
        // and the caller receives an IOException.
        if (json == null) {
            return null;
        }

        try {
            JsonElement elem = new JsonParser().parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());

        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static ComponentFilter fromProtobuf(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }

        // Builds an empty instance, then protostuff reads the stream and merges its fields into it
        // through SCHEMA.
        ComponentFilter instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);

        return instance;
    }

    public static ComponentFilter fromProtobuf(byte[] protobuf) throws IOException {
        // The null check comes before the builder is created. Apart from that, the merge mirrors
        // the stream overload.
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }

        ComponentFilter instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

        return instance;
    }

    @Override
    protected Schema<ComponentFilter> getSchema() {
        // Gives back the singleton registered in the static block.
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        // Only set values appear. Each non-null nested filter becomes a nested object under its
        // own key, and the slot is keyed by its alternative. For example, a metric type filter
        // plus an ID filter yield exactly the keys "metricTypeFilter" and "idFilter".
        JsonObject json = new JsonObject();

        if (propertiesAndTagsFilter != null) {
            json.add("propertiesAndTagsFilter", propertiesAndTagsFilter.getJsonObject());
        }

        if (relationshipTypeFilter != null) {
            json.add("relationshipTypeFilter", relationshipTypeFilter.getJsonObject());
        }

        if (metricTypeFilter != null) {
            json.add("metricTypeFilter", metricTypeFilter.getJsonObject());
        }

        // A case byte of 0, or anything besides 1 and 2, writes no key for the slot.
        switch (componentIDFilterCase) {
            case 1:
                json.add("typeFilter", ((ComponentTypeFilter)componentIDFilter).getJsonObject());
                break;
            case 2:
                json.add("idFilter", ((ComponentIDFilter)componentIDFilter).getJsonObject());
                break;
        }

        return json;
    }

    /**
     * Field order matches hashCode so equal objects hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        // Because instanceof is false for null, null is rejected here, and the later casts are
        // safe.
        if (!(obj instanceof ComponentFilter)) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        // The ternary chain stops comparing after the first mismatch. Objects.equals treats two
        // nulls as equal, so two empty filters are equal.
        boolean equal = true;

        equal = equal ? Objects.equals(propertiesAndTagsFilter, ((ComponentFilter) obj).getPropertiesAndTagsFilter()) : false;

        equal = equal ? Objects.equals(relationshipTypeFilter, ((ComponentFilter) obj).getRelationshipTypeFilter()) : false;

        equal = equal ? Objects.equals(metricTypeFilter, ((ComponentFilter) obj).getMetricTypeFilter()) : false;

        equal = equal ? Objects.equals(componentIDFilter, ((ComponentFilter) obj).getComponentIDFilter()) : false;

        return equal;
    }

    @Override
    public int hashCode() {
        // Starts at 7 and folds in each field with multiplier 31. With every field null, each term
        // is 0, so the result is 7*31*31*31*31 = 6464647.
        int hash = 7;

        hash = 31 * hash + Objects.hashCode(propertiesAndTagsFilter);

        hash = 31 * hash + Objects.hashCode(relationshipTypeFilter);

        hash = 31 * hash + Objects.hashCode(metricTypeFilter);

        hash = 31 * hash + Objects.hashCode(componentIDFilter);

        return hash;
    }

    //builder
    public interface Builder {

        /**
         * Pairs each nested field with a getter, a getter for the field's own Builder, and setters
         * accepting either a built value or a Builder. build() produces the message.
         */
        PropertiesAndTagsFilter getPropertiesAndTagsFilter();

        PropertiesAndTagsFilter.Builder getPropertiesAndTagsFilterBuilder();

        Builder setPropertiesAndTagsFilter(PropertiesAndTagsFilter value);

        Builder setPropertiesAndTagsFilter(PropertiesAndTagsFilter.Builder value);

        RelationshipTypeFilter getRelationshipTypeFilter();

        RelationshipTypeFilter.Builder getRelationshipTypeFilterBuilder();

        Builder setRelationshipTypeFilter(RelationshipTypeFilter value);

        Builder setRelationshipTypeFilter(RelationshipTypeFilter.Builder value);

        MetricTypeFilter getMetricTypeFilter();

        MetricTypeFilter.Builder getMetricTypeFilterBuilder();

        Builder setMetricTypeFilter(MetricTypeFilter value);

        Builder setMetricTypeFilter(MetricTypeFilter.Builder value);

        //oneof
        Builder clearComponentIDFilter();

        ComponentTypeFilter getTypeFilter();

        ComponentTypeFilter.Builder getTypeFilterBuilder();

        Builder setTypeFilter(ComponentTypeFilter value);

        Builder setTypeFilter(ComponentTypeFilter.Builder value);

        ComponentIDFilter getIdFilter();

        ComponentIDFilter.Builder getIdFilterBuilder();

        Builder setIdFilter(ComponentIDFilter value);

        Builder setIdFilter(ComponentIDFilter.Builder value);

        ComponentFilter build();

        Builder clear();

        /**
         * fromJsonObject depends on this and wraps its failures in IOException.
         */
        Builder mergeJsonObject(JsonObject json) throws IOException;
    }

    /**
     * Mirrors the numbers stored in the case byte. UNRECOGNIZED is -1, which forNumber and forName
     * never produce.
     */
    public enum ComponentIDFilterCase {
        COMPONENTIDFILTER_NOT_SET(0),
        TYPEFILTER(1),
        IDFILTER(2),
        UNRECOGNIZED(-1);

        private int value;

        private ComponentIDFilterCase(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        public static ComponentIDFilterCase forNumber(int value) {
            // -1 and every number other than 0, 1 and 2 yield null.
            switch (value) {
                case 0:
                    return COMPONENTIDFILTER_NOT_SET;
                case 1:
                    return TYPEFILTER;
                case 2:
                    return IDFILTER;
                default:
                    return null;
            }
        }

        public static ComponentIDFilterCase forName(String name) {
            // Exact constant names only; "UNRECOGNIZED" and unknown names give null. Passing null
            // throws NullPointerException, since a string switch dereferences its argument.
            switch (name) {
                case "COMPONENTIDFILTER_NOT_SET":
                    return COMPONENTIDFILTER_NOT_SET;
                case "TYPEFILTER":
                    return TYPEFILTER;
                case "IDFILTER":
                    return IDFILTER;
                default:
                    return null;
            }
        }
    }
}
