/*
 * Wraps one optional userName string in a message that can be parsed from JSON or protobuf and
 * written back as a Gson JsonObject. JSON input goes through
 * newBuilder().mergeJsonObject(obj).build(). Protobuf input merges into an empty built instance
 * using the SCHEMA that the static block sets during class initialization.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.UserContextBuilder;
import com.ibm.srm.utils.api.datamodel.impl.UserContextSchema;

import io.protostuff.Schema;

import java.io.InputStreamReader;

public class UserContext extends Message {

    private static final Schema<UserContext> SCHEMA;
    /**
     * Null until set, and left out of JSON output while null.
     */
    protected String userName = null;


    protected UserContext() {}


    public String getUserName() { return userName; }
    // Instances are created by the builder implementation, which also implements Builder
    public Builder toBuilder() { return (Builder) this; }
    /**
     * Each call returns a fresh UserContextBuilder.
     */
    public static Builder newBuilder() { return new UserContextBuilder(); }



    public static UserContext fromJsonObject(JsonObject obj) throws java.io.IOException {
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
     * A null stream throws, while a JSON null document returns null. Any parse failure or
     * non-object root is rethrown as IOException. The stream is read with the default charset and
     * not closed here.
     */
    public static UserContext fromJSON(java.io.InputStream in) throws java.io.IOException {
        if (in == null) {
            throw new java.io.IOException("InputStream is null");
        }

        try {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return UserContext.fromJsonObject(elem.getAsJsonObject());
        }
        catch (Throwable t) {
            throw new java.io.IOException(t);
        }
    }
    /**
     * A null string returns null rather than throwing, unlike the stream overload.
     */
    public static UserContext fromJSON(String json) throws java.io.IOException {
        if (json == null) {
            return null;
        }

        try {
            JsonElement elem = new JsonParser().parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                return null;
            }
            return UserContext.fromJsonObject(elem.getAsJsonObject());
        }
        catch (Throwable t) {
            throw new java.io.IOException(t);
        }
    }
    /**
     * Merges fields into an empty built instance. Merge errors propagate without the IOException
     * wrapping used by the JSON paths.
     */
    public static UserContext fromProtobuf(java.io.InputStream in) throws java.io.IOException {
        if (in == null) {
            throw new java.io.IOException("InputStream is null");
        }

        UserContext instance = newBuilder().build();
        io.protostuff.ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }
    public static UserContext fromProtobuf(byte[] protobuf) throws java.io.IOException {
        if (protobuf == null) {
            throw new java.io.IOException("Protobuf array is null");
        }

        UserContext instance = newBuilder().build();
        io.protostuff.ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }
    protected Schema<UserContext> getSchema() { return SCHEMA; }
    /**
     * With userName null, the result is an empty JsonObject.
     */
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();

        if (userName != null) { json.addProperty("userName", userName); }

        return json;
    }



    /**
     * Returns false for null or non-UserContext arguments, then compares userName with null
     * counting as a value.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof UserContext)) {
            return false;
        }
        else if (obj == this) {
            return true;
        }

        boolean equal = true;
        equal = equal ? java.util.Objects.equals(userName, ((UserContext)obj).getUserName()) : false;

        return equal;
    }
    /**
     * Worked example: a null userName gives 31*7+0 = 217, and "a" gives 31*7+97 = 314, since
     * "a".hashCode() is 97.
     */
    public int hashCode() {
        int hash = 7;

        hash = 31*hash + java.util.Objects.hashCode(userName);

        return hash;
    }

    static {
        // Registers the schema with protostuff's runtime registry before SCHEMA takes the same
        // instance.
        io.protostuff.runtime.RuntimeSchema.register(UserContext.class, UserContextSchema.getInstance());
        SCHEMA = UserContextSchema.getInstance();
    }

    public static interface Builder {
        public String getUserName();
        public Builder setUserName(String userName);
        public UserContext build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject obj) throws java.io.IOException;
    }
}
