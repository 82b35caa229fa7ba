package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.PageRequestBuilder;
import com.ibm.srm.utils.api.datamodel.impl.PageRequestSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * PageRequest
 */
public class PageRequest extends Message {

    ////////////////////////
    // Schema Declaration //
    ////////////////////////

    /**
     * Protobuf processor schema
     */
    private static final Schema<PageRequest> SCHEMA;

    // Register runtime object and declare local protobuf schema
    static {
        // Register runtime object schema
        RuntimeSchema.register(PageRequest.class, PageRequestSchema.getInstance());

        // Declare local protobuf schema
        SCHEMA = PageRequestSchema.getInstance();
    }

    ////////////////////////
    // Member Declaration //
    ////////////////////////

    /**
     * (optional)  The 0 based starting row in the resource to return results from.
     */
    protected int startingRow = 0;

    /**
     * (optional)  The maximum number of rows to return.
     */
    protected int maxRows = 0;


    ////////////////////////////////
    // Constructor(s) Declaration //
    ////////////////////////////////
    
    /**
     * Default constructor.
     */
    protected PageRequest() {}

    ///////////////////////////////////
    // Protobuf Accessor Declaration //
    ///////////////////////////////////

    public int getStartingRow() {

        // Zero-based; 0 is both the first row and the unset default, so the two cannot be told
        // apart.
        return startingRow;
    }

    public int getMaxRows() {

        // 0 is the unset default; what a zero limit means is left to the code that reads this
        // request.
        return maxRows;
    }

    /**
     * Returns the builder instance of this static message instance.
     * 
     * @return The message builder holding the current data of this instance
     */
    public Builder toBuilder() {
        
        return (Builder)this;
    }

    ///////////////////////////////////
    // Protobuf Static Access Method //
    ///////////////////////////////////
    
    /**
     * Static Builder method declaration.
     * 
     * @return Builder instance
     */
    public static Builder newBuilder() {

        return new PageRequestBuilder();
    }

    /**
     * Creates a new PageRequest instance based on the JsonObject handed over
     * 
     * @param json JsonObject of an PageRequest
     * @return the PageRequest, or null if json is null
     * @throws IOException In case the creation failed
     */
    public static PageRequest fromJsonObject(JsonObject json) throws IOException {

        if (json == null) {
            return null;
        }
        try {
            return newBuilder().mergeJsonObject(json).build();
        }
        catch (Throwable e) {
            throw new IOException(e);
        }
    }

    /**
     * Instantiates an object based on a JSON input stream
     * 
     * @param in Stream to be deserialized
     * @return Deserialized object
     */
    public static PageRequest fromJSON(InputStream in) throws IOException {

        // Throw exception in case we have no JSON to deserialize
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        else {
            try {
                JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
                if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                    return null;
                }

                return fromJsonObject(elem.getAsJsonObject());
            }
            catch (Throwable e) {
                throw new IOException(e);
            }
        }
    }

    /**
     * Instantiates an object based on a Java JSON implementation string
     * 
     * @param in String to be deserialized
     * @return Deserialized object
     */
    public static PageRequest fromJSON(String in) throws IOException {

        // Return null in case we have no JSON to deserialize
        if (in == null) {
            return null;
        }
        else {
            try {
                // A null string returns null here, whereas a null stream throws IOException.
                JsonElement elem = new JsonParser().parse(in);
                if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
                    return null;
                }

                return fromJsonObject(elem.getAsJsonObject());
            }
            catch (Throwable e) {
                throw new IOException(e);
            }
        }
    }

    /**
     * Instantiates an object based on a Protobuf byte stream
     * 
     * @param in byte stream to be deserialized
     * @return Deserialized object
     */
    public static PageRequest fromProtobuf(InputStream in) throws IOException {

        // Throw exception in case we have no protobuf data to deserialize
        if (in == null) {
            throw new IOException("InputStream is null");
        }
        else {
            PageRequest instance = PageRequest.newBuilder().build();
            ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
            return instance;
        }
    }

    /**
     * Instantiates an object based on a Protobuf byte array
     * 
     * @param protobuf Byte array to be deserialized
     * @return Deserialized object
     */
    public static PageRequest fromProtobuf(byte[] protobuf) throws IOException {

        // Throw exception in case we have no protobuf data to deserialize
        if (protobuf == null) {
            throw new IOException("Protobuf array is null");
        }
        else {
            // Starts from defaults of 0 and 0; fields missing from the bytes stay 0.
            PageRequest instance = PageRequest.newBuilder().build();
            ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

            return instance;
        }
    }

    ///////////////////////////////////
    // Protobuf Access Method(s) //
    ///////////////////////////////////
    
    @Override
    protected Schema<PageRequest> getSchema() {
        return SCHEMA;
    }

    /**
     * Zero values are left out, so a request for the first row, or with no limit, serialises to an
     * empty object and reads back to the same values.
     */
    @Override
    protected JsonObject getJsonObject() {
        
        JsonObject json = new JsonObject();

        if (startingRow != 0) {
            json.addProperty("startingRow", startingRow);
        }
        if (maxRows != 0) {
            json.addProperty("maxRows", maxRows);
        }
        
        return json;
    }


    ///////////////////////
    // Object Handling   //
    ///////////////////////
    
    @Override
    public boolean equals(Object obj) {
        
        if (!(obj instanceof PageRequest)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        
        boolean equal = true;

        // Compares boxed ints by value.
        equal = equal ? Objects.equals(this.startingRow, ((PageRequest)obj).getStartingRow()) : false;
        equal = equal ? Objects.equals(this.maxRows, ((PageRequest)obj).getMaxRows()) : false;

        return equal;
    }

    @Override
    public int hashCode() {
        
        int hash = 7;

        // Folds both fields from seed 7; with both fields 0 the result is 7*31*31 = 6727.
        hash = 31 * hash + Objects.hashCode(startingRow);
        hash = 31 * hash + Objects.hashCode(maxRows);
        
        return hash;
    }
    
    /////////////////////////
    // Protoruntime-Builder //
    /////////////////////////

    public interface Builder {
        int getStartingRow();
        Builder setStartingRow(int startingRow);

        int getMaxRows();
        Builder setMaxRows(int maxRows);

        PageRequest build();
        
        Builder clear();
        Builder mergeJsonObject(JsonObject json) throws IOException;
    }

}
