/*
 * Protostuff schema for EventFilter that maps its eight fields to wire numbers 1 to 8 and back,
 * with one shared instance from getInstance. writeTo leaves out default values: role number 0,
 * zero timestamps, null nested objects and empty lists. It writes nested filtering, sorting and
 * paging objects through their own schemas. mergeFrom reads fields in any order through the
 * builder of the target message, appending repeated severities and event UUIDs and letting the
 * last occurrence of a single field win.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.EventFilter;
import com.ibm.srm.utils.api.datamodel.FilteringConditions;
import com.ibm.srm.utils.api.datamodel.PageRequest;
import com.ibm.srm.utils.api.datamodel.Role;
import com.ibm.srm.utils.api.datamodel.Severity;
import com.ibm.srm.utils.api.datamodel.SortingCondition;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class EventFilterSchema implements Schema<EventFilter> {
	private static EventFilterSchema instance = new EventFilterSchema();
	
	private EventFilterSchema(){}
	
	public static EventFilterSchema getInstance() {
		return instance;
	}

	/**
	 * These numbers must agree with getFieldNumber and with the cases in mergeFrom and writeTo, or
	 * fields get lost or swapped between writer and reader.
	 */
	public String getFieldName(int number) {
		switch(number) {
			case 1:
				return "role";
			case 2:
				return "severity";
			case 3:
				return "startTimestamp";
			case 4:
				return "endTimestamp";
			case 5:
				return "filteringConditions";
			case 6:
				return "sortingColumn";
			case 7:
				return "eventUUIDs";
			case 8:
				return "pageRequest";

			default:
				return null;
		}
	}

	public int getFieldNumber(String name) {
		switch(name) {
			case "role":
				return 1;
			case "severity":
				return 2;
			case "startTimestamp":
				return 3;
			case "endTimestamp":
				return 4;
			case "filteringConditions":
				return 5;
			case "sortingColumn":
				return 6;
			case "eventUUIDs":
				return 7;
			case "pageRequest":
				return 8;

			default:
				return 0;
		}
	}
	
	public boolean isInitialized(EventFilter message)	{
		return true;
	}
	
	public EventFilter newMessage() {
		return EventFilter.newBuilder().build();
	}
	
	public String messageName() {
		return EventFilter.class.getSimpleName();
	}
	
	public String messageFullName() {
		return EventFilter.class.getName();
	}
	
	public Class<? super EventFilter> typeClass() {
		return EventFilter.class;
	}
	
	public void mergeFrom(Input input, EventFilter message) throws IOException {
		EventFilter.Builder builder = message.toBuilder();
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))	{			
			switch (number) {
				case 0:
					return;
				case 1:
					// Enums travel as numbers, and timestamps as zigzag sint64 to match writeTo.
					builder.setRole(Role.forNumber(input.readEnum()));
					break;
				case 2:
					// Fields 2 and 7 are repeated, so each occurrence appends one element.
					builder.addSeverity(Severity.forNumber(input.readEnum()));
					break;
				case 3:
					builder.setStartTimestamp(input.readSInt64());
					break;
				case 4:
					builder.setEndTimestamp(input.readSInt64());
					break;
				case 5:
					builder.setFilteringConditions(input.mergeObject(null, FilteringConditionsSchema.getInstance()));
					break;
				case 6:
					builder.setSortingColumn(input.mergeObject(null, SortingConditionSchema.getInstance()));
					break;
				case 7:
					builder.addEventUUIDs(input.readString());
					break;
				case 8:
					builder.setPageRequest(input.mergeObject(null, PageRequestSchema.getInstance()));
					break;
				default:
					// Unknown field numbers are handed to the Input so newer data can still be
					// read.
					input.handleUnknownField(number, this);
			}
		}
	}

	public void writeTo(Output output, EventFilter message) throws IOException {
		// Defaults are not written, so a reader sees a missing field. A start timestamp of 0, for
		// example, produces no field 3.
		if (message.getRole() != null && message.getRole().getNumber() != 0)
			output.writeEnum(1, message.getRole().getNumber(), false);
		if (message.getSeverity() != null  && message.getSeverity().size() != 0) {
			for (Severity obj : message.getSeverity()) {
				if (obj != null)
					output.writeEnum(2, obj.getNumber(), true);
			}
		}
		if (message.getStartTimestamp() != 0L)
			output.writeSInt64(3, message.getStartTimestamp(), false);
		if (message.getEndTimestamp() != 0L)
			output.writeSInt64(4, message.getEndTimestamp(), false);
		if (message.getFilteringConditions() != null)
			output.writeObject(5, message.getFilteringConditions(), FilteringConditionsSchema.getInstance(), false);
		if (message.getSortingColumn() != null)
			output.writeObject(6, message.getSortingColumn(), SortingConditionSchema.getInstance(), false);
		if (message.getEventUUIDs() != null  && message.getEventUUIDs().size() != 0) {
			for (String obj : message.getEventUUIDs()) {
				if (obj != null)
					output.writeString(7, obj, true);
			}
		}
		if (message.getPageRequest() != null)
			output.writeObject(8, message.getPageRequest(), PageRequestSchema.getInstance(), false);
	}
}
