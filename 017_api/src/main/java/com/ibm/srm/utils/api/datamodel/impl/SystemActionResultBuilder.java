/*
 * Builder for the outcome of a system action, made by subclassing SystemActionResult so that
 * build() returns this very instance. It holds a request ID, an action type that falls back to the
 * entry numbered 0 when set to null, and a Result. mergeJsonObject fills these fields from a Gson
 * JsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;
import com.ibm.srm.utils.api.datamodel.SystemActionType;

import java.io.IOException;

public final class SystemActionResultBuilder
    extends SystemActionResult
    implements SystemActionResult.Builder
{

    public Builder setRequestID( String requestID ) {
        this.requestID = requestID;
        return this;
    }

    /**
     * A null type becomes the enum entry numbered 0; only clear() leaves actionType null.
     */
    public Builder setActionType( SystemActionType actionType ) {
        if( actionType == null )
            this.actionType = SystemActionType.forNumber( 0 );
        else
            this.actionType = actionType;
        return this;
    }

    /**
     * Stores a default Result when none is set, so result is non-null after this call, and returns
     * that value's toBuilder().
     */
    public Result.Builder getResultBuilder() {
        if( result == null )
            result = Result.newBuilder().build();
        return result.toBuilder();
    }

    public Builder setResult( Result result ) {
        this.result = result;
        return this;
    }

    public Builder setResult( Result.Builder result ) {
        this.result = result == null ? null : result.build();
        return this;
    }

    public SystemActionResult build() {
        return this;
    }

    public Builder clear() {
        requestID = null;
        actionType = null;
        result = null;
        return this;
    }

    /**
     * Keys that are absent or JSON null leave current values in place; any error, such as a result
     * that is not an object, is rethrown as IOException with earlier keys already applied.
     */
    public Builder mergeJsonObject( final JsonObject obj )
        throws IOException
    {
        try {
            if( obj == null )
                return this;
            JsonElement element;
            element = obj.get( "requestID" );
            if( element != null && !element.isJsonNull() )
                setRequestID( element.getAsString() );
            element = obj.get( "actionType" );
            if( element != null && !element.isJsonNull() )
                setActionType( SystemActionType.forName( element.getAsString() ) );
            element = obj.get( "result" );
            if( element != null && !element.isJsonNull() )
                setResult( Result.fromJsonObject( element.getAsJsonObject() ) );
            return this;
        }
        catch( Throwable t ) {
            throw new IOException( t );
        }
    }

}
