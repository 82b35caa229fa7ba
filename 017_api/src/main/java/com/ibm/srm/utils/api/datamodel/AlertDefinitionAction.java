package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.AlertDefinitionActionBuilder;
import com.ibm.srm.utils.api.datamodel.impl.AlertDefinitionActionSchema;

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
 * Represents alert definition action.
 * 
 */
public class AlertDefinitionAction extends Message {

    /**
     * Holds the schema used for both protobuf encoding and decoding of this type. The static block
     * registers it with the runtime schema registry before assigning it, so lookups by class
     * resolve to the same custom schema.
     */
    private static final Schema<AlertDefinitionAction> SCHEMA;
    static {
        RuntimeSchema.register(AlertDefinitionAction.class, AlertDefinitionActionSchema.getInstance());
        SCHEMA = AlertDefinitionActionSchema.getInstance();
    }

    /**
     * Every list field starts as null rather than empty. The getters return null in that case, the
     * count methods report 0, and the JSON form omits the key entirely.
     */
    protected List<AlertDefinition> addAlertDefinitions = null;
    protected List<String> enableDefinitionUUIDs = null;
    protected List<String> disableDefinitionUUIDs = null;
    protected List<String> deleteDefinitionUUIDs = null;
    protected List<AlertDefinition> updateAlertDefinitions = null;

    /**
     * The constructor is protected, so instances are obtained through newBuilder() and build()
     * rather than created directly.
     */
    protected AlertDefinitionAction() {
    }

    /**
     * @return List of alert definitions to add action.
     * 
     */
    public List<AlertDefinition> getAddAlertDefinitions() {
        return addAlertDefinitions;
    }
    
    /**
     * @return List of alert definitions to add action.
     * 
     */
    public List<AlertDefinition> getAddAlertDefinitionsList() {
        // This method is an alias of getAddAlertDefinitions and returns the same list reference,
        // which may be null.
        return getAddAlertDefinitions(); 
    }
    
    /**
     * @return No. of items in the addAlertDefinitions array field.
     * 
     */
    public int getAddAlertDefinitionsCount() {
        // A null list counts as 0, so callers can use the count without a null check.
        if(getAddAlertDefinitions() != null) return getAddAlertDefinitions().size();
        return 0;
    }

    /**
     * @return List of definition UUIDs to enable action.
     * 
     */
    public List<String> getEnableDefinitionUUIDs() {
        return enableDefinitionUUIDs;
    }
    
    /**
     * @return List of definition UUIDs to enable action.
     * 
     */
    public List<String> getEnableDefinitionUUIDsList() {
        return getEnableDefinitionUUIDs(); 
    }
    
    /**
     * @return No. of items in the enableDefinitionUUIDs array field.
     * 
     */
    public int getEnableDefinitionUUIDsCount() {
        if(getEnableDefinitionUUIDs() != null) return getEnableDefinitionUUIDs().size();
        return 0;
    }

    /**
     * @return List of definition UUIDs to disable.
     * 
     */
    public List<String> getDisableDefinitionUUIDs() {
        return disableDefinitionUUIDs;
    }
    
    /**
     * @return List of definition UUIDs to disable.
     * 
     */
    public List<String> getDisableDefinitionUUIDsList() {
        return getDisableDefinitionUUIDs(); 
    }
    
    /**
     * @return No. of items in the disableDefinitionUUIDs array field.
     * 
     */
    public int getDisableDefinitionUUIDsCount() {
        if(getDisableDefinitionUUIDs() != null) return getDisableDefinitionUUIDs().size();
        return 0;
    }

    /**
     * @return List of definition UUIDs to delete.
     * 
     */
    public List<String> getDeleteDefinitionUUIDs() {
        return deleteDefinitionUUIDs;
    }
    
    /**
     * @return List of definition UUIDs to delete.
     * 
     */
    public List<String> getDeleteDefinitionUUIDsList() {
        return getDeleteDefinitionUUIDs(); 
    }
    
    /**
     * @return No. of items in the deleteDefinitionUUIDs array field.
     * 
     */
    public int getDeleteDefinitionUUIDsCount() {
        if(getDeleteDefinitionUUIDs() != null) return getDeleteDefinitionUUIDs().size();
        return 0;
    }

    /**
     * @return List of alert definitions to update action.
     * 
     */
    public List<AlertDefinition> getUpdateAlertDefinitions() {
        return updateAlertDefinitions;
    }
    
    /**
     * @return List of alert definitions to update action.
     * 
     */
    public List<AlertDefinition> getUpdateAlertDefinitionsList() {
        return getUpdateAlertDefinitions(); 
    }
    
    /**
     * @return No. of items in the updateAlertDefinitions array field.
     * 
     */
    public int getUpdateAlertDefinitionsCount() {
        if(getUpdateAlertDefinitions() != null) return getUpdateAlertDefinitions().size();
        return 0;
    }


    /**
     * Obtain a builder object.
     * 
     * @return A builder.
     * 
     */
    public Builder toBuilder() {
        // This is a plain cast, so it only succeeds when the runtime object also implements
        // Builder. The returned builder is this same object, not a copy, so changes made through
        // it alter this instance.
        return (Builder) this;
    }

    /**
     * Obtain an empty builder object.
     * 
     * @return A builder .
     * 
     */
    public static Builder newBuilder() {
        return new AlertDefinitionActionBuilder();
    }


    /**
     * Obtain a new instance of AlertDefinitionAction from JSON Object.
     * 
     * @param obj
     * @return A new instance of the AlertDefinitionAction.
     * @throws IOException
     * 
     */
    public static AlertDefinitionAction fromJsonObject(JsonObject obj) throws IOException {
        // A null object yields null rather than an exception. Any failure during merge or build is
        // rethrown wrapped in an IOException.
        if(obj == null) return null;
        try {
            return AlertDefinitionAction.newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Obtain a new instance of AlertDefinitionAction from JSON InputStream
     * 
     * @param in
     * @return A new instance of the AlertDefinitionAction.
     * @throws IOException
     * 
     */
    public static AlertDefinitionAction fromJSON(InputStream in) throws IOException {
        // A null stream is an error here, while the String overload returns null for null input.
        if(in == null) throw new IOException("InputStream is null");
        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            // A JSON literal null yields null. A top-level value that is not an object makes
            // getAsJsonObject throw, and that exception surfaces as an IOException.
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) return null;
            return AlertDefinitionAction.fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    
    /**
     * Obtain a new instance of AlertDefinitionAction from JSON String
     * 
     * @param json
     * @return A new instance of the AlertDefinitionAction.
     * @throws IOException
     * 
     */
    public static AlertDefinitionAction fromJSON(String json) throws IOException {
        // Unlike the stream overload, a null string returns null instead of throwing.
        if(json == null) return null;
        try {
            JsonElement elem = new JsonParser().parse(json);
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) return null;
            return AlertDefinitionAction.fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }
    
    /**
     * Obtain a new instance of AlertDefinitionAction from a Protobuf message
     * stream.
     * 
     * @param in
     * @return A new instance of the AlertDefinitionAction.
     * @throws IOException
     * 
     */
    public static AlertDefinitionAction fromProtobuf(InputStream in) throws IOException {
        if(in == null) throw new IOException("InputStream is null");
        // An empty built instance is used as the merge target, so fields absent from the stream
        // stay null. Parsing errors from ProtobufIOUtil propagate as thrown and are not wrapped.
        AlertDefinitionAction instance = AlertDefinitionAction.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }
    
    /**
     * Obtain a new instance of AlertDefinitionAction from a Protobuf message
     * stream.
     * 
     * @param protobuf
     * @return A new instance of the AlertDefinitionAction.
     * @throws IOException
     * 
     */
    public static AlertDefinitionAction fromProtobuf(byte[] protobuf) throws IOException {
        if(protobuf == null) throw new IOException("Protobuf array is null");
        // An empty byte array merges nothing, leaving every list null.
        AlertDefinitionAction instance = AlertDefinitionAction.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    
    @Override
    protected Schema<AlertDefinitionAction> getSchema() {
        return SCHEMA;
    }


    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        // Each list is written only when non-null. An empty list is still written as [], which
        // keeps empty distinct from absent.
        if(addAlertDefinitions != null) {
            JsonArray jsonArray = new JsonArray();
            for (AlertDefinition obj : addAlertDefinitions)
                jsonArray.add(obj.getJsonObject());
            json.add("addAlertDefinitions", jsonArray);
        }
        if(enableDefinitionUUIDs != null) {
            JsonArray jsonArray = new JsonArray();
            for (String obj : enableDefinitionUUIDs)
                jsonArray.add(new JsonPrimitive(obj));
            json.add("enableDefinitionUUIDs", jsonArray);
        }
        if(disableDefinitionUUIDs != null) {
            JsonArray jsonArray = new JsonArray();
            for (String obj : disableDefinitionUUIDs)
                jsonArray.add(new JsonPrimitive(obj));
            json.add("disableDefinitionUUIDs", jsonArray);
        }
        if(deleteDefinitionUUIDs != null) {
            JsonArray jsonArray = new JsonArray();
            for (String obj : deleteDefinitionUUIDs)
                jsonArray.add(new JsonPrimitive(obj));
            json.add("deleteDefinitionUUIDs", jsonArray);
        }
        if(updateAlertDefinitions != null) {
            JsonArray jsonArray = new JsonArray();
            for (AlertDefinition obj : updateAlertDefinitions)
                jsonArray.add(obj.getJsonObject());
            json.add("updateAlertDefinitions", jsonArray);
        }
        return json;
    }


    /**
     * Equality compares the five lists by value, with null equal only to null.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof AlertDefinitionAction)) return false;
        if(obj == this) return true;
        
        boolean equal = true;
        equal = equal ? Objects.equals(this.addAlertDefinitions, ((AlertDefinitionAction) obj).getAddAlertDefinitions()) : false;
        equal = equal ? Objects.equals(this.enableDefinitionUUIDs, ((AlertDefinitionAction) obj).getEnableDefinitionUUIDs()) : false;
        equal = equal ? Objects.equals(this.disableDefinitionUUIDs, ((AlertDefinitionAction) obj).getDisableDefinitionUUIDs()) : false;
        equal = equal ? Objects.equals(this.deleteDefinitionUUIDs, ((AlertDefinitionAction) obj).getDeleteDefinitionUUIDs()) : false;
        equal = equal ? Objects.equals(this.updateAlertDefinitions, ((AlertDefinitionAction) obj).getUpdateAlertDefinitions()) : false;
        
        return equal;
    }


    @Override
    public int hashCode() {
        // The hash uses the same five fields as equals, combined with the 7/31 scheme.
        // Objects.hashCode maps a null list to 0, so an all-null instance hashes to 7*31^5.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.addAlertDefinitions);
        hash = 31 * hash + Objects.hashCode(this.enableDefinitionUUIDs);
        hash = 31 * hash + Objects.hashCode(this.disableDefinitionUUIDs);
        hash = 31 * hash + Objects.hashCode(this.deleteDefinitionUUIDs);
        hash = 31 * hash + Objects.hashCode(this.updateAlertDefinitions);
        return hash;
    }


    /**
     * Interface for the alert definition action Builder.
     * 
     */
    public static interface Builder {

        public List<AlertDefinition> getAddAlertDefinitions();
        public List<AlertDefinition> getAddAlertDefinitionsList();
        public int getAddAlertDefinitionsCount();
        public Builder setAddAlertDefinitions(List<AlertDefinition> addAlertDefinitions);
        public Builder addAddAlertDefinitions(AlertDefinition addAlertDefinitions);
        public Builder addAddAlertDefinitions(AlertDefinition.Builder builder);
        public Builder addAllAddAlertDefinitions(Collection<AlertDefinition> addAlertDefinitions);
        public Builder removeAddAlertDefinitions(AlertDefinition addAlertDefinitions);
        public Builder removeAddAlertDefinitions(AlertDefinition.Builder builder);
        
        public List<String> getEnableDefinitionUUIDs();
        public List<String> getEnableDefinitionUUIDsList();
        public int getEnableDefinitionUUIDsCount();
        public Builder setEnableDefinitionUUIDs(List<String> enableDefinitionUUIDs);
        public Builder addEnableDefinitionUUIDs(String enableDefinitionUUIDs);
        public Builder addAllEnableDefinitionUUIDs(Collection<String> enableDefinitionUUIDs);
        public Builder removeEnableDefinitionUUIDs(String enableDefinitionUUIDs);
        
        public List<String> getDisableDefinitionUUIDs();
        public List<String> getDisableDefinitionUUIDsList();
        public int getDisableDefinitionUUIDsCount();
        public Builder setDisableDefinitionUUIDs(List<String> disableDefinitionUUIDs);
        public Builder addDisableDefinitionUUIDs(String disableDefinitionUUIDs);
        public Builder addAllDisableDefinitionUUIDs(Collection<String> disableDefinitionUUIDs);
        public Builder removeDisableDefinitionUUIDs(String disableDefinitionUUIDs);
        
        public List<String> getDeleteDefinitionUUIDs();
        public List<String> getDeleteDefinitionUUIDsList();
        public int getDeleteDefinitionUUIDsCount();
        public Builder setDeleteDefinitionUUIDs(List<String> deleteDefinitionUUIDs);
        public Builder addDeleteDefinitionUUIDs(String deleteDefinitionUUIDs);
        public Builder addAllDeleteDefinitionUUIDs(Collection<String> deleteDefinitionUUIDs);
        public Builder removeDeleteDefinitionUUIDs(String deleteDefinitionUUIDs);
        
        public List<AlertDefinition> getUpdateAlertDefinitions();
        public List<AlertDefinition> getUpdateAlertDefinitionsList();
        public int getUpdateAlertDefinitionsCount();
        public Builder setUpdateAlertDefinitions(List<AlertDefinition> updateAlertDefinitions);
        public Builder addUpdateAlertDefinitions(AlertDefinition updateAlertDefinitions);
        public Builder addUpdateAlertDefinitions(AlertDefinition.Builder builder);
        public Builder addAllUpdateAlertDefinitions(Collection<AlertDefinition> updateAlertDefinitions);
        public Builder removeUpdateAlertDefinitions(AlertDefinition updateAlertDefinitions);
        public Builder removeUpdateAlertDefinitions(AlertDefinition.Builder builder);
        
        /**
         * build() produces the message instance. fromProtobuf relies on it succeeding with no
         * fields set.
         */
        public AlertDefinitionAction build();
        public Builder clear();
        /**
         * mergeJsonObject is the only JSON input path. It is used by fromJsonObject, which wraps
         * any Throwable in an IOException.
         */
        public Builder mergeJsonObject(JsonObject jsonObject) throws IOException;
        
    }

}
