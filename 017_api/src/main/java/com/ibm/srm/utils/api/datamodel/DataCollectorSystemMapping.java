package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.DataCollectorSystemMappingBuilder;
import com.ibm.srm.utils.api.datamodel.impl.DataCollectorSystemMappingSchema;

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
 *         "systemID": { ... },
 *         "connState": "REACHABLE",
 *         "connRole": "MONITORING",
 *         "lastContact": 1,
 *         "connectionStateIcon": 1,
 *         "connectionRoleIcon": 1
 *     }
 * 
 * JSON Schema Properties: 
 * <ul>
 * <li><b>systemID</b> - identifier for the remote system that connects with the Data Collector</li>
 * <li><b>connState</b> - the state of the connection with the remote system</li>
 * <li><b>connRole</b> - the Data Collector's role for monitoring the remote system</li>
 * <li><b>lastContact</b> - timestamp of the last time the Data Collector reported one or more connections to the remote system</li>
 * <li><b>connectionStateIcon</b> - identifier for the icon that represents the state of the connection between the Data Collector and the remote system</li>
 * <li><b>connectionRoleIcon</b> - identifier for the icon that represents the role of the Data Collector for monitoring remote system</li>
 * </ul>
 */
public class DataCollectorSystemMapping extends Message
{
    /**
     * Schema registration to support object serialization and de-serialization
     */
    static
    {
        // Registration in the static initializer makes RuntimeSchema use this hand-written schema
        // as soon as the class loads, including when the class is reached as a nested field of
        // another message.
        RuntimeSchema.register(DataCollectorSystemMapping.class, DataCollectorSystemMappingSchema.getInstance());
        // SCHEMA is assigned in the static block, so it is set before any static method can use
        // it.
        SCHEMA = DataCollectorSystemMappingSchema.getInstance();
    }

    /**
     * The Protobuf schema which supports writing the object to or reading the object from a Protobuf format
     */
    private static final Schema<DataCollectorSystemMapping> SCHEMA;
    
    /**
     * The enumeration of the states of a data collector for a system
     * 
     * 0. UNSET
     * 1. REACHABLE
     * 2. UNREACHABLE
     * 3. DISABLED
     */
    public enum ConnectionState
    {
        UNSET(0),
        REACHABLE(1),
        UNREACHABLE(2),
        DISABLED(3),
        /**
         * UNRECOGNIZED (-1) is never returned by forNumber or forName, which return null for
         * unknown input. It is reachable only by naming the constant directly.
         */
        UNRECOGNIZED(-1);

        private int value = -1;

        private ConnectionState(int value)
        {
            this.value = value;
        }

        public int getNumber()
        {
            return value;
        }

        /**
         * Any number outside 0 to 3 returns null, not UNRECOGNIZED. For example, forNumber(7)
         * gives null, and callers must check for it.
         */
        public static ConnectionState forNumber(int value)
        {
            switch (value)
            {
                case 0:
                    return UNSET;
                case 1:
                    return REACHABLE;
                case 2:
                    return UNREACHABLE;
                case 3:
                    return DISABLED;
                default:
                    return null;
            }
        }

        /**
         * A switch on a String throws NullPointerException when name is null. Any unknown or
         * differently cased name, such as "reachable", returns null.
         */
        public static ConnectionState forName(String name)
        {
            switch (name)
            {
                case "UNSET":
                    return UNSET;
                case "REACHABLE":
                    return REACHABLE;
                case "UNREACHABLE":
                    return UNREACHABLE;
                case "DISABLED":
                    return DISABLED;
                default:
                    return null;
            }
        }
    }

    /**
     * The enumeration of the roles of a data collector for a system
     * 0. ALLOWED
     * 1. DISALLOWED
     * 2. MONITORING
     */
    public enum ConnectionRole
    {
        ALLOWED(0),
        DISALLOWED(1),
        MONITORING(2),
        UNRECOGNIZED(-1);

        private int value = -1;

        private ConnectionRole(int value)
        {
            this.value = value;
        }

        public int getNumber()
        {
            return value;
        }

        /**
         * Numbers outside 0 to 2 return null. The enum does not map to UNRECOGNIZED.
         */
        public static ConnectionRole forNumber(int value)
        {
            switch (value)
            {
                case 0:
                    return ALLOWED;
                case 1:
                    return DISALLOWED;
                case 2:
                    return MONITORING;
                default:
                    return null;
            }
        }

        /**
         * A null name throws NullPointerException from the String switch, and any unmatched name
         * returns null.
         */
        public static ConnectionRole forName(String name)
        {
            switch (name)
            {
                case "ALLOWED":
                    return ALLOWED;
                case "DISALLOWED":
                    return DISALLOWED;
                case "MONITORING":
                    return MONITORING;
                default:
                    return null;
            }
        }
    }
    
    /*
     * Member variables
     */
    protected TopLevelSystemID systemID = null;
    /**
     * The defaults are the constants numbered 0, so connState starts as UNSET and connRole starts
     * as ALLOWED.
     */
    protected ConnectionState connState = ConnectionState.forNumber(0);
    protected ConnectionRole connRole = ConnectionRole.forNumber(0);
    /**
     * 0 doubles as "unset" for these primitives, and getJsonObject omits them when they are 0.
     */
    protected long lastContact = 0L;
    protected short connectionStateIcon = 0;
    protected short connectionRoleIcon = 0;

    /**
     * Protected constructor
     */
    protected DataCollectorSystemMapping()
    {
    }

    /**
     * Gets the identifier for the remote system that connects with the Data Collector
     *
     * @return The identifier for the remote system that connects with the Data Collector
     */
    public TopLevelSystemID getSystemID()
    {
        return this.systemID;
    }

    /**
     * Gets the state of the connection with the remote system
     *
     * @return The state of the connection with the remote system
     */
    public ConnectionState getConnState()
    {
        // A null state is lazily replaced with UNSET. The getter therefore never returns null, and
        // reading the value can change the stored field.
        if(this.connState == null)
        {
            this.connState = ConnectionState.forNumber(0);
        }
        
        return this.connState;
    }

    /**
     * Gets the Data Collector's role for monitoring the remote system
     *
     * @return Gets the Data Collector's role for monitoring the remote system
     */
    public ConnectionRole getConnRole()
    {
        // A null role is replaced with ALLOWED on read, so the getter never returns null.
        if(this.connRole == null)
        {
            this.connRole = ConnectionRole.forNumber(0);
        }
        
        return this.connRole;
    }

    /**
     * Gets the timestamp of the last time the Data Collector reported one or more connections to the remote system
     *
     * @return The timestamp of the last time the Data Collector reported one or more connections to the remote system
     */
    public long getLastContact()
    {
        return this.lastContact;
    }

    /**
     * Gets the identifier for the icon that represents the state of the connection between the Data Collector and the remote system
     *
     * @return The identifier for the icon that represents the state of the connection between the Data Collector and the remote system
     */
    public short getConnectionStateIcon()
    {
        return this.connectionStateIcon;
    }

    /**
     * Gets the identifier for the icon that represents the role of the Data Collector for monitoring remote system
     *
     * @return The identifier for the icon that represents the role of the Data Collector for monitoring remote system
     */
    public short getConnectionRoleIcon()
    {
        return this.connectionRoleIcon;
    }

    /**
     * Casts this class to its associated {@link DataCollectorSystemMapping.Builder} interface
     *
     * @return this class cast to its associated {@link DataCollectorSystemMapping.Builder} type
     */
    public Builder toBuilder()
    {
        // The cast works only if this instance also implements Builder. Otherwise it throws
        // ClassCastException.
        return (Builder)this;
    }

    /**
     * Creates an instance of this class' associated {@link DataCollectorSystemMapping.Builder} interface
     *
     * @return an instance of this class' associated {@link DataCollectorSystemMapping.Builder} interface
     */
    public static Builder newBuilder()
    {
        return new DataCollectorSystemMappingBuilder();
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
    public static DataCollectorSystemMapping fromJsonObject(JsonObject obj) throws IOException
    {
        // A null object gives a null result, while the stream overload of fromJSON rejects null
        // input.
        if (obj == null)
        {
            return null;
        }

        DataCollectorSystemMapping model = null;
        
        try
        {
            // Every failure while merging or building is rewrapped as IOException, with the
            // original kept as the cause.
            model = DataCollectorSystemMapping.newBuilder().mergeJsonObject(obj).build();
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
    public static DataCollectorSystemMapping fromJSON(InputStream in) throws IOException
    {
        // A null stream is an error here, whereas a null String in the overload below returns
        // null.
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        DataCollectorSystemMapping model = null;
        
        try
        {
            // The stream is decoded with the platform default charset and is left open for the
            // caller to close.
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            
            // A JSON null document or an empty parse result gives null instead of an empty
            // mapping.
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
            {
                return null;
            }
            
            // A top-level array or primitive makes getAsJsonObject throw. The exception is caught
            // below and rethrown as IOException.
            model = DataCollectorSystemMapping.fromJsonObject(elem.getAsJsonObject());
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
    public static DataCollectorSystemMapping fromJSON(String json) throws IOException
    {
        if(json == null)
        {
            return null;
        }
        
        DataCollectorSystemMapping model = null;
        
        try
        {
            JsonElement elem = new JsonParser().parse(json);
            
            if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
            {
                return null;
            }
            
            model = DataCollectorSystemMapping.fromJsonObject(elem.getAsJsonObject());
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
    public static DataCollectorSystemMapping fromProtobuf(InputStream in) throws IOException
    {
        if (in == null)
        {
            throw new IOException("InputStream is null");
        }

        // Merging into an empty built instance leaves missing fields at their defaults, UNSET and
        // ALLOWED for the enums.
        DataCollectorSystemMapping instance = DataCollectorSystemMapping.newBuilder().build();
        // Protobuf errors from ProtobufIOUtil propagate without being wrapped.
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
    public static DataCollectorSystemMapping fromProtobuf(byte[] protobuf) throws IOException
    {
        if (protobuf == null)
        {
            throw new IOException("Protobuf array is null");
        }

        DataCollectorSystemMapping instance = DataCollectorSystemMapping.newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    /**
     * Gets this class' schema to support writing to or reading from a Protobuf representation
     *
     * @return this class' schema to support writing to or reading from a Protobuf representation
     */
    @Override
    protected Schema<DataCollectorSystemMapping> getSchema()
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
        
        if(this.systemID != null)
        {
            json.add("systemID", this.systemID.getJsonObject());
        }
        
        // Enums are written by name, so UNSET and ALLOWED are still emitted because they are
        // non-null. Output of "UNRECOGNIZED" cannot be parsed back through forName, which returns
        // null for it.
        if(this.connState != null)
        {
            json.addProperty("connState", this.connState.name());
        }
        
        if(this.connRole != null)
        {
            json.addProperty("connRole", this.connRole.name());
        }
        
        // A zero timestamp or a zero icon value is treated as unset and left out of the JSON.
        if(this.lastContact != 0L)
        {
            json.addProperty("lastContact", this.lastContact);
        }
        
        if(this.connectionStateIcon != 0)
        {
            json.addProperty("connectionStateIcon", this.connectionStateIcon);
        }
        
        if(this.connectionRoleIcon != 0)
        {
            json.addProperty("connectionRoleIcon", this.connectionRoleIcon);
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
        else if(!DataCollectorSystemMapping.class.isAssignableFrom(obj.getClass()))
        {
            return false;
        }

        boolean equal = true;
        
        equal = equal ? Objects.equals(this.systemID, ((DataCollectorSystemMapping) obj).getSystemID()) : false;
        equal = equal ? Objects.equals(this.connState, ((DataCollectorSystemMapping) obj).connState) : false;
        equal = equal ? Objects.equals(this.connRole, ((DataCollectorSystemMapping) obj).connRole) : false;
        // Primitives are autoboxed for Objects.equals, which matches the boxed hashing in
        // hashCode.
        equal = equal ? Objects.equals(this.lastContact, ((DataCollectorSystemMapping) obj).getLastContact()) : false;
        equal = equal ? Objects.equals(this.connectionStateIcon, ((DataCollectorSystemMapping) obj).getConnectionStateIcon()) : false;
        equal = equal ? Objects.equals(this.connectionRoleIcon, ((DataCollectorSystemMapping) obj).getConnectionRoleIcon()) : false;
        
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
        int hash = 7;

        hash = 31 * hash + Objects.hashCode(this.systemID);
        hash = 31 * hash + Objects.hashCode(this.connState);
        hash = 31 * hash + Objects.hashCode(this.connRole);
        hash = 31 * hash + Objects.hashCode(this.lastContact);
        hash = 31 * hash + Objects.hashCode(this.connectionStateIcon);
        hash = 31 * hash + Objects.hashCode(this.connectionRoleIcon);
        
        return hash;
    }
    
    /**
     * The interface defining the builder that can be used to build instances of the {@link DataCollectorSystemMapping} class
     */
    public interface Builder
    {
        /**
         * Gets the identifier for the remote system that connects with the Data Collector
         *
         * @return The identifier for the remote system that connects with the Data Collector
         */
        public TopLevelSystemID getSystemID();
        
        /**
         * Gets the identifier for the remote system that connects with the Data Collector builder
         *
         * @return The identifier for the remote system that connects with the Data Collector builder
         */
        public TopLevelSystemID.Builder getSystemIDBuilder();
        
        /**
         * Sets the identifier for the remote system that connects with the Data Collector
         *
         * @param systemID The identifier for the remote system that connects with the Data Collector
         *
         * @return The builder
         */
        public Builder setSystemID(TopLevelSystemID systemID);
        
        /**
         * Sets the identifier for the remote system that connects with the Data Collector
         *
         * @param systemIDBuilder The identifier for the remote system that connects with the Data Collector builder
         *
         * @return The builder
         */
        public Builder setSystemID(TopLevelSystemID.Builder systemIDBuilder);

        /**
         * Gets the state of the connection with the remote system
         *
         * @return The state of the connection with the remote system
         */
        public ConnectionState getConnState();
        
        /**
         * Sets the state of the connection with the remote system
         *
         * @param connState The state of the connection with the remote system
         *
         * @return The builder
         */
        public Builder setConnState(ConnectionState connState);

        /**
         * Gets the Data Collector's role for monitoring the remote system
         *
         * @return Gets the Data Collector's role for monitoring the remote system
         */
        public ConnectionRole getConnRole();
        
        /**
         * Sets the Data Collector's role for monitoring the remote system
         *
         * @param connRole The Data Collector's role for monitoring the remote system
         *
         * @return The builder
         */
        public Builder setConnRole(ConnectionRole connRole);

        /**
         * Gets the timestamp of the last time the Data Collector reported one or more connections to the remote system
         *
         * @return The timestamp of the last time the Data Collector reported one or more connections to the remote system
         */
        public long getLastContact();
        
        /**
         * Sets the timestamp of the last time the Data Collector reported one or more connections to the remote system
         *
         * @param lastContact The timestamp of the last time the Data Collector reported one or more connections to the remote system
         *
         * @return The builder
         */
        public Builder setLastContact(long lastContact);

        /**
         * Gets the identifier for the icon that represents the state of the connection between the Data Collector and the remote system
         *
         * @return The identifier for the icon that represents the state of the connection between the Data Collector and the remote system
         */
        public short getConnectionStateIcon();
        
        /**
         * Sets the identifier for the icon that represents the state of the connection between the Data Collector and the remote system
         *
         * @param connectionStateIcon The identifier for the icon that represents the state of the connection between the Data Collector and the remote system
         *
         * @return The builder
         */
        public Builder setConnectionStateIcon(short connectionStateIcon);

        /**
         * Gets the identifier for the icon that represents the role of the Data Collector for monitoring remote system
         *
         * @return The identifier for the icon that represents the role of the Data Collector for monitoring remote system
         */
        public short getConnectionRoleIcon();
        
        /**
         * Sets the identifier for the icon that represents the role of the Data Collector for monitoring remote system
         *
         * @param connectionRoleIcon the identifier for the icon that represents the role of the Data Collector for monitoring remote system
         *
         * @return The builder
         */
        public Builder setConnectionRoleIcon(short connectionRoleIcon);
        
        /**
         * Builds an instance of {@link DataCollectorSystemMapping}
         *
         * @return an instance of {@link DataCollectorSystemMapping}
         */
        public DataCollectorSystemMapping build();
        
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
