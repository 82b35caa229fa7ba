/*
 * Carries two optional lists, tenant UUID strings and osTypes as shorts, and converts them between
 * Gson JSON trees and protobuf bytes read through protostuff. Instances come from newBuilder().
 * JSON input flows from fromJSON through fromJsonObject into the builder's mergeJsonObject and
 * then build(). Protobuf input instead builds an empty instance and merges the bytes into it with
 * the shared SCHEMA, which the static block also registers with RuntimeSchema when the class
 * loads. getSchema and getJsonObject hand the inherited Message code this type's schema and JSON
 * form, and equals and hashCode cover both lists.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.PredictiveAlertsFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.PredictiveAlertsFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class PredictiveAlertsFilter extends Message {

    /**
     * A single schema instance serves every protobuf read here. Registering the same instance with
     * RuntimeSchema makes lookups by this class return it.
     */
    private static final Schema<PredictiveAlertsFilter> SCHEMA
            = PredictiveAlertsFilterSchema.getInstance();
    static {
        RuntimeSchema.register(PredictiveAlertsFilter.class,
                PredictiveAlertsFilterSchema.getInstance());
    }

    /**
     * Null means absent. getJsonObject omits a null list but writes an empty one as [], while the
     * Count getters report 0 for both, so a count alone cannot tell absent from empty.
     */
    protected List<String> tenantUUIDs = null;
    protected List<Short> osTypes = null;

    protected PredictiveAlertsFilter() {}

    public List<String> getTenantUUIDs() {
        return tenantUUIDs;
    }

    public List<String> getTenantUUIDsList() {
        return getTenantUUIDs();
    }

    public int getTenantUUIDsCount() {
        return getTenantUUIDs() != null ? getTenantUUIDs().size() : 0;
    }

    public List<Short> getOsTypes() {
        return osTypes;
    }

    public List<Short> getOsTypesList() {
        return getOsTypes();
    }

    public int getOsTypesCount() {
        return getOsTypes() != null ? getOsTypes().size() : 0;
    }

    /**
     * Casts this object itself, so it succeeds only when the runtime class also implements
     * Builder. The builder and the message are then one object, and edits made through it change
     * this instance.
     */
    public Builder toBuilder() {
        return (Builder) this;
    }

    public static Builder newBuilder() {
        return new PredictiveAlertsFilterBuilder();
    }

    /**
     * A null object gives null. Any failure inside merge or build, including unchecked exceptions
     * and errors, is rethrown wrapped in an IOException.
     */
    public static PredictiveAlertsFilter fromJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return null;
        }
        try {
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Unlike the String overload, a null stream throws instead of returning null. A JSON null
     * literal returns null, and a top-level array or primitive makes getAsJsonObject throw, which
     * reaches the caller as IOException. The reader decodes with the platform default charset, and
     * nothing here closes the stream.
     */
    public static PredictiveAlertsFilter fromJSON(InputStream in) throws IOException {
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

    public static PredictiveAlertsFilter fromJSON(String json) throws IOException {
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

    /**
     * An empty message is built first because ProtobufIOUtil.mergeFrom fills an existing instance
     * rather than creating one.
     */
    public static PredictiveAlertsFilter fromProtobuf(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        PredictiveAlertsFilter instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static PredictiveAlertsFilter fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        PredictiveAlertsFilter instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<PredictiveAlertsFilter> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        // Each Short becomes a JSON number, so osTypes [1, 3] with null tenantUUIDs gives
        // {"osTypes":[1,3]}.
        JsonObject json = new JsonObject();
        if (tenantUUIDs != null) {
            JsonArray jsonArray = new JsonArray();
            for (String obj : tenantUUIDs) {
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("tenantUUIDs", jsonArray);
        }
        if (osTypes != null) {
            JsonArray jsonArray = new JsonArray();
            for (Short obj : osTypes) {
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("osTypes", jsonArray);
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PredictiveAlertsFilter)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // The instanceof test above also rejects null. List equality depends on order, so [a, b]
        // does not equal [b, a].
        boolean equal = true;
        equal = equal ? Objects.equals(tenantUUIDs, ((PredictiveAlertsFilter) obj).getTenantUUIDs()) : false;
        equal = equal ? Objects.equals(osTypes, ((PredictiveAlertsFilter) obj).getOsTypes()) : false;
        return equal;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal filters hash alike. With both lists null the
        // result is 31 * (31 * 7 + 0) + 0 = 6727.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.tenantUUIDs);
        hash = 31 * hash + Objects.hashCode(this.osTypes);
        return hash;
    }

    /**
     * Mutable form whose build() yields the message. mergeJsonObject is the step fromJsonObject
     * relies on, and each mutator returns a Builder so calls can be chained.
     */
    public interface Builder {
        public List<String> getTenantUUIDs();

        public List<String> getTenantUUIDsList();

        public int getTenantUUIDsCount();

        public Builder setTenantUUIDs(List<String> tenantUUIDs);

        public Builder addTenantUUIDs(String tenantUUID);

        public Builder addAllTenantUUIDs(Collection<String> tenantUUIDs);

        public Builder removeTenantUUIDs(String tenantUUID);

        public List<Short> getOsTypes();

        public List<Short> getOsTypesList();

        public int getOsTypesCount();

        public Builder setOsTypes(List<Short> osTypes);

        public Builder addOsTypes(Short osType);

        public Builder addAllOsTypes(Collection<Short> osTypes);

        public Builder removeOsTypes(Short osType);

        public PredictiveAlertsFilter build();

        public Builder clear();

        public Builder mergeJsonObject(JsonObject json) throws IOException;
    }
}
