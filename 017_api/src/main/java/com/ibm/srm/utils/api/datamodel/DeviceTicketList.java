/*
 * Carries two separate Ticket lists, resolved and open, with JSON and protobuf conversion. Parsing
 * JSON runs through newBuilder(), mergeJsonObject and build(). Parsing protobuf fills an empty
 * built instance through SCHEMA, which the static block registers with protostuff when the class
 * loads. getJsonObject, equals and hashCode each visit the resolved list first and the open list
 * second, handling each one independently.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.DeviceTicketListBuilder;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class DeviceTicketList extends Message {
    /**
     * Null means unset. Each list may be null, empty or filled on its own, and getJsonObject
     * writes an array only for a non-null list.
     */
    protected List<Ticket> resolvedDeviceTicketList = null;
    protected List<Ticket> openDeviceTicketList = null;

    /**
     * Gives back the stored list reference, so changes to it show in this message. The result is
     * null when nothing was set.
     */
    public List<Ticket> getResolvedDeviceTicketList() { return resolvedDeviceTicketList; }
    public List<Ticket> getResolvedDeviceTicketListList() { return getResolvedDeviceTicketList(); }
    /**
     * Returns zero for a null list instead of throwing, and likewise for the open-list count
     * below.
     */
    public int getResolvedDeviceTicketListCount() { if (getResolvedDeviceTicketList() != null) return getResolvedDeviceTicketList().size(); return 0; }
    public List<Ticket> getOpenDeviceTicketList() { return openDeviceTicketList; }
    public List<Ticket> getOpenDeviceTicketListList() { return getOpenDeviceTicketList(); }
    public int getOpenDeviceTicketListCount() { if (getOpenDeviceTicketList() != null) return getOpenDeviceTicketList().size(); return 0; }

    protected DeviceTicketList() {}

    /**
     * Hands back this same object typed as Builder. The cast holds only when the runtime class
     * implements Builder, and edits through it alter this instance.
     */
    public Builder toBuilder() { return (Builder) this; }

    public static Builder newBuilder() {
        return new DeviceTicketListBuilder();
    }

    /**
     * A null object gives null rather than an exception.
     */
    public static DeviceTicketList fromJsonObject(JsonObject obj) throws IOException {
        if (obj == null) return null;

        try {       
            // Every Throwable, including an IOException from mergeJsonObject, is rewrapped as a
            // new IOException.
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t)
        {
            throw new IOException(t);
        }
    }   

    public static DeviceTicketList fromJSON(InputStream in) throws IOException {
        if (in == null) throw new IOException("InputStream is null");

        try {       
            JsonParser jp = new JsonParser();
            JsonElement elem = jp.parse(new InputStreamReader(in));
            // A top-level JSON null yields null. Any value that is not an object makes
            // getAsJsonObject throw, and the catch below converts that to an IOException.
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

    public static DeviceTicketList fromJSON(String json) throws IOException {
        // A null string is not an error here and gives null, while a null stream throws.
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

    public static DeviceTicketList fromProtobuf(InputStream in) throws IOException {
        if (in == null) throw new IOException("InputStream is null");
        // Protobuf fields are merged into a freshly built empty instance. A list missing from the
        // input stays null rather than becoming empty.
        DeviceTicketList instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }    

    public static DeviceTicketList fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) throw new IOException("Protobuf array is null");
        DeviceTicketList instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }  

    
    private static final Schema<DeviceTicketList> SCHEMA;
    static {
        // Makes protostuff's runtime registry return this schema for DeviceTicketList. It runs at
        // class initialization, before SCHEMA is first read.
        RuntimeSchema.register(DeviceTicketList.class, com.ibm.srm.utils.api.datamodel.impl.DeviceTicketListSchema.getInstance());
         
        SCHEMA = com.ibm.srm.utils.api.datamodel.impl.DeviceTicketListSchema.getInstance();
    }  

    @Override
    protected Schema<DeviceTicketList> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        if (resolvedDeviceTicketList != null) {
            JsonArray jsonArray = new JsonArray();
            // Ticket objects serialize themselves through their own getJsonObject, one JSON object
            // per array entry, in list order.
            resolvedDeviceTicketList.forEach(obj -> jsonArray.add(obj.getJsonObject()));
            json.add("resolvedDeviceTicketList", jsonArray);
        } 
        // Reuses the same array-building pattern under a separate key. An empty open list still
        // produces an empty array.
        if (openDeviceTicketList != null) {
            JsonArray jsonArray = new JsonArray();
            openDeviceTicketList.forEach(obj -> jsonArray.add(obj.getJsonObject()));
            json.add("openDeviceTicketList", jsonArray);
        } 
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DeviceTicketList)) return false;
        if (obj == this) return true;

        boolean equal = true;

        // The ternary stops later comparisons once one fails. List.equals compares Tickets
        // pairwise in order, so the same tickets in another order are not equal.
        equal = equal ? java.util.Objects.equals(resolvedDeviceTicketList, ((DeviceTicketList) obj).getResolvedDeviceTicketList()) : false;
        equal = equal ? java.util.Objects.equals(openDeviceTicketList, ((DeviceTicketList) obj).getOpenDeviceTicketList()) : false;

        return equal;
    }

    @Override
    public int hashCode(){
        int hash = 7;

        // Field order matters: with both lists null the steps give 31 * 7 = 217, then 31 * 217 =
        // 6727. Swapping which list holds the data generally changes the hash.
        hash = 31 * hash + java.util.Objects.hashCode(resolvedDeviceTicketList);
        hash = 31 * hash + java.util.Objects.hashCode(openDeviceTicketList);

        return hash;
    }
    
    
    /**
     * Mutable form of this class. Each list has get, count, set, add, addAll and remove, with add
     * and remove accepting a Ticket or a Ticket.Builder. build() returns the message.
     */
    public interface Builder {
        public List<Ticket> getResolvedDeviceTicketList();
        public List<Ticket> getResolvedDeviceTicketListList();
        public int getResolvedDeviceTicketListCount();
        public Builder setResolvedDeviceTicketList(List<Ticket> resolvedDeviceTicketList);
        public Builder addResolvedDeviceTicketList(Ticket resolvedDeviceTicketList);
        public Builder addResolvedDeviceTicketList(Ticket.Builder resolvedDeviceTicketList);
        public Builder addAllResolvedDeviceTicketList(java.util.Collection<Ticket> resolvedDeviceTicketList);
        public Builder removeResolvedDeviceTicketList(Ticket resolvedDeviceTicketList);
        public Builder removeResolvedDeviceTicketList(Ticket.Builder resolvedDeviceTicketList);

        public List<Ticket> getOpenDeviceTicketList();
        public List<Ticket> getOpenDeviceTicketListList();
        public int getOpenDeviceTicketListCount();
        public Builder setOpenDeviceTicketList(List<Ticket> openDeviceTicketList);
        public Builder addOpenDeviceTicketList(Ticket openDeviceTicketList);
        public Builder addOpenDeviceTicketList(Ticket.Builder openDeviceTicketList);
        public Builder addAllOpenDeviceTicketList(java.util.Collection<Ticket> openDeviceTicketList);
        public Builder removeOpenDeviceTicketList(Ticket openDeviceTicketList);
        public Builder removeOpenDeviceTicketList(Ticket.Builder openDeviceTicketList);

        public DeviceTicketList build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject obj) throws java.io.IOException;
    } 
}
