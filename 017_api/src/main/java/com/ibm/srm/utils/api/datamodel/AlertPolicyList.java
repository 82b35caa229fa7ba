/*
 * Wraps a list of AlertPolicy messages as one message, so a set of policies can move as protobuf
 * or JSON. Its readers follow AlertPolicy's: JSON goes through the builder's mergeJsonObject, and
 * protobuf is merged into an empty instance through the registered schema. getJsonObject nests
 * each policy's own JSON under "alertpolicies".
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.AlertPolicyListBuilder;

import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

public class AlertPolicyList extends Message{

    /**
     *Message AlertPolicyList
     * */
    private static final Schema<AlertPolicyList> SCHEMA;
    static {
        // Registering this schema with RuntimeSchema happens once, at class initialization, so
        // protostuff finds it by class.
        RuntimeSchema.register(AlertPolicyList.class, com.ibm.srm.utils.api.datamodel.impl.AlertPolicyListSchema.getInstance());
        SCHEMA = com.ibm.srm.utils.api.datamodel.impl.AlertPolicyListSchema.getInstance();
    }

    /**
     * Stays null until set; null omits the key in JSON, while an empty list writes an empty array.
     */
    protected java.util.List<AlertPolicy> alertpolicies = null;

    /**
     *Invoked by builder
     * */
    protected AlertPolicyList(){
    }
    public java.util.List<AlertPolicy> getAlertpolicies(){
        return alertpolicies;
    }
    public java.util.List<AlertPolicy> getAlertpoliciesList(){
        return getAlertpolicies();
    }
    /**
     * Reports 0 for a null list, so callers need no null check.
     */
    public int getAlertpoliciesCount(){
        if(getAlertpolicies() != null){
            return getAlertpolicies().size();
        }
        return 0;
    }


    /**
     *Create a builder using this class as a prototype
     * */
    public Builder toBuilder(){
        // Returns this same object instead of a copy; it throws ClassCastException unless the
        // runtime class implements Builder.
        return (Builder) this;
    }

    /**
     *Create a new builder
     * */
    public static Builder newBuilder(){
        return new AlertPolicyListBuilder();
    }

    public static AlertPolicyList fromJsonObject(JsonObject obj) throws java.io.IOException {
        if(obj == null){
            return null;
        }
        try{
            // Any failure while merging or building, including one from a nested policy, is
            // rethrown as an IOException that wraps the cause.
            return newBuilder().mergeJsonObject(obj).build();
        }
        catch(Throwable t){
            throw new java.io.IOException(t);
        }
    }

    /**
     * A null stream is an error, whereas a null string in the other overload returns null.
     */
    public static AlertPolicyList fromJSON(java.io.InputStream in) throws java.io.IOException {
        if(in == null){
            throw new java.io.IOException("InputStream is null");
        }
        try{
            JsonElement elem = new JsonParser().parse(new java.io.InputStreamReader(in));
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())){
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        }
        catch(Throwable t){
            throw new java.io.IOException(t);
        }
    }

    public static AlertPolicyList fromJSON(String json) throws java.io.IOException {
        if(json == null){
            return null;
        }

        try{
            JsonElement elem = new JsonParser().parse(json);
            // The JSON literal null gives a null list message; a non-object element is rethrown as
            // an IOException.
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())){
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        }
        catch(Throwable t){
            throw new java.io.IOException(t);
        }
    }

    public static AlertPolicyList fromProtobuf(java.io.InputStream in) throws java.io.IOException {
        if(in == null){
            throw new java.io.IOException("InputStream is null");
        }
        // An empty instance keeps alertpolicies at null unless the bytes carry at least one
        // policy.
        AlertPolicyList instance = newBuilder().build();
        io.protostuff.ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static AlertPolicyList fromProtobuf(byte[] protobuf) throws java.io.IOException {
        if(protobuf == null){
            throw new java.io.IOException("Protobuf array is null");
        }
        AlertPolicyList instance = newBuilder().build();
        io.protostuff.ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    /**
     *Message AlertPolicyList
     * */
    @Override
    protected Schema<AlertPolicyList> getSchema(){
        return SCHEMA;
    }


    @Override
    protected JsonObject getJsonObject(){
        JsonObject json = new JsonObject();

        if(alertpolicies != null){
            JsonArray jsonArray = new JsonArray();
            for(AlertPolicy obj : alertpolicies){
                // Each element adds its own getJsonObject output with that class's
                // default-omission rules; a null element throws NullPointerException, which this
                // method does not catch.
                jsonArray.add(obj.getJsonObject());
            }
            json.add("alertpolicies", jsonArray);
        }

        return json;
    }

    @Override
    public boolean equals(Object obj){
        if(!(obj instanceof AlertPolicyList)){
            return false;
        }
        if(obj == this){
            return true;
        }

        boolean equal = true;
        // List equality compares elements in order with AlertPolicy.equals, so [a,b] and [b,a] are
        // unequal.
        equal = equal ? java.util.Objects.equals(alertpolicies, ((AlertPolicyList)obj).getAlertpolicies()) : false;
        return equal;
    }

    @Override
    public int hashCode(){
        int hash = 7;
        // Seed 7 and multiplier 31 over the single list field, which is consistent with equals.
        hash = 31 * hash + java.util.Objects.hashCode(alertpolicies);
        return hash;
    }

    /**
     * Declares the mutable side; the add and remove overloads accept either a built AlertPolicy or
     * an AlertPolicy.Builder.
     */
    public interface Builder{
        public java.util.List<AlertPolicy> getAlertpolicies();
        public java.util.List<AlertPolicy> getAlertpoliciesList();
        public int getAlertpoliciesCount();
        public Builder setAlertpolicies(java.util.List<AlertPolicy> values);
        public Builder addAlertpolicies(AlertPolicy value);
        public Builder addAlertpolicies(AlertPolicy.Builder value);
        public Builder addAllAlertpolicies(java.util.Collection<AlertPolicy> values);
        public Builder removeAlertpolicies(AlertPolicy value);
        public Builder removeAlertpolicies(AlertPolicy.Builder value);
        public AlertPolicyList build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject obj) throws java.io.IOException;
    }
}
