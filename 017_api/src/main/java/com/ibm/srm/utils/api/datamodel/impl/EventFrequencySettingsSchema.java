/*
 * Protostuff schema for EventFrequencySettings, with one shared instance from getInstance. It maps
 * the frequency type list to repeated field 1 and the repeated and suppress time windows to fields
 * 2 and 3. Both windows are written through TimeWindowSchema.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.EventFrequencySettings;
import com.ibm.srm.utils.api.datamodel.TimeWindow;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class EventFrequencySettingsSchema implements Schema<EventFrequencySettings> {
	private static EventFrequencySettingsSchema instance = new EventFrequencySettingsSchema();
	
	private EventFrequencySettingsSchema(){}
	
	public static EventFrequencySettingsSchema getInstance() {
		return instance;
	}

	/**
	 * Keep these numbers in step with getFieldNumber, mergeFrom and writeTo.
	 */
	public String getFieldName(int number) {
		switch(number) {
			case 1:
				return "type";
			case 2:
				return "repeatedTimeWindow";
			case 3:
				return "suppressTimeWindow";

			default:
				return null;
		}
	}

	public int getFieldNumber(String name) {
		switch(name) {
			case "type":
				return 1;
			case "repeatedTimeWindow":
				return 2;
			case "suppressTimeWindow":
				return 3;

			default:
				return 0;
		}
	}
	
	public boolean isInitialized(EventFrequencySettings message)	{
		return true;
	}
	
	public EventFrequencySettings newMessage() {
		return EventFrequencySettings.newBuilder().build();
	}
	
	public String messageName() {
		return EventFrequencySettings.class.getSimpleName();
	}
	
	public String messageFullName() {
		return EventFrequencySettings.class.getName();
	}
	
	public Class<? super EventFrequencySettings> typeClass() {
		return EventFrequencySettings.class;
	}
	
	public void mergeFrom(Input input, EventFrequencySettings message) throws IOException {
		EventFrequencySettings.Builder builder = message.toBuilder();
		// Reads stop when readFieldNumber returns 0. Field numbers other than 1 to 3 are passed to
		// handleUnknownField.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))	{			
			switch (number) {
				case 0:
					return;
				case 1:
					// Each field 1 occurrence appends one type, so two occurrences on the wire
					// give a list of two.
					builder.addType(EventFrequencySettings.FrequencyType.forNumber(input.readEnum()));
					break;
				case 2:
					builder.setRepeatedTimeWindow(input.mergeObject(null, TimeWindowSchema.getInstance()));
					break;
				case 3:
					builder.setSuppressTimeWindow(input.mergeObject(null, TimeWindowSchema.getInstance()));
					break;
				default:
					input.handleUnknownField(number, this);
			}
		}
	}

	public void writeTo(Output output, EventFrequencySettings message) throws IOException {
		// Types go out one element per field 1 occurrence. Null elements and empty or null lists
		// write nothing.
		if (message.getType() != null  && message.getType().size() != 0) {
			for (EventFrequencySettings.FrequencyType obj : message.getType()) {
				if (obj != null)
					output.writeEnum(1, obj.getNumber(), true);
			}
		}
		// A null window is left out, so after a read it keeps the target message's current value.
		if (message.getRepeatedTimeWindow() != null)
			output.writeObject(2, message.getRepeatedTimeWindow(), TimeWindowSchema.getInstance(), false);
		if (message.getSuppressTimeWindow() != null)
			output.writeObject(3, message.getSuppressTimeWindow(), TimeWindowSchema.getInstance(), false);
	}
}
