/*
 * Wraps a list of Domain messages with JSON and protobuf conversion. JSON input passes through
 * newBuilder(), mergeJsonObject and build(). Protobuf input is merged into an empty built instance
 * through SCHEMA. JSON output nests each Domain's own getJsonObject under the "domains" key.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.DomainListBuilder;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class DomainList extends Message {
    /**
     * Null until set, and distinct from an empty list, which becomes an empty JSON array.
     */
    protected List<Domain> domains = null;

    /**
     * Returns the live list rather than a copy. The result is null when unset.
     */
    public List<Domain> getDomains() { return domains; }
    public List<Domain> getDomainsList() { return getDomains(); }
    /**
     * A null list reports zero domains.
     */
    public int getDomainsCount() { if (getDomains() != null) return getDomains().size(); return 0; }

    protected DomainList() {}

    /**
     * Returns this instance cast to Builder, valid only if the runtime class implements Builder.
     * Edits through it change this list.
     */
    public Builder toBuilder() { return (Builder) this; }

    public static Builder newBuilder() {
        return new DomainListBuilder();
    }

    public static DomainList fromJsonObject(JsonObject obj) throws IOException {
        if (obj == null) return null;

        try {       
            // Failures of any kind, including an IOException from the merge, are wrapped in a new
            // IOException.
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t)
        {
            throw new IOException(t);
        }
    }   

    public static DomainList fromJSON(InputStream in) throws IOException {
        if (in == null) throw new IOException("InputStream is null");

        try {       
            JsonParser jp = new JsonParser();
            JsonElement elem = jp.parse(new InputStreamReader(in));
            // A JSON null returns null. A non-object top-level value makes getAsJsonObject throw,
            // and that becomes an IOException.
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

    public static DomainList fromJSON(String json) throws IOException {
        // Null input returns null here, while the stream overload throws for null.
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

    public static DomainList fromProtobuf(InputStream in) throws IOException {
        if (in == null) throw new IOException("InputStream is null");
        // Merges protobuf data into an empty built instance, so a domains field absent from the
        // input leaves the list null.
        DomainList instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }    

    public static DomainList fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) throw new IOException("Protobuf array is null");
        DomainList instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }  

    
    private static final Schema<DomainList> SCHEMA;
    static {
        // Registers the schema with protostuff's runtime registry at class initialization, before
        // SCHEMA is used.
        RuntimeSchema.register(DomainList.class, com.ibm.srm.utils.api.datamodel.impl.DomainListSchema.getInstance());
         
        SCHEMA = com.ibm.srm.utils.api.datamodel.impl.DomainListSchema.getInstance();
    }  

    @Override
    protected Schema<DomainList> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        if (domains != null) {
            JsonArray jsonArray = new JsonArray();
            // Each Domain writes itself with its own rules, so unset fields and a false
            // globalDomain are omitted inside every entry.
            domains.forEach(obj -> jsonArray.add(obj.getJsonObject()));
            json.add("domains", jsonArray);
        } 
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DomainList)) return false;
        if (obj == this) return true;

        boolean equal = true;

        // Equality needs the same Domains in the same order, each compared with Domain.equals.
        equal = equal ? java.util.Objects.equals(domains, ((DomainList) obj).getDomains()) : false;

        return equal;
    }

    @Override
    public int hashCode(){
        int hash = 7;

        // An unset list hashes to 31 * 7 + 0 = 217.
        hash = 31 * hash + java.util.Objects.hashCode(domains);

        return hash;
    }
    
    
    /**
     * Mutable counterpart of DomainList. add and remove accept a Domain or a Domain.Builder, and
     * build() produces the list message.
     */
    public interface Builder {
        public List<Domain> getDomains();
        public List<Domain> getDomainsList();
        public int getDomainsCount();
        public Builder setDomains(List<Domain> domains);
        public Builder addDomains(Domain domains);
        public Builder addDomains(Domain.Builder domains);
        public Builder addAllDomains(java.util.Collection<Domain> domains);
        public Builder removeDomains(Domain domains);
        public Builder removeDomains(Domain.Builder domains);

        public DomainList build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject obj) throws java.io.IOException;
    } 
}
