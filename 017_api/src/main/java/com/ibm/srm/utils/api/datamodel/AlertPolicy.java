/*
 * Defines an alert policy message that protostuff serializes through a registered schema and that
 * also converts to and from Gson JSON. Instances come from newBuilder(), whose AlertPolicyBuilder
 * fills the protected fields; the getters here only read them. The JSON readers parse text, turn a
 * JSON null into a null result, then pass the object to the builder's mergeJsonObject before
 * build(). The protobuf readers build an empty instance and merge bytes into it through SCHEMA.
 * getJsonObject writes only fields that are non-null or differ from their defaults, and equals and
 * hashCode cover the same fourteen fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.AlertPolicyBuilder;

import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

public class AlertPolicy extends Message{

    /**
     *Message AlertPolicy
     * */
    private static final Schema<AlertPolicy> SCHEMA;
    static {
        // Registering with RuntimeSchema makes protostuff use this schema whenever it looks one up
        // by the AlertPolicy class, such as when a policy is nested inside AlertPolicyList; this
        // runs once, at class initialization.
        RuntimeSchema.register(AlertPolicy.class, com.ibm.srm.utils.api.datamodel.impl.AlertPolicySchema.getInstance());
        SCHEMA = com.ibm.srm.utils.api.datamodel.impl.AlertPolicySchema.getInstance();
    }

    protected java.lang.String tenantUUID = null;
    protected java.lang.String policyUUID = null;
    /**
     * Starts as whatever Role.forNumber(0) returns, but the field can later hold null, which
     * getRole handles and getJsonObject and equals see as is.
     */
    protected com.ibm.srm.utils.api.datamodel.Role role = com.ibm.srm.utils.api.datamodel.Role.forNumber(0);
    protected java.lang.String name = null;
    protected boolean defaultPolicy = false;
    protected java.lang.String systemType = null;
    protected java.lang.String storageType = null;
    protected short osType = 0;
    protected int resourceCount = 0;
    protected int definitionCount = 0;
    /**
     * Both lists stay null until set, and null differs from empty: getJsonObject omits a null list
     * but writes an empty array for an empty one, and equals treats the two as unequal.
     */
    protected java.util.List<String> emails = null;
    protected java.lang.String creator = null;
    protected java.util.List<String> systemUUIDs = null;
    protected int version = 0;

    /**
     *Invoked by builder
     * */
    protected AlertPolicy(){
    }
    public java.lang.String getTenantUUID(){
        return tenantUUID;
    }
    public java.lang.String getPolicyUUID(){
        return policyUUID;
    }
    public com.ibm.srm.utils.api.datamodel.Role getRole(){
        // A null role is replaced by the Role.forNumber(0) value and stored back, so this getter
        // changes the instance even though it only reads.
        if(role == null){
            role = com.ibm.srm.utils.api.datamodel.Role.forNumber(0);
        }
        return role;
    }
    public java.lang.String getName(){
        return name;
    }
    public boolean isDefaultPolicy(){
        return defaultPolicy;
    }
    public java.lang.String getSystemType(){
        return systemType;
    }
    public java.lang.String getStorageType(){
        return storageType;
    }
    public short getOsType(){
        return osType;
    }
    public int getResourceCount(){
        return resourceCount;
    }
    public int getDefinitionCount(){
        return definitionCount;
    }
    public java.util.List<String> getEmails(){
        return emails;
    }
    /**
     * Returns the same list object as getEmails, including null.
     */
    public java.util.List<String> getEmailsList(){
        return getEmails();
    }
    /**
     * Reports 0 for a null list, so callers can rely on the count without a null check; emails
     * ["a","b"] gives 2, and null gives 0.
     */
    public int getEmailsCount(){
        if(getEmails() != null){
            return getEmails().size();
        }
        return 0;
    }
    public java.lang.String getCreator(){
        return creator;
    }
    public java.util.List<String> getSystemUUIDs(){
        return systemUUIDs;
    }
    public java.util.List<String> getSystemUUIDsList(){
        return getSystemUUIDs();
    }
    /**
     * Same null-as-zero rule as getEmailsCount.
     */
    public int getSystemUUIDsCount(){
        if(getSystemUUIDs() != null){
            return getSystemUUIDs().size();
        }
        return 0;
    }
    public int getVersion(){
        return version;
    }


    /**
     *Create a builder using this class as a prototype
     * */
    public Builder toBuilder(){
        // No copy is made: the cast returns this same object, so changes through the returned
        // Builder alter this instance. It works only when the runtime class implements Builder;
        // otherwise it throws ClassCastException.
        return (Builder) this;
    }

    /**
     *Create a new builder
     * */
    public static Builder newBuilder(){
        // Every JSON and protobuf creation path below starts from this fresh builder.
        return new AlertPolicyBuilder();
    }

    /**
     * A null object yields null, not an exception; any failure during merge or build, checked or
     * unchecked, is rethrown as an IOException that wraps the cause.
     */
    public static AlertPolicy fromJsonObject(JsonObject obj) throws java.io.IOException {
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
     * Unlike the String overload, a null stream is an error rather than a null result. The reader
     * is an InputStreamReader without an explicit charset, so the platform default charset decodes
     * the bytes.
     */
    public static AlertPolicy fromJSON(java.io.InputStream in) throws java.io.IOException {
        if(in == null){
            throw new java.io.IOException("InputStream is null");
        }
        try{
            JsonElement elem = new JsonParser().parse(new java.io.InputStreamReader(in));
            // A document that is only the JSON literal null maps to a null policy; an array or
            // primitive fails in getAsJsonObject and surfaces as an IOException.
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass())){
                return null;
            }
            return fromJsonObject(elem.getAsJsonObject());
        }
        catch(Throwable t){
            // This also catches the IOException from fromJsonObject, so those failures arrive
            // wrapped twice.
            throw new java.io.IOException(t);
        }
    }

    /**
     * A null string returns null; malformed text fails in the parser and is rethrown as an
     * IOException.
     */
    public static AlertPolicy fromJSON(String json) throws java.io.IOException {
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

    public static AlertPolicy fromProtobuf(java.io.InputStream in) throws java.io.IOException {
        if(in == null){
            throw new java.io.IOException("InputStream is null");
        }
        // Merging into a freshly built, empty instance means fields absent from the bytes keep
        // their declared defaults; a message carrying only name leaves version at 0.
        AlertPolicy instance = newBuilder().build();
        // Nothing here catches exceptions, so IOExceptions from protostuff reach the caller
        // unwrapped, unlike the JSON readers.
        io.protostuff.ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static AlertPolicy fromProtobuf(byte[] protobuf) throws java.io.IOException {
        if(protobuf == null){
            throw new java.io.IOException("Protobuf array is null");
        }
        AlertPolicy instance = newBuilder().build();
        io.protostuff.ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    /**
     *Message AlertPolicy
     * */
    @Override
    protected Schema<AlertPolicy> getSchema(){
        return SCHEMA;
    }


    @Override
    protected JsonObject getJsonObject(){
        // Defaults are left out: null strings and lists, a false defaultPolicy and zero numbers. A
        // policy with only name "p", resourceCount 3 and a non-null role gives
        // {"role":...,"name":"p","resourceCount":3}.
        JsonObject json = new JsonObject();

        if(tenantUUID != null){
            json.addProperty("tenantUUID", tenantUUID );
        }
        if(policyUUID != null){
            json.addProperty("policyUUID", policyUUID );
        }
        if(role != null){
            // The role is written by its enum constant name, not its number.
            json.addProperty("role", role.name() );
        }
        if(name != null){
            json.addProperty("name", name );
        }
        // Written only when true, so a reader must take an absent key to mean false.
        if(defaultPolicy){
            json.addProperty("defaultPolicy", defaultPolicy );
        }
        if(systemType != null){
            json.addProperty("systemType", systemType );
        }
        if(storageType != null){
            json.addProperty("storageType", storageType );
        }
        // Zero counts as unset here, so a real value of 0 cannot be told apart from an absent one
        // in the JSON.
        if(osType != 0){
            json.addProperty("osType", osType );
        }
        if(resourceCount != 0){
            json.addProperty("resourceCount", resourceCount );
        }
        if(definitionCount != 0){
            json.addProperty("definitionCount", definitionCount );
        }
        // An empty list still produces "emails":[]; each element becomes a JSON string.
        if(emails != null){
            JsonArray jsonArray = new JsonArray();
            for(java.lang.String obj : emails){
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("emails", jsonArray);
        }
        if(creator != null){
            json.addProperty("creator", creator );
        }
        if(systemUUIDs != null){
            JsonArray jsonArray = new JsonArray();
            for(java.lang.String obj : systemUUIDs){
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("systemUUIDs", jsonArray);
        }
        if(version != 0){
            json.addProperty("version", version );
        }

        return json;
    }

    @Override
    public boolean equals(Object obj){
        // Null and non-AlertPolicy arguments return false.
        if(!(obj instanceof AlertPolicy)){
            return false;
        }
        if(obj == this){
            return true;
        }

        boolean equal = true;
        // Each step keeps false once a field differs; this side reads fields directly, and the
        // other side reads them through its getters.
        equal = equal ? java.util.Objects.equals(tenantUUID, ((AlertPolicy)obj).getTenantUUID()) : false;
        equal = equal ? java.util.Objects.equals(policyUUID, ((AlertPolicy)obj).getPolicyUUID()) : false;
        // Reads the other object's role field instead of calling getRole, so a null role on either
        // side is compared as null and not replaced by the default.
        equal = equal ? java.util.Objects.equals(role, ((AlertPolicy)obj).role) : false;
        equal = equal ? java.util.Objects.equals(name, ((AlertPolicy)obj).getName()) : false;
        equal = equal ? java.util.Objects.equals(defaultPolicy, ((AlertPolicy)obj).isDefaultPolicy()) : false;
        equal = equal ? java.util.Objects.equals(systemType, ((AlertPolicy)obj).getSystemType()) : false;
        equal = equal ? java.util.Objects.equals(storageType, ((AlertPolicy)obj).getStorageType()) : false;
        // Primitives are boxed for Objects.equals, which makes this plain value equality; osType 2
        // equals osType 2.
        equal = equal ? java.util.Objects.equals(osType, ((AlertPolicy)obj).getOsType()) : false;
        equal = equal ? java.util.Objects.equals(resourceCount, ((AlertPolicy)obj).getResourceCount()) : false;
        equal = equal ? java.util.Objects.equals(definitionCount, ((AlertPolicy)obj).getDefinitionCount()) : false;
        equal = equal ? java.util.Objects.equals(emails, ((AlertPolicy)obj).getEmails()) : false;
        equal = equal ? java.util.Objects.equals(creator, ((AlertPolicy)obj).getCreator()) : false;
        equal = equal ? java.util.Objects.equals(systemUUIDs, ((AlertPolicy)obj).getSystemUUIDs()) : false;
        equal = equal ? java.util.Objects.equals(version, ((AlertPolicy)obj).getVersion()) : false;
        return equal;
    }

    @Override
    public int hashCode(){
        // Folds the same fields as equals with a multiplier of 31, so equal policies hash alike;
        // int overflow simply wraps around.
        int hash = 7;
        hash = 31 * hash + java.util.Objects.hashCode(tenantUUID);
        hash = 31 * hash + java.util.Objects.hashCode(policyUUID);
        hash = 31 * hash + java.util.Objects.hashCode(role);
        hash = 31 * hash + java.util.Objects.hashCode(name);
        hash = 31 * hash + java.util.Objects.hashCode(defaultPolicy);
        hash = 31 * hash + java.util.Objects.hashCode(systemType);
        hash = 31 * hash + java.util.Objects.hashCode(storageType);
        hash = 31 * hash + java.util.Objects.hashCode(osType);
        hash = 31 * hash + java.util.Objects.hashCode(resourceCount);
        hash = 31 * hash + java.util.Objects.hashCode(definitionCount);
        hash = 31 * hash + java.util.Objects.hashCode(emails);
        hash = 31 * hash + java.util.Objects.hashCode(creator);
        hash = 31 * hash + java.util.Objects.hashCode(systemUUIDs);
        hash = 31 * hash + java.util.Objects.hashCode(version);
        return hash;
    }

    /**
     * Declares the mutable side for the fields above. Setters return the Builder so calls can be
     * chained, build yields the AlertPolicy, and mergeJsonObject is what the JSON readers call.
     */
    public interface Builder{
        public java.lang.String getTenantUUID();
        public Builder setTenantUUID(java.lang.String value);
        public java.lang.String getPolicyUUID();
        public Builder setPolicyUUID(java.lang.String value);
        public com.ibm.srm.utils.api.datamodel.Role getRole();
        public Builder setRole(com.ibm.srm.utils.api.datamodel.Role value);
        public java.lang.String getName();
        public Builder setName(java.lang.String value);
        public boolean isDefaultPolicy();
        public Builder setDefaultPolicy(boolean value);
        public java.lang.String getSystemType();
        public Builder setSystemType(java.lang.String value);
        public java.lang.String getStorageType();
        public Builder setStorageType(java.lang.String value);
        public short getOsType();
        public Builder setOsType(short value);
        public int getResourceCount();
        public Builder setResourceCount(int value);
        public int getDefinitionCount();
        public Builder setDefinitionCount(int value);
        public java.util.List<String> getEmails();
        public java.util.List<String> getEmailsList();
        public int getEmailsCount();
        public Builder setEmails(java.util.List<String> values);
        public Builder addEmails(String value);
        public Builder addAllEmails(java.util.Collection<String> values);
        public Builder removeEmails(String value);
        public java.lang.String getCreator();
        public Builder setCreator(java.lang.String value);
        public java.util.List<String> getSystemUUIDs();
        public java.util.List<String> getSystemUUIDsList();
        public int getSystemUUIDsCount();
        public Builder setSystemUUIDs(java.util.List<String> values);
        public Builder addSystemUUIDs(String value);
        public Builder addAllSystemUUIDs(java.util.Collection<String> values);
        public Builder removeSystemUUIDs(String value);
        public int getVersion();
        public Builder setVersion(int value);
        public AlertPolicy build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject obj) throws java.io.IOException;
    }
}
