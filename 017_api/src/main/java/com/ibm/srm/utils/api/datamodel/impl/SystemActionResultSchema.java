/*
 * Protostuff schema that maps SystemActionResult to three tagged fields: 1 is the request ID
 * string, 2 is the action type as its enum number, and 3 is a nested Result handled by
 * ResultSchema. mergeFrom applies each field it reads through the message's builder. writeTo emits
 * only fields that differ from their empty default, so reader and writer must keep the same tag
 * numbers.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;
import com.ibm.srm.utils.api.datamodel.SystemActionType;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class SystemActionResultSchema
    implements Schema<SystemActionResult>
{

    /**
     * Single shared instance; the schema has no instance fields to hold state for any one message.
     */
    private static SystemActionResultSchema instance = new SystemActionResultSchema();

    private SystemActionResultSchema() {
        return;
    }

    public static SystemActionResultSchema getInstance() {
        return instance;
    }

    public String getFieldName( final int number ) {
        switch( number ) {
            case 1:
                return "requestID";
            case 2:
                return "actionType";
            case 3:
                return "result";
            default:
                return null;
        }
    }

    /**
     * Returns 0 for unknown names, a number no field uses.
     */
    public int getFieldNumber( final String name ) {
        switch( name ) {
            case "requestID":
                return 1;
            case "actionType":
                return 2;
            case "result":
                return 3;
            default:
                return 0;
        }
    }

    /**
     * No field is required, so any message passes.
     */
    public boolean isInitialized( final SystemActionResult message ) {
        return true;
    }

    public SystemActionResult newMessage() {
        return SystemActionResult.newBuilder().build();
    }

    public String messageName() {
        return SystemActionResult.class.getSimpleName();
    }

    public String messageFullName() {
        return SystemActionResult.class.getName();
    }

    public Class<? super SystemActionResult> typeClass() {
        return SystemActionResult.class;
    }

    public void mergeFrom( final Input input, final SystemActionResult message )
        throws IOException
    {
        final SystemActionResult.Builder builder = message.toBuilder();
        // Loops until readFieldNumber returns 0, which marks the end of the message; a repeated
        // tag overwrites the earlier value.
        for( int number = input.readFieldNumber( this );; number = input.readFieldNumber( this ) ) {
            switch( number ) {
                case 0:
                    return;
                case 1:
                    builder.setRequestID( input.readString() );
                    break;
                case 2:
                    // The wire value is an enum number; if forNumber yields null for an unknown
                    // number, setActionType stores the entry numbered 0 instead.
                    builder.setActionType( SystemActionType.forNumber( input.readEnum() ) );
                    break;
                case 3:
                    builder.setResult( input.mergeObject( null, ResultSchema.getInstance() ) );
                    break;
                default:
                    // Unknown tags go to the input's own handling, so the read carries on.
                    input.handleUnknownField( number, this );
                    break;
            }
        }
    }

    public void writeTo( final Output output, final SystemActionResult message )
        throws IOException
    {
        if( message.getRequestID() != null )
            output.writeString( 1, message.getRequestID(), false );
        // The entry numbered 0 counts as the default and is not written, so a message with that
        // type reads back with actionType as newMessage left it.
        if( message.getActionType() != null && message.getActionType().getNumber() != 0 )
            output.writeEnum( 2, message.getActionType().getNumber(), false );
        if( message.getResult() != null )
            output.writeObject( 3, message.getResult(), ResultSchema.getInstance(), false );
    }

}
