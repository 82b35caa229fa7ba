/*
 * Identifies a component by a nested system ID, a short component type and a natural-key string.
 * Instances come from newBuilder, either directly, from JSON through mergeJsonObject, or from
 * protobuf through protostuff and SCHEMA. getJsonObject writes it back out. Equality and hashing
 * leave out the natural key whenever the component type is in
 * ComponentConstants.TOP_LEVEL_SYSTEM_COMPONENTS.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.constants.ComponentConstants;
import com.ibm.srm.utils.api.datamodel.impl.ComponentIDBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentIDSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class ComponentID extends Message {

    private static final Schema<ComponentID> SCHEMA;

    static {
        // Registration during class initialisation makes protostuff's runtime lookups for this
        // class, such as when it is nested in another message, use the hand-written schema.
        RuntimeSchema.register(ComponentID.class, ComponentIDSchema.getInstance());
        SCHEMA = ComponentIDSchema.getInstance();
    }

    //members
    protected TopLevelSystemID systemID = null;
    /**
     * 0 is the unset value. getJsonObject omits it, so JSON cannot tell type 0 from no type.
     */
    protected short componentType = 0;
    protected String naturalKey = null;

    protected ComponentID() {
        super();
    }

    //getters
    public TopLevelSystemID getSystemID() {
        return this.systemID;
    }

    public short getComponentType() {
        return this.componentType;
    }

    public String getNaturalKey() {
        return this.naturalKey;
    }

    public Builder toBuilder() {
        // The cast returns this very object, so it works only when the runtime class implements
        // Builder, and setters then change this instance.
        return (Builder) this;
    }

    public static Builder newBuilder() {
        return new ComponentIDBuilder();
    }

    public static ComponentID fromJsonObject(JsonObject obj) throws IOException {
        // Null gives null. Any failure in merging or building is wrapped in IOException.
        if (obj == null) {
            return null;
        }

        try {
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static ComponentID fromJSON(InputStream in) throws IOException {
        // A null stream throws, while the String overload returns null. A JSON null literal
        // returns null, and non-object input fails as IOException.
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

    public static ComponentID fromJSON(String json) throws IOException {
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

    public static ComponentID fromProtobuf(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }

        // The stream's protobuf fields are merged into a freshly built empty instance through
        // SCHEMA.
        ComponentID instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);

        return instance;
    }

    public static ComponentID fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }

        ComponentID instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

        return instance;
    }

    @Override
    protected Schema<ComponentID> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        // Skips a null systemID or naturalKey and a zero componentType. For example, type 5 with
        // key "k" and no system gives {"componentType":5,"naturalKey":"k"}.
        JsonObject json = new JsonObject();

        if (systemID != null) {
            json.add("systemID", systemID.getJsonObject());
        }

        if (componentType != 0) {
            json.addProperty("componentType", componentType);
        }

        if (naturalKey != null) {
            json.addProperty("naturalKey", naturalKey);
        }

        return json;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so null is rejected before any cast.
        if (!(obj instanceof ComponentID)) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        boolean equal = true;

        equal = equal ? Objects.equals(systemID, ((ComponentID) obj).getSystemID()) : false;

        // The short is boxed to Short, and Objects.equals compares the values.
        equal = equal ? Objects.equals(componentType, ((ComponentID) obj).getComponentType()) : false;

        // top-level system components are identified without their natural key
        if (!ComponentConstants.TOP_LEVEL_SYSTEM_COMPONENTS.contains(componentType)) {
            // Only this object's componentType is tested. That is enough, because if the other's
            // type differed, equal is already false.
            equal = equal ? Objects.equals(naturalKey, ((ComponentID) obj).getNaturalKey()) : false;
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Leaves out naturalKey under the same test as equals, so IDs that equals treats as equal
        // hash alike. Short's hash is its value: with a null systemID and type 0, the hash is
        // 7*31*31 = 6727 if 0 is in the set, else 208537 with a null key.
        int hash = 7;

        hash = 31 * hash + Objects.hashCode(systemID);

        hash = 31 * hash + Objects.hashCode(componentType);

        if (!ComponentConstants.TOP_LEVEL_SYSTEM_COMPONENTS.contains(componentType)) {
            hash = 31 * hash + Objects.hashCode(naturalKey);
        }

        return hash;
    }

    //builder
    public interface Builder {

        /**
         * The system ID can be set from a finished value or from its Builder. build() turns the
         * accumulated values into a ComponentID.
         */
        TopLevelSystemID getSystemID();

        TopLevelSystemID.Builder getSystemIDBuilder();

        Builder setSystemID(TopLevelSystemID value);

        Builder setSystemID(TopLevelSystemID.Builder value);

        short getComponentType();

        Builder setComponentType(short value);

        String getNaturalKey();

        Builder setNaturalKey(String value);

        ComponentID build();

        Builder clear();

        Builder mergeJsonObject(JsonObject json) throws IOException;
    }
}
