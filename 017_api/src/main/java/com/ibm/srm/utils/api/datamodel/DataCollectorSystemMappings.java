package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.DataCollectorSystemMappingsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.DataCollectorSystemMappingsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Example JSON: 
 *     {
 *         "collector": { ... },
 *         "systemMappings": [ ... ]
 *     }
 * 
 * JSON Schema Properties: 
 * <ul>
 * <li><b>collector</b> - data collector key information needed to associate the system mappings with the respective data collector</li>
 * <li><b>systemMappings</b> - list of the systems connected to the data collector, with each system's mapping information</li>
 * </ul>
 */
public class DataCollectorSystemMappings extends Message
{

    /**
     * Schema registration to support object serialization and de-serialization
     */
    static
    {
        // Registration happens when the class loads, so protostuff uses this schema for nested
        // occurrences of the class too.
        RuntimeSchema.register(DataCollectorSystemMappings.class, DataCollectorSystemMappingsSchema.getInstance());
        // SCHEMA is set inside the static block, so it is available before any static factory
        // method runs.
        SCHEMA = DataCollectorSystemMappingsSchema.getInstance();
    }

    /**
     * The Protobuf schema which supports writing the object to or reading the object from a Protobuf format
     */
    private static final Schema<DataCollectorSystemMappings> SCHEMA;
    
    /*
     * Member variables
     */
    protected DataCollector collector = null;
    /**
     * A null list means absent and is left out of the JSON. An empty list is still written, as an
     * empty array.
     */
    protected List<DataCollectorSystemMapping> systemMappings = null;

    /**
     * Protected constructor
     */
    protected DataCollectorSystemMappings()
    {
    }

    /**
     * Gets the data collector key information needed to associate the system mappings with the respective data collector
     *
     * @return The data collector key information needed to associate the system mappings with the respective data collector
     */
    public DataCollector getCollector()
    {
        return this.collector;
    }

    /**
     * Gets the list of the systems connected to the data collector, with each system's mapping information
     *
     * @return The list of the systems connected to the data collector, with each system's mapping information
     */
    public List<DataCollectorSystemMapping> getSystemMappings()
    {
        return this.systemMappings;
    }

    /**
     * Gets the list of the systems connected to the data collector, with each system's mapping information
     *
     * @return The list of the systems connected to the data collector, with each system's mapping information
     */
    public List<DataCollectorSystemMapping> getSystemMappingsList()
    {
        // This is an alias of getSystemMappings. It returns the same list reference, not a copy.
        return this.getSystemMappings();
    }

    /**
     * Gets the size of the list of the systems connected to the data collector, with each system's mapping information
     *
     * @return The size of the list of the systems connected to the data collector, with each system's mapping information
     */
    public int getSystemMappingsCount()
    {
        // A null list counts as 0, so callers can use the count without checking for null.
        if(this.getSystemMappings() != null)
        {
            return this.getSystemMappings().size();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Casts this class to its associated {@link DataCollectorSystemMappings.Builder} interface
     *
     * @return this class cast to its associated {@link DataCollectorSystemMappings.Builder} type
     */
    public Builder toBuilder()
    {
        // The cast works only when this instance also implements Builder. Otherwise it throws
        // ClassCastException.
        return (Builder)this;
    }

    /**
     * Creates an instance of this class' associated {@link DataCollectorSystemMappings.Builder} interface
     *
     * @return an instance of this class' associated {@link DataCollectorSystemMappings.Builder} interface
     */
    public static Builder newBuilder()
    {
        return new DataCollectorSystemMappingsBuilder();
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
    public static DataCollectorSystemMappings fromJsonObject(JsonObject obj) throws IOException
    {
        // A null object gives a null result, while the stream overload of fromJSON treats null as
        // an error.
        if (obj == null)
        {
            return null;
        }

        DataCollectorSystemMappings model = null;
        
        try
        {
            // Any Throwable from merging or building is rethrown as IOException, with the original
            // as its cause.
            model = DataCollectorSystemMappings.newBuilder().mergeJsonObject(obj).build();
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }
        
        return model;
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
    public static DataCollectorSystemMappings fromJSON(InputStream in) throws IOException
    {
        // A null stream throws, while a null String in the overload below returns null.
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        DataCollectorSystemMappings model = null;
        
        try
        {
            // The stream is decoded with the platform default charset and is not closed here.
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            
            // A JSON null document or an empty parse result gives null.
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
            {
                return null;
            }
            
            // Non-object top-level JSON makes getAsJsonObject throw. The exception is caught and
            // rethrown as IOException.
            model = DataCollectorSystemMappings.fromJsonObject(elem.getAsJsonObject());
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }

        return model;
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
    public static DataCollectorSystemMappings fromJSON(String json) throws IOException
    {
        if(json == null)
        {
            return null;
        }
        
        DataCollectorSystemMappings model = null;
        
        try
        {
            JsonElement elem = new JsonParser().parse(json);
            
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
            {
                return null;
            }
            
            model = DataCollectorSystemMappings.fromJsonObject(elem.getAsJsonObject());
        }
        catch (Throwable t)
        {
            throw new IOException(t);
        }

        return model;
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
    public static DataCollectorSystemMappings fromProtobuf(InputStream in) throws IOException
    {
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        // Fields missing from the Protobuf input stay null on the new instance.
        DataCollectorSystemMappings instance = DataCollectorSystemMappings.newBuilder().build();
        // ProtobufIOUtil exceptions propagate without being wrapped.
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
    public static DataCollectorSystemMappings fromProtobuf(byte[] protobuf) throws IOException
    {
        if (protobuf == null)
        {
            throw new IOException("Protobuf array is null");
        }

        DataCollectorSystemMappings instance = DataCollectorSystemMappings.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    /**
     * Gets this class' schema to support writing to or reading from a Protobuf representation
     *
     * @return this class' schema to support writing to or reading from a Protobuf representation
     */
    @Override
    protected Schema<DataCollectorSystemMappings> getSchema()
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
        JsonObject json = new JsonObject();
        
        if(this.collector != null)
        {
            json.add("collector", this.collector.getJsonObject());
        }
        
        // An empty list is written as [] and a null list is left out, so the two states stay
        // distinct in the JSON.
        if(this.systemMappings != null)
        {
            JsonArray jsonArray = new JsonArray();
            
            for(DataCollectorSystemMapping obj : this.systemMappings)
            {
                // A null element in the list would throw NullPointerException here, so every entry
                // must be non-null.
                jsonArray.add(obj.getJsonObject());
            }
            
            json.add("systemMappings", jsonArray);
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
        else if(!DataCollectorSystemMappings.class.isAssignableFrom(obj.getClass()))
        {
            return false;
        }

        boolean equal = true;
        
        equal = equal ? Objects.equals(this.collector, ((DataCollectorSystemMappings) obj).getCollector()) : false;
        // List equality depends on order: the same mappings in a different order are not equal,
        // and a null list is not equal to an empty one.
        equal = equal ? Objects.equals(this.systemMappings, ((DataCollectorSystemMappings) obj).getSystemMappings()) : false;
        
        return equal;
    }

    /**
     * Gets a hash code for the class
     *
     * @return A hash code for the class
     */
    @Override
    public int hashCode()
    {
        // The fields are hashed in the same order they are compared in equals, which keeps
        // hashCode consistent with equals.
        int hash = 7;

        hash = 31 * hash + Objects.hashCode(this.collector);
        hash = 31 * hash + Objects.hashCode(this.systemMappings);
        
        return hash;
    }
    
    /**
     * The interface defining the builder that can be used to build instances of the {@link DataCollectorSystemMappings} class
     */
    public interface Builder
    {
        /**
         * Gets the data collector key information needed to associate the system mappings with the respective data collector
         *
         * @return The data collector key information needed to associate the system mappings with the respective data collector
         */
        public DataCollector getCollector();
        
        /**
         * Gets the data collector key information needed to associate the system mappings with the respective data collector builder
         *
         * @return The data collector key information needed to associate the system mappings with the respective data collector builder
         */
        public DataCollector.Builder getCollectorBuilder();
        
        /**
         * Sets the data collector key information needed to associate the system mappings with the respective data collector
         *
         * @param collector The data collector key information needed to associate the system mappings with the respective data collector
         *
         * @return The builder
         */
        public Builder setCollector(DataCollector collector);
        
        /**
         * Sets the data collector key information needed to associate the system mappings with the respective data collector
         *
         * @param collectorBuilder The data collector key information needed to associate the system mappings with the respective data collector builder
         *
         * @return The builder
         */
        public Builder setCollector(DataCollector.Builder collectorBuilder);

        /**
         * Gets the list of the systems connected to the data collector, with each system's mapping information
         *
         * @return The list of the systems connected to the data collector, with each system's mapping information
         */
        public List<DataCollectorSystemMapping> getSystemMappings();
        
        /**
         * Gets the list of the systems connected to the data collector, with each system's mapping information
         *
         * @return The list of the systems connected to the data collector, with each system's mapping information
         */
        public List<DataCollectorSystemMapping> getSystemMappingsList();

        /**
         * Gets the size of the list of the systems connected to the data collector, with each system's mapping information
         *
         * @return The size of the list of the systems connected to the data collector, with each system's mapping information
         */
        public int getSystemMappingsCount();
        
        /**
         * Sets the list of the systems connected to the data collector, with each system's mapping information
         *
         * @param systemMappings The list of the systems connected to the data collector, with each system's mapping information
         *
         * @return The builder
         */
        public Builder setSystemMappings(List<DataCollectorSystemMapping> systemMappings);
        
        /**
         * Adds an entry to the list of the systems connected to the data collector, with each system's mapping information
         *
         * @param systemMapping An entry to the list of the systems connected to the data collector, with each system's mapping information to add
         *
         * @return The builder
         */
        public Builder addSystemMappings(DataCollectorSystemMapping systemMapping);
        
        /**
         * Adds an entry to the list of the systems connected to the data collector, with each system's mapping information builder
         *
         * @param systemMappingBuilder An entry to the list of the systems connected to the data collector, with each system's mapping information builder to add
         *
         * @return The builder
         */
        public Builder addSystemMappings(DataCollectorSystemMapping.Builder systemMappingBuilder);
        
        /**
         * Adds a collection of entries to the list of the systems connected to the data collector, with each system's mapping information
         *
         * @param systemMappings A collection of entries to add to the list of the systems connected to the data collector, with each system's mapping information
         *
         * @return The builder
         */
        public Builder addAllSystemMappings(Collection<DataCollectorSystemMapping> systemMappings);
        
        /**
         * Removes an entry from the list of the systems connected to the data collector, with each system's mapping information
         *
         * @param systemMapping An entry from the list of the systems connected to the data collector, with each system's mapping information to remove
         *
         * @return The builder
         */
        public Builder removeSystemMappings(DataCollectorSystemMapping systemMapping);
        
        /**
         * Removes an entry from the list of the systems connected to the data collector, with each system's mapping information builder
         *
         * @param systemMappingBuilder An entry from the list of the systems connected to the data collector, with each system's mapping information builder to remove
         *
         * @return The builder
         */
        public Builder removeSystemMappings(DataCollectorSystemMapping.Builder systemMappingBuilder);
        
        /**
         * Builds an instance of {@link DataCollectorSystemMappings}
         *
         * @return an instance of {@link DataCollectorSystemMappings}
         */
        public DataCollectorSystemMappings build();
        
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
