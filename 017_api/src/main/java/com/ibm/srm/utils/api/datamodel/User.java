/*
 * Models a user record with identity strings, a role list, tenant and domain ids, a login-day
 * count and API key timestamps, readable from JSON or protobuf and writable as a Gson JsonObject.
 * JSON input always flows through newBuilder().mergeJsonObject(obj).build(). Protobuf input builds
 * an empty instance and lets the static SCHEMA merge fields into it. Output omits null strings and
 * zero numbers, and equals and hashCode cover all nineteen fields in one fixed order.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.UserBuilder;
import com.ibm.srm.utils.api.datamodel.impl.UserSchema;

import io.protostuff.Schema;

import java.io.InputStreamReader;

public class User extends Message {

    private static final Schema<User> SCHEMA;
    /**
     * All string fields start null and all numeric fields start at 0. getJsonObject treats exactly
     * these defaults as unset.
     */
    protected String userId = null;
    protected String emailAddress = null;
    protected String userName = null;
    protected String fullName = null;
    protected String displayName = null;
    /**
     * Null means no list was set, while an empty list is written to JSON as an empty array.
     */
    protected java.util.List<Role> roles = null;
    protected String tenantId = null;
    protected String domainId = null;
    protected String country = null;
    /**
     * Being primitive, this count cannot be null, so 0 doubles as "not set" in JSON output.
     */
    protected int daysSinceFirstLogin = 0;
    protected String tenantName = null;
    protected String firstName = null;
    protected String lastName = null;
    protected String apiKey = null;
    /**
     * The three long time fields follow the same rule: a stored 0 never reaches JSON, so it cannot
     * be told apart from an absent value after a round trip.
     */
    protected long apiKeyCreationTime = 0;
    protected long apiKeyExpirationTime = 0;
    protected String apiKeyExpired = null;
    protected String duration = null;
    protected long apiKeyLastAccessTime = 0;


    protected User() {}



    public String getUserId() { return userId; }
    public String getEmailAddress() { return emailAddress; }
    public String getUserName() { return userName; }
    public String getFullName() { return fullName; }
    public String getDisplayName() { return displayName; }
    public java.util.List<Role> getRoles() { return roles; }
    public java.util.List<Role> getRolesList() { return getRoles(); }
    /**
     * Returns 0 for a null list, so counting needs no null check. A role added twice counts twice.
     */
    public int getRolesCount() {
        if (getRoles() != null) {
            return getRoles().size();
        }

        return 0;
    }
    public String getTenantId() { return tenantId; }
    public String getDomainId() { return domainId; }
    public String getCountry() { return country; }
    public int getDaysSinceFirstLogin() { return daysSinceFirstLogin; }
    public String getTenantName() { return tenantName; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getApiKey() { return apiKey; }
    public long getApiKeyCreationTime() { return apiKeyCreationTime; }
    public long getApiKeyExpirationTime() { return apiKeyExpirationTime; }
    public String getApiKeyExpired() { return apiKeyExpired; }
    public String getDuration() { return duration; }
    public long getApiKeyLastAccessTime() { return apiKeyLastAccessTime; }



    // Instances are created by the builder implementation, which also implements Builder
    public Builder toBuilder() { return (Builder) this; }
    /**
     * Every call creates a new UserBuilder, so separate parses never share builder state.
     */
    public static Builder newBuilder() { return new UserBuilder(); }



    /**
     * Returns null for a null object. Any Throwable from merging or building is rethrown inside an
     * IOException, so callers catch one checked type.
     */
    public static User fromJsonObject(JsonObject obj) throws java.io.IOException {
        if (obj == null) {
            return null;
        }

        try {
            return newBuilder().mergeJsonObject(obj).build();
        }
        catch (Throwable t) {
            throw new java.io.IOException(t);
        }
    }
    /**
     * A null stream throws, unlike the String overload. Decoding uses the platform default
     * charset, and the stream is left open. A JSON null document returns null. A non-object
     * document makes getAsJsonObject throw, which becomes an IOException.
     */
    public static User fromJSON(java.io.InputStream in) throws java.io.IOException {
        if (in == null) {
            throw new java.io.IOException("InputStream is null");
        }

        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return User.fromJsonObject(elem.getAsJsonObject());
        }
        catch (Throwable t) {
            throw new java.io.IOException(t);
        }
    }
    /**
     * A null string returns null instead of throwing, the reverse of the stream overload.
     * Malformed text and non-object documents both surface as IOException.
     */
    public static User fromJSON(String json) throws java.io.IOException {
        if (json == null) {
            return null;
        }

        try {
            JsonElement elem = new JsonParser().parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return User.fromJsonObject(elem.getAsJsonObject());
        }
        catch (Throwable t) {
            throw new java.io.IOException(t);
        }
    }
    /**
     * Merges the encoded fields into a freshly built empty User. Errors from
     * ProtobufIOUtil.mergeFrom are not wrapped the way the JSON paths wrap theirs.
     */
    public static User fromProtobuf(java.io.InputStream in) throws java.io.IOException {
        if (in == null) {
            throw new java.io.IOException("InputStream is null");
        }

        User instance = newBuilder().build();
        io.protostuff.ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }
    /**
     * Same as the stream overload but reads from a byte array. A null array throws before any
     * merge starts.
     */
    public static User fromProtobuf(byte[] protobuf) throws java.io.IOException {
        if (protobuf == null) {
            throw new java.io.IOException("Protobuf array is null");
        }

        User instance = newBuilder().build();
        io.protostuff.ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }
    protected Schema<User> getSchema() { return SCHEMA; }
    /**
     * Builds a new JsonObject on every call and adds only fields that differ from their defaults.
     * The keys match the field names.
     */
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();

        if (userId != null) { json.addProperty("userId", userId); }
        if (emailAddress != null) { json.addProperty("emailAddress", emailAddress); }
        if (userName != null) { json.addProperty("userName", userName); }
        if (fullName != null) { json.addProperty("fullName", fullName); }
        if (displayName != null) { json.addProperty("displayName", displayName); }
        // Each role is written as the string returned by its name() call. For example, a two-role
        // list becomes a two-string array, and an empty list becomes an empty array.
        if (roles != null) {
            JsonArray jsonArray = new JsonArray();
            for (Role obj : roles) {
                jsonArray.add(new JsonPrimitive(obj.name()));
            }
            json.add("roles", jsonArray);
        }
        if (tenantId != null) { json.addProperty("tenantId", tenantId); }
        if (domainId != null) { json.addProperty("domainId", domainId); }
        if (country != null) { json.addProperty("country", country); }
        // A zero value is skipped, so a count of 0 writes no key, while 3 writes
        // "daysSinceFirstLogin": 3 as a JSON number.
        if (daysSinceFirstLogin != 0) { json.addProperty("daysSinceFirstLogin", daysSinceFirstLogin); }
        if (tenantName != null) { json.addProperty("tenantName", tenantName); }
        if (firstName != null) { json.addProperty("firstName", firstName); }
        if (lastName != null) { json.addProperty("lastName", lastName); }
        // Like the other string fields, this is written whenever it is non-null.
        if (apiKey != null) { json.addProperty("apiKey", apiKey); }
        // The long times become JSON numbers, and a time of 0 is dropped just like the count
        // above.
        if (apiKeyCreationTime != 0) { json.addProperty("apiKeyCreationTime", apiKeyCreationTime); }
        if (apiKeyExpirationTime != 0) { json.addProperty("apiKeyExpirationTime", apiKeyExpirationTime); }
        if (apiKeyExpired != null) { json.addProperty("apiKeyExpired", apiKeyExpired); }
        if (duration != null) { json.addProperty("duration", duration); }
        if (apiKeyLastAccessTime != 0) { json.addProperty("apiKeyLastAccessTime", apiKeyLastAccessTime); }

        return json;
    }



    /**
     * The instanceof test also returns false for null. A subclass instance passes the test and is
     * compared field by field.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof User)) {
            return false;
        }
        else if (obj == this) {
            return true;
        }

        boolean equal = true;
        // Each step runs only while equal is still true, so the first mismatch skips every later
        // comparison.
        equal = equal ? java.util.Objects.equals(userId, ((User)obj).getUserId()) : false;
        equal = equal ? java.util.Objects.equals(emailAddress, ((User)obj).getEmailAddress()) : false;
        equal = equal ? java.util.Objects.equals(userName, ((User)obj).getUserName()) : false;
        equal = equal ? java.util.Objects.equals(fullName, ((User)obj).getFullName()) : false;
        equal = equal ? java.util.Objects.equals(displayName, ((User)obj).getDisplayName()) : false;
        // The role lists compare element by element in order, so the same roles in a different
        // order are not equal.
        equal = equal ? java.util.Objects.equals(roles, ((User)obj).getRoles()) : false;
        equal = equal ? java.util.Objects.equals(tenantId, ((User)obj).getTenantId()) : false;
        equal = equal ? java.util.Objects.equals(domainId, ((User)obj).getDomainId()) : false;
        equal = equal ? java.util.Objects.equals(country, ((User)obj).getCountry()) : false;
        // Primitive fields are autoboxed for Objects.equals, so this compares values. For example,
        // 5 and 5 are equal as boxed Integers.
        equal = equal ? java.util.Objects.equals(daysSinceFirstLogin, ((User)obj).getDaysSinceFirstLogin()) : false;
        equal = equal ? java.util.Objects.equals(tenantName, ((User)obj).getTenantName()) : false;
        equal = equal ? java.util.Objects.equals(firstName, ((User)obj).getFirstName()) : false;
        equal = equal ? java.util.Objects.equals(lastName, ((User)obj).getLastName()) : false;
        equal = equal ? java.util.Objects.equals(apiKey, ((User)obj).getApiKey()) : false;
        equal = equal ? java.util.Objects.equals(apiKeyCreationTime, ((User)obj).getApiKeyCreationTime()) : false;
        equal = equal ? java.util.Objects.equals(apiKeyExpirationTime, ((User)obj).getApiKeyExpirationTime()) : false;
        equal = equal ? java.util.Objects.equals(apiKeyExpired, ((User)obj).getApiKeyExpired()) : false;
        equal = equal ? java.util.Objects.equals(duration, ((User)obj).getDuration()) : false;
        equal = equal ? java.util.Objects.equals(apiKeyLastAccessTime, ((User)obj).getApiKeyLastAccessTime()) : false;

        return equal;
    }
    /**
     * Folds the fields in the same order as equals, starting from 7 and multiplying by 31 each
     * step, with int overflow wrapping. A User with every field at its default gets 0 added at
     * each of the nineteen steps.
     */
    public int hashCode() {
        int hash = 7;

        hash = 31*hash + java.util.Objects.hashCode(userId);
        hash = 31*hash + java.util.Objects.hashCode(emailAddress);
        hash = 31*hash + java.util.Objects.hashCode(userName);
        hash = 31*hash + java.util.Objects.hashCode(fullName);
        hash = 31*hash + java.util.Objects.hashCode(displayName);
        // A null list contributes 0, and a non-null list hashes by its elements in order.
        hash = 31*hash + java.util.Objects.hashCode(roles);
        hash = 31*hash + java.util.Objects.hashCode(tenantId);
        hash = 31*hash + java.util.Objects.hashCode(domainId);
        hash = 31*hash + java.util.Objects.hashCode(country);
        hash = 31*hash + java.util.Objects.hashCode(daysSinceFirstLogin);
        hash = 31*hash + java.util.Objects.hashCode(tenantName);
        hash = 31*hash + java.util.Objects.hashCode(firstName);
        hash = 31*hash + java.util.Objects.hashCode(lastName);
        hash = 31*hash + java.util.Objects.hashCode(apiKey);
        // The long fields hash through their boxed values, so 0 contributes 0 like a null
        // reference.
        hash = 31*hash + java.util.Objects.hashCode(apiKeyCreationTime);
        hash = 31*hash + java.util.Objects.hashCode(apiKeyExpirationTime);
        hash = 31*hash + java.util.Objects.hashCode(apiKeyExpired);
        hash = 31*hash + java.util.Objects.hashCode(duration);
        hash = 31*hash + java.util.Objects.hashCode(apiKeyLastAccessTime);

        return hash;
    }

    static {
        // Registers UserSchema with protostuff's runtime registry, so runtime schema lookups for
        // User and the SCHEMA field resolve to the same instance.
        io.protostuff.runtime.RuntimeSchema.register(User.class, UserSchema.getInstance());
        SCHEMA = UserSchema.getInstance();
    }

    /**
     * Every field has a getter and a setter that returns the Builder for chaining. Roles can also
     * be added or removed one at a time, or added in bulk from a Collection.
     */
    public static interface Builder {
        public String getUserId();
        public Builder setUserId(String userId);
        public String getEmailAddress();
        public Builder setEmailAddress(String emailAddress);
        public String getUserName();
        public Builder setUserName(String userName);
        public String getFullName();
        public Builder setFullName(String fullName);
        public String getDisplayName();
        public Builder setDisplayName(String displayName);
        public java.util.List<Role> getRoles();
        public java.util.List<Role> getRolesList();
        public int getRolesCount();
        public Builder setRoles(java.util.List<Role> roles);
        public Builder addRoles(Role role);
        public Builder addAllRoles(java.util.Collection<Role> roles);
        public Builder removeRoles(Role role);
        public String getTenantId();
        public Builder setTenantId(String tenantId);
        public String getDomainId();
        public Builder setDomainId(String domainId);
        public String getCountry();
        public Builder setCountry(String country);
        public int getDaysSinceFirstLogin();
        public Builder setDaysSinceFirstLogin(int daysSinceFirstLogin);
        public String getTenantName();
        public Builder setTenantName(String tenantName);
        public String getFirstName();
        public Builder setFirstName(String firstName);
        public String getLastName();
        public Builder setLastName(String lastName);
        public String getApiKey();
        public Builder setApiKey(String apiKey);
        public long getApiKeyCreationTime();
        public Builder setApiKeyCreationTime(long apiKeyCreationTime);
        public long getApiKeyExpirationTime();
        public Builder setApiKeyExpirationTime(long apiKeyExpirationTime);
        public String getApiKeyExpired();
        public Builder setApiKeyExpired(String apiKeyExpired);
        public String getDuration();
        public Builder setDuration(String duration);
        public long getApiKeyLastAccessTime();
        public Builder setApiKeyLastAccessTime(long apiKeyLastAccessTime);
        public User build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject obj) throws java.io.IOException;
    }
}
