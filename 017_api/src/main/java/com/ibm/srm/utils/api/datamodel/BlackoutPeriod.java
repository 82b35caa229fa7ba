package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.BlackoutPeriodBuilder;
import com.ibm.srm.utils.api.datamodel.impl.BlackoutPeriodSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * Time Blackout period.
 * 
 */
public class BlackoutPeriod extends Message {

    /**
     * Shared by protobuf reads and by getSchema; set once in the static block below and never
     * reassigned.
     */
    private static final Schema< BlackoutPeriod > SCHEMA;
    
    static {
        // Registering the generated schema makes protostuff's runtime lookup for this class use
        // it, so nested use matches the direct calls here.
        RuntimeSchema.register( BlackoutPeriod.class, BlackoutPeriodSchema.getInstance() );
        SCHEMA = BlackoutPeriodSchema.getInstance();
    }
    
    
    /**
     * Starting hour of blackout.
     * 
     */
    protected int startHour = 0;
    
    /**
     * Starting minute of blackout.
     * 
     */
    protected int startMinute = 0;
    
    /**
     * Ending hour of blackout.
     * 
     */
    protected int endHour = 0;
    
    /**
     * Ending minute of blackout.
     * 
     */
    protected int endMinute = 0;
    
    /**
     * Empty default constructor for internal use only. 
     * 
     * @note This MUST be protected! It MUST be called in all inheriting
     * class constructors only.
     * 
     */
    protected BlackoutPeriod() {}
    
    /**
     * Get the value of <em>startHour</em>.
     * 
     * @return Starting hour of blackout.
     */
    public int getStartHour() {
        // The field takes any int; the code checks no hour or minute range.
        return this.startHour;
    }
    
    /**
     * Get the value of <em>startMinute</em>.
     * 
     * @return Starting minute of blackout.
     */
    public int getStartMinute() {
        return this.startMinute;
    }
    
    /**
     * Get the value of <em>endHour</em>.
     * 
     * @return Ending hour of blackout.
     */
    public int getEndHour() {
        return this.endHour;
    }
    
    /**
     * Get the value of <em>endMinute</em>.
     * 
     * @return Ending minute of blackout.
     */
    public int getEndMinute() {
        return this.endMinute;
    }
    
    /**
     * The cast works only when this object is itself a Builder, as BlackoutPeriodBuilder instances
     * are; on other subclasses it throws ClassCastException.
     */
    public Builder toBuilder() {
            return (Builder)this ;
    }

    public static Builder newBuilder() {
        return new BlackoutPeriodBuilder();
    }
    
    /**
     * Construct instance based on its JSON object representation.
     * 
     * @param obj is JSON object representation
     * @return new instance
     * @throws IOException if instance cannot be constructed
     */
    public static BlackoutPeriod fromJsonObject ( JsonObject obj ) throws IOException {
        if ( obj == null ) return null;
        try {
            // Any failure in merging or building reaches the caller as an IOException wrapping the
            // cause.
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
    public static BlackoutPeriod fromJSON ( InputStream in ) throws IOException {
        if ( in == null ) throw new IOException( "InputStream is null" );
        try {
            // The reader uses the platform default charset.
            JsonElement elem = new JsonParser().parse( new InputStreamReader( in ));
            // A JSON null literal gives null; a non-object element makes getAsJsonObject throw,
            // which becomes an IOException.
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
    public static BlackoutPeriod fromJSON ( String json ) throws IOException {
        // A null string gives null, whereas a null stream throws.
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
     * @param in is input stream of bytes that represent <em>BlackoutPeriod</em>
     *           instance in the Protocol Buffers format
     * @return new instance
     * @throws IOException if instance cannot be constructed
     */
    public static BlackoutPeriod fromProtobuf ( InputStream in ) throws IOException {
        if ( in == null ) throw new IOException( "InputStream is null" );
        // Decoding merges into a freshly built instance, so absent fields keep their default of 0.
        BlackoutPeriod instance = newBuilder().build();
        // Runtime failures during decoding are not wrapped, because this call is outside any try
        // block.
        ProtobufIOUtil.mergeFrom( in, instance, SCHEMA );
        return instance;
    }
    
    /**
     * Construct instance out of Protocol Buffers format.
     * 
     * @param protobuf is array of bytes that contain <em>BlackoutPeriod</em>
     *                 instance in the Protocol Buffers format
     * @return new instance
     * @throws IOException if instance cannot be constructed
     */
    public static BlackoutPeriod fromProtobuf ( byte[] protobuf ) throws IOException {
        if ( protobuf == null ) throw new IOException( "Protobuf array is null" );
        BlackoutPeriod instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom( protobuf, instance, SCHEMA );
        return instance;
    }
    
    @Override
    protected Schema< BlackoutPeriod > getSchema() {
        return SCHEMA;
    }
    
    @Override
    protected JsonObject getJsonObject() {
        JsonObject json = new JsonObject();
        // Zero fields are omitted, so a period of 00:00 to 00:00 serialises as {}; a reader must
        // treat a missing field as 0 for the round trip to hold.
        if ( startHour != 0 ) {
            json.addProperty( "startHour", startHour );
        }
        if ( startMinute != 0 ) {
            json.addProperty( "startMinute", startMinute );
        }
        if ( endHour != 0 ) {
            json.addProperty( "endHour", endHour );
        }
        if ( endMinute != 0 ) {
            json.addProperty( "endMinute", endMinute );
        }
        return json;
    }
    
    @Override
    public boolean equals( Object obj ) {
        if ( obj == null ) return false;
        if ( obj == this ) return true;
        if ( !( obj instanceof BlackoutPeriod )) return false;
        boolean equal = true;
        
        // Objects.equals boxes the ints, which gives plain value comparison.
        equal = equal ? Objects.equals( startHour, ((BlackoutPeriod) obj ).getStartHour() ) : false;
        
        equal = equal ? Objects.equals( startMinute, ((BlackoutPeriod) obj ).getStartMinute() ) : false;
        
        equal = equal ? Objects.equals( endHour, ((BlackoutPeriod) obj ).getEndHour() ) : false;
        
        equal = equal ? Objects.equals( endMinute, ((BlackoutPeriod) obj ).getEndMinute() ) : false;
        
        return equal;
    }
    
    @Override
    public int hashCode() {
        int hash = 7;
        
        // Same four fields in the same order as equals, so equal periods hash equally; for
        // example, all zeros gives 7 multiplied by 31 four times, which is 6464647.
        hash = 31 * hash + Objects.hashCode( startHour );
        
        hash = 31 * hash + Objects.hashCode( startMinute );
        
        hash = 31 * hash + Objects.hashCode( endHour );
        
        hash = 31 * hash + Objects.hashCode( endMinute );
        
        return hash;
    }
    
    /**
     * <em>BlackoutPeriod</em> builder.
     * 
     */
    public interface Builder {
        
        int getStartHour ();
        
        /**
         * Set the value of <em>startHour</em>.
         * 
         * @param startHour sets the new value of the《startHour》.
         * @return updated builder
         */
        Builder setStartHour ( int startHour );
        
        int getStartMinute ();
        
        /**
         * Set the value of <em>startMinute</em>.
         * 
         * @param startMinute sets the new value of the《startMinute》.
         * @return updated builder
         */
        Builder setStartMinute ( int startMinute );
        
        int getEndHour ();
        
        /**
         * Set the value of <em>endHour</em>.
         * 
         * @param endHour sets the new value of the《endHour》.
         * @return updated builder
         */
        Builder setEndHour ( int endHour );
        
        int getEndMinute ();
        
        /**
         * Set the value of <em>endMinute</em>.
         * 
         * @param endMinute sets the new value of the《endMinute》.
         * @return updated builder
         */
        Builder setEndMinute ( int endMinute );
        
        /**
         * Build new instance out of this builder.
         * 
         * @return new instance
         */
        BlackoutPeriod build ();
        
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
