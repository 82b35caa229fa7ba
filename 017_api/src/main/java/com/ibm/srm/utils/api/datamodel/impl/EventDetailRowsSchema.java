/*
 * Serializes an EventDetailRows map of String keys to PropertyValue values with protostuff,
 * writing each map entry as its own nested message. A single shared instance is reached through
 * getInstance. On write, each entry is wrapped in a Tuple and handed to the private row schema. On
 * read, each nested row message is turned back into a Tuple and put into the builder taken from
 * the target message.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.EventDetailRows;
import com.ibm.srm.utils.api.datamodel.PropertyValue;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class EventDetailRowsSchema implements Schema<EventDetailRows> {
	private static EventDetailRowsSchema instance = new EventDetailRowsSchema();
	/**
	 * Entry schema shared by reads and writes: a Tuple's obj1 holds the String key at field 1 and
	 * obj2 holds the PropertyValue at field 2.
	 */
	private final static Schema<Tuple> rowSchema = new RowSchema();
	
	private EventDetailRowsSchema() {}
	
	public static EventDetailRowsSchema getInstance() {
		return instance;
	}

	public String getFieldName(int number) {
		switch(number) {
			case 1:
				return "row";

			default:
				return null;
		}
	}

	public int getFieldNumber(String name) {
		switch(name) {
			case "row":
				return 1;

			default:
				return 0;
		}
	}
	
	public boolean isInitialized(EventDetailRows message)	{
		return true;
	}
	
	public EventDetailRows newMessage() {
		return EventDetailRows.newBuilder().build();
	}
	
	public String messageName() {
		return EventDetailRows.class.getSimpleName();
	}
	
	public String messageFullName() {
		return EventDetailRows.class.getName();
	}
	
	public Class<? super EventDetailRows> typeClass() {
		return EventDetailRows.class;
	}
	
	public void mergeFrom(Input input, EventDetailRows message) throws IOException {
		EventDetailRows.Builder builder = message.toBuilder();
		Tuple rowEntry;
		// readFieldNumber returns 0 once the message ends, which is the only exit from this loop.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))	{			
			switch (number) {
				case 0:
					return;
				case 1:
					// Passing null makes protostuff take a fresh Tuple from rowSchema, so each row
					// is read into its own object.
					rowEntry = input.mergeObject(null, rowSchema);
					// An entry that lacks its key or its value is dropped rather than stored.
					if (rowEntry != null && rowEntry.obj1 != null && rowEntry.obj2 != null)
						builder.putRow((String) rowEntry.obj1, (PropertyValue) rowEntry.obj2);
					break;
				default:
					input.handleUnknownField(number, this);
			}
		}
	}

	public void writeTo(Output output, EventDetailRows message) throws IOException {
		// Entries go out as a repeated field 1, one nested message per pair; a null key or null
		// value is skipped, so it does not survive a round trip.
		if (message.getRow() != null  && message.getRow().size() != 0) {
			Tuple rowEntry;
			for	(Object key : message.getRow().keySet()) {
				if (key != null)	{
					Object value = message.getRow().get(key);
					if (value != null) {
						rowEntry = new Tuple();
						rowEntry.obj1 = key;
						rowEntry.obj2 = value;
						output.writeObject(1, rowEntry, rowSchema, true);
					}
				}
			}
		}
	}
	
	private static class RowSchema extends TupleSchemaBase {

		public void mergeFrom(Input input, Tuple message) throws IOException {
			for (int number = input.readFieldNumber(this); ; number = input.readFieldNumber(this))	{			
				switch (number)	{
					case 0:
						return;
					case 1:
						message.obj1 = input.readString();
						break;
					case 2:
						message.obj2 = input.mergeObject(null, PropertyValueSchema.getInstance());
						break;
					default:
						// Inside an entry, any field other than 1 or 2 aborts the whole read
						// instead of being skipped.
						throw new IOException("The map was incorrectly serialized");
				}
			}
		}

		public void writeTo(Output output, Tuple message) throws IOException {
			// An entry missing either half writes nothing and yields an empty nested message,
			// which mergeFrom above then discards.
			if (message.obj1 != null && message.obj2 != null) {
				output.writeString(1, (String) message.obj1, false);
				output.writeObject(2, (PropertyValue) message.obj2, PropertyValueSchema.getInstance(), false);
			}
		}
	}
}
