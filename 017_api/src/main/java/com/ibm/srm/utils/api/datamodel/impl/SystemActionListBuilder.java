/*
 * Mutable builder for a list of system actions plus an allowed data collector list, written as a
 * subclass of SystemActionList whose build() returns the same instance. Actions are gathered
 * through set, add and remove helpers that create the list only when needed. mergeJsonObject reads
 * both fields from a Gson JsonObject and appends parsed actions to any actions already held.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.DataCollectorList;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SystemActionListBuilder
    extends SystemActionList
    implements SystemActionList.Builder
{

    /**
     * Stores the caller's list object itself, so later addActions and removeActions calls change
     * that list.
     */
    public Builder setActions( final List<SystemAction> actions ) {
        this.actions = actions;
        return this;
    }

    /**
     * Null values are skipped, and the list is created only on the first non-null add.
     */
    public Builder addActions( final SystemAction value ) {
        if( value == null )
            return this;
        if( actions == null )
            actions = new ArrayList<SystemAction>();
        actions.add( value );
        return this;
    }

    public Builder addActions( final SystemAction.Builder value ) {
        if( value == null )
            return this;
        if( actions == null )
            actions = new ArrayList<SystemAction>();
        actions.add( value.build() );
        return this;
    }

    /**
     * Adds all elements in iteration order, null ones included; a null collection is ignored.
     */
    public Builder addAllActions( final Collection<SystemAction> actions ) {
        if( actions == null )
            return this;
        if( this.actions == null )
            this.actions = new ArrayList<SystemAction>();
        this.actions.addAll( actions );
        return this;
    }

    public Builder removeActions( final SystemAction value ) {
        if( value == null || actions == null || actions.size() == 0 )
            return this;
        actions.remove( value );
        return this;
    }

    /**
     * Removes the first element that equals the freshly built action; a null value or an empty or
     * absent list changes nothing.
     */
    public Builder removeActions( final SystemAction.Builder value ) {
        if( value == null || actions == null || actions.size() == 0 )
            return this;
        actions.remove( value.build() );
        return this;
    }

    /**
     * Stores a default-built DataCollectorList when the field is empty, leaving it non-null, then
     * returns its toBuilder().
     */
    public DataCollectorList.Builder getAllowedDataCollectorsBuilder() {
        if( allowedDataCollectors == null )
            allowedDataCollectors = DataCollectorList.newBuilder().build();
        return allowedDataCollectors.toBuilder();
    }

    public Builder setAllowedDataCollectors( DataCollectorList allowedDataCollectors ) {
        this.allowedDataCollectors = allowedDataCollectors;
        return this;
    }

    public Builder setAllowedDataCollectors( DataCollectorList.Builder allowedDataCollectors ) {
        this.allowedDataCollectors = allowedDataCollectors == null ? null : allowedDataCollectors.build();
        return this;
    }

    /**
     * Returns this instance, so later setter calls also change lists already handed out.
     */
    public SystemActionList build() {
        return this;
    }

    public Builder clear() {
        actions = null;
        allowedDataCollectors = null;
        return this;
    }

    public Builder mergeJsonObject( final JsonObject obj )
        throws IOException
    {
        try {
            if( obj == null )
                return this;
            JsonElement element;
            element = obj.get( "actions" );
            // Parsed actions are appended: a builder holding 2 actions merged with a 3-element
            // array ends with 5, and an empty array creates no list.
            if( element != null && !element.isJsonNull() ) {
                JsonArray array = element.getAsJsonArray();
                if( array.size() > 0 ) {
                    if( actions == null )
                        actions = new ArrayList<SystemAction>();
                    for( JsonElement elem : array ) {
                        actions.add( SystemAction.fromJsonObject( elem.getAsJsonObject() ) );
                    }
                }
            }
            element = obj.get( "allowedDataCollectors" );
            if( element != null && !element.isJsonNull() )
                setAllowedDataCollectors( DataCollectorList.fromJsonObject( element.getAsJsonObject() ) );
            return this;
        }
        catch( Throwable t ) {
            throw new IOException( t );
        }
    }

}
