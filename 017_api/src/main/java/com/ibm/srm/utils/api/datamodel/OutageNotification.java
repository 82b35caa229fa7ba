package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.OutageNotificationBuilder;
import com.ibm.srm.utils.api.datamodel.impl.OutageNotificationSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Objects;

/**
 * OutageNotification
 */
public class OutageNotification extends Message {

    /**
     * Numbers mirror the protobuf wire values; UNRECOGNIZED carries -1 and is never returned by
     * forNumber or forName, so callers see null for unknown input.
     */
    public enum OutageSeverity {
        NORMAL(0), WARNING(1), URGENT(2), UNRECOGNIZED(-1);

        private int value;
        
        private OutageSeverity(int value) {
            this.value = value;
        }

        public int getNumber() {

            return value;
        }

        /**
         * Returns null for any number other than 0, 1 or 2, including -1, so a caller must
         * null-check before using the result.
         */
        public static OutageSeverity forNumber(int value) {

            switch (value) {
                case 0: return NORMAL;
                case 1: return WARNING;
                case 2: return URGENT;
                default: return null;
            }
        }

        /**
         * Matching is exact and case-sensitive, so "normal" yields null; a null name throws
         * NullPointerException from the string switch.
         */
        public static OutageSeverity forName(String name) {

            switch (name) {
                case "NORMAL": return NORMAL;
                case "WARNING": return WARNING;
                case "URGENT": return URGENT;
                default: return null;
            }
        }
    }

    ////////////////////////
    // Schema Declaration //
    ////////////////////////

    /**
     * Protobuf processor schema
     */
    private static final Schema<OutageNotification> SCHEMA;

    // Register runtime object and declare local protobuf schema
    static {
        // Register runtime object schema
        RuntimeSchema.register(OutageNotification.class, OutageNotificationSchema.getInstance());

        // Declare local protobuf schema
        SCHEMA = OutageNotificationSchema.getInstance();
    }

    ////////////////////////
    // Member Declaration //
    ////////////////////////

    /**
     * (optional) Any String id uniquely idnetifying the notification.
     */
    protected String id = null;

    /**
     * (optional) denotes whether despite the severity this is a scheduled or unscheduled outage. default: unscheduled.
     */
    protected boolean planned = false;

    /**
     * (required) The estimated severity of impact of this notification. default: normal.
     */
    protected OutageSeverity severity = OutageSeverity.forNumber(0);

    /**
     * (required) type of notification. Maintenance or unplanned outage; Can be part of an informational or recommended, mandatory action
     */
    protected String type = null;

    /**
     * (required) estimated start/first occurrence time in ms since epoch.
     */
    protected long startTime = 0;
    
    /**
     * (optional) estimated end time in ms since epoch. If not provided, this might be an ongoing unplanned outage.
     */
    protected long endTime = 0;
    
    /**
     * (optional) for notification update only: contains the startTime in ms since epoch, when this notification was
     * initially set.
     */
    protected long originalStartTime = 0;
    
    /**
     * (required) time of creation of the notification or the last update received in ms since epoch.
     */
    protected long creationTime = 0;
    
    /**
     * (required) who is responsible for this action.
     */
    protected String contact = null;

    /**
     * (optional) relevant on app level: did the user do something/click the notificaiton?
     */
    protected boolean acknowledged = false;
    
    /**
     * (required) origin of the notification; must be the FQDN
     */
    protected String author = null;

    /**
     * (optional) if the notification contains a recommended user action
     */
    protected Map<String, String> inserts = null;

    ////////////////////////////////
    // Constructor(s) Declaration //
    ////////////////////////////////
    
    /**
     * Default constructor.
     */
    protected OutageNotification() {}

    ///////////////////////////////////
    // Protobuf Accessor Declaration //
    ///////////////////////////////////

    public String getId() {

        return id;
    }

    public boolean isPlanned() {

        return planned;
    }

    /**
     * Lazily replaces a null severity with NORMAL, so the getter never returns null even after a
     * null was set or an unknown value was read; this also writes to the field.
     */
    public OutageNotification.OutageSeverity getSeverity() {

        if (severity == null) {
            severity = OutageNotification.OutageSeverity.forNumber(0);
        }

        return severity;
    }
    
    public String getType() {

        return type;
    }
    
    public long getStartTime() {

        return startTime;
    }
    
    public long getEndTime() {

        return endTime;
    }
    
    public long getOriginalStartTime() {

        return originalStartTime;
    }
    
    public long getCreationTime() {

        return creationTime;
    }
    
    public String getContact() {

        return contact;
    }
    
    public boolean isAcknowledged() {

        return acknowledged;
    }
    
    public String getAuthor() {

        return author;
    }
    
    public Map<String, String> getInserts() {

        return inserts;
    }
    
    // Map access API
    
    public Map<String, String> getInsertsMap() {

        return getInserts();
    }

    public int getInsertsCount() {

        if (getInserts() != null) {
            return getInserts().size();
        }

        return 0;
    }

    
    /**
     * Returns the builder instance of this static message instance.
     * 
     * @return The message builder holding the current data of this instance
     */
    public Builder toBuilder() {
        
        // Works only because the concrete object is the builder implementation; an instance of
        // another subclass would throw ClassCastException here.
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

        // Every instance comes from this builder, which is what lets toBuilder cast the instance
        // back to Builder.
        return new OutageNotificationBuilder();
    }

    /**
     * Creates a new OutageNotification instance based on the JsonObject handed over
     * 
     * @param json JsonObject of an OutageNotification
     * @return the OutageNotification, or null if json is null
     * @throws IOException In case the creation failed
     */
    public static OutageNotification fromJsonObject(JsonObject json) throws IOException {

        if (json == null) {
            return null;
        }
        try {
            // Any failure while merging or building, including runtime exceptions and errors, is
            // wrapped in IOException.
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
    public static OutageNotification fromJSON(InputStream in) throws IOException {

        // Throw exception in case we have no JSON to deserialize
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        else {
            try {
                JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
                // A JSON null literal or empty input gives null rather than an exception.
                if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                    return null;
                }

                // A non-object top level such as an array or number throws here and is reported as
                // IOException.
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
    public static OutageNotification fromJSON(String in) throws IOException {

        // Return null in case we have no JSON to deserialize
        if (in == null) {
            return null;
        }
        else {
            // Unlike the stream variant, a null string returns null instead of throwing.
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
    public static OutageNotification fromProtobuf(InputStream in) throws IOException {

        // Throw exception in case we have no protobuf data to deserialize
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        else {
            // Starts from an empty built instance and merges into it, so fields absent from the
            // bytes keep their defaults.
            OutageNotification instance = OutageNotification.newBuilder().build();
            // The stream is read but not closed here; closing stays with the caller.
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
    public static OutageNotification fromProtobuf(byte[] protobuf) throws IOException {

        // Throw exception in case we have no protobuf data to deserialize
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        else {
            OutageNotification instance = OutageNotification.newBuilder().build();
            ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

            return instance;
        }
    }

    ///////////////////////////////////
    // Protobuf Access Method(s) //
    ///////////////////////////////////
    
    @Override
    protected Schema<OutageNotification> getSchema() {
        return SCHEMA;
    }

    /**
     * Only non-default values are written: false booleans, zero times and null strings are left
     * out, so a missing property and a default value look the same on the JSON side. Severity is
     * written by enum name, e.g. "URGENT".
     */
    @Override
    protected JsonObject getJsonObject() {
        
        JsonObject json = new JsonObject();

        if (id != null) {
            json.addProperty("id", id);
        }
        if (planned) {
            json.addProperty("planned", planned);
        }
        if (severity != null) {
            json.addProperty("severity", severity.name());
        }
        if (type != null) {
            json.addProperty("type", type);
        }
        if (startTime != 0) {
            json.addProperty("startTime", startTime);
        }
        if (endTime != 0) {
            json.addProperty("endTime", endTime);
        }
        if (originalStartTime != 0) {
            json.addProperty("originalStartTime", originalStartTime);
        }
        if (creationTime != 0) {
            json.addProperty("creationTime", creationTime);
        }
        if (contact != null) {
            json.addProperty("contact", contact);
        }
        if (acknowledged) {
            json.addProperty("acknowledged", acknowledged);
        }
        if (author != null) {
            json.addProperty("author", author);
        }
        if (inserts != null) {
            JsonObject jsonObject = new JsonObject(); 

            for (String obj : inserts.keySet()) {
                // A null map value is stored as a JSON null property.
                jsonObject.addProperty("" + obj, inserts.get(obj));
            }

            json.add("inserts", jsonObject);
        }
        
        return json;
    }


    ///////////////////////
    // Object Handling   //
    ///////////////////////
    
    @Override
    public boolean equals(Object obj) {
        
        if (!(obj instanceof OutageNotification)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        
        boolean equal = true;

        // The argument is known to be an OutageNotification here, so the casts below are safe.
        equal = equal ? Objects.equals(this.id, ((OutageNotification)obj).getId()) : false;
        equal = equal ? Objects.equals(this.planned, ((OutageNotification)obj).isPlanned()) : false;
        // The raw severity fields are compared on both sides, so neither object is changed.
        equal = equal ? Objects.equals(this.severity, ((OutageNotification)obj).severity) : false;
        equal = equal ? Objects.equals(this.type, ((OutageNotification)obj).getType()) : false;
        equal = equal ? Objects.equals(this.startTime, ((OutageNotification)obj).getStartTime()) : false;
        equal = equal ? Objects.equals(this.endTime, ((OutageNotification)obj).getEndTime()) : false;
        equal = equal ? Objects.equals(this.originalStartTime, ((OutageNotification)obj).getOriginalStartTime()) : false;
        equal = equal ? Objects.equals(this.creationTime, ((OutageNotification)obj).getCreationTime()) : false;
        equal = equal ? Objects.equals(this.contact, ((OutageNotification)obj).getContact()) : false;
        equal = equal ? Objects.equals(this.acknowledged, ((OutageNotification)obj).isAcknowledged()) : false;
        equal = equal ? Objects.equals(this.author, ((OutageNotification)obj).getAuthor()) : false;
        equal = equal ? Objects.equals(this.inserts, ((OutageNotification)obj).getInserts()) : false;

        return equal;
    }

    /**
     * Uses the same fields as equals, folded with the usual 31 multiplier from a seed of 7, so
     * equal objects give equal hashes as long as severity is not null on just one side.
     */
    @Override
    public int hashCode() {
        
        int hash = 7;

        hash = 31 * hash + (id == null ? 0 : Objects.hashCode(id));
        hash = 31 * hash + Objects.hashCode(planned);
        hash = 31 * hash + (severity == null ? 0 : Objects.hashCode(severity));
        hash = 31 * hash + (type == null ? 0 : Objects.hashCode(type));
        hash = 31 * hash + Objects.hashCode(startTime);
        hash = 31 * hash + Objects.hashCode(endTime);
        hash = 31 * hash + Objects.hashCode(originalStartTime);
        hash = 31 * hash + Objects.hashCode(creationTime);
        hash = 31 * hash + (contact == null ? 0 : Objects.hashCode(contact));
        hash = 31 * hash + Objects.hashCode(acknowledged);
        hash = 31 * hash + (author == null ? 0 : Objects.hashCode(author));
        hash = 31 * hash + (inserts == null ? 0 : Objects.hashCode(inserts));
        
        return hash;
    }
    
    /////////////////////////
    // Protoruntime-Builder //
    /////////////////////////

    public interface Builder {
        String getId();
        Builder setId(String id);

        boolean isPlanned();
        Builder setPlanned(boolean planned);

        OutageNotification.OutageSeverity getSeverity();
        Builder setSeverity(OutageNotification.OutageSeverity severity);

        String getType();
        Builder setType(String type);

        long getStartTime();
        Builder setStartTime(long startTime);

        long getEndTime();
        Builder setEndTime(long endTime);

        long getOriginalStartTime();
        Builder setOriginalStartTime(long originalStartTime);

        long getCreationTime();
        Builder setCreationTime(long creationTime);

        String getContact();
        Builder setContact(String contact);

        boolean isAcknowledged();
        Builder setAcknowledged(boolean acknowledged);

        String getAuthor();
        Builder setAuthor(String author);

        Map<String, String> getInserts();
        Map<String, String> getInsertsMap();
        int getInsertsCount();
        Builder setInserts(Map<String, String> inserts);
        Builder putInserts(String key, String value);
        Builder putAllInserts(Map<String, String> inserts);
        Builder removeInserts(String key);

        OutageNotification build();
        
        Builder clear();
        Builder mergeJsonObject(JsonObject json) throws IOException;
    }

}
