package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.TelemetrySystemBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TelemetrySystemSchema;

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
 * Message holding an optional user id and an optional list of page names. Null fields mean "not
 * set" and are left out of JSON.
 */
public class TelemetrySystem extends Message {
    private static final Schema<TelemetrySystem> SCHEMA;
    
    static {
        // Registration must precede the SCHEMA assignment so that protostuff runtime lookups of
        // TelemetrySystem use this schema.
        RuntimeSchema.register(TelemetrySystem.class, TelemetrySystemSchema.getInstance());
        SCHEMA = TelemetrySystemSchema.getInstance();
    }

    protected String userId = null;
    /**
     * Null is distinct from an empty list: an empty list serializes as "pageNames": [] while null
     * omits the key.
     */
    protected List<String> pageNames = null;

    protected TelemetrySystem() {
    }
    
    public String getUserId() {
        return userId;
    }
    
    public List<String> getPageNames() {
        return pageNames;
    }
    
    public List<String> getPageNamesList() {
        return getPageNames();
    }
    
    /**
     * A null list reports 0, the same as an empty list.
     */
    public int getPageNamesCount() {
        if (getPageNames() != null) {
            return getPageNames().size();
        }
        
        return 0;
    }
    
    /**
     * The cast only works on instances that also implement Builder, as TelemetrySystemBuilder ones
     * are expected to; otherwise it throws ClassCastException.
     */
    public Builder toBuilder() {
        return (Builder)this;
    }
    
    public static Builder newBuilder() {
        return new TelemetrySystemBuilder();
    }
    
    /**
     * A null object returns null. Every failure during merge or build is wrapped in IOException.
     */
    public static TelemetrySystem fromJsonObject(JsonObject obj)  throws IOException {
        if (obj == null) {
            return null;
        }
        
        try {
            return newBuilder().mergeJsonObject(obj).build();
        } catch(Throwable t) {
            throw new IOException(t);
        }
    }
    
    /**
     * A null stream throws, whereas a JSON null literal returns null. A top-level value that is
     * not an object fails as IOException.
     */
    public static TelemetrySystem fromJSON(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        
        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            
            if ((elem == null) ||
                JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
    
            return fromJsonObject(elem.getAsJsonObject());
        } catch(Throwable t) {
            throw new IOException(t);
        }
    }
    
    /**
     * A null string returns null instead of throwing, unlike the stream overload.
     */
    public static TelemetrySystem fromJSON(String json) throws IOException {
        if (json == null) {
            return null;
        }

        try {
            JsonElement elem = new JsonParser().parse(json);
            
            if ((elem == null) ||
                JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
    
            return fromJsonObject(elem.getAsJsonObject());
        } catch(Throwable t) {
            throw new IOException(t);
        }
    }
    
    
    /**
     * Merges into a new empty instance, so absent fields remain null. The stream is left open.
     */
    public static TelemetrySystem fromProtobuf(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        
        TelemetrySystem instance = newBuilder().build();
        
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        
        return instance;
    }

    /**
     * A null array is an error, not an empty message.
     */
    public static TelemetrySystem fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        
        TelemetrySystem instance = newBuilder().build();
        
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        
        return instance;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    protected Schema<TelemetrySystem> getSchema() {
        return SCHEMA;
    }
    
   /** 
     * {@inheritDoc}
     */
    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        
        // A null userId omits the key; an empty string is still written.
        if (userId != null) {
            json.addProperty("userId", userId);
        }
        
        if (pageNames != null) {
            JsonArray jsonArray = new JsonArray();
            // Each name becomes a JSON string. A null entry would make JsonPrimitive throw, so
            // lists are expected to hold no nulls.
            for (String obj : pageNames) {
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("pageNames", jsonArray);
        }
        
        return json;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        
        if (obj == this) {
            return true;
        }
        
        if (!(obj instanceof TelemetrySystem)) {
            return false;
        }
        
        boolean equal = true;
        
        equal = equal? Objects.equals(userId, ((TelemetrySystem)obj).getUserId()) : false;
        // Evaluated only if the user ids matched. Page names compare by order and content, and
        // null equals null.
        equal = equal? Objects.equals(pageNames, ((TelemetrySystem)obj).getPageNames()) : false;
        
        return equal;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public int hashCode() { 
        // Combines both fields in the same order equals checks them. With both null the result is
        // 31 * (31 * 7) = 6727.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(userId);
        hash = 31 * hash + Objects.hashCode(pageNames);
        
        return hash;
    }
    
    /**
     * <p>
     * Builder for {@link TelemetrySystem}
     * @see TelemetrySystemSchema
     * @see Message
     */
    public static interface Builder  {
        /**
         * Get <code>userId</code> from the {@link Message}
         * @return <code>userId</code> or null if not available
         */
        String  getUserId();

        /**
         * Set <code>userId</code> for the {@link Builder}
         * @param <code>userId</code>
         * @return {@link Builder}
         */
        Builder setUserId(String userId);

        /**
         * Get <code>pageNames</code> from the {@link Message}
         * @return <code>pageNames</code> or null if not available
         */
        java.util.List<String> getPageNames();

        /**
         * Get <code>pageNames</code> from the {@link Message}
         * @return <code>pageNames</code> or null if not available
         */
        java.util.List<String> getPageNamesList();

        /**
         * Get count for the <code>pageNames</code> elements in the {@link Message}
         * @return <code>pageNames</code> element count
         */
        int getPageNamesCount();

        /**
         * Set <code>pageNames</code> for the {@link Builder}
         * @param <code>pageNames</code>
         * @return {@link Builder}
         */
        Builder setPageNames(java.util.List<String> pageNames);

        /**
         * Add {@link String}  to the <code>pageNames</code> elements for the {@link Builder}
         * @param {@link String} 
         * @return {@link Builder}
         */
        Builder addPageNames(String pageNamesElement);

        /**
         * Add collection of {@link String} to the <code>pageNames</code> element for the {@link Builder}
         * @param {@link java.util.Collection} of {@link String}
         * @return {@link Builder}
         */
        Builder addAllPageNames(Collection<String> pageNames);

        /**
         * Remove {@link String} from the <code>pageNames</code> elements for the {@link Builder}
         * @param {@link String} 
         * @return {@link Builder}
         */
        Builder removePageNames(String pageNamesElement);

        /**
         * Construct the {@link TelemetrySystem}
         * @return {@link TelemetrySystem}
         */
        TelemetrySystem build();
        
        /**
         * Clear the {@link Builder}
         * @return {@link Builder}
         */
        Builder clear();
        
        /**
         * Merge the builder with the JsonObject
         * @param JsonObject
         * @return {@link Builder}
         */
        Builder mergeJsonObject(JsonObject jsonObj) throws IOException;
    }

}
