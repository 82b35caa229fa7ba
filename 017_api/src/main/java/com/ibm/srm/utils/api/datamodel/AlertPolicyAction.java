/*
 * Defines a message that describes an update to alert policies: an AlertPolicyUpdateAction kind,
 * lists of policy and system identifiers, and a name. Builders from newBuilder fill the protected
 * fields. The JSON readers parse text and merge it through the builder's mergeJsonObject, and the
 * protobuf readers merge bytes into an empty instance through the registered schema. getJsonObject
 * writes only non-null fields, and the nested enum maps between action constants, their numeric
 * codes and their names.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.AlertPolicyActionBuilder;

import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

public class AlertPolicyAction extends Message{

    /**
     *Message AlertPolicyAction
     * */
    private static final Schema<AlertPolicyAction> SCHEMA;
    static {
        // Registration lets protostuff resolve this schema by class wherever it looks one up; it
        // runs once, at class initialization.
        RuntimeSchema.register(AlertPolicyAction.class, com.ibm.srm.utils.api.datamodel.impl.AlertPolicyActionSchema.getInstance());
        SCHEMA = com.ibm.srm.utils.api.datamodel.impl.AlertPolicyActionSchema.getInstance();
    }

    /**
     * Defaults to UNSPECIFIED, which forNumber(0) returns.
     */
    protected com.ibm.srm.utils.api.datamodel.AlertPolicyAction.AlertPolicyUpdateAction action = com.ibm.srm.utils.api.datamodel.AlertPolicyAction.AlertPolicyUpdateAction.forNumber(0);
    /**
     * Both lists stay null until set; a null list and an empty list serialize differently and are
     * unequal under equals.
     */
    protected java.util.List<String> policyUUID = null;
    protected java.util.List<String> systemUUIDs = null;
    protected java.lang.String name = null;

    /**
     *Invoked by builder
     * */
    protected AlertPolicyAction(){
    }
    public com.ibm.srm.utils.api.datamodel.AlertPolicyAction.AlertPolicyUpdateAction getAction(){
        // A null action, which forNumber and forName return for unknown input, reads back as
        // UNSPECIFIED and is stored in the field.
        if(action == null){
            action = com.ibm.srm.utils.api.datamodel.AlertPolicyAction.AlertPolicyUpdateAction.forNumber(0);
        }
        return action;
    }
    public java.util.List<String> getPolicyUUID(){
        return policyUUID;
    }
    public java.util.List<String> getPolicyUUIDList(){
        return getPolicyUUID();
    }
    /**
     * Reports 0 for a null list; policyUUID ["x","y"] gives 2.
     */
    public int getPolicyUUIDCount(){
        if(getPolicyUUID() != null){
            return getPolicyUUID().size();
        }
        return 0;
    }
    public java.util.List<String> getSystemUUIDs(){
        return systemUUIDs;
    }
    public java.util.List<String> getSystemUUIDsList(){
        return getSystemUUIDs();
    }
    public int getSystemUUIDsCount(){
        if(getSystemUUIDs() != null){
            return getSystemUUIDs().size();
        }
        return 0;
    }
    public java.lang.String getName(){
        return name;
    }


    /**
     *Create a builder using this class as a prototype
     * */
    public Builder toBuilder(){
        // The cast returns this same object instead of a copy, and throws ClassCastException
        // unless the runtime class implements Builder.
        return (Builder) this;
    }

    /**
     *Create a new builder
     * */
    public static Builder newBuilder(){
        return new AlertPolicyActionBuilder();
    }

    /**
     * A null object returns null; any failure in merge or build is rethrown as an IOException that
     * wraps the cause.
     */
    public static AlertPolicyAction fromJsonObject(JsonObject obj) throws java.io.IOException {
        if(obj == null){
            return null;
        }
        try{
            return newBuilder().mergeJsonObject(obj).build();
        }
        catch(Throwable t){
            throw new java.io.IOException(t);
        }
    }

    /**
     * A null stream is an error here but a null result in the String overload; without an explicit
     * charset the platform default decodes the stream.
     */
    public static AlertPolicyAction fromJSON(java.io.InputStream in) throws java.io.IOException {
        if(in == null){
            throw new java.io.IOException("InputStream is null");
        }
        try{
            JsonElement elem = new JsonParser().parse(new java.io.InputStreamReader(in));
            // The JSON literal null gives a null result; a non-object element fails in
            // getAsJsonObject and is rethrown as an IOException.
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())){
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        }
        catch(Throwable t){
            throw new java.io.IOException(t);
        }
    }

    public static AlertPolicyAction fromJSON(String json) throws java.io.IOException {
        if(json == null){
            return null;
        }

        try{
            JsonElement elem = new JsonParser().parse(json);
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())){
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        }
        catch(Throwable t){
            throw new java.io.IOException(t);
        }
    }

    public static AlertPolicyAction fromProtobuf(java.io.InputStream in) throws java.io.IOException {
        if(in == null){
            throw new java.io.IOException("InputStream is null");
        }
        // Fields missing from the bytes keep the empty instance's defaults; the action, for
        // example, stays UNSPECIFIED.
        AlertPolicyAction instance = newBuilder().build();
        io.protostuff.ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static AlertPolicyAction fromProtobuf(byte[] protobuf) throws java.io.IOException {
        if(protobuf == null){
            throw new java.io.IOException("Protobuf array is null");
        }
        AlertPolicyAction instance = newBuilder().build();
        io.protostuff.ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    /**
     *Message AlertPolicyAction
     * */
    @Override
    protected Schema<AlertPolicyAction> getSchema(){
        return SCHEMA;
    }


    @Override
    protected JsonObject getJsonObject(){
        JsonObject json = new JsonObject();

        // Because action starts as UNSPECIFIED, the key is normally present, as
        // "action":"UNSPECIFIED"; it is written by constant name, not number.
        if(action != null){
            json.addProperty("action", action.name() );
        }
        // An empty list still writes "policyUUID":[], while null omits the key.
        if(policyUUID != null){
            JsonArray jsonArray = new JsonArray();
            for(java.lang.String obj : policyUUID){
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("policyUUID", jsonArray);
        }
        if(systemUUIDs != null){
            JsonArray jsonArray = new JsonArray();
            for(java.lang.String obj : systemUUIDs){
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("systemUUIDs", jsonArray);
        }
        if(name != null){
            json.addProperty("name", name );
        }

        return json;
    }

    @Override
    public boolean equals(Object obj){
        if(!(obj instanceof AlertPolicyAction)){
            return false;
        }
        if(obj == this){
            return true;
        }

        boolean equal = true;
        // Reads the other object's action field directly, so a null action is compared as null and
        // not as UNSPECIFIED.
        equal = equal ? java.util.Objects.equals(action, ((AlertPolicyAction)obj).action) : false;
        equal = equal ? java.util.Objects.equals(policyUUID, ((AlertPolicyAction)obj).getPolicyUUID()) : false;
        equal = equal ? java.util.Objects.equals(systemUUIDs, ((AlertPolicyAction)obj).getSystemUUIDs()) : false;
        equal = equal ? java.util.Objects.equals(name, ((AlertPolicyAction)obj).getName()) : false;
        return equal;
    }

    @Override
    public int hashCode(){
        // Folds the same four fields as equals with a multiplier of 31, so equal actions hash
        // alike.
        int hash = 7;
        hash = 31 * hash + java.util.Objects.hashCode(action);
        hash = 31 * hash + java.util.Objects.hashCode(policyUUID);
        hash = 31 * hash + java.util.Objects.hashCode(systemUUIDs);
        hash = 31 * hash + java.util.Objects.hashCode(name);
        return hash;
    }

    /**
     * Declares the mutable side with add, addAll and remove helpers for each list; build yields
     * the AlertPolicyUpdateAction-bearing message.
     */
    public interface Builder{
        public com.ibm.srm.utils.api.datamodel.AlertPolicyAction.AlertPolicyUpdateAction getAction();
        public Builder setAction(com.ibm.srm.utils.api.datamodel.AlertPolicyAction.AlertPolicyUpdateAction value);
        public java.util.List<String> getPolicyUUID();
        public java.util.List<String> getPolicyUUIDList();
        public int getPolicyUUIDCount();
        public Builder setPolicyUUID(java.util.List<String> values);
        public Builder addPolicyUUID(String value);
        public Builder addAllPolicyUUID(java.util.Collection<String> values);
        public Builder removePolicyUUID(String value);
        public java.util.List<String> getSystemUUIDs();
        public java.util.List<String> getSystemUUIDsList();
        public int getSystemUUIDsCount();
        public Builder setSystemUUIDs(java.util.List<String> values);
        public Builder addSystemUUIDs(String value);
        public Builder addAllSystemUUIDs(java.util.Collection<String> values);
        public Builder removeSystemUUIDs(String value);
        public java.lang.String getName();
        public Builder setName(java.lang.String value);
        public AlertPolicyAction build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject obj) throws java.io.IOException;
    }

    /**
     * Each constant carries the number that getNumber returns; UNRECOGNIZED holds -1.
     */
    public enum AlertPolicyUpdateAction{

        UNSPECIFIED(0),
        RENAME(1),
        MODIFY_MEMBERS(2),
        ADD_MEMBER(3),
        REMOVE_MEMBER(4),
        UNRECOGNIZED(-1);

        private int value;
        private AlertPolicyUpdateAction(int value){
            this.value = value;
        }

        public int getNumber(){
            return value;
        }

        /**
         * Only 0 to 4 map to constants. Any other number, including -1, returns null rather than
         * UNRECOGNIZED: forNumber(3) is ADD_MEMBER, and forNumber(7) is null.
         */
        public static AlertPolicyUpdateAction forNumber(int value){
            switch(value){
            case 0: return UNSPECIFIED;
            case 1: return RENAME;
            case 2: return MODIFY_MEMBERS;
            case 3: return ADD_MEMBER;
            case 4: return REMOVE_MEMBER;
            default: return null;
            }
        }

        /**
         * Matching is exact and case-sensitive, so "rename" and "UNRECOGNIZED" both return null. A
         * null name throws NullPointerException, because a Java switch on a String dereferences
         * it.
         */
        public static AlertPolicyUpdateAction forName(String name){
            switch(name){
            case "UNSPECIFIED": return UNSPECIFIED;
            case "RENAME": return RENAME;
            case "MODIFY_MEMBERS": return MODIFY_MEMBERS;
            case "ADD_MEMBER": return ADD_MEMBER;
            case "REMOVE_MEMBER": return REMOVE_MEMBER;
            default: return null;
            }
        }
    }
}
