package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.OutageNotificationsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.OutageNotificationsSchema;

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
 * OutageNotifications
 */
public class OutageNotifications extends Message {

    ////////////////////////
    // Schema Declaration //
    ////////////////////////

    /**
     * Protobuf processor schema
     */
    private static final Schema<OutageNotifications> SCHEMA;

    // Register runtime object and declare local protobuf schema
    static {
        // Register runtime object schema
        RuntimeSchema.register(OutageNotifications.class, OutageNotificationsSchema.getInstance());

        // Declare local protobuf schema
        SCHEMA = OutageNotificationsSchema.getInstance();
    }

    ////////////////////////
    // Member Declaration //
    ////////////////////////

    /**
     * (optional) list of OutageNotification
     */
    protected List<OutageNotification> outageNotifications = null;

    ////////////////////////////////
    // Constructor(s) Declaration //
    ////////////////////////////////
    
    /**
     * Default constructor.
     */
    protected OutageNotifications() {}

    ///////////////////////////////////
    // Protobuf Accessor Declaration //
    ///////////////////////////////////

    public List<OutageNotification> getOutageNotifications() {

        // May be null when no list was set; use the count method for a null-safe size.
        return outageNotifications;
    }
    
    // List access API
    
    public List<OutageNotification> getOutageNotificationsList() {

        return getOutageNotifications();
    }

    public int getOutageNotificationsCount() {

        if (getOutageNotifications() != null) {
            return getOutageNotifications().size();
        }

        return 0;
    }

    /**
     * Returns the builder instance of this static message instance.
     * 
     * @return The message builder holding the current data of this instance
     */
    public Builder toBuilder() {
        
        return (Builder)this;
    }

    ///////////////////////////////////
    // Protobuf Static Access Method //
    ///////////////////////////////////
    
    /**
     * Static Builder method declaration.
     * 
     * @return Builder instance
     */
    public static Builder newBuilder() {

        return new OutageNotificationsBuilder();
    }

    /**
     * Creates a new OutageNotifications instance based on the JsonObject handed over
     * 
     * @param json JsonObject of an OutageNotifications
     * @return the OutageNotifications, or null if json is null
     * @throws IOException In case the creation failed
     */
    public static OutageNotifications fromJsonObject(JsonObject json) throws IOException {

        if (json == null) {
            return null;
        }
        try {
            // Each list entry is expected to be rebuilt through the element type's own JSON merge;
            // any failure is wrapped in IOException.
            return newBuilder().mergeJsonObject(json).build();
        }
        catch (Throwable e) {
            throw new IOException(e);
        }
    }

    /**
     * Instantiates an object based on a JSON input stream
     * 
     * @param in Stream to be deserialized
     * @return Deserialized object
     */
    public static OutageNotifications fromJSON(InputStream in) throws IOException {

        // Throw exception in case we have no JSON to deserialize
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        else {
            try {
                // A JSON null gives a null result, a non-object throws, and both stream and parse
                // errors are wrapped in IOException.
                JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
                if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                    return null;
                }

                return fromJsonObject(elem.getAsJsonObject());
            }
            catch (Throwable e) {
                throw new IOException(e);
            }
        }
    }

    /**
     * Instantiates an object based on a Java JSON implementation string
     * 
     * @param in String to be deserialized
     * @return Deserialized object
     */
    public static OutageNotifications fromJSON(String in) throws IOException {

        // Return null in case we have no JSON to deserialize
        if (in == null) {
            return null;
        }
        else {
            try {
                JsonElement elem = new JsonParser().parse(in);
                if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                    return null;
                }

                return fromJsonObject(elem.getAsJsonObject());
            }
            catch (Throwable e) {
                throw new IOException(e);
            }
        }
    }

    /**
     * Instantiates an object based on a Protobuf byte stream
     * 
     * @param in byte stream to be deserialized
     * @return Deserialized object
     */
    public static OutageNotifications fromProtobuf(InputStream in) throws IOException {

        // Throw exception in case we have no protobuf data to deserialize
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        else {
            // Begins from an empty instance so that list entries read from the wire are merged
            // into a null list.
            OutageNotifications instance = OutageNotifications.newBuilder().build();
            ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
            return instance;
        }
    }

    /**
     * Instantiates an object based on a Protobuf byte array
     * 
     * @param protobuf Byte array to be deserialized
     * @return Deserialized object
     */
    public static OutageNotifications fromProtobuf(byte[] protobuf) throws IOException {

        // Throw exception in case we have no protobuf data to deserialize
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        else {
            OutageNotifications instance = OutageNotifications.newBuilder().build();
            ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

            return instance;
        }
    }

    ///////////////////////////////////
    // Protobuf Access Method(s) //
    ///////////////////////////////////
    
    @Override
    protected Schema<OutageNotifications> getSchema() {
        return SCHEMA;
    }

    /**
     * A null list leaves the property out entirely, while an empty list writes an empty array, so
     * the two stay distinct in JSON.
     */
    @Override
    protected JsonObject getJsonObject() {
        
        JsonObject json = new JsonObject();

        if (outageNotifications != null) {
            JsonArray jsonArray = new JsonArray(); 

            for (OutageNotification obj : outageNotifications) {
                // A null element in the list throws NullPointerException here.
                jsonArray.add(obj.getJsonObject());
            }

            json.add("outageNotifications", jsonArray);
        }
        
        return json;
    }


    ///////////////////////
    // Object Handling   //
    ///////////////////////
    
    @Override
    public boolean equals(Object obj) {
        
        if (!(obj instanceof OutageNotifications)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        
        boolean equal = true;

        // List equality depends on order and on each element's equals, so the same notifications
        // in another order are not equal. Objects of other classes are never equal.
        equal = equal ? Objects.equals(this.outageNotifications, ((OutageNotifications)obj).getOutageNotifications()) : false;

        return equal;
    }

    @Override
    public int hashCode() {
        
        int hash = 7;

        hash = 31 * hash + (outageNotifications == null ? 0 : Objects.hashCode(outageNotifications));
        
        return hash;
    }
    
    /////////////////////////
    // Protoruntime-Builder //
    /////////////////////////

    public interface Builder {
        List<OutageNotification> getOutageNotifications();
        List<OutageNotification> getOutageNotificationsList();
        int getOutageNotificationsCount();
        /**
         * Two add and remove overloads accept either a built notification or its builder.
         */
        Builder setOutageNotifications(List<OutageNotification> outageNotifications);
        Builder addOutageNotifications(OutageNotification outageNotification);
        Builder addOutageNotifications(OutageNotification.Builder outageNotification);
        Builder addAllOutageNotifications(Collection<OutageNotification> outageNotifications);
        Builder removeOutageNotifications(OutageNotification outageNotification);
        Builder removeOutageNotifications(OutageNotification.Builder outageNotification);

        OutageNotifications build();
        
        Builder clear();
        Builder mergeJsonObject(JsonObject json) throws IOException;
    }

}
