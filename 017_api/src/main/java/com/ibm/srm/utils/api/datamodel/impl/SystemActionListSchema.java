/*
 * Protostuff schema that reads and writes a SystemActionList as tagged fields: tag 1 carries one
 * SystemAction per occurrence and tag 2 the allowed data collector list. A single shared instance
 * is exposed through getInstance. Nested messages are handed to the SystemAction and
 * DataCollectorList schemas for reading and writing.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DataCollectorList;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class SystemActionListSchema
    implements Schema<SystemActionList>
{

    /**
     * Created once when the class loads; the schema has no instance fields, so this one object is
     * shared by all callers.
     */
    private static SystemActionListSchema instance = new SystemActionListSchema();

    private SystemActionListSchema() {
        return;
    }

    public static SystemActionListSchema getInstance() {
        return instance;
    }

    /**
     * Must stay the exact inverse of getFieldNumber; unknown numbers give null.
     */
    public String getFieldName( final int number ) {
        switch( number ) {
            case 1:
                return "actions";
            case 2:
                return "allowedDataCollectors";
            default:
                return null;
        }
    }

    /**
     * Unknown names map to 0, which protostuff uses as the end-of-message marker and never as a
     * real field.
     */
    public int getFieldNumber( final String name ) {
        switch( name ) {
            case "actions":
                return 1;
            case "allowedDataCollectors":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * No field is required, so every message counts as initialized.
     */
    public boolean isInitialized( final SystemActionList message ) {
        return true;
    }

    public SystemActionList newMessage() {
        return SystemActionList.newBuilder().build();
    }

    public String messageName() {
        return SystemActionList.class.getSimpleName();
    }

    public String messageFullName() {
        return SystemActionList.class.getName();
    }

    public Class<? super SystemActionList> typeClass() {
        return SystemActionList.class;
    }

    public void mergeFrom( final Input input, final SystemActionList message )
        throws IOException
    {
        // Fields are applied through a builder obtained from message.toBuilder(), and tags are
        // read until readFieldNumber returns 0.
        final SystemActionList.Builder builder = message.toBuilder();
        for( int number = input.readFieldNumber( this );; number = input.readFieldNumber( this ) ) {
            switch( number ) {
                case 0:
                    return;
                case 1:
                    // Each tag-1 occurrence appends one action, so repeated tags build up the list
                    // in wire order.
                    builder.addActions( input.mergeObject( null, SystemActionSchema.getInstance() ) );
                    break;
                case 2:
                    // A later tag 2 replaces an earlier one.
                    builder.setAllowedDataCollectors( input.mergeObject( null, DataCollectorListSchema.getInstance() ) );
                    break;
                default:
                    // Unknown tags are passed to the input to handle, so data carrying extra tags
                    // does not stop the read.
                    input.handleUnknownField( number, this );
                    break;
            }
        }
    }

    public void writeTo( final Output output, final SystemActionList message )
        throws IOException
    {
        // Each non-null action is written as its own tag-1 entry with repeated set to true; null
        // entries are skipped and an empty list writes nothing.
        if( message.getActions() != null && message.getActions().size() != 0 ) {
            for( final SystemAction obj : message.getActions() ) {
                if( obj != null )
                    output.writeObject( 1, obj, SystemActionSchema.getInstance(), true );
            }
        }
        if( message.getAllowedDataCollectors() != null )
            output.writeObject( 2, message.getAllowedDataCollectors(), DataCollectorListSchema.getInstance(), false );
    }

}
