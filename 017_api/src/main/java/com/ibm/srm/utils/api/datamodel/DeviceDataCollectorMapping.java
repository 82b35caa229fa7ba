package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.DeviceDataCollectorMappingBuilder;
import com.ibm.srm.utils.api.datamodel.impl.DeviceDataCollectorMappingSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * Example JSON: 
 *     {
 *         "system": { "systemID": { ... } },
 *         "dataCollector": { ... }
 *     }
 * 
 * JSON Schema Properties: 
 * <ul>
 * <li><b>system</b> - the storage system (with its devices) that is mapped</li>
 * <li><b>dataCollector</b> - the Data Collector assigned to collect data from the system</li>
 * </ul>
 */
public class DeviceDataCollectorMapping extends Message
{
    /**
     * Schema registration to support object serialization and de-serialization
     */
    static
    {
        // Registering the hand-written schema makes protostuff's runtime lookups for this class
        // use it instead of a reflected one. SCHEMA may be assigned here, above its declaration,
        // because this is a plain assignment inside a static initializer.
        RuntimeSchema.register(DeviceDataCollectorMapping.class, DeviceDataCollectorMappingSchema.getInstance());
        SCHEMA = DeviceDataCollectorMappingSchema.getInstance();
    }

    /**
     * The Protobuf schema which supports writing the object to or reading the object from a Protobuf format
     */
    private static final Schema<DeviceDataCollectorMapping> SCHEMA;

    /*
     * Member variables
     */
    protected TopLevelSystem system = null;
    protected DataCollector dataCollector = null;

    /**
     * Protected constructor
     */
    protected DeviceDataCollectorMapping()
    {
    }

    /**
     * Gets the storage system that is mapped
     *
     * @return The storage system that is mapped
     */
    public TopLevelSystem getSystem()
    {
        return this.system;
    }

    /**
     * Gets the Data Collector assigned to the system
     *
     * @return The Data Collector assigned to the system
     */
    public DataCollector getDataCollector()
    {
        return this.dataCollector;
    }

    /**
     * Casts this class to its associated {@link DeviceDataCollectorMapping.Builder} interface
     *
     * @return this class cast to its associated {@link DeviceDataCollectorMapping.Builder} type
     */
    public Builder toBuilder()
    {
        // The cast holds only because every instance comes from newBuilder(), which makes a
        // DeviceDataCollectorMappingBuilder. The returned builder is this same object, so setting
        // fields through it changes this mapping, including one already handed to others.
        return (Builder)this;
    }

    /**
     * Creates an instance of this class' associated {@link DeviceDataCollectorMapping.Builder} interface
     *
     * @return an instance of this class' associated {@link DeviceDataCollectorMapping.Builder} interface
     */
    public static Builder newBuilder()
    {
        // Each call gives a new, empty, mutable object; build() on it returns that same object.
        return new DeviceDataCollectorMappingBuilder();
    }

    /**
     * Instantiates an instance of this class from a Gson JSON object
     *
     * @param obj A Gson object containing the JSON representation from which to create an instance of this class
     *
     * @return An instance of this class built from the JSON document
     *
     * @throws IOException In case of any errors creating an instance of this class
     */
    public static DeviceDataCollectorMapping fromJsonObject(JsonObject obj) throws IOException
    {
        // A null object gives a null mapping, not an empty one.
        if (obj == null)
        {
            return null;
        }

        try
        {
            // Any failure is wrapped in an IOException, including a runtime exception thrown for a
            // field that is not a JSON object.
            return DeviceDataCollectorMapping.newBuilder().mergeJsonObject(obj).build();
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * Instantiates an instance of this class from a JSON document stored in an InputStream
     *
     * @param in The InputStream from which to read the JSON document
     *
     * @return An instance of this class built from the JSON document
     *
     * @throws IOException In case of any errors creating an instance of this class
     */
    public static DeviceDataCollectorMapping fromJSON(InputStream in) throws IOException
    {
        // A null stream is an error here, while the String overload returns null for a null
        // string.
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        try
        {
            // The stream is not closed here; the caller keeps ownership of it.
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));

            // A JSON null document gives null. A document that is not an object, such as an array,
            // makes getAsJsonObject throw, and that ends up as an IOException.
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
            {
                return null;
            }

            return DeviceDataCollectorMapping.fromJsonObject(elem.getAsJsonObject());
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * Instantiates an instance of this class from a JSON document stored in a String
     *
     * @param json The String from which to read the JSON document
     *
     * @return An instance of this class built from the JSON document
     *
     * @throws IOException In case of any errors creating an instance of this class
     */
    public static DeviceDataCollectorMapping fromJSON(String json) throws IOException
    {
        if(json == null)
        {
            return null;
        }

        try
        {
            JsonElement elem = new JsonParser().parse(json);

            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
            {
                return null;
            }

            return DeviceDataCollectorMapping.fromJsonObject(elem.getAsJsonObject());
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
    }

    /**
     * Instantiates an instance of this class from a Protobuf document stored in an InputStream
     *
     * @param in The InputStream from which to read the Protobuf document
     *
     * @return An instance of this class built from the Protobuf document
     *
     * @throws IOException In case of any errors creating an instance of this class
     */
    public static DeviceDataCollectorMapping fromProtobuf(InputStream in) throws IOException
    {
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        // The merge starts from an empty instance, so fields missing from the input stay null. An
        // empty input gives a mapping with both fields null.
        DeviceDataCollectorMapping instance = DeviceDataCollectorMapping.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    /**
     * Instantiates an instance of this class from a Protobuf array
     *
     * @param protobuf The Protobuf array from which to read the Protobuf document
     *
     * @return An instance of this class built from the Protobuf array
     *
     * @throws IOException In case of any errors creating an instance of this class
     */
    public static DeviceDataCollectorMapping fromProtobuf(byte[] protobuf) throws IOException
    {
        if (protobuf == null)
        {
            throw new IOException("Protobuf array is null");
        }

        DeviceDataCollectorMapping instance = DeviceDataCollectorMapping.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    /**
     * Gets this class' schema to support writing to or reading from a Protobuf representation
     *
     * @return this class' schema to support writing to or reading from a Protobuf representation
     */
    @Override
    protected Schema<DeviceDataCollectorMapping> getSchema()
    {
        return SCHEMA;
    }

    /**
     * Gets a Gson JSON object representation of this class
     *
     * @return a Gson JSON object representation of this class
     */
    @Override
    protected JsonObject getJsonObject()
    {
        // Null fields are left out rather than written as JSON null; mergeJsonObject skips absent
        // and null keys alike, so the two round-trip.
        JsonObject json = new JsonObject();

        if(this.system != null)
        {
            json.add("system", this.system.getJsonObject());
        }

        if(this.dataCollector != null)
        {
            json.add("dataCollector", this.dataCollector.getJsonObject());
        }

        return json;
    }

    /**
     * Compares this class to a specified object for equality of content
     *
     * @param obj The object with which to compare
     *
     * @return true if the contents of the objects are equal; false otherwise
     */
    @Override
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        }
        else if(obj == this)
        {
            return true;
        }
        else if(!DeviceDataCollectorMapping.class.isAssignableFrom(obj.getClass()))
        {
            return false;
        }

        return Objects.equals(this.system, ((DeviceDataCollectorMapping) obj).getSystem())
            && Objects.equals(this.dataCollector, ((DeviceDataCollectorMapping) obj).getDataCollector());
    }

    /**
     * Gets a hash code for the class
     *
     * @return A hash code for the class
     */
    @Override
    public int hashCode()
    {
        // This agrees with equals by hashing the same two fields. With both null the result is 31
        // * (31 * 7 + 0) + 0 = 6727.
        int hash = 7;

        hash = 31 * hash + Objects.hashCode(this.system);
        hash = 31 * hash + Objects.hashCode(this.dataCollector);

        return hash;
    }

    /**
     * The interface defining the builder that can be used to build instances of the {@link DeviceDataCollectorMapping} class
     */
    public interface Builder
    {
        /**
         * A setter given a Builder stores that builder's build() result; a null argument clears
         * the field.
         */
        public TopLevelSystem getSystem();

        public Builder setSystem(TopLevelSystem system);

        public Builder setSystem(TopLevelSystem.Builder systemBuilder);

        public DataCollector getDataCollector();

        public Builder setDataCollector(DataCollector dataCollector);

        public Builder setDataCollector(DataCollector.Builder dataCollectorBuilder);

        /**
         * Builds an instance of {@link DeviceDataCollectorMapping}
         *
         * @return an instance of {@link DeviceDataCollectorMapping}
         */
        public DeviceDataCollectorMapping build();

        /**
         * Clears this builder of all fields and values
         *
         * @return this Builder
         */
        public Builder clear();

        /**
         * Merges the data from a Gson JSON object
         *
         * @param obj The Gson JSON object whose data should be merged into the builder
         *
         * @return this Builder
         *
         * @throws IOException In case of any errors merging the data from a Gson JSON object
         */
        public Builder mergeJsonObject(JsonObject obj) throws IOException;
    }
}
