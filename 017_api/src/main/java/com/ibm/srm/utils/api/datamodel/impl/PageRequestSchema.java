/*
 * Serializes PageRequest with protostuff as two zig-zag sint32 fields: startingRow is field 1 and
 * maxRows is field 2. writeTo leaves out zero values. mergeFrom applies each field through the
 * builder from toBuilder until it reads field number 0, and skips unknown numbers.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.PageRequest;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * This class is the protostuff Schema for the PageRequest class.
 *
 */
public class PageRequestSchema implements Schema<PageRequest> {

	private static PageRequestSchema instance = new PageRequestSchema();

	private PageRequestSchema() {
		super();
	}

	public static PageRequestSchema getInstance( ) {
		// One shared instance; the constructor is private.
		return instance;
	}

	@Override
	public String getFieldName( int number ) {
		switch( number ){
		case 1: return "startingRow";
		case 2: return "maxRows";
		default: return null;
		}
	}

	@Override
	public int getFieldNumber( String name ) {
		switch( name ) {
		case "startingRow": return 1;
		case "maxRows": return 2;
		default: return 0;
		}
	}

	@Override
	public boolean isInitialized( PageRequest message ) {
		// Both fields are optional, so every message counts as complete.
		return true;
	}

	@Override
	public PageRequest newMessage() {
		return PageRequest.newBuilder().build();
	}

	@Override
	public String messageName() {
		return PageRequest.class.getSimpleName();
	}

	@Override
	public String messageFullName() {
		return PageRequest.class.getName();
	}

	@Override
	public Class<? super PageRequest> typeClass() {
		return PageRequest.class;
	}

	@Override
	public void mergeFrom( Input input, PageRequest message ) throws IOException {
		final PageRequest.Builder builder = message.toBuilder();
		for( int number = input.readFieldNumber( this );; number = input.readFieldNumber( this ) )
		{
			switch( number )
			{
			case 0:
				return;
			case 1:
				// Zig-zag encoding keeps small negative values short, for example -1 is sent as 1;
				// writeTo must use the same sint32 type.
				builder.setStartingRow( input.readSInt32() );
				continue;
			case 2:
				builder.setMaxRows( input.readSInt32() );
				continue;
			default:
				// Unknown numbers are skipped so extra fields do not stop the read.
				input.handleUnknownField( number, this );
			}
		}
	}

	@Override
	public void writeTo( Output output, PageRequest message ) throws IOException {
		// Zero values are not written, so an absent field leaves the target message's value
		// unchanged on read.
		if( message.getStartingRow() != 0 ){
			output.writeSInt32( 1, message.getStartingRow(), false );
		}
		if( message.getMaxRows() != 0 ){
			output.writeSInt32( 2, message.getMaxRows(), false );
		}
	}

}
