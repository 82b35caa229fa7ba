/*
 * Serializes OutageNotifications with protostuff as a single repeated field 1. Each notification
 * in the list is a nested message encoded by the OutageNotificationSchema singleton. mergeFrom
 * appends every decoded notification through the builder from toBuilder until it reads field
 * number 0.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.OutageNotification;
import com.ibm.srm.utils.api.datamodel.OutageNotifications;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * This class is the protostuff Schema for the OutageNotifications class.
 *
 */
public class OutageNotificationsSchema implements Schema<OutageNotifications> {

	/**
	 * One shared instance, reached through getInstance.
	 */
	private static OutageNotificationsSchema instance = new OutageNotificationsSchema();

	private OutageNotificationsSchema() {
		super();
	}

	public static OutageNotificationsSchema getInstance( ) {
		return instance;
	}

	@Override
	public String getFieldName( int number ) {
		switch( number ){
		case 1: return "outageNotifications";
		default : return null;
		}
	}

	@Override
	public int getFieldNumber( String name ) {
		switch( name ) {
		case "outageNotifications": return 1;
		default: return 0;
		}
	}

	@Override
	public boolean isInitialized( OutageNotifications message ) {
		return true;
	}

	@Override
	public OutageNotifications newMessage() {
		return OutageNotifications.newBuilder().build();
	}

	@Override
	public String messageName() {
		return OutageNotifications.class.getSimpleName();
	}

	@Override
	public String messageFullName() {
		return OutageNotifications.class.getName();
	}

	@Override
	public Class<? super OutageNotifications> typeClass() {
		return OutageNotifications.class;
	}

	@Override
	public void mergeFrom( Input input, OutageNotifications message ) throws IOException {
		final OutageNotifications.Builder builder = message.toBuilder();
		for( int number = input.readFieldNumber( this );; number = input.readFieldNumber( this ) )
		{
			switch( number )
			{
			case 0:
				return;
			case 1:
				// Each occurrence of field 1 is decoded into a new notification and appended, so
				// repeated occurrences build up the list in stream order.
				builder.addOutageNotifications( input.mergeObject( null, OutageNotificationSchema.getInstance() ) );
				continue;
			default:
				// Unknown field numbers are skipped by protostuff.
				input.handleUnknownField( number, this );
			}        }
	}

	@Override
	public void writeTo( Output output, OutageNotifications message ) throws IOException {
		// A null or empty list writes nothing, and null elements are skipped; a list of three with
		// one null writes two messages.
		if( message.getOutageNotifications() != null && message.getOutageNotifications().size() != 0 ){
			for( final OutageNotification obj : message.getOutageNotifications() ){
				if( obj != null ){
					output.writeObject( 1, obj, OutageNotificationSchema.getInstance(), true  );
				}
			}
		}
	}

}
