/*
 * Holds one zone set, made of a name, an active flag and a list of Zone messages, and converts it
 * to and from JSON and protobuf. The JSON readers parse text with Gson and pass the resulting
 * object to a builder's mergeJsonObject. The protobuf readers build an empty instance and let
 * ProtobufIOUtil merge bytes into it through ZoneSetSchema. toBuilder only casts this instance, so
 * a builder obtained that way edits this same object.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ZoneSetBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ZoneSetSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.InputStreamReader;

public class ZoneSet extends Message {

    static {
        // Registers ZoneSetSchema with protostuff's RuntimeSchema, so runtime lookups for the
        // ZoneSet class return this hand-written schema rather than a reflection-derived one.
        RuntimeSchema.register(ZoneSet.class, ZoneSetSchema.getInstance());
    }

    private static final Schema<ZoneSet> SCHEMA = ZoneSetSchema.getInstance();

    /**
     * Not public, so code outside the package and subclasses obtains instances through newBuilder
     * and the from* factories.
     */
    protected ZoneSet() {
    }

    /**
     * Protected so that subclasses can assign these fields directly. A null name, a null zones
     * list and a false isActive are all treated as unset, and getJsonObject omits them.
     */
    protected String name = null;
    protected boolean isActive = false;
    protected java.util.List<Zone> zones = null;

    /**
     * <p>
     * The name of the zone set.
     * </p>
     */
    public String getName() { return name; }

    /**
     * <p>
     * The flag to determine whether the zone set is active.
     * </p>
     */
    public boolean isIsActive() { return isActive; }

    /**
     * <p>
     * List of Zone objects.
     * </p>
     */
    public java.util.List<Zone> getZones() { return zones; }

    public java.util.List<Zone> getZonesList() {
        return getZones();
    }

    /**
     * Treats a null list as empty, so callers get 0 instead of a NullPointerException.
     */
    public int getZonesCount() {
        if (getZones() != null) {
            return getZones().size();
        } else {
            return 0;
        }
    }

    /**
     * Returns this very object cast to Builder, so edits made through it change this instance. The
     * cast throws ClassCastException when the runtime class does not implement Builder.
     */
    public ZoneSet.Builder toBuilder() {
        return (ZoneSet.Builder) this;
    }

    public static ZoneSet.Builder newBuilder() {
        return new ZoneSetBuilder();
    }

    /**
     * A null object yields null. Anything thrown while merging is rethrown wrapped in an
     * IOException.
     */
    public static ZoneSet fromJsonObject(JsonObject obj) throws java.io.IOException {
        if (obj == null) {
            return null;
        }
        try {
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new java.io.IOException(t);
        }
    }

    /**
     * Unlike the String overload, a null stream is an error rather than a null result. The reader
     * is built without a charset, so the platform default charset decodes the bytes.
     */
    public static ZoneSet fromJSON(java.io.InputStream in) throws java.io.IOException {
        if (in == null) {
            throw new java.io.IOException("InputStream is null");
        }
        try {
            JsonParser parser = new JsonParser();
            JsonElement elem = parser.parse(new InputStreamReader(in));
            // The JSON literal null gives a null ZoneSet. Any other non-object, such as an array,
            // makes getAsJsonObject throw IllegalStateException, which ends up wrapped in the
            // IOException below.
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            } else {
                return fromJsonObject(elem.getAsJsonObject());
            }
        } catch (Throwable t) {
            throw new java.io.IOException(t);
        }
    }

    /**
     * A null string returns null instead of throwing; otherwise it behaves like the stream
     * overload.
     */
    public static ZoneSet fromJSON(String json) throws java.io.IOException {
        if (json == null) {
            return null;
        }
        try {
            JsonParser parser = new JsonParser();
            JsonElement elem = parser.parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            } else {
                return fromJsonObject(elem.getAsJsonObject());
            }
        } catch (Throwable t) {
            throw new java.io.IOException(t);
        }
    }

    /**
     * Starts from an empty instance and lets ProtobufIOUtil merge the encoded fields into it
     * through SCHEMA. Errors from protostuff propagate without the extra IOException wrapping that
     * the JSON readers add.
     */
    public static ZoneSet fromProtobuf(java.io.InputStream in) throws java.io.IOException {
        if (in == null) {
            throw new java.io.IOException("InputStream is null");
        }
        ZoneSet instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static ZoneSet fromProtobuf(byte[] protobuf) throws java.io.IOException {
        if (protobuf == null) {
            throw new java.io.IOException("Protobuf array is null");
        }
        ZoneSet instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<ZoneSet> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        // Only set fields are emitted. name appears only when non-null and isActive only when
        // true, so false and absent look the same in JSON. A non-null but empty zones list still
        // produces "zones": [].
        JsonObject json = new JsonObject();
        if (name != null) {
            json.addProperty("name", name);
        }
        if (isActive) {
            json.addProperty("isActive", isActive);
        }
        if (zones != null) {
            JsonArray jsonArray = new JsonArray();
            for (Zone obj : zones) {
                jsonArray.add(obj.getJsonObject());
            }
            json.add("zones", jsonArray);
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null. zones is compared with List.equals, so the same
        // zones in a different order are not equal.
        if (!(obj instanceof ZoneSet)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        boolean equal = true;
        equal = equal ? java.util.Objects.equals(name, ((ZoneSet) obj).getName()) : false;
        equal = equal ? java.util.Objects.equals(isActive, ((ZoneSet) obj).isIsActive()) : false;
        equal = equal ? java.util.Objects.equals(zones, ((ZoneSet) obj).getZones()) : false;
        return equal;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals. With all fields unset: start at 7, then 31*7+0 =
        // 217, then 31*217+1237 (Boolean.hashCode(false)) = 7964, then 31*7964+0 = 246884.
        int hash = 7;
        hash = 31 * hash + java.util.Objects.hashCode(name);
        hash = 31 * hash + java.util.Objects.hashCode(isActive);
        hash = 31 * hash + java.util.Objects.hashCode(zones);
        return hash;
    }

    public static interface Builder {

        // methods for the field name

        /**
        * <p>
        * The name of the zone set.
        * </p>
        */
        public String getName();

        /**
        * <p>
        * The name of the zone set.
        * </p>
        */
        public ZoneSet.Builder setName(String name);

        // methods for the field isActive

        /**
        * <p>
        * The flag to determine whether the zone set is active.
        * </p>
        */
        public boolean isIsActive();

        /**
        * <p>
        * The flag to determine whether the zone set is active.
        * </p>
        */
        public ZoneSet.Builder setIsActive(boolean isActive);

        // methods for the field zones

        /**
        * <p>
        * List of Zone objects.
        * </p>
        */
        public java.util.List<Zone> getZones();

        /**
        * <p>
        * List of Zone objects.
        * </p>
        */
        public java.util.List<Zone> getZonesList();

        public int getZonesCount();

        public ZoneSet.Builder setZones(java.util.List<Zone> zones);

        public ZoneSet.Builder addZones(Zone value);

        public ZoneSet.Builder addZones(Zone.Builder value);

        public ZoneSet.Builder addAllZones(java.util.Collection<Zone> values);

        public ZoneSet.Builder removeZones(Zone value);

        public ZoneSet.Builder removeZones(Zone.Builder value);

        public ZoneSet build();

        public ZoneSet.Builder clear();

        public ZoneSet.Builder mergeJsonObject(JsonObject obj) throws java.io.IOException ;

    }

}
