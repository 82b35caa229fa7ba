/*
 * Mutable builder for a system action that is itself the action: it subclasses SystemAction,
 * writes straight into the inherited fields, and build() hands back the same instance. Setters and
 * the add and remove helpers return this for chaining. mergeJsonObject fills the same fields from
 * a Gson JsonObject by calling those setters. Because build() copies nothing, any setter called
 * afterwards also changes every SystemAction already returned from this builder.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Credentials;
import com.ibm.srm.utils.api.datamodel.DataCollectionSchedule;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.api.datamodel.Ticket;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.UserContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SystemActionBuilder
    extends SystemAction
    implements SystemAction.Builder
{

    public Builder setRequestID( String requestID ) {
        this.requestID = requestID;
        return this;
    }

    /**
     * If no UserContext is set, a default-built one is stored in the field first, so userContext
     * is non-null after this call even if the returned builder is discarded; the result is that
     * value's toBuilder(), and the system, credentials, schedule and ticket getters below follow
     * the same pattern.
     */
    public UserContext.Builder getUserContextBuilder() {
        if( userContext == null )
            userContext = UserContext.newBuilder().build();
        return userContext.toBuilder();
    }

    public Builder setUserContext( UserContext userContext ) {
        this.userContext = userContext;
        return this;
    }

    /**
     * The given builder is built at once and only its result is kept; a null builder clears the
     * field instead of throwing.
     */
    public Builder setUserContext( UserContext.Builder userContext ) {
        this.userContext = userContext == null ? null : userContext.build();
        return this;
    }

    /**
     * A null type is replaced by the enum entry numbered 0, so this setter never leaves actionType
     * null; only clear() sets it to null.
     */
    public Builder setActionType( SystemActionType actionType ) {
        if( actionType == null )
            this.actionType = SystemActionType.forNumber( 0 );
        else
            this.actionType = actionType;
        return this;
    }

    /**
     * Same lazy default as getUserContextBuilder: a call leaves system non-null even when nothing
     * is done with the returned builder.
     */
    public TopLevelSystem.Builder getSystemBuilder() {
        if( system == null )
            system = TopLevelSystem.newBuilder().build();
        return system.toBuilder();
    }

    public Builder setSystem( TopLevelSystem system ) {
        this.system = system;
        return this;
    }

    public Builder setSystem( TopLevelSystem.Builder system ) {
        this.system = system == null ? null : system.build();
        return this;
    }

    public Credentials.Builder getCredentialsBuilder() {
        if( credentials == null )
            credentials = Credentials.newBuilder().build();
        return credentials.toBuilder();
    }

    public Builder setCredentials( Credentials credentials ) {
        this.credentials = credentials;
        return this;
    }

    public Builder setCredentials( Credentials.Builder credentials ) {
        this.credentials = credentials == null ? null : credentials.build();
        return this;
    }

    public DataCollectionSchedule.Builder getDataCollectionScheduleBuilder() {
        if( dataCollectionSchedule == null )
            dataCollectionSchedule = DataCollectionSchedule.newBuilder().build();
        return dataCollectionSchedule.toBuilder();
    }

    public Builder setDataCollectionSchedule( DataCollectionSchedule dataCollectionSchedule ) {
        this.dataCollectionSchedule = dataCollectionSchedule;
        return this;
    }

    public Builder setDataCollectionSchedule( DataCollectionSchedule.Builder dataCollectionSchedule ) {
        this.dataCollectionSchedule = dataCollectionSchedule == null ? null : dataCollectionSchedule.build();
        return this;
    }

    /**
     * Keeps the caller's list object itself, so later add and remove calls change that list;
     * passing null drops all extra credentials.
     */
    public Builder setAdditional_credentials( final List<Credentials> additional_credentials ) {
        this.additional_credentials = additional_credentials;
        return this;
    }

    /**
     * Null values are ignored, and the list is created on the first real add, so
     * additional_credentials stays null until something is added.
     */
    public Builder addAdditional_credentials( final Credentials value ) {
        if( value == null )
            return this;
        if( additional_credentials == null )
            additional_credentials = new ArrayList<Credentials>();
        additional_credentials.add( value );
        return this;
    }

    /**
     * Builds the value at once and appends the result, with the same null and lazy-list rules as
     * the overload above.
     */
    public Builder addAdditional_credentials( final Credentials.Builder value ) {
        if( value == null )
            return this;
        if( additional_credentials == null )
            additional_credentials = new ArrayList<Credentials>();
        additional_credentials.add( value.build() );
        return this;
    }

    /**
     * Appends every element in the collection's iteration order; null elements inside it are added
     * as they are, unlike with the single-value adds.
     */
    public Builder addAllAdditional_credentials( final Collection<Credentials> additional_credentials ) {
        if( additional_credentials == null )
            return this;
        if( this.additional_credentials == null )
            this.additional_credentials = new ArrayList<Credentials>();
        this.additional_credentials.addAll( additional_credentials );
        return this;
    }

    /**
     * List.remove(Object) drops only the first element equal to value by equals; a null value, an
     * absent list or an empty list leaves everything unchanged.
     */
    public Builder removeAdditional_credentials( final Credentials value ) {
        if( value == null || additional_credentials == null || additional_credentials.size() == 0 )
            return this;
        additional_credentials.remove( value );
        return this;
    }

    /**
     * Builds the value first and removes an element equal to that result, so a match depends on
     * Credentials equality rather than identity.
     */
    public Builder removeAdditional_credentials( final Credentials.Builder value ) {
        if( value == null || additional_credentials == null || additional_credentials.size() == 0 )
            return this;
        additional_credentials.remove( value.build() );
        return this;
    }

    public Ticket.Builder getTicketBuilder() {
        if( ticket == null )
            ticket = Ticket.newBuilder().build();
        return ticket.toBuilder();
    }

    public Builder setTicket( Ticket ticket ) {
        this.ticket = ticket;
        return this;
    }

    public Builder setTicket( Ticket.Builder ticket ) {
        this.ticket = ticket == null ? null : ticket.build();
        return this;
    }

    public Builder setThirdPartyInterfaceType( String thirdPartyInterfaceType ) {
        this.thirdPartyInterfaceType = thirdPartyInterfaceType;
        return this;
    }

    public Builder setLegacy( boolean legacy ) {
        this.legacy = legacy;
        return this;
    }

    /**
     * Returns this same object rather than a snapshot, so the builder and the result share all
     * state.
     */
    public SystemAction build() {
        return this;
    }

    /**
     * Resets every field to null or false, including actionType, which setActionType alone would
     * never leave null.
     */
    public Builder clear() {
        requestID = null;
        userContext = null;
        actionType = null;
        system = null;
        credentials = null;
        dataCollectionSchedule = null;
        additional_credentials = null;
        ticket = null;
        thirdPartyInterfaceType = null;
        legacy = false;
        return this;
    }

    /**
     * Only keys that are present with a non-null value are applied; absent or JSON-null keys keep
     * the current field value, so merging {"requestID":"r1"} into a builder that holds a ticket
     * keeps that ticket.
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
            element = obj.get( "userContext" );
            if( element != null && !element.isJsonNull() )
                setUserContext( UserContext.fromJsonObject( element.getAsJsonObject() ) );
            element = obj.get( "actionType" );
            if( element != null && !element.isJsonNull() )
                setActionType( SystemActionType.forName( element.getAsString() ) );
            element = obj.get( "system" );
            if( element != null && !element.isJsonNull() )
                setSystem( TopLevelSystem.fromJsonObject( element.getAsJsonObject() ) );
            element = obj.get( "credentials" );
            if( element != null && !element.isJsonNull() )
                setCredentials( Credentials.fromJsonObject( element.getAsJsonObject() ) );
            element = obj.get( "dataCollectionSchedule" );
            if( element != null && !element.isJsonNull() )
                setDataCollectionSchedule( DataCollectionSchedule.fromJsonObject( element.getAsJsonObject() ) );
            element = obj.get( "additional_credentials" );
            // Credentials from the array are appended rather than replacing the list: one existing
            // entry plus a two-element array gives three; an empty array leaves the field as it
            // was, null included.
            if( element != null && !element.isJsonNull() ) {
                JsonArray array = element.getAsJsonArray();
                if( array.size() > 0 ) {
                    if( additional_credentials == null )
                        additional_credentials = new ArrayList<Credentials>();
                    for( JsonElement elem : array ) {
                        additional_credentials.add( Credentials.fromJsonObject( elem.getAsJsonObject() ) );
                    }
                }
            }
            element = obj.get( "ticket" );
            if( element != null && !element.isJsonNull() )
                setTicket( Ticket.fromJsonObject( element.getAsJsonObject() ) );
            element = obj.get( "thirdPartyInterfaceType" );
            if( element != null && !element.isJsonNull() )
                setThirdPartyInterfaceType( element.getAsString() );
            return this;
        }
        catch( Throwable t ) {
            throw new IOException( t );
        }
    }

}
