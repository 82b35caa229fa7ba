/*
 * Pairs a report header with a report table as one request and converts it to and from JSON and
 * protobuf. Both parts are optional nested messages. getJsonObject delegates to each part's own
 * getJsonObject under the keys header and table, and equals and hashCode defer to the parts.
 * Parsing follows the same paths as the other messages: the builder for JSON and the registered
 * schema for protobuf.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TableExportRequestBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TableExportRequestSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class TableExportRequest extends Message {

    private static final Schema<TableExportRequest> SCHEMA;

    static {
        // Registers the custom schema so protostuff's runtime lookups for this class use it, then
        // caches the same singleton for getSchema and fromProtobuf.
        RuntimeSchema.register(TableExportRequest.class, TableExportRequestSchema.getInstance());
        SCHEMA = TableExportRequestSchema.getInstance();
    }
    /**
     * Each part can be set either from a built message or from its builder.
     */
    public interface Builder {

        ReportHeader getHeader();

        ReportHeader.Builder getHeaderBuilder();

        Builder setHeader(ReportHeader value);

        Builder setHeader(ReportHeader.Builder value);

        ReportTable getTable();

        ReportTable.Builder getTableBuilder();

        Builder setTable(ReportTable value);

        Builder setTable(ReportTable.Builder value);

        TableExportRequest build();

        Builder clear();

        Builder mergeJsonObject(JsonObject json) throws IOException;
}

    /**
     * Null means no header; getJsonObject then omits the header key.
     */
    protected ReportHeader header = null;

    public ReportHeader getHeader() {
        return header;
    }

    protected ReportTable table = null;

    public ReportTable getTable() {
        return table;
    }

    protected TableExportRequest() {
    }

    /**
     * Succeeds only when the runtime instance also implements Builder; otherwise the cast throws
     * ClassCastException.
     */
    public TableExportRequest.Builder toBuilder() {
        return (TableExportRequest.Builder)this;
    }

    public static Builder newBuilder() {
        return new TableExportRequestBuilder();
    }

    /**
     * A null object returns null; any failure in merge or build is rethrown as an IOException
     * wrapping the cause.
     */
    public static TableExportRequest fromJsonObject(final JsonObject obj) throws IOException {
        if (obj == null) { return null; }
        try {
            return newBuilder().mergeJsonObject(obj).build();
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    public static TableExportRequest fromJSON(final InputStream in) throws IOException {
        if (in == null) { throw new IOException("InputStream is null"); }
        try {
            final JsonElement elem = (new JsonParser()).parse(new InputStreamReader(in));
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) { return null; }
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * Null text returns null, unlike the stream variant, which throws for a null stream; a JSON
     * null literal also yields null.
     */
    public static TableExportRequest fromJSON(final String json) throws IOException {
        if (json == null) { return null; }
        try {
            final JsonElement elem = (new JsonParser()).parse(json);
            if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) { return null; }
            return fromJsonObject(elem.getAsJsonObject());
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * SCHEMA fills the nested header and table from the protobuf input into an empty built
     * instance; errors from mergeFrom propagate without wrapping.
     */
    public static TableExportRequest fromProtobuf(final InputStream in) throws IOException {
        if (in == null) { throw new IOException("InputStream is null"); }
        final TableExportRequest instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    public static TableExportRequest fromProtobuf(final byte[] protobuf) throws IOException {
        if (protobuf == null) { throw new IOException("Protobuf array is null"); }
        final TableExportRequest instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<TableExportRequest> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        final JsonObject json = new JsonObject();
        // A null part is omitted instead of being written as JSON null, so a request with neither
        // part serializes as {}.
        if (this.header != null) { json.add("header", this.header.getJsonObject()); }
        if (this.table != null) { json.add("table", this.table.getJsonObject()); }
        return json;
    }

    /**
     * Equality depends on ReportHeader and ReportTable equals.
     */
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof TableExportRequest)) { return false; }
        if (obj == this) { return true; }
        boolean equal = true;
        equal = equal ? Objects.equals(this.header, ((TableExportRequest)obj).getHeader()) : false;
        equal = equal ? Objects.equals(this.table, ((TableExportRequest)obj).getTable()) : false;
        return equal;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Mixes both parts in the same order as equals; with both null the result is 31 * (31 * 7)
        // = 6727.
        hash = 31 * hash + Objects.hashCode(this.header);
        hash = 31 * hash + Objects.hashCode(this.table);
        return hash;
    }
}
