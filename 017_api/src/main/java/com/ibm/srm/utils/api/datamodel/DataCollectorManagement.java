package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.DataCollectorManagementBuilder;
import com.ibm.srm.utils.api.datamodel.impl.DataCollectorManagementSchema;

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
 *         "tenantUUID": "00000000-0000-0000-0000-000000000000",
 *         "collectors": { ... },
 *         "autoUpgradeEnabled": { ... },
 *         "affinityEnabled": { ... },
 *         "upgradeAvailable": true,
 *         "dcConnectionURL": "https://upload.example:8440/upload",
 *         "dcConnectionPort": 8440
 *     }
 * 
 * JSON Schema Properties: 
 * <ul>
 * <li><b>tenantUUID</b> - unique id of a tenant (scoped to an STA account)</li>
 * <li><b>collectors</b> - list of Data Collectors</li>
 * <li><b>autoUpgradeEnabled</b> - value and source of auto-upgrade enabled setting for all Data Collectors</li>
 * <li><b>affinityEnabled</b> - value and source of Data Collector affinity setting for the account</li>
 * <li><b>upgradeAvailable</b> - indicator of whether or not an upgrade is available for a Data Collector</li>
 * <li><b>dcConnectionURL</b> - URL for uploading data collector data to STA</li>
 * <li><b>dcConnectionPort</b> - port for uploading data collector data to STA</li>
 * </ul>
 */
public class DataCollectorManagement extends Message
{
    /**
     * Schema registration to support object serialization and de-serialization
     */
    static
    {
        // Registration runs in the static initializer so RuntimeSchema uses this hand-written
        // schema whenever the class is first loaded. This covers the case where the class is
        // reached as a nested field of another message.
        RuntimeSchema.register(DataCollectorManagement.class, DataCollectorManagementSchema.getInstance());
        // SCHEMA is assigned here, in the static block, rather than at its declaration. It is
        // still set before any static method can call fromProtobuf or getSchema.
        SCHEMA = DataCollectorManagementSchema.getInstance();
    }

    /**
     * The Protobuf schema which supports writing the object to or reading the object from a Protobuf format
     */
    private static final Schema<DataCollectorManagement> SCHEMA;
    
    /*
     * Member variables
     */
    protected String tenantUUID = null;
    /**
     * Null means absent: getJsonObject omits any null reference field, so an unset field and an
     * explicitly null one serialize the same way.
     */
    protected DataCollectorList collectors = null;
    protected PropertyValue autoUpgradeEnabled = null;
    protected PropertyValue affinityEnabled = null;
    /**
     * False and 0 double as "unset" for the two primitive fields. getJsonObject leaves out
     * upgradeAvailable when false and dcConnectionPort when 0, so those values never appear in the
     * JSON output.
     */
    protected boolean upgradeAvailable = false;
    protected String dcConnectionURL = null;
    protected int dcConnectionPort = 0;

    /**
     * Protected constructor
     */
    protected DataCollectorManagement()
    {
    }

    /**
     * Gets the tenant UUID
     *
     * @return The tenant UUID
     */
    public String getTenantUUID()
    {
        return this.tenantUUID;
    }

    /**
     * Gets the list of Data Collectors
     *
     * @return The list of Data Collectors
     */
    public DataCollectorList getCollectors()
    {
        return this.collectors;
    }

    /**
     * Gets the value and source of auto-upgrade enabled setting for all Data Collectors
     *
     * @return The value and source of auto-upgrade enabled setting for all Data Collectors
     */
    public PropertyValue getAutoUpgradeEnabled()
    {
        return this.autoUpgradeEnabled;
    }

    /**
     * Gets the value and source of Data Collector affinity setting for the account
     *
     * @return The value and source of Data Collector affinity setting for the account
     */
    public PropertyValue getAffinityEnabled()
    {
        return this.affinityEnabled;
    }

    /**
     * Gets the the indicator of whether or not an upgrade is available for a Data Collector
     *
     * @return The the indicator of whether or not an upgrade is available for a Data Collector
     */
    public boolean isUpgradeAvailable()
    {
        return this.upgradeAvailable;
    }

    /**
     * Gets the the URL for uploading data collector data to STA
     *
     * @return the URL for uploading data collector data to STA
     */
    public String getDcConnectionURL()
    {
        return this.dcConnectionURL;
    }

    /**
     * Gets the port number for uploading data collector data to STA
     *
     * @return The port number for uploading data collector data to STA
     */
    public int getDcConnectionPort()
    {
        return this.dcConnectionPort;
    }

    /**
     * Casts this class to its associated {@link DataCollectorManagement.Builder} interface
     *
     * @return this class cast to its associated {@link DataCollectorManagement.Builder} type
     */
    public Builder toBuilder()
    {
        // This cast succeeds only when the runtime object also implements Builder. newBuilder
        // returns a DataCollectorManagementBuilder, and build() may return that same object. Any
        // instance whose class does not implement Builder throws ClassCastException here.
        return (Builder)this;
    }

    /**
     * Creates an instance of this class' associated {@link DataCollectorManagement.Builder} interface
     *
     * @return an instance of this class' associated {@link DataCollectorManagement.Builder} interface
     */
    public static Builder newBuilder()
    {
        // Each call returns a fresh builder, and every factory method below starts from one. No
        // builder state is shared between parses.
        return new DataCollectorManagementBuilder();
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
    public static DataCollectorManagement fromJsonObject(JsonObject obj) throws IOException
    {
        // A null object maps to a null result, not an exception. This differs from
        // fromJSON(InputStream), which rejects null.
        if (obj == null)
        {
            return null;
        }

        DataCollectorManagement model = null;
        
        try
        {
            // Any failure in merging or building, including runtime exceptions and errors, is
            // rewrapped. Callers therefore see only IOException with the original as its cause.
            model = DataCollectorManagement.newBuilder().mergeJsonObject(obj).build();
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
    public static DataCollectorManagement fromJSON(InputStream in) throws IOException
    {
        // A null stream is an error here, while a null String in the overload below yields null.
        // Callers must handle both conventions.
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        DataCollectorManagement model = null;
        
        try
        {
            // InputStreamReader is built without a charset, so bytes are decoded with the platform
            // default encoding. The reader is not closed here, so the caller still owns the
            // stream.
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            
            // A literal JSON null document, or an empty parse result, yields null instead of an
            // empty model.
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
            {
                return null;
            }
            
            // getAsJsonObject throws if the top-level value is an array or primitive, for example
            // "[1]" or "5". That exception is caught below and surfaces as IOException.
            model = DataCollectorManagement.fromJsonObject(elem.getAsJsonObject());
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
    public static DataCollectorManagement fromJSON(String json) throws IOException
    {
        if(json == null)
        {
            return null;
        }
        
        DataCollectorManagement model = null;
        
        try
        {
            // Same rules as the stream overload: null JSON gives null, and non-object JSON or a
            // parse error becomes IOException.
            JsonElement elem = new JsonParser().parse(json);
            
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
            {
                return null;
            }
            
            model = DataCollectorManagement.fromJsonObject(elem.getAsJsonObject());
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
    public static DataCollectorManagement fromProtobuf(InputStream in) throws IOException
    {
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        // The Protobuf readers start from an empty built instance and merge into it. Fields
        // missing from the input keep their defaults (null, false, 0).
        DataCollectorManagement instance = DataCollectorManagement.newBuilder().build();
        // Unlike the JSON readers, Protobuf errors are not wrapped here. Whatever ProtobufIOUtil
        // throws propagates as is.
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
    public static DataCollectorManagement fromProtobuf(byte[] protobuf) throws IOException
    {
        if (protobuf == null)
        {
            throw new IOException("Protobuf array is null");
        }

        DataCollectorManagement instance = DataCollectorManagement.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    /**
     * Gets this class' schema to support writing to or reading from a Protobuf representation
     *
     * @return this class' schema to support writing to or reading from a Protobuf representation
     */
    @Override
    protected Schema<DataCollectorManagement> getSchema()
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
        // Only fields that differ from their defaults are written. Round-tripping through JSON
        // therefore relies on the reader treating missing keys as defaults.
        JsonObject json = new JsonObject();
        
        if(this.tenantUUID != null)
        {
            json.addProperty("tenantUUID", this.tenantUUID);
        }
        
        if(this.collectors != null)
        {
            json.add("collectors", this.collectors.getJsonObject());
        }
        
        if(this.autoUpgradeEnabled != null)
        {
            json.add("autoUpgradeEnabled", this.autoUpgradeEnabled.getJsonObject());
        }
        
        if(this.affinityEnabled != null)
        {
            json.add("affinityEnabled", this.affinityEnabled.getJsonObject());
        }
        
        // A false upgradeAvailable is never written, so JSON consumers must treat a missing key as
        // false.
        if(this.upgradeAvailable)
        {
            json.addProperty("upgradeAvailable", this.upgradeAvailable);
        }
        
        if(this.dcConnectionURL != null)
        {
            json.addProperty("dcConnectionURL", this.dcConnectionURL);
        }
        
        // A port of 0 is treated as unset and omitted. Any non-zero value, negative ones included,
        // is written as is.
        if(this.dcConnectionPort != 0)
        {
            json.addProperty("dcConnectionPort", this.dcConnectionPort);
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
        else if(!DataCollectorManagement.class.isAssignableFrom(obj.getClass()))
        {
            return false;
        }

        boolean equal = true;
        
        // Once one field differs, the later comparisons are skipped and the result stays false.
        equal = equal ? Objects.equals(this.tenantUUID, ((DataCollectorManagement)obj).getTenantUUID()) : false;
        equal = equal ? Objects.equals(this.collectors, ((DataCollectorManagement)obj).getCollectors()) : false;
        equal = equal ? Objects.equals(this.autoUpgradeEnabled, ((DataCollectorManagement)obj).getAutoUpgradeEnabled()) : false;
        equal = equal ? Objects.equals(this.affinityEnabled, ((DataCollectorManagement)obj).getAffinityEnabled()) : false;
        // Primitive fields are autoboxed so that Objects.equals can compare them. This matches the
        // boxed hashing in hashCode.
        equal = equal ? Objects.equals(this.upgradeAvailable, ((DataCollectorManagement)obj).isUpgradeAvailable()) : false;
        equal = equal ? Objects.equals(this.dcConnectionURL, ((DataCollectorManagement)obj).getDcConnectionURL()) : false;
        equal = equal ? Objects.equals(this.dcConnectionPort, ((DataCollectorManagement)obj).getDcConnectionPort()) : false;
        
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
        // hashCode combines exactly the fields that equals compares, in the same order, so equal
        // objects always produce equal hashes. Keep the two lists in sync when adding a field.
        int hash = 7;

        hash = 31 * hash + Objects.hashCode(this.tenantUUID);
        hash = 31 * hash + Objects.hashCode(this.collectors);
        hash = 31 * hash + Objects.hashCode(this.autoUpgradeEnabled);
        hash = 31 * hash + Objects.hashCode(this.affinityEnabled);
        hash = 31 * hash + Objects.hashCode(this.upgradeAvailable);
        hash = 31 * hash + Objects.hashCode(this.dcConnectionURL);
        hash = 31 * hash + Objects.hashCode(this.dcConnectionPort);
        
        return hash;
    }
    
    /**
     * The interface defining the builder that can be used to build instances of the {@link DataCollectorManagement} class
     */
    public interface Builder
    {
        /**
         * Gets the tenant UUID
         *
         * @return The tenant UUID
         */
        public String getTenantUUID();
        
        /**
         * Sets the tenant UUID
         *
         * @param tenantUUID The tenant UUID
         *
         * @return The builder
         */
        public Builder setTenantUUID(String tenantUUID);

        /**
         * Gets the list of Data Collectors
         *
         * @return The list of Data Collectors
         */
        public DataCollectorList getCollectors();
        
        /**
         * Gets the list of Data Collectors builder
         *
         * @return The list of Data Collectors builder
         */
        public DataCollectorList.Builder getCollectorsBuilder();
        
        /**
         * Sets the list of Data Collectors
         *
         * @param collectors The list of Data Collectors
         *
         * @return The builder
         */
        public Builder setCollectors(DataCollectorList collectors);
        
        /**
         * Sets the list of Data Collectors
         *
         * @param collectorsBuilder The builder for the list of Data Collectors
         *
         * @return The builder
         */
        public Builder setCollectors(DataCollectorList.Builder collectorsBuilder);

        /**
         * Gets the value and source of auto-upgrade enabled setting for all Data Collectors
         *
         * @return The value and source of auto-upgrade enabled setting for all Data Collectors
         */
        public PropertyValue getAutoUpgradeEnabled();
        
        /**
         * Gets the value and source of auto-upgrade enabled setting for all Data Collectors builder
         *
         * @return The value and source of auto-upgrade enabled setting for all Data Collectors builder
         */
        public PropertyValue.Builder getAutoUpgradeEnabledBuilder();
        
        /**
         * Sets the value and source of auto-upgrade enabled setting for all Data Collectors
         *
         * @param autoUpgradeEnabled The value and source of auto-upgrade enabled setting for all Data Collectors
         *
         * @return The builder
         */
        public Builder setAutoUpgradeEnabled(PropertyValue autoUpgradeEnabled);
        
        /**
         * Sets the value and source of auto-upgrade enabled setting for all Data Collectors
         *
         * @param autoUpgradeEnabledBuilder The value and source of auto-upgrade enabled setting for all Data Collectors builder
         *
         * @return The builder
         */
        public Builder setAutoUpgradeEnabled(PropertyValue.Builder autoUpgradeEnabledBuilder);

        /**
         * Gets the value and source of Data Collector affinity setting for the account
         *
         * @return The value and source of Data Collector affinity setting for the account
         */
        public PropertyValue getAffinityEnabled();
        
        /**
         * Gets the value and source of Data Collector affinity setting for the account builder
         *
         * @return The value and source of Data Collector affinity setting for the account builder
         */
        public PropertyValue.Builder getAffinityEnabledBuilder();
        
        /**
         * Sets the value and source of Data Collector affinity setting for the account
         *
         * @param affinityEnabled The value and source of Data Collector affinity setting for the account
         *
         * @return The builder
         */
        public Builder setAffinityEnabled(PropertyValue affinityEnabled);
        
        /**
         * Sets the value and source of Data Collector affinity setting for the account
         *
         * @param affinityEnabledBuilder The value and source of Data Collector affinity setting for the account builder
         *
         * @return The builder
         */
        public Builder setAffinityEnabled(PropertyValue.Builder affinityEnabledBuilder);

        /**
         * Gets the the indicator of whether or not an upgrade is available for a Data Collector
         *
         * @return The the indicator of whether or not an upgrade is available for a Data Collector
         */
        public boolean isUpgradeAvailable();
        
        /**
         * Sets the the indicator of whether or not an upgrade is available for a Data Collector
         *
         * @param updateAvailable The the indicator of whether or not an upgrade is available for a Data Collector
         *
         * @return The builder
         */
        public Builder setUpgradeAvailable(boolean updateAvailable);

        /**
         * Gets the the URL for uploading data collector data to STA
         *
         * @return the URL for uploading data collector data to STA
         */
        public String getDcConnectionURL();
        
        /**
         * Sets the the URL for uploading data collector data to STA
         *
         * @param dcConnectionURL the URL for uploading data collector data to STA
         *
         * @return The builder
         */
        public Builder setDcConnectionURL(String dcConnectionURL);

        /**
         * Gets the port number for uploading data collector data to STA
         *
         * @return The port number for uploading data collector data to STA
         */
        public int getDcConnectionPort();
        
        /**
         * Sets the port number for uploading data collector data to STA
         *
         * @param dcConnectionPort The port number for uploading data collector data to STA
         *
         * @return The builder
         */
        public Builder setDcConnectionPort(int dcConnectionPort);
        
        /**
         * Builds an instance of {@link DataCollectorManagement}
         *
         * @return an instance of {@link DataCollectorManagement}
         */
        public DataCollectorManagement build();
        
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
