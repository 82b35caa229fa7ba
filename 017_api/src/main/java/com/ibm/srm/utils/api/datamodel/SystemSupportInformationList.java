/*
 * Wraps an ordered list of SystemSupportInformation records with the same JSON and protobuf
 * conversions as the single record type. The list field starts null, and a null list is distinct
 * from an empty one: JSON output, equals and hashCode treat the two differently, while
 * getSystemSupportListCount reports 0 for both. Protobuf parsing merges into an empty built
 * instance through the registered schema, and JSON parsing goes through the builder's
 * mergeJsonObject.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.SystemSupportInformationListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.SystemSupportInformationListSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class SystemSupportInformationList extends Message {

    private static final Schema<SystemSupportInformationList> SCHEMA;

    static {
        // Registers the list schema with RuntimeSchema before caching it in SCHEMA, the same
        // arrangement as the element type, which performs its own registration.
        RuntimeSchema.register(SystemSupportInformationList.class, SystemSupportInformationListSchema.getInstance());
        SCHEMA = SystemSupportInformationListSchema.getInstance();
    }
    public interface Builder {

        List<SystemSupportInformation> getSystemSupportList();

        List<SystemSupportInformation> getSystemSupportListList();

        int getSystemSupportListCount();

        Builder setSystemSupportList(List<SystemSupportInformation> value);

        Builder addSystemSupportList(SystemSupportInformation value);

        Builder addSystemSupportList(SystemSupportInformation.Builder value);

        Builder addAllSystemSupportList(Collection<SystemSupportInformation> value);

        Builder removeSystemSupportList(SystemSupportInformation value);

        Builder removeSystemSupportList(SystemSupportInformation.Builder value);

        SystemSupportInformationList build();

        Builder clear();

        Builder mergeJsonObject(JsonObject json) throws IOException;
}

    /**
     * The getters return this reference itself, not a copy.
     */
    protected List<SystemSupportInformation> SystemSupportList = null;

    public List<SystemSupportInformation> getSystemSupportList() {
        return SystemSupportList;
    }

    /**
     * Returns the same list as getSystemSupportList; the Builder interface declares both names.
     */
    public List<SystemSupportInformation> getSystemSupportListList() {
        return getSystemSupportList();
    }

    /**
     * A null list gives 0, the same as an empty one, so callers need no null check to count
     * entries.
     */
    public int getSystemSupportListCount() {
        return getSystemSupportList() != null ? getSystemSupportList().size() : 0;
    }

    protected SystemSupportInformationList() {
    }

    /**
     * Succeeds only when the runtime instance also implements Builder; otherwise the cast throws
     * ClassCastException.
     */
    public SystemSupportInformationList.Builder toBuilder() {
        return (SystemSupportInformationList.Builder)this;
    }

    public static Builder newBuilder() {
        return new SystemSupportInformationListBuilder();
    }

    /**
     * A null object returns null; any failure during merge or build is rethrown as an IOException
     * wrapping the cause.
     */
    public static SystemSupportInformationList fromJsonObject(final JsonObject obj) throws IOException {
        if (obj == null) { return null; }
        try {
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * A null stream throws, unlike fromJSON(String), which returns null for null input; a
     * top-level array or primitive fails in getAsJsonObject and is rethrown as an IOException.
     */
    public static SystemSupportInformationList fromJSON(final InputStream in) throws IOException {
        if (in == null) { throw new IOException("InputStream is null"); }
        try {
            final JsonElement elem = (new JsonParser()).parse(new InputStreamReader(in));
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) { return null; }
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static SystemSupportInformationList fromJSON(final String json) throws IOException {
        if (json == null) { return null; }
        try {
            final JsonElement elem = (new JsonParser()).parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) { return null; }
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static SystemSupportInformationList fromProtobuf(final InputStream in) throws IOException {
        if (in == null) { throw new IOException("InputStream is null"); }
        // List entries from the protobuf input are merged into this empty instance via SCHEMA;
        // errors from mergeFrom propagate without wrapping.
        final SystemSupportInformationList instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static SystemSupportInformationList fromProtobuf(final byte[] protobuf) throws IOException {
        if (protobuf == null) { throw new IOException("Protobuf array is null"); }
        final SystemSupportInformationList instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<SystemSupportInformationList> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        final JsonObject json = new JsonObject();
        // A null list adds no key, while an empty list writes "SystemSupportList": []. Each
        // element's getJsonObject is called directly, so a null element would throw a
        // NullPointerException.
        if (this.SystemSupportList != null) {
            final JsonArray jsonArray = new JsonArray();
            for (final SystemSupportInformation obj : this.SystemSupportList) {
                jsonArray.add(obj.getJsonObject());
            }
            json.add("SystemSupportList", jsonArray);
        }
        return json;
    }

    /**
     * Compares list contents in order via List.equals.
     */
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof SystemSupportInformationList)) { return false; }
        if (obj == this) { return true; }
        boolean equal = true;
        // Because Objects.equals is used, a null list is unequal to an empty one.
        equal = equal ? Objects.equals(this.SystemSupportList, ((SystemSupportInformationList)obj).getSystemSupportList()) : false;
        return equal;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // With a null list the hash is 31 * 7 + 0 = 217; an empty list hashes to 1 under
        // List.hashCode, giving 218.
        hash = 31 * hash + Objects.hashCode(this.SystemSupportList);
        return hash;
    }
}
