package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.AvailableMetricTypesFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.AvailableMetricTypesFilterSchema;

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
 * A filter to select the metric types to return.
 * 
 */
public class AvailableMetricTypesFilter extends Message {

    /**
     * Shared by protobuf reads and by getSchema; set once in the static block below and never
     * reassigned.
     */
    private static final Schema< AvailableMetricTypesFilter > SCHEMA;
    
    static {
        // Registering the generated schema makes protostuff's runtime lookup for this class use
        // it, so any nested use of AvailableMetricTypesFilter is encoded the same way as the
        // direct calls here.
        RuntimeSchema.register( AvailableMetricTypesFilter.class, AvailableMetricTypesFilterSchema.getInstance() );
        SCHEMA = AvailableMetricTypesFilterSchema.getInstance();
    }
    
    
    /**
     * (Optional) List of component UUIDs.
     * 
     */
    protected List< String > systemUUIDs = null;
    
    /**
     * (Optional) The component types (metric types) for the returned metrics.<p>
     * If not supplied return available metric types for all component types.
     * 
     */
    protected List< Short > componentTypes = null;
    
    /**
     * Empty default constructor for internal use only. 
     * 
     * @note This MUST be protected! It MUST be called in all inheriting
     * class constructors only.
     * 
     */
    protected AvailableMetricTypesFilter() {}
    
    /**
     * Get the value of <em>systemUUIDs</em>.
     * 
     * @return (Optional) List of component UUIDs.
     */
    public List<String> getSystemUUIDs() {
        // Returns the stored list itself, or null when unset; callers must handle null and changes
        // made through the list show up in this object.
        return this.systemUUIDs;
    }
    
    /**
     * Get the value of <em>systemUUIDs</em>.
     * 
     * @return (Optional) List of component UUIDs.
     */
    public List< String > getSystemUUIDsList() {
        return getSystemUUIDs();
    }
    
    /**
     * Get the number of elements in the <em>systemUUIDs</em>.
     * 
     * @return number of elements, 0 if the list is not set
     */
    public int getSystemUUIDsCount() {
        // Null means the list was never set, and it counts as 0 just like an empty list.
        if ( getSystemUUIDs() != null ) {
            return getSystemUUIDs().size();
        }
        return 0;
    }
    
    /**
     * Get the value of <em>componentTypes</em>.
     * 
     * @return (Optional) The component types (metric types) for the returned metrics.
     * @see #componentTypes
     */
    public List< Short > getComponentTypes() {
        return this.componentTypes;
    }
    
    /**
     * Get the value of <em>componentTypes</em>.
     * 
     * @return (Optional) The component types (metric types) for the returned metrics.
     * @see #componentTypes
     */
    public List< Short > getComponentTypesList() {
        return getComponentTypes();
    }
    
    /**
     * Get the number of elements in the <em>componentTypes</em>.
     * 
     * @return number of elements, 0 if the list is not set
     * @see #getComponentTypesList()
     */
    public int getComponentTypesCount() {
        if ( getComponentTypes() != null ) {
            return getComponentTypes().size();
        }
        return 0;
    }
    
    /**
     * The cast works only when this object is itself a Builder, as
     * AvailableMetricTypesFilterBuilder instances are; on any other subclass it throws
     * ClassCastException.
     */
    public Builder toBuilder() {
            return (Builder)this ;
    }

    public static Builder newBuilder() {
        return new AvailableMetricTypesFilterBuilder();
    }
    
    /**
     * Construct instance based on its JSON object representation.
     * 
     * @param obj is JSON object representation
     * @return new instance
     * @throws IOException if instance cannot be constructed
     */
    public static AvailableMetricTypesFilter fromJsonObject ( JsonObject obj ) throws IOException {
        if ( obj == null ) return null;
        try {
            // Any failure in merging or building, including runtime exceptions, reaches the caller
            // as an IOException wrapping the cause.
            return newBuilder().mergeJsonObject( obj ).build();
        }
        catch ( Throwable t ) {
            throw new IOException( t );
        }
    }
    
    /**
     * Construct instance out of its JSON string representation.
     * 
     * @param in is input stream of character with single-put
     *           <code>JsonObject</code>
     * @return new instance
     * @throws IOException if instance cannot be constructed
     */
    public static AvailableMetricTypesFilter fromJSON ( InputStream in ) throws IOException {
        if ( in == null ) throw new IOException( "InputStream is null" );
        try {
            // The reader uses the platform default charset, so a stream in another encoding can
            // decode wrongly.
            JsonElement elem = new JsonParser().parse( new InputStreamReader( in ));
            // A JSON null literal gives null rather than an empty filter; a non-object element
            // such as an array makes getAsJsonObject throw, which becomes an IOException.
            if ( elem == null || JsonNull.class.isAssignableFrom( elem.getClass() )) return null;
            return fromJsonObject( elem.getAsJsonObject() );
        }
        catch ( Throwable t ) {
            throw new IOException( t );
        }
    }
    
    /**
     * Construct instance out of its JSON string representation.
     * 
     * @param json is single-put <code>JsonObject</code> rendered as string
     * @return new instance
     * @throws IOException if instance cannot be constructed
     */
    public static AvailableMetricTypesFilter fromJSON ( String json ) throws IOException {
        // Unlike the stream variant, a null string gives null instead of an exception.
        if ( json == null ) return null;
        try {
            JsonElement elem = new JsonParser().parse( json );
            if ( elem == null || JsonNull.class.isAssignableFrom( elem.getClass() )) return null;
            return fromJsonObject( elem.getAsJsonObject() );
        }
        catch ( Throwable t ) {
            throw new IOException( t );
        }
    }
    
    /**
     * Construct instance out of Protocol Buffers format.
     * 
     * @param in is input stream of bytes that represent <em>AvailableMetricTypesFilter</em>
     *           instance in the Protocol Buffers format
     * @return new instance
     * @throws IOException if instance cannot be constructed
     */
    public static AvailableMetricTypesFilter fromProtobuf ( InputStream in ) throws IOException {
        if ( in == null ) throw new IOException( "InputStream is null" );
        // Decoding merges into a freshly built empty instance, so fields missing from the input
        // stay null.
        AvailableMetricTypesFilter instance = newBuilder().build();
        // This call is outside any try block, so only IOException from protostuff is declared
        // here; runtime failures during decoding are not wrapped.
        ProtobufIOUtil.mergeFrom( in, instance, SCHEMA );
        return instance;
    }
    
    /**
     * Construct instance out of Protocol Buffers format.
     * 
     * @param protobuf is array of bytes that contain <em>AvailableMetricTypesFilter</em>
     *                 instance in the Protocol Buffers format
     * @return new instance
     * @throws IOException if instance cannot be constructed
     */
    public static AvailableMetricTypesFilter fromProtobuf ( byte[] protobuf ) throws IOException {
        if ( protobuf == null ) throw new IOException( "Protobuf array is null" );
        AvailableMetricTypesFilter instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom( protobuf, instance, SCHEMA );
        return instance;
    }
    
    @Override
    protected Schema< AvailableMetricTypesFilter > getSchema() {
        return SCHEMA;
    }
    
    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        // Null lists are left out entirely while an empty list is written as [], so the two states
        // survive a JSON round trip as different values.
        if ( systemUUIDs != null ) {
            JsonArray jsonArray = new JsonArray();
            for ( String obj : systemUUIDs ) {
                // A null element would make the JsonPrimitive constructor throw, so the lists must
                // not contain nulls when serialised.
                jsonArray.add ( new JsonPrimitive( obj ));
            }
            json.add( "systemUUIDs", jsonArray );
        }
        if ( componentTypes != null ) {
            JsonArray jsonArray = new JsonArray();
            for ( Short obj : componentTypes ) {
                jsonArray.add ( new JsonPrimitive( obj ));
            }
            json.add( "componentTypes", jsonArray );
        }
        return json;
    }
    
    @Override
    public boolean equals( Object obj ) {
        if ( obj == null ) return false;
        if ( obj == this ) return true;
        if ( !( obj instanceof AvailableMetricTypesFilter )) return false;
        boolean equal = true;
        
        // Lists are compared element by element in order; a null list and an empty list are not
        // equal.
        equal = equal ? Objects.equals( systemUUIDs, ((AvailableMetricTypesFilter) obj ).getSystemUUIDs() ) : false;
        
        equal = equal ? Objects.equals( componentTypes, ((AvailableMetricTypesFilter) obj ).getComponentTypes() ) : false;
        
        return equal;
    }
    
    @Override
    public int hashCode() {
        int hash = 7;
        
        // Uses the same two fields as equals, so equal filters always have equal hashes.
        hash = 31 * hash + Objects.hashCode( systemUUIDs );
        
        hash = 31 * hash + Objects.hashCode( componentTypes );
        
        return hash;
    }
    
    /**
     * <em>AvailableMetricTypesFilter</em> builder.
     * 
     */
    public interface Builder {
        
        List< String > getSystemUUIDs ();
        
        List<String> getSystemUUIDsList ();
        
        int getSystemUUIDsCount ();
        
        /**
         * Set the value of <em>systemUUIDs</em>.
         * 
         * @param systemUUIDs (Optional) sets the new value of the《systemUUIDs》.
         * @return updated builder
         */
        Builder setSystemUUIDs ( List<String> systemUUIDs );
        
        /**
         * Add one <em>systemUUIDs</em> value.
         * 
         * @param systemUUID adds the new systemUUID key.
         * @return updated builder
         */
        Builder addSystemUUIDs ( String systemUUID );
        
        /**
         * Add all <em>systemUUIDs</em> values.
         * 
         * @param systemUUIDs adds the new systemUUIDs key.
         * @return updated builder
         */
        Builder addAllSystemUUIDs ( Collection<String>  systemUUIDs );
        
        /**
         * Remove one <em>systemUUIDs</em> value.
         * 
         * @param systemUUID removes the systemUUID key.
         * @return updated builder
         */
        Builder removeSystemUUIDs ( String systemUUID );
        
        List< Short > getComponentTypes ();
        
        List< Short > getComponentTypesList ();
        
        int getComponentTypesCount ();
        
        /**
         * Set the value of <em>componentTypes</em>.
         * 
         * @param componentTypes (Optional) sets the new value of the《componentTypes》.
         * @return updated builder
         */
        Builder setComponentTypes ( List<Short> componentTypes );
        
        /**
         * Add one <em>componentTypes</em> value.
         * 
         * @param componentType adds the new componentType key.
         * @return updated builder
         */
        Builder addComponentTypes ( Short componentType );
        
        /**
         * Add all <em>componentTypes</em> values.
         * 
         * @param componentTypes adds the new componentTypes key.
         * @return updated builder
         */
        Builder addAllComponentTypes ( Collection<Short>  componentTypes );
        
        /**
         * Remove one <em>componentTypes</em> value.
         * 
         * @param componentType removes the componentType key.
         * @return updated builder
         */
        Builder removeComponentTypes ( Short componentType );
        
        /**
         * Build new instance out of this builder.
         * 
         * @return new instance
         */
        AvailableMetricTypesFilter build ();
        
        /**
         * Clear all internal caches and structures.
         * 
         * @return touched builder object
         */
        Builder clear ();
        
        /**
         * Merge this builder with given JSON object. It fills builder
         * content from given JSON representation.
         * 
         * @param json is JSON representation to merge
         * @return touched builder object
         * @throws IOException if something goes wrong
         */
        Builder mergeJsonObject ( JsonObject json ) throws IOException;
    }
}
