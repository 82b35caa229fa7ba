package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.AlertDefinitionListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.AlertDefinitionListSchema;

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
 * Represents a list of alert definitions.
 * 
 */
public class AlertDefinitionList extends Message {

    /**
     * Holds the schema used for both protobuf encoding and decoding of this type. It is registered
     * with the runtime registry before being assigned, so class-based lookups use this custom
     * schema.
     */
    private static final Schema<AlertDefinitionList> SCHEMA;
    static {
        RuntimeSchema.register(AlertDefinitionList.class, AlertDefinitionListSchema.getInstance());
        SCHEMA = AlertDefinitionListSchema.getInstance();
    }

    /**
     * The field starts as null. The getter then returns null, the count returns 0, and the JSON
     * form omits the key.
     */
    protected List<AlertDefinition> alertDefinitions = null;

    protected AlertDefinitionList() {
    }

    /**
     * @return List of alert definitions.
     * 
     */
    public List<AlertDefinition> getAlertDefinitions() {
        return alertDefinitions;
    }
    
    /**
     * @return List of alert definitions.
     * 
     */
    public List<AlertDefinition> getAlertDefinitionsList() {
        return getAlertDefinitions(); 
    }
    
    /**
     * @return No. of items in the alertDefinitions array field.
     * 
     */
    public int getAlertDefinitionsCount() {
        // A null list counts as 0.
        if(getAlertDefinitions() != null) return getAlertDefinitions().size();
        return 0;
    }


    /**
     * Obtain a builder object.
     * 
     * @return A builder.
     * 
     */
    public Builder toBuilder() {
        // This is a plain cast to Builder, so it only works when the runtime object implements
        // Builder. It returns this same object, so edits made through it change this instance.
        return (Builder) this;
    }

    /**
     * Obtain an empty builder object.
     * 
     * @return A builder .
     * 
     */
    public static Builder newBuilder() {
        return new AlertDefinitionListBuilder();
    }


    /**
     * Obtain a new instance of AlertDefinitionList from JSON Object.
     * 
     * @param obj
     * @return A new instance of the AlertDefinitionList.
     * @throws IOException
     * 
     */
    public static AlertDefinitionList fromJsonObject(JsonObject obj) throws IOException {
        // A null object yields null. Any failure in merge or build is wrapped in an IOException.
        if(obj == null) return null;
        try {
            return AlertDefinitionList.newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Obtain a new instance of AlertDefinitionList from JSON InputStream
     * 
     * @param in
     * @return A new instance of the AlertDefinitionList.
     * @throws IOException
     * 
     */
    public static AlertDefinitionList fromJSON(InputStream in) throws IOException {
        // A null stream throws, whereas a null string returns null.
        if(in == null) throw new IOException("InputStream is null");
        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            // A JSON literal null yields null. A top-level value that is not an object throws, and
            // that exception is wrapped as an IOException.
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) return null;
            return AlertDefinitionList.fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    
    /**
     * Obtain a new instance of AlertDefinitionList from JSON String
     * 
     * @param json
     * @return A new instance of the AlertDefinitionList.
     * @throws IOException
     * 
     */
    public static AlertDefinitionList fromJSON(String json) throws IOException {
        if(json == null) return null;
        try {
            JsonElement elem = new JsonParser().parse(json);
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) return null;
            return AlertDefinitionList.fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    
    /**
     * Obtain a new instance of AlertDefinitionList from a Protobuf message
     * stream.
     * 
     * @param in
     * @return A new instance of the AlertDefinitionList.
     * @throws IOException
     * 
     */
    public static AlertDefinitionList fromProtobuf(InputStream in) throws IOException {
        if(in == null) throw new IOException("InputStream is null");
        // Merging into an empty built instance means a missing field stays null. Protobuf errors
        // propagate without wrapping.
        AlertDefinitionList instance = AlertDefinitionList.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }
    
    /**
     * Obtain a new instance of AlertDefinitionList from a Protobuf message
     * stream.
     * 
     * @param protobuf
     * @return A new instance of the AlertDefinitionList.
     * @throws IOException
     * 
     */
    public static AlertDefinitionList fromProtobuf(byte[] protobuf) throws IOException {
        if(protobuf == null) throw new IOException("Protobuf array is null");
        AlertDefinitionList instance = AlertDefinitionList.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<AlertDefinitionList> getSchema() {
        return SCHEMA;
    }


    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        // The key is written only when the list is non-null. An empty list is written as [], so
        // empty and absent stay distinct.
        if(alertDefinitions != null) {
            JsonArray jsonArray = new JsonArray();
            for (AlertDefinition obj : alertDefinitions)
                jsonArray.add(obj.getJsonObject());
            json.add("alertDefinitions", jsonArray);
        }
        return json;
    }


    /**
     * Null lists compare equal only to null.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof AlertDefinitionList)) return false;
        if(obj == this) return true;
        
        boolean equal = true;
        equal = equal ? Objects.equals(this.alertDefinitions, ((AlertDefinitionList) obj).getAlertDefinitions()) : false;
        
        return equal;
    }


    @Override
    public int hashCode() {
        int hash = 7;
        // Starting from 7, a null list gives a hash of 7*31 = 217.
        hash = 31 * hash + Objects.hashCode(this.alertDefinitions);
        return hash;
    }

    /**
     * Interface for the alert definitions Builder.
     * 
     */
    public static interface Builder {

        public List<AlertDefinition> getAlertDefinitions();
        public List<AlertDefinition> getAlertDefinitionsList();
        public int getAlertDefinitionsCount();
        public Builder setAlertDefinitions(List<AlertDefinition> alertDefinitions);
        public Builder addAlertDefinitions(AlertDefinition alertDefinitions);
        public Builder addAlertDefinitions(AlertDefinition.Builder builder);
        public Builder addAllAlertDefinitions(Collection<AlertDefinition> alertDefinitions);
        public Builder removeAlertDefinitions(AlertDefinition alertDefinitions);
        public Builder removeAlertDefinitions(AlertDefinition.Builder builder);
        
        public AlertDefinitionList build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject jsonObject) throws IOException;
        
    }

}
