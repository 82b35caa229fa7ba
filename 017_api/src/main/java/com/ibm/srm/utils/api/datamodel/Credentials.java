/*
 * Holds the connection details for one target and converts them to and from JSON and protobuf. The
 * details are contact points, user name and password, certificate bytes, namespaces, device name,
 * personality, domain, passphrase, TLS version and a nested CredentialsList. Instances come from
 * newBuilder(). The JSON factories parse text into a JsonObject and pass it to the builder's
 * mergeJsonObject. The protobuf factories build an empty instance and let protostuff merge the
 * encoded fields into it through the cached SCHEMA. Every field starts null, and null means
 * absent: getJsonObject skips it, and equals and hashCode treat two nulls as equal.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.CredentialsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.CredentialsSchema;

import io.protostuff.ByteString;
import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class Credentials extends Message {

    /**
     * Used by getSchema and by both fromProtobuf overloads. It is assigned once in the static
     * block below, which runs when the class loads and before any static method here can be
     * called.
     */
    private static final Schema<Credentials> SCHEMA;

    static {
        // Registering with RuntimeSchema makes protostuff's runtime schema lookups for Credentials
        // return CredentialsSchema instead of a reflection-derived schema. The same instance is
        // then cached in SCHEMA.
        RuntimeSchema.register(Credentials.class, CredentialsSchema.getInstance());
        SCHEMA = CredentialsSchema.getInstance();
    }

    /**
     * Null when no contact points were set. getContactPointsCount reports 0 in that case instead
     * of failing.
     */
    protected List<String> contactPoints;

    protected String userName;

    protected String password;

    /**
     * getCertificate hands out this same array, so a caller who changes the returned array also
     * changes this message's equality and hash.
     */
    protected byte[] certificate;

    protected String interopSchemaNamespace;

    protected String namespace;

    protected String deviceName;

    protected String personality;

    protected String userDomain;

    protected String passphrase;

    protected String tlsVersion;

    /**
     * A nested list of further Credentials, each of which may carry its own list. getJsonObject
     * serializes it through the list's own getJsonObject, so the nesting can go several levels
     * deep.
     */
    protected CredentialsList additional_credentials;

    /**
     * The mutating view used to fill a message; newBuilder returns a CredentialsBuilder as this
     * type. mergeJsonObject is the step the fromJsonObject path uses to copy JSON fields in.
     * setAdditional_credentials accepts either a finished list or its builder.
     */
    public interface Builder {

        public List<String> getContactPoints();

        public List<String> getContactPointsList();

        public int getContactPointsCount();

        public Builder setContactPoints(List<String> contactPoints);

        public Builder addContactPoints(String contactPoint);

        public Builder addAllContactPoints(Collection<String> contactPoints);

        public Builder removeContactPoints(String contactPoint);

        public String getUserName();

        public Builder setUserName(String userName);

        public String getPassword();

        public Builder setPassword(String password);

        public byte[] getCertificate();

        public Builder setCertificate(byte[] certificate);

        public String getInteropSchemaNamespace();

        public Builder setInteropSchemaNamespace(String interopSchemaNamespace);

        public String getNamespace();

        public Builder setNamespace(String namespace);

        public String getDeviceName();

        public Builder setDeviceName(String deviceName);

        public String getPersonality();

        public Builder setPersonality(String personality);

        public String getUserDomain();

        public Builder setUserDomain(String userDomain);

        public String getPassphrase();

        public Builder setPassphrase(String passphrase);

        public String getTlsVersion();

        public Builder setTlsVersion(String tlsVersion);

        public CredentialsList getAdditional_credentials();

        public CredentialsList.Builder getAdditional_credentialsBuilder();

        public Builder setAdditional_credentials(CredentialsList additional_credentials);

        public Builder setAdditional_credentials(CredentialsList.Builder additional_credentials);

        public Credentials build();

        public Builder clear();

        public Builder mergeJsonObject(JsonObject jsonObject) throws IOException;

    }

    /**
     * Protected, so instances come from newBuilder or the static factories. Every field starts
     * null, and fromProtobuf merges into this all-null state.
     */
    protected Credentials() {
        this.contactPoints = null;
        this.userName = null;
        this.password = null;
        this.certificate = null;
        this.interopSchemaNamespace = null;
        this.namespace = null;
        this.deviceName = null;
        this.personality = null;
        this.userDomain = null;
        this.passphrase = null;
        this.tlsVersion = null;
        this.additional_credentials = null;
    }

    public List<String> getContactPoints() {
        return this.contactPoints;
    }

    /**
     * Returns the same list as getContactPoints, possibly null, under the List-suffixed name that
     * the Builder interface also declares.
     */
    public List<String> getContactPointsList() {
        return this.getContactPoints();
    }

    /**
     * Null-safe size: 0 when the list was never set, otherwise its size. An empty list and a
     * missing one both give 0 here, yet they differ in equals and in JSON output.
     */
    public int getContactPointsCount() {
        if (this.getContactPoints() != null) {
            return this.getContactPoints().size();
        }
        return 0;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getPassword() {
        return this.password;
    }

    public byte[] getCertificate() {
        return this.certificate;
    }

    public String getInteropSchemaNamespace() {
        return this.interopSchemaNamespace;
    }

    public String getNamespace() {
        return this.namespace;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getPersonality() {
        return this.personality;
    }

    public String getUserDomain() {
        return this.userDomain;
    }

    public String getPassphrase() {
        return this.passphrase;
    }

    public String getTlsVersion() {
        return this.tlsVersion;
    }

    public CredentialsList getAdditional_credentials() {
        return this.additional_credentials;
    }

    /**
     * Returns this message viewed as its Credentials builder
     *
     * @return This message cast to its builder interface
     */
    public Credentials.Builder toBuilder() {
        // No copy is made. The cast succeeds only when the runtime class of this instance
        // implements Builder, and a ClassCastException results otherwise. Changes made through the
        // returned builder act on this same object.
        return (Builder) this;
    }

    /**
     * Creates a new Credentials builder
     *
     * @return A new Credentials builder
     */
    public static Credentials.Builder newBuilder() {
        // Each call creates a new CredentialsBuilder, so separate callers never share a builder.
        return new CredentialsBuilder();
    }

    /**
     * Create a(n) Credentials from json object
     *
     * @param json Json containing a(n) Credentials
     * @return Credentials created from json object
     * @throws IOException if there is a problem with json object
     */
    public static Credentials fromJsonObject(JsonObject json) throws IOException {
        // A null object yields null rather than an exception. Any Throwable from merging or
        // building, including runtime exceptions, is wrapped in an IOException so callers handle
        // one checked type.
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
     * Create a(n) Credentials from json
     *
     * @param json Json containing a(n) Credentials
     * @return Credentials created using json
     * @throws IOException if there is a problem with json parsing
     */
    public static Credentials fromJSON(InputStream json) throws IOException {
        // Unlike the String overload, a null stream is an error here rather than a null result.
        if (json == null) {
            throw new IOException("InputStream is null");
        }
        try {
            JsonParser parser = new JsonParser();
            // No charset is passed to InputStreamReader, so the bytes are read with the platform
            // default charset.
            JsonElement element = parser.parse(new InputStreamReader(json));
            // JSON text that is the literal null yields a null result instead of a message. Any
            // other non-object, such as an array, makes getAsJsonObject throw, and the catch below
            // turns that into an IOException.
            if ((element == null) || JsonNull.class.isAssignableFrom(element.getClass())) {
                return null;
            }
            return fromJsonObject(element.getAsJsonObject());
        } catch (Throwable t) {
            // The catch takes any Throwable, so an IOException already raised by fromJsonObject
            // reaches the caller wrapped a second time.
            throw new IOException(t);
        }
    }

    /**
     * Create a(n) Credentials from json
     *
     * @param json Json containing a Credentials
     * @return Credentials created using json
     * @throws IOException if there is a problem with JSON parsing
     */
    public static Credentials fromJSON(String json) throws IOException {
        // A null string gives null, in contrast to the InputStream overload, which throws.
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
     * Create a(n) Credentials from protobuf
     *
     * @param protobuf InputStream containing protobuf encoding of Credentials
     * @return Credentials created using protobuf
     */
    public static Credentials fromProtobuf(InputStream protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("InputStream is null");
        }
        // Starts from an empty, all-null message and lets protostuff merge the encoded fields into
        // it in place. With empty input the result stays all-null.
        Credentials obj = Credentials.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, obj, Credentials.SCHEMA);
        return obj;
    }

    /**
     * Create Credentials from protobuf
     *
     * @param protobuf byte array with protobuf encoding of Credentials
     * @return Credentials created using protobuf
     */
    public static Credentials fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        // Same path as the stream overload: an all-null message receives whatever fields the byte
        // array encodes.
        Credentials obj = Credentials.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, obj, Credentials.SCHEMA);
        return obj;
    }

    @Override
    protected Schema<Credentials> getSchema() {
        // Returns the same schema that both fromProtobuf overloads use.
        return Credentials.SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        // Adds only the non-null fields, each keyed by its field name, so a message with every
        // field null becomes an empty object.
        JsonObject json = new JsonObject();

        if (this.contactPoints != null) {
            JsonArray jsonArray = new JsonArray();
            for (String obj : this.contactPoints) {
                // Each contact point becomes a JSON string. An empty list still produces an empty
                // array, while a null list is omitted entirely.
                jsonArray.add(new JsonPrimitive(obj));
            }
            json.add("contactPoints", jsonArray);
        }
        if (this.userName != null) {
            json.addProperty("userName", this.userName);
        }
        if (this.password != null) {
            json.addProperty("password", this.password);
        }
        if (this.certificate != null) {
            // The certificate bytes are decoded as UTF-8 text and written as a string.
            // ByteString.copyFrom works on a copy, so the message's own array is left unchanged.
            json.addProperty("certificate", ByteString.copyFrom(this.certificate).toStringUtf8());
        }
        if (this.interopSchemaNamespace != null) {
            json.addProperty("interopSchemaNamespace", this.interopSchemaNamespace);
        }
        if (this.namespace != null) {
            json.addProperty("namespace", this.namespace);
        }
        if (this.deviceName != null) {
            json.addProperty("deviceName", this.deviceName);
        }
        if (this.personality != null) {
            json.addProperty("personality", this.personality);
        }
        if (this.userDomain != null) {
            json.addProperty("userDomain", this.userDomain);
        }
        if (this.passphrase != null) {
            json.addProperty("passphrase", this.passphrase);
        }
        if (this.tlsVersion != null) {
            json.addProperty("tlsVersion", this.tlsVersion);
        }
        if (this.additional_credentials != null) {
            // Recurses into the nested list, which in turn serializes each of its Credentials.
            json.add("additional_credentials", this.additional_credentials.getJsonObject());
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        // The type test comes first, so null and unrelated classes give false, while an instance
        // of a subclass can still compare equal.
        if (!(obj instanceof Credentials)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Once any field differs, result stays false through every later step. The list field is
        // compared with List.equals, element by element and in order.
        boolean result = true;
        result = result ? Objects.equals(this.contactPoints, ((Credentials) obj).getContactPoints()) : false;
        result = result ? Objects.equals(this.userName, ((Credentials) obj).getUserName()) : false;
        result = result ? Objects.equals(this.password, ((Credentials) obj).getPassword()) : false;
        // Arrays.equals compares certificate contents, where Objects.equals would compare only
        // array identity; two null arrays count as equal.
        result = result ? Arrays.equals(this.certificate, ((Credentials) obj).getCertificate()) : false;
        result = result ? Objects.equals(this.interopSchemaNamespace, ((Credentials) obj).getInteropSchemaNamespace()) : false;
        result = result ? Objects.equals(this.namespace, ((Credentials) obj).getNamespace()) : false;
        result = result ? Objects.equals(this.deviceName, ((Credentials) obj).getDeviceName()) : false;
        result = result ? Objects.equals(this.personality, ((Credentials) obj).getPersonality()) : false;
        result = result ? Objects.equals(this.userDomain, ((Credentials) obj).getUserDomain()) : false;
        result = result ? Objects.equals(this.passphrase, ((Credentials) obj).getPassphrase()) : false;
        result = result ? Objects.equals(this.tlsVersion, ((Credentials) obj).getTlsVersion()) : false;
        result = result ? Objects.equals(this.additional_credentials, ((Credentials) obj).getAdditional_credentials()) : false;
        return result;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals, using the multiply-by-31 pattern. A
        // null field adds 0, so with no contact points the first step gives 31 * 7 = 217.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.contactPoints);
        hash = 31 * hash + Objects.hashCode(this.userName);
        hash = 31 * hash + Objects.hashCode(this.password);
        // Arrays.hashCode matches the content comparison of Arrays.equals, so equal certificates
        // always hash equally.
        hash = 31 * hash + Arrays.hashCode(this.certificate);
        hash = 31 * hash + Objects.hashCode(this.interopSchemaNamespace);
        hash = 31 * hash + Objects.hashCode(this.namespace);
        hash = 31 * hash + Objects.hashCode(this.deviceName);
        hash = 31 * hash + Objects.hashCode(this.personality);
        hash = 31 * hash + Objects.hashCode(this.userDomain);
        hash = 31 * hash + Objects.hashCode(this.passphrase);
        hash = 31 * hash + Objects.hashCode(this.tlsVersion);
        hash = 31 * hash + Objects.hashCode(this.additional_credentials);
        return hash;
    }

}
