/*
 * Describes a filter over component types as a flag for all types plus an optional list of short
 * type codes, and converts it between objects, JSON and protobuf. Parsing always goes through
 * newBuilder(): Gson output is merged by the builder and built. Protobuf input is merged by
 * protostuff into an empty built instance using SCHEMA. The class itself never combines the flag
 * and the list; getJsonObject, equals and hashCode treat them as two independent fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.ComponentTypeFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentTypeFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

// Class definition ::
// class ComponentTypeFilter extends Message

public class ComponentTypeFilter extends Message {
    private static final Schema<ComponentTypeFilter> SCHEMA;


    static {
        // Registers the same schema with protostuff's runtime registry, so RuntimeSchema lookups
        // for this class return it.
        RuntimeSchema.register(ComponentTypeFilter.class,
            ComponentTypeFilterSchema.getInstance());
        SCHEMA = ComponentTypeFilterSchema.getInstance();
    }


    // Data model fields

    protected boolean allComponentTypes = false;
    /**
     * Starts as null; only null, not an empty list, leaves the key out of the JSON.
     */
    protected List<Short> componentTypes = null;


    // Default constructor; instances are created through the Builder

    protected ComponentTypeFilter() {
    }


    // Getters for fields

    public boolean isAllComponentTypes() {
        return allComponentTypes;
    }

    public List<Short> getComponentTypes() {
        // Hands back the live list, so changing it changes this message.
        return componentTypes;
    }

    public List<Short> getComponentTypesList() {
        return getComponentTypes();
    }

    /**
     * Null counts as 0, the same as an empty list.
     */
    public int getComponentTypesCount() {
        if (getComponentTypes() != null) {
            return getComponentTypes().size();
        }
        return 0;
    }


    /**
     * No copy is made; the cast fails with a ClassCastException unless the instance also
     * implements Builder.
     */
    public Builder toBuilder() {
        return (Builder) this;
    }

    public static Builder newBuilder() {
        return new ComponentTypeFilterBuilder();
    }

    public static ComponentTypeFilter fromJsonObject(JsonObject obj)
            throws IOException {
        // Check for null in case we're parsing
        // out part of a larger JSON structure
        if (obj == null) {
            return null;
        }

        try {
            // Any Throwable from the builder is reported as an IOException carrying it as the
            // cause.
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }


    public static ComponentTypeFilter fromJSON(InputStream in)
            throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }

        try {
            // The reader decodes bytes with the platform default charset, and the stream is not
            // closed here.
            JsonElement elem = new JsonParser().parse(
                    new InputStreamReader(in));

            // Return if an empty stream
            if (elem == null
                    || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }


    public static ComponentTypeFilter fromJSON(String json)
            throws IOException {
        if (json == null) {
            // Null text returns null rather than throwing.
            return null;
        }

        try {
            JsonElement elem = new JsonParser().parse(json);
            // Return null if a null value
            if (elem == null
                    || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }

    }


    public static ComponentTypeFilter fromProtobuf(InputStream in)
            throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }

        // Fields missing from the encoded input keep the values of this empty built instance.
        ComponentTypeFilter instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static ComponentTypeFilter fromProtobuf(byte[] protobuf)
            throws IOException {
        if (protobuf == null) {
            // A null array is rejected, as a null stream is in the other overload.
            throw new IOException("Protobuf array is null");
        }

        ComponentTypeFilter instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }


    @Override
    protected Schema<ComponentTypeFilter> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        // Only true is written, so false and an absent key look the same in JSON: a filter with
        // false and the list [1] becomes {"componentTypes":[1]}.
        if (allComponentTypes) {
            json.addProperty("allComponentTypes", allComponentTypes);
        }
        if (componentTypes != null) {
            JsonArray jsonArray = new JsonArray();
            for (Short obj : componentTypes) {
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("componentTypes", jsonArray);
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ComponentTypeFilter)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        boolean equal = true;

        // The boolean and the list must both match; list order counts, and null differs from
        // empty.
        equal = equal ? Objects.equals(allComponentTypes,
                ((ComponentTypeFilter) obj).isAllComponentTypes()) : false;
        equal = equal ? Objects.equals(componentTypes,
                ((ComponentTypeFilter) obj).getComponentTypes()) : false;

        return equal;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // A Boolean hashes as 1231 for true and 1237 for false: true with a null list gives
        // 31*7+1231 = 1448, then 31*1448 = 44888.
        hash = 31 * hash + Objects.hashCode(allComponentTypes);
        hash = 31 * hash + Objects.hashCode(componentTypes);
        return hash;
    }

    /**
     * Implemented by the class newBuilder returns; its mergeJsonObject is what fromJsonObject
     * calls.
     */
    public interface Builder {

        // Builder-specific methods

        public boolean isAllComponentTypes();

        public Builder setAllComponentTypes(boolean allComponentTypes);

        public List<Short> getComponentTypes();

        public List<Short> getComponentTypesList();

        public int getComponentTypesCount();

        public Builder setComponentTypes(List<Short> componentTypes);

        public Builder addComponentTypes(Short componentType);

        public Builder addAllComponentTypes(Collection<Short> componentTypes);

        public Builder removeComponentTypes(Short componentType);

        // Common methods

        public ComponentTypeFilter build();

        public Builder clear();

        public Builder mergeJsonObject(JsonObject obj) throws IOException;
    }
}
