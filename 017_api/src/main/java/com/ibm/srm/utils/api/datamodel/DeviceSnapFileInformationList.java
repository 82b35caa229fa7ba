/*
 * Holds one list of DeviceSnapFileInformation entries and converts it to and from JSON and
 * protobuf. JSON input goes through newBuilder(), the Builder's mergeJsonObject and build().
 * Protobuf input builds an empty instance and lets protostuff merge bytes into it through SCHEMA.
 * JSON output comes from getJsonObject, which asks each element for its own JSON object. equals
 * and hashCode both read only the list, so they stay consistent with each other.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.DeviceSnapFileInformationListBuilder;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class DeviceSnapFileInformationList extends Message {
    /**
     * Stays null until set. Null is kept distinct from an empty list: getJsonObject writes an
     * empty list as an empty array and writes nothing for null.
     */
    protected List<DeviceSnapFileInformation> DeviceLogFileList = null;

    /**
     * Returns the field itself rather than a copy, so a caller that changes the returned list
     * changes this message. The result is null when no list was set.
     */
    public List<DeviceSnapFileInformation> getDeviceLogFileList() { return DeviceLogFileList; }
    public List<DeviceSnapFileInformation> getDeviceLogFileListList() { return getDeviceLogFileList(); }
    /**
     * Treats a null list as zero entries, so callers can loop up to this count without a null
     * check.
     */
    public int getDeviceLogFileListCount() { if (getDeviceLogFileList() != null) return getDeviceLogFileList().size(); return 0; }

    protected DeviceSnapFileInformationList() {}

    /**
     * Returns this same object cast to Builder. The cast succeeds only when the runtime class
     * implements Builder, and edits made through the result change this instance.
     */
    public Builder toBuilder() { return (Builder) this; }

    public static Builder newBuilder() {
        return new DeviceSnapFileInformationListBuilder();
    }

    public static DeviceSnapFileInformationList fromJsonObject(JsonObject obj) throws IOException {
        if (obj == null) return null;

        try {       
            // Any failure while merging or building, checked or unchecked, is caught below and
            // wrapped in an IOException.
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t)
        {
            // An IOException from mergeJsonObject is caught here too and wrapped a second time, so
            // the original appears as the cause.
            throw new IOException(t);
        }
    }   

    public static DeviceSnapFileInformationList fromJSON(InputStream in) throws IOException {
        if (in == null) throw new IOException("InputStream is null");

        try {       
            JsonParser jp = new JsonParser();
            JsonElement elem = jp.parse(new InputStreamReader(in));
            // A JSON null literal gives a null result, not an empty message. A non-object value
            // such as an array makes getAsJsonObject throw, and that failure becomes an
            // IOException.
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            } else {
                return fromJsonObject(elem.getAsJsonObject());
            }
        } catch (Throwable t)
        {
            throw new IOException(t);
        }
    }   

    public static DeviceSnapFileInformationList fromJSON(String json) throws IOException {
        // Unlike the stream overload, a null string returns null instead of throwing.
        if (json == null) return null;

        try {
            JsonParser jp = new JsonParser();
            JsonElement elem = jp.parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            } else {
                return fromJsonObject(elem.getAsJsonObject());
            }
        } catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    public static DeviceSnapFileInformationList fromProtobuf(InputStream in) throws IOException {
        if (in == null) throw new IOException("InputStream is null");
        // Starts from an empty built instance and merges the protobuf fields into it. Fields
        // absent from the input keep their defaults, which here is a null list.
        DeviceSnapFileInformationList instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }    

    public static DeviceSnapFileInformationList fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) throw new IOException("Protobuf array is null");
        DeviceSnapFileInformationList instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }  

    
    private static final Schema<DeviceSnapFileInformationList> SCHEMA;
    static {
        // Registers the schema with protostuff's runtime registry, so runtime lookups for this
        // class resolve to it. This runs at class initialization, before any static method can
        // read SCHEMA.
        RuntimeSchema.register(DeviceSnapFileInformationList.class, com.ibm.srm.utils.api.datamodel.impl.DeviceSnapFileInformationListSchema.getInstance());
         
        SCHEMA = com.ibm.srm.utils.api.datamodel.impl.DeviceSnapFileInformationListSchema.getInstance();
    }  

    @Override
    protected Schema<DeviceSnapFileInformationList> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        if (DeviceLogFileList != null) {
            JsonArray jsonArray = new JsonArray();
            // Each element writes its own JSON object, so the nested layout follows the element
            // type's getJsonObject.
            DeviceLogFileList.forEach(obj -> jsonArray.add(obj.getJsonObject()));
            json.add("DeviceLogFileList", jsonArray);
        } 
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test rejects null and unrelated types. Any subclass instance passes it
        // and can compare equal when its list matches.
        if (!(obj instanceof DeviceSnapFileInformationList)) return false;
        if (obj == this) return true;

        boolean equal = true;

        // Objects.equals treats two null lists as equal and otherwise uses List.equals, which
        // compares elements in order.
        equal = equal ? java.util.Objects.equals(DeviceLogFileList, ((DeviceSnapFileInformationList) obj).getDeviceLogFileList()) : false;

        return equal;
    }

    @Override
    public int hashCode(){
        int hash = 7;

        // With a null list the result is 31 * 7 + 0 = 217.
        hash = 31 * hash + java.util.Objects.hashCode(DeviceLogFileList);

        return hash;
    }
    
    
    /**
     * Mutable counterpart of this class. newBuilder() returns an implementation, the add and
     * remove methods take either an element or its Builder, and build() yields the message.
     */
    public interface Builder {
        public List<DeviceSnapFileInformation> getDeviceLogFileList();
        public List<DeviceSnapFileInformation> getDeviceLogFileListList();
        public int getDeviceLogFileListCount();
        public Builder setDeviceLogFileList(List<DeviceSnapFileInformation> DeviceLogFileList);
        public Builder addDeviceLogFileList(DeviceSnapFileInformation DeviceLogFileList);
        public Builder addDeviceLogFileList(DeviceSnapFileInformation.Builder DeviceLogFileList);
        public Builder addAllDeviceLogFileList(java.util.Collection<DeviceSnapFileInformation> DeviceLogFileList);
        public Builder removeDeviceLogFileList(DeviceSnapFileInformation DeviceLogFileList);
        public Builder removeDeviceLogFileList(DeviceSnapFileInformation.Builder DeviceLogFileList);

        public DeviceSnapFileInformationList build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject obj) throws java.io.IOException;
    } 
}
