/*
 * Holds a filter made of two optional nested filters and one slot that can hold either a
 * ComponentTypeFilter or a ComponentIDFilter. Instances are built only through newBuilder. JSON
 * text or a stream goes through Gson's JsonParser, then fromJsonObject, then the builder's
 * mergeJsonObject and build. Protobuf input instead fills an empty built instance through
 * protostuff with SCHEMA. getJsonObject writes the reverse direction. The slot's object and its
 * case byte are shared state that the getters, getJsonObject, equals and hashCode all read
 * together.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ComponentConfigurationHistoryFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentConfigurationHistoryFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * The protected constructor limits direct construction to subclasses and the package, so outside
 * code goes through newBuilder or the static parsers.
 */
public class ComponentConfigurationHistoryFilter extends Message {

    private static final Schema<ComponentConfigurationHistoryFilter> SCHEMA;

    static {
        // Registering the hand-written schema with RuntimeSchema during class initialisation makes
        // protostuff's runtime lookups for this class use it, which covers this message when it is
        // nested in another. SCHEMA keeps the same singleton for the parsers and getSchema.
        RuntimeSchema.register(ComponentConfigurationHistoryFilter.class, ComponentConfigurationHistoryFilterSchema.getInstance());
        SCHEMA = ComponentConfigurationHistoryFilterSchema.getInstance();
    }

    //members
    protected PropertiesAndTagsFilter propertiesAndTagsFilter = null;
    /**
     * Null means the filter is absent, and getJsonObject leaves it out.
     */
    protected RelationshipTypeFilter relationshipTypeFilter = null;

    //oneof
    protected Object componentIDFilter = null;
    /**
     * Numbers the alternative held in componentIDFilter: 0 is none, 1 is ComponentTypeFilter and 2
     * is ComponentIDFilter. It is transient, so Java serialization does not write it. The getters
     * trust it only while componentIDFilter is non-null.
     */
    protected transient byte componentIDFilterCase = 0;

    protected ComponentConfigurationHistoryFilter() {
        super();
    }

    //getters
    public PropertiesAndTagsFilter getPropertiesAndTagsFilter() {
        return this.propertiesAndTagsFilter;
    }

    public RelationshipTypeFilter getRelationshipTypeFilter() {
        return this.relationshipTypeFilter;
    }

    //oneof getters
    protected Object getComponentIDFilter() {
        // Lets equals read the raw alternative of another instance without first asking which case
        // is set.
        return this.componentIDFilter;
    }

    public ComponentIDFilterCase getComponentIDFilterCase() {
        // A null slot reports NOT_SET whatever the byte holds. Otherwise forNumber maps the byte,
        // so a value such as 3 yields null, not UNRECOGNIZED.
        if (componentIDFilter == null) {
            return ComponentIDFilterCase.COMPONENTIDFILTER_NOT_SET;
        }
        return ComponentIDFilterCase.forNumber(componentIDFilterCase);
    }

    public ComponentTypeFilter getTypeFilter() {
        // The case is tested before the cast, so a slot holding the ID alternative gives null
        // instead of a ClassCastException.
        if (componentIDFilter != null && componentIDFilterCase == 1) {
            return (ComponentTypeFilter) componentIDFilter;
        }
        return null;
    }

    public ComponentIDFilter getIdFilter() {
        // Returns null unless the slot is non-null and the case is 2.
        if (componentIDFilter != null && componentIDFilterCase == 2) {
            return (ComponentIDFilter) componentIDFilter;
        }
        return null;
    }

    public Builder toBuilder() {
        // Casts this same object, so the call succeeds only when its runtime class implements
        // Builder and throws ClassCastException otherwise. Setters called on the result change
        // this instance, not a copy.
        return (Builder) this;
    }

    public static Builder newBuilder() {
        // Each call returns a fresh builder, and every parser below starts from one.
        return new ComponentConfigurationHistoryFilterBuilder();
    }

    public static ComponentConfigurationHistoryFilter fromJsonObject(JsonObject obj) throws IOException {
        // Null input gives null. Any failure from mergeJsonObject or build, checked or unchecked,
        // is wrapped in IOException, so callers catch one type.
        if (obj == null) {
            return null;
        }

        try {
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static ComponentConfigurationHistoryFilter fromJSON(InputStream in) throws IOException {
        // Unlike the String overload, a null stream is an error here. A JSON null literal returns
        // null. A syntax error, or a top-level array or primitive (for which getAsJsonObject
        // throws), surfaces as IOException. The reader uses the platform default charset.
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

    public static ComponentConfigurationHistoryFilter fromJSON(String json) throws IOException {
        // Null text returns null rather than failing. For example "[1]" parses but fails at
        // getAsJsonObject, and the caller receives an IOException.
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

    public static ComponentConfigurationHistoryFilter fromProtobuf(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }

        // Starts from an empty built instance and lets protostuff merge the stream's fields into
        // it through SCHEMA.
        ComponentConfigurationHistoryFilter instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);

        return instance;
    }

    public static ComponentConfigurationHistoryFilter fromProtobuf(byte[] protobuf) throws IOException {
        // A null array is rejected before any builder is created. The merge is the same as in the
        // stream overload.
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }

        ComponentConfigurationHistoryFilter instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

        return instance;
    }

    @Override
    protected Schema<ComponentConfigurationHistoryFilter> getSchema() {
        // Returns the singleton registered in the static block.
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        // Emits only what is set: null nested filters are skipped. The slot is written under a key
        // that names its alternative, so with only a type filter set the result has the single key
        // "typeFilter".
        JsonObject json = new JsonObject();

        if (propertiesAndTagsFilter != null) {
            json.add("propertiesAndTagsFilter", propertiesAndTagsFilter.getJsonObject());
        }

        if (relationshipTypeFilter != null) {
            json.add("relationshipTypeFilter", relationshipTypeFilter.getJsonObject());
        }

        // A case byte of 0, or any value other than 1 or 2, adds nothing for the slot.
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
     * The oneof is compared by value only, which suffices because the two alternatives are
     * different classes.
     */
    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null, so the casts below cannot fail.
        if (!(obj instanceof ComponentConfigurationHistoryFilter)) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        // Each step compares only while equal is still true, so the first mismatch skips the rest.
        // Objects.equals counts two nulls as equal.
        boolean equal = true;

        equal = equal ? Objects.equals(propertiesAndTagsFilter, ((ComponentConfigurationHistoryFilter) obj).getPropertiesAndTagsFilter()) : false;

        equal = equal ? Objects.equals(relationshipTypeFilter, ((ComponentConfigurationHistoryFilter) obj).getRelationshipTypeFilter()) : false;

        equal = equal ? Objects.equals(componentIDFilter, ((ComponentConfigurationHistoryFilter) obj).getComponentIDFilter()) : false;

        return equal;
    }

    @Override
    public int hashCode() {
        // Seeds 7 and multiplies by 31 per field, in the order that equals compares them. With all
        // three fields null, each Objects.hashCode is 0, giving 7*31*31*31 = 208537.
        int hash = 7;

        hash = 31 * hash + Objects.hashCode(propertiesAndTagsFilter);

        hash = 31 * hash + Objects.hashCode(relationshipTypeFilter);

        hash = 31 * hash + Objects.hashCode(componentIDFilter);

        return hash;
    }

    //builder
    public interface Builder {

        /**
         * For each nested field the builder offers a getter, a getter for that field's own
         * Builder, and setters taking either a finished value or a Builder. build() yields the
         * message.
         */
        PropertiesAndTagsFilter getPropertiesAndTagsFilter();

        PropertiesAndTagsFilter.Builder getPropertiesAndTagsFilterBuilder();

        Builder setPropertiesAndTagsFilter(PropertiesAndTagsFilter value);

        Builder setPropertiesAndTagsFilter(PropertiesAndTagsFilter.Builder value);

        RelationshipTypeFilter getRelationshipTypeFilter();

        RelationshipTypeFilter.Builder getRelationshipTypeFilterBuilder();

        Builder setRelationshipTypeFilter(RelationshipTypeFilter value);

        Builder setRelationshipTypeFilter(RelationshipTypeFilter.Builder value);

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

        ComponentConfigurationHistoryFilter build();

        Builder clear();

        /**
         * fromJsonObject calls this and wraps whatever it throws in IOException.
         */
        Builder mergeJsonObject(JsonObject json) throws IOException;
    }

    /**
     * Uses the same numbers stored in the case byte. UNRECOGNIZED carries -1, which neither lookup
     * below ever returns.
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
            // Every number other than 0, 1 and 2, including -1, maps to null.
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
            // Only exact constant names match, and "UNRECOGNIZED" and any other name give null. A
            // null name throws NullPointerException from the string switch.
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
