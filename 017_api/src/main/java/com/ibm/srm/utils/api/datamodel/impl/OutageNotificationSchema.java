/*
 * Serializes OutageNotification with protostuff by giving its twelve fields the numbers 1 to 12.
 * writeTo emits only non-default values. mergeFrom reads field numbers until 0 and applies each
 * value through the builder returned by toBuilder. Each inserts entry travels as its own nested
 * message under field 12, with the key in field 1 and the value in field 2, so the map is a
 * repeated field. getFieldName, getFieldNumber, writeTo and mergeFrom must agree on every number.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.OutageNotification;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * This class is the protostuff Schema for the OutageNotification class.
 *
 */
public class OutageNotificationSchema implements Schema<OutageNotification> {

	/**
	 * One shared instance, reached through getInstance; the constructor is private.
	 */
	private static OutageNotificationSchema instance = new OutageNotificationSchema();

	private OutageNotificationSchema() {
		super();
	}

	public static OutageNotificationSchema getInstance( ) {
		return instance;
	}

	/**
	 * Schema for a single inserts entry, reused for every entry read or written.
	 */
	private static final Schema<Tuple> insertsSchema = new InsertsSchema();

	@Override
	public String getFieldName( int number ) {
		switch( number ){
		case 1: return "id";
		case 2: return "planned";
		case 3: return "severity";
		case 4: return "type";
		case 5: return "startTime";
		case 6: return "endTime";
		case 7: return "originalStartTime";
		case 8: return "creationTime";
		case 9: return "contact";
		case 10: return "acknowledged";
		case 11: return "author";
		case 12: return "inserts";
		default: return null;
		}
	}

	@Override
	public int getFieldNumber( String name ) {
		switch( name ) {
		case "id": return 1;
		case "planned": return 2;
		case "severity": return 3;
		case "type": return 4;
		case "startTime": return 5;
		case "endTime": return 6;
		case "originalStartTime": return 7;
		case "creationTime": return 8;
		case "contact": return 9;
		case "acknowledged": return 10;
		case "author": return 11;
		case "inserts": return 12;
		default: return 0;
		}
	}

	@Override
	public boolean isInitialized( OutageNotification message ) {
		// No field is required, so every message counts as complete.
		return true;
	}

	@Override
	public OutageNotification newMessage() {
		return OutageNotification.newBuilder().build();
	}

	@Override
	public String messageName() {
		return OutageNotification.class.getSimpleName();
	}

	@Override
	public String messageFullName() {
		return OutageNotification.class.getName();
	}

	@Override
	public Class<? super OutageNotification> typeClass() {
		return OutageNotification.class;
	}

	@Override
	public void mergeFrom( Input input, OutageNotification message ) throws IOException {
		// Values go through the builder, so setter rules apply on read, such as null severity
		// substitution and dropping null insert pairs.
		final OutageNotification.Builder builder = message.toBuilder();
		// Field number 0 marks the end of the message and is the only exit from this loop.
		for( int number = input.readFieldNumber( this );; number = input.readFieldNumber( this ) )
		{
			switch( number )
			{
			case 0:
				return;
			case 1:
				builder.setId( input.readString() );
				continue;
			case 2:
				// Booleans travel as uint32 and any non-zero value means true, for example 1 reads
				// as true.
				builder.setPlanned( input.readUInt32() != 0 );
				continue;
			case 3:
				builder.setSeverity( OutageNotification.OutageSeverity.forNumber( input.readEnum() ) );
				continue;
			case 4:
				builder.setType( input.readString() );
				continue;
			case 5:
				// The time fields are zig-zag sint64 on both read and write; changing one side
				// alone would corrupt the values.
				builder.setStartTime( input.readSInt64() );
				continue;
			case 6:
				builder.setEndTime( input.readSInt64() );
				continue;
			case 7:
				builder.setOriginalStartTime( input.readSInt64() );
				continue;
			case 8:
				builder.setCreationTime( input.readSInt64() );
				continue;
			case 9:
				builder.setContact( input.readString() );
				continue;
			case 10:
				builder.setAcknowledged( input.readUInt32() != 0 );
				continue;
			case 11:
				builder.setAuthor( input.readString() );
				continue;
			case 12:
				// Each occurrence of field 12 carries one entry decoded into a new Tuple; entries
				// missing a key or value are dropped.
				final Tuple insertsEntry = input.mergeObject( null, insertsSchema );
				if( insertsEntry != null && insertsEntry.obj1 != null && insertsEntry.obj2 != null ){
					builder.putInserts( (String)insertsEntry.obj1, (String)insertsEntry.obj2 );
				}
				continue;
			default:
				// Unknown field numbers are passed to protostuff to skip, so newer senders do not
				// break this reader.
				input.handleUnknownField( number, this );
			}
		}
	}

	@Override
	public void writeTo( Output output, OutageNotification message ) throws IOException {
		// Null strings, false booleans, zero times and severity number 0 are left out, so they add
		// no bytes; a reader then keeps whatever the target message already holds for them.
		if( message.getId() != null ){
			output.writeString( 1, message.getId(), false );
		}
		if( message.isPlanned() ){
			output.writeUInt32( 2, 1, false );
		}
		if( message.getSeverity() != null && message.getSeverity().getNumber() != 0 ){
			output.writeEnum( 3, message.getSeverity().getNumber(), false );
		}
		if( message.getType() != null ){
			output.writeString( 4, message.getType(), false );
		}
		if( message.getStartTime() != 0 ){
			output.writeSInt64( 5, message.getStartTime(), false );
		}
		if( message.getEndTime() != 0 ){
			output.writeSInt64( 6, message.getEndTime(), false );
		}
		if( message.getOriginalStartTime() != 0 ){
			output.writeSInt64( 7, message.getOriginalStartTime(), false );
		}
		if( message.getCreationTime() != 0 ){
			output.writeSInt64( 8, message.getCreationTime(), false );
		}
		if( message.getContact() != null ){
			output.writeString( 9, message.getContact(), false );
		}
		if( message.isAcknowledged() ){
			output.writeUInt32( 10, 1, false );
		}
		if( message.getAuthor() != null ){
			output.writeString( 11, message.getAuthor(), false );
		}
		if( message.getInserts() != null && message.getInserts().size() != 0 ){
			// Each non-null pair is written as a separate nested message in the map's iteration
			// order; pairs with a null side are skipped.
			for( final Object key : message.getInserts().keySet() ){
				if( key != null ){
					final Object value = message.getInserts().get( key );
					if( value != null ){
						final Tuple entry = new Tuple();
						entry.obj1 = key;
						entry.obj2 = value;
						output.writeObject( 12, entry, insertsSchema, true );
					}
				}
			}
		}
	}

	/**
	 * Decodes and encodes one key/value pair; unlike the outer schema, any field other than 1 or 2
	 * is an error.
	 */
	private static class InsertsSchema extends TupleSchemaBase {

		@Override
		public void mergeFrom( final Input input, Tuple message ) throws IOException {
			for( int number = input.readFieldNumber( this );; number = input.readFieldNumber( this ) )
			{
				switch( number )
				{
				case 0:
					return;
				case 1:
					message.obj1 = input.readString();
					// break leaves only the switch, so reading continues until field 0.
					break;
				case 2:
					message.obj2 = input.readString();
					break;
				default:
					throw new IOException( "The map was incorrectly serialized" ); 
				}
			}
		}

		@Override
		public void writeTo( final Output output, Tuple message ) throws IOException {
			// An entry with a null side writes nothing at all.
			if( message.obj1 != null && message.obj2 != null ){
				output.writeString( 1, (String)message.obj1, false); 
				output.writeString( 2, (String)message.obj2, false);
			}
		}
	}

}
