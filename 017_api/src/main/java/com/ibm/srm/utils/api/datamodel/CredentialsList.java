package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.CredentialsListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.CredentialsListSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class CredentialsList extends Message {

    private static final Schema<CredentialsList> SCHEMA;

    static {
        // Registers the generated schema with protostuff's runtime, so lookups for CredentialsList
        // use this schema. SCHEMA holds the same instance for this class's own reads.
        RuntimeSchema.register(CredentialsList.class, CredentialsListSchema.getInstance());
        SCHEMA = CredentialsListSchema.getInstance();
    }

    protected List<Credentials> credentialsList;

    public interface Builder {

        public List<Credentials> getCredentialsList();

        public List<Credentials> getCredentialsListList();

        public int getCredentialsListCount();

        public Builder setCredentialsList(List<Credentials> credentialsList);

        public Builder addCredentialsList(Credentials credentialsList);

        public Builder addCredentialsList(Credentials.Builder credentialsList);

        public Builder addAllCredentialsList(Collection<Credentials> credentialsList);

        public Builder removeCredentialsList(Credentials credentialsList);

        public Builder removeCredentialsList(Credentials.Builder credentialsList);

        public CredentialsList build();

        public Builder clear();

        public Builder mergeJsonObject(JsonObject jsonObject) throws IOException;

    }

    /**
     * The list starts null, which means "no entries". getJsonObject then leaves the key out, and
     * the count reports 0.
     */
    protected CredentialsList() {
        this.credentialsList = null;
    }

    public List<Credentials> getCredentialsList() {
        return this.credentialsList;
    }

    public List<Credentials> getCredentialsListList() {
        return this.getCredentialsList();
    }

    /**
     * A null list counts as 0, so callers need no null check just to get a size.
     */
    public int getCredentialsListCount() {
        if (this.getCredentialsList() != null) {
            return this.getCredentialsList().size();
        }
        return 0;
    }

    /**
     * Returns this message viewed as its CredentialsList builder
     *
     * @return This message cast to its builder interface
     */
    public CredentialsList.Builder toBuilder() {
        // The cast succeeds only when this object's runtime class also implements Builder, and
        // throws ClassCastException otherwise. The builder view is this same object, not a copy.
        return (Builder) this;
    }

    /**
     * Creates a new CredentialsList builder
     *
     * @return A new CredentialsList builder
     */
    public static CredentialsList.Builder newBuilder() {
        return new CredentialsListBuilder();
    }

    /**
     * Create a(n) CredentialsList from json object
     *
     * @param json Json containing a(n) CredentialsList
     * @return CredentialsList created from json object
     * @throws IOException if there is a problem with json object
     */
    public static CredentialsList fromJsonObject(JsonObject json) throws IOException {
        // A null object gives null. Any failure in merge or build, including a failure in a nested
        // Credentials entry, becomes an IOException wrapping the cause.
        if (json == null) {
            return null;
        }
        try {
            return newBuilder().mergeJsonObject(json).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Create a(n) CredentialsList from json
     *
     * @param json Json containing a(n) CredentialsList
     * @return CredentialsList created using json
     * @throws IOException if there is a problem with json parsing
     */
    public static CredentialsList fromJSON(InputStream json) throws IOException {
        // A null stream throws, while the String overload returns null. The reader uses the
        // platform default charset, and the stream is left open.
        if (json == null) {
            throw new IOException("InputStream is null");
        }
        try {
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(new InputStreamReader(json));
            // A JSON null document gives null. A top-level array or primitive makes
            // getAsJsonObject throw, and that error is rethrown as an IOException.
            if ((element == null) || JsonNull.class.isAssignableFrom(element.getClass())) {
                return null;
            }
            return fromJsonObject(element.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Create a(n) CredentialsList from json
     *
     * @param json Json containing a CredentialsList
     * @return CredentialsList created using json
     * @throws IOException if there is a problem with JSON parsing
     */
    public static CredentialsList fromJSON(String json) throws IOException {
        if (json == null) {
            return null;
        }
        try {
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(json);
            if ((element == null) || JsonNull.class.isAssignableFrom(element.getClass())) {
                return null;
            }
            return fromJsonObject(element.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Create a(n) CredentialsList from protobuf
     *
     * @param protobuf InputStream containing protobuf encoding of CredentialsList
     * @return CredentialsList created using protobuf
     */
    public static CredentialsList fromProtobuf(InputStream protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("InputStream is null");
        }
        // Starts from an empty list message and merges the encoded entries into it. With no
        // entries in the input, the list stays null.
        CredentialsList obj = CredentialsList.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, obj, CredentialsList.SCHEMA);
        return obj;
    }

    /**
     * Create CredentialsList from protobuf
     *
     * @param protobuf byte array with protobuf encoding of CredentialsList
     * @return CredentialsList created using protobuf
     */
    public static CredentialsList fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        CredentialsList obj = CredentialsList.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, obj, CredentialsList.SCHEMA);
        return obj;
    }

    @Override
    protected Schema<CredentialsList> getSchema() {
        return CredentialsList.SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();

        // Each entry is written through its own getJsonObject, keeping list order. A null list
        // omits the key, while an empty list writes [].
        if (this.credentialsList != null) {
            JsonArray jsonArray = new JsonArray();
            for (Credentials obj : this.credentialsList) {
                jsonArray.add(obj.getJsonObject());
            }
            json.add("credentialsList", jsonArray);
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CredentialsList)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        boolean result = true;
        // Compares the lists with List.equals, so order matters and each entry is compared with
        // Credentials.equals.
        result = result ? Objects.equals(this.credentialsList, ((CredentialsList) obj).getCredentialsList()) : false;
        return result;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Hashes the same single field that equals compares, so equal lists give equal hashes.
        hash = 31 * hash + Objects.hashCode(this.credentialsList);
        return hash;
    }

}
