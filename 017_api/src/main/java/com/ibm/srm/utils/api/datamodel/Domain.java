/*
 * Represents a domain with four string fields, a global flag and a list of licenses, convertible
 * to and from JSON and protobuf. JSON is read through newBuilder(), mergeJsonObject and build().
 * Protobuf is read by merging into an empty built instance through SCHEMA. getJsonObject writes
 * only fields that are set: strings that are non-null, the flag only when true, and licenses as an
 * array of name() strings. equals and hashCode cover all six fields in the same order.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.DomainBuilder;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class Domain extends Message {
    protected String id = null;
    protected String name = null;
    protected String description = null;
    protected String tenantId = null;
    /**
     * Defaults to false, and getJsonObject writes it only when true. A false value and an absent
     * key therefore produce the same JSON.
     */
    protected boolean globalDomain = false;
    /**
     * Null means no list set. An empty list is still written as an empty JSON array.
     */
    protected List<com.ibm.srm.utils.api.datamodel.License> licenses = null;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getTenantId() { return tenantId; }
    public boolean isGlobalDomain() { return globalDomain; }
    /**
     * The list reference itself is returned, so changes through it affect this domain.
     */
    public List<com.ibm.srm.utils.api.datamodel.License> getLicenses() { return licenses; }
    public List<com.ibm.srm.utils.api.datamodel.License> getLicensesList() { return getLicenses(); }
    /**
     * A null license list counts as zero.
     */
    public int getLicensesCount() { if (getLicenses() != null) return getLicenses().size(); return 0; }

    protected Domain() {}

    /**
     * Returns this object as a Builder. The cast works only if the runtime class implements
     * Builder, and changes through it modify this domain.
     */
    public Builder toBuilder() { return (Builder) this; }

    public static Builder newBuilder() {
        return new DomainBuilder();
    }

    public static Domain fromJsonObject(JsonObject obj) throws IOException {
        if (obj == null) return null;

        try {       
            // A null JSON object returns null above. Any failure in merge or build here, including
            // an IOException, is rewrapped below as an IOException.
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t)
        {
            throw new IOException(t);
        }
    }   

    public static Domain fromJSON(InputStream in) throws IOException {
        if (in == null) throw new IOException("InputStream is null");

        try {       
            JsonParser jp = new JsonParser();
            JsonElement elem = jp.parse(new InputStreamReader(in));
            // A top-level JSON null gives a null Domain. A JSON array or primitive fails in
            // getAsJsonObject, and that failure is turned into an IOException.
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

    public static Domain fromJSON(String json) throws IOException {
        // Differs from the stream form: a null string returns null instead of throwing.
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

    public static Domain fromProtobuf(InputStream in) throws IOException {
        if (in == null) throw new IOException("InputStream is null");
        // Begins from an empty built Domain so that fields the input omits keep their defaults:
        // null strings, false flag and null licenses.
        Domain instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }    

    public static Domain fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) throw new IOException("Protobuf array is null");
        Domain instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }  

    
    private static final Schema<Domain> SCHEMA;
    static {
        // Registers the schema so protostuff's runtime lookups for Domain use it. It runs during
        // class initialization, before SCHEMA can be read.
        RuntimeSchema.register(Domain.class, com.ibm.srm.utils.api.datamodel.impl.DomainSchema.getInstance());
         
        SCHEMA = com.ibm.srm.utils.api.datamodel.impl.DomainSchema.getInstance();
    }  

    @Override
    protected Schema<Domain> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        if (id != null) {
            json.addProperty("id", id);
        }
        if (name != null) {
            json.addProperty("name", name);
        }
        if (description != null) {
            json.addProperty("description", description);
        }
        if (tenantId != null) {
            json.addProperty("tenantId", tenantId);
        }
        // Writes the flag only when true, so a false value leaves the key out of the JSON.
        if (globalDomain) {
            json.addProperty("globalDomain", globalDomain);
        }
        if (licenses != null) {
            JsonArray jsonArray = new JsonArray();
            // Licenses become plain JSON strings taken from each element's name(), not nested
            // objects.
            licenses.forEach(obj -> jsonArray.add(new JsonPrimitive(obj.name())));
            json.add("licenses", jsonArray);
        } 
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Domain)) return false;
        if (obj == this) return true;

        boolean equal = true;

        equal = equal ? java.util.Objects.equals(id, ((Domain) obj).getId()) : false;
        equal = equal ? java.util.Objects.equals(name, ((Domain) obj).getName()) : false;
        equal = equal ? java.util.Objects.equals(description, ((Domain) obj).getDescription()) : false;
        equal = equal ? java.util.Objects.equals(tenantId, ((Domain) obj).getTenantId()) : false;
        // Both booleans are boxed so they can go through Objects.equals. The comparison is by
        // value.
        equal = equal ? java.util.Objects.equals(globalDomain, ((Domain) obj).isGlobalDomain()) : false;
        // List.equals makes license order significant.
        equal = equal ? java.util.Objects.equals(licenses, ((Domain) obj).getLicenses()) : false;

        return equal;
    }

    @Override
    public int hashCode(){
        int hash = 7;

        // Each step multiplies by 31 and adds the field's hash, wrapping on int overflow. For a
        // default Domain the four null strings take 7 to 6464647. The false flag adds
        // Boolean.hashCode 1237, giving 200405294. The null licenses step, 31 * 200405294 =
        // 6212564114, wraps to 1917596818.
        hash = 31 * hash + java.util.Objects.hashCode(id);
        hash = 31 * hash + java.util.Objects.hashCode(name);
        hash = 31 * hash + java.util.Objects.hashCode(description);
        hash = 31 * hash + java.util.Objects.hashCode(tenantId);
        hash = 31 * hash + java.util.Objects.hashCode(globalDomain);
        hash = 31 * hash + java.util.Objects.hashCode(licenses);

        return hash;
    }
    
    
    /**
     * Mutable counterpart of Domain, with a getter and setter for each scalar. Licenses have set,
     * add, addAll and remove, and build() returns the domain.
     */
    public interface Builder {
        public String getId();
        public Builder setId(String id);

        public String getName();
        public Builder setName(String name);

        public String getDescription();
        public Builder setDescription(String description);

        public String getTenantId();
        public Builder setTenantId(String tenantId);

        public boolean isGlobalDomain();
        public Builder setGlobalDomain(boolean globalDomain);

        public List<com.ibm.srm.utils.api.datamodel.License> getLicenses();
        public List<com.ibm.srm.utils.api.datamodel.License> getLicensesList();
        public int getLicensesCount();
        public Builder setLicenses(List<com.ibm.srm.utils.api.datamodel.License> licenses);
        public Builder addLicenses(com.ibm.srm.utils.api.datamodel.License licenses);
        public Builder addAllLicenses(java.util.Collection<com.ibm.srm.utils.api.datamodel.License> licenses);
        public Builder removeLicenses(com.ibm.srm.utils.api.datamodel.License licenses);

        public Domain build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject obj) throws java.io.IOException;
    } 
}
