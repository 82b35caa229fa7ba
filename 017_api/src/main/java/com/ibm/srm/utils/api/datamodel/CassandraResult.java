/*
 * Carries four fields, query, success, result and error, behind the same construction and
 * conversion paths as the other message classes in this package. JSON text is parsed with Gson and
 * applied through Builder.mergeJsonObject and build. Protobuf bytes are merged into an empty built
 * instance through SCHEMA. getJsonObject writes back only the non-default fields, and equals and
 * hashCode walk the four fields in declaration order.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.CassandraResultBuilder;
import com.ibm.srm.utils.api.datamodel.impl.CassandraResultSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class CassandraResult extends Message
{
    static
    {
        // Registers the hand-written schema with protostuff's RuntimeSchema at class
        // initialisation, ahead of the SCHEMA initializer.
        RuntimeSchema.register(CassandraResult.class, CassandraResultSchema.getInstance());
    }

    private static final Schema<CassandraResult> SCHEMA = CassandraResultSchema.getInstance();

    protected String query = null;
    /**
     * Defaults to false, and getJsonObject writes a success property only when it is true.
     */
    protected boolean success = false;
    protected String result = null;
    protected String error = null;

    protected CassandraResult() {}

    public String getQuery()
    {
        return query;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public String getResult()
    {
        return result;
    }

    public String getError()
    {
        return error;
    }

    /**
     * Returns this same object cast to Builder, with no copy taken. It throws ClassCastException
     * unless the runtime class implements Builder.
     */
    public Builder toBuilder()
    {
        return (Builder) this;
    }

    public static Builder newBuilder()
    {
        return new CassandraResultBuilder();
    }

    /**
     * Null input gives null, and every failure while merging or building is rethrown as
     * IOException.
     */
    public static CassandraResult fromJsonObject(JsonObject obj) throws IOException
    {
        if (obj == null)
        {
            return null;
        }

        try
        {
            return CassandraResult.newBuilder().mergeJsonObject(obj).build();
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * A null stream throws IOException, whereas the String overload returns null for null. A JSON
     * null literal yields null, and a top-level array fails in getAsJsonObject and arrives wrapped
     * in IOException.
     */
    public static CassandraResult fromJSON(InputStream in) throws IOException
    {
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        try
        {
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
            {
                return null;
            }

            return CassandraResult.fromJsonObject(elem.getAsJsonObject());
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    public static CassandraResult fromJSON(String json) throws IOException
    {
        if (json == null)
        {
            return null;
        }

        try
        {
            JsonElement elem = new JsonParser().parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
            {
                return null;
            }

            return CassandraResult.fromJsonObject(elem.getAsJsonObject());
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * Builds an empty instance, then merges the stream into it through SCHEMA. Nothing is wrapped
     * or closed here, so protostuff exceptions reach the caller as thrown.
     */
    public static CassandraResult fromProtobuf(InputStream in) throws IOException
    {
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        CassandraResult instance = CassandraResult.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static CassandraResult fromProtobuf(byte protobuf[]) throws IOException
    {
        if (protobuf == null)
        {
            throw new IOException("Protobuf array is null");
        }

        CassandraResult instance = CassandraResult.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    protected Schema<CassandraResult> getSchema()
    {
        return SCHEMA;
    }

    /**
     * Omits null strings and a false success. With query "q", success true and both other fields
     * null, the output is {"query":"q","success":true}.
     */
    protected JsonObject getJsonObject()
    {
        JsonObject json = new JsonObject();
        if (this.query != null)
        {
            json.addProperty("query", this.query);
        }
        if (this.success != false)
        {
            json.addProperty("success", this.success);
        }
        if (this.result != null)
        {
            json.addProperty("result", this.result);
        }
        if (this.error != null)
        {
            json.addProperty("error", this.error);
        }

        return json;
    }

    /**
     * Keep this field list in step with hashCode.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof CassandraResult))
        {
            return false;
        }
        if (obj == this)
        {
            return true;
        }

        // Once any field differs, equal stays false and the remaining comparisons are skipped.
        boolean equal = true;
        equal = equal ? Objects.equals(this.query, ((CassandraResult) obj).getQuery()) : false;
        equal = equal ? Objects.equals(this.success, ((CassandraResult) obj).isSuccess()) : false;
        equal = equal ? Objects.equals(this.result, ((CassandraResult) obj).getResult()) : false;
        equal = equal ? Objects.equals(this.error, ((CassandraResult) obj).getError()) : false;
        return equal;
    }

    /**
     * For an all-default instance: 31 * 7 + 0 = 217, then 217 * 31 + 1237 (false) = 7964, then
     * 7964 * 31 + 0 = 246884, then 246884 * 31 + 0 = 7653404.
     */
    public int hashCode()
    {
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.query);
        hash = 31 * hash + Objects.hashCode(this.success);
        hash = 31 * hash + Objects.hashCode(this.result);
        hash = 31 * hash + Objects.hashCode(this.error);
        return hash;
    }

    /**
     * Each setter returns the Builder for chaining, and fromJsonObject depends on mergeJsonObject
     * followed by build.
     */
    public interface Builder
    {
        public String getQuery();
        public Builder setQuery(String query);

        public boolean isSuccess();
        public Builder setSuccess(boolean success);

        public String getResult();
        public Builder setResult(String result);

        public String getError();
        public Builder setError(String error);

        public CassandraResult build();
        public Builder clear();
        public Builder mergeJsonObject(JsonObject json) throws IOException;
    }
}
