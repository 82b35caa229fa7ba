/*
 * Maps the Event message to and from protostuff's tagged wire format, with tag numbers 1 to 29 as
 * the key shared by the two name lookups, the reader and the writer. writeTo emits only fields
 * that differ from their defaults. mergeFrom reads tags until the input reports 0 and routes each
 * value into a builder taken from the target message. Nested TopLevelSystem and EventInstance
 * values go through their own singleton schemas. A new field needs the same number in
 * getFieldName, getFieldNumber, mergeFrom and writeTo, or it will not round-trip.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Event;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class EventSchema implements Schema<Event>
{
	/**
	 * One shared instance is enough because the schema has no instance fields; nested schemas are
	 * reached the same way, through getInstance.
	 */
	private static EventSchema instance = new EventSchema();
	
	/**
	 * Private, so getInstance is the only way to obtain the schema.
	 */
	private EventSchema()
	{
	}
	
	public static EventSchema getInstance()
	{
		return instance;
	}
	
	/**
	 * Inverse of getFieldNumber: returns the property name for a tag, or null for any number
	 * outside 1 to 29; for example, 30 gives null.
	 */
	public String getFieldName(int number)
	{
		switch(number)
		{
			case 1:
				return "source";
			case 2:
				return "eventUUID";
			case 3:
				return "name";
			case 4:
				return "category";
			case 5:
				return "severity";
			case 6:
				return "severityValue";
			case 7:
				return "occurTimestamp";
			case 8:
				return "system";
			case 9:
				return "acknowledged";
			case 10:
				return "acknowledgedUser";
			case 11:
				return "role";
			case 12:
				return "eventInstances";
			case 13:
				return "occurrenceCount";
			case 14:
				return "definitionUUID";
			case 15:
			    return "creator";
			case 16:
			    return "definitionSystemUUID";
			case 17:
			    return "definitionSystemName";
			case 18:
			    return "definitionSystemType";
			case 19:
			    return "inPolicy";
		    case 20:
		        return "eventCode";
		    case 21:
		        return "description";
		    case 22:
		        return "recommendation";
		    case 23:
		        return "relatedURL";
		    case 24:
		        return "reportingHardware";
		    case 25:
		        return "tenantUUID";
		    case 26:
		        return "definitionSystemIcon";
		    case 27:
		    	return "subcategory";
		    case 28:
		    	return "alertCatalogId";
		    case 29:
		    	return "elementManagerUrl";
			default:
				return null;
		}
	}
	
	/**
	 * Returns 0 for an unknown name. The cases are not in numeric order (26 and 27 come before
	 * 20), but each name maps to the same number that getFieldName maps back. A null name throws
	 * NullPointerException from the string switch.
	 */
	public int getFieldNumber(String name)
	{
		switch(name)
		{
			case "source":
				return 1;
			case "eventUUID":
				return 2;
			case "name":
				return 3;
			case "category":
				return 4;
			case "severity":
				return 5;
			case "severityValue":
				return 6;
			case "occurTimestamp":
				return 7;
			case "system":
				return 8;
			case "acknowledged":
				return 9;
			case "acknowledgedUser":
				return 10;
			case "role":
				return 11;
			case "eventInstances":
				return 12;
			case "occurrenceCount":
				return 13;
			case "definitionUUID":
				return 14;
			case "creator":
				return 15;
			case "definitionSystemUUID":
				return 16;
			case "definitionSystemName":
				return 17;
			case "definitionSystemType":
				return 18;
			case "inPolicy":
				return 19;
			case "definitionSystemIcon":
				return 26;
			case "subcategory":
				return 27;
			case "eventCode":
			    return 20;
			case "description":
			    return 21;
			case "recommendation":
			    return 22;
			case "relatedURL":
			    return 23;
			case "reportingHardware":
			    return 24;
			case "tenantUUID":
			    return 25;
			case "alertCatalogId":
			    return 28;
		    case "elementManagerUrl":
		        return 29;
			default:
				return 0;
		}
	}
	
	/**
	 * No field is required, so a message with every field at its default passes.
	 */
	public boolean isInitialized(Event message)
	{
		return true;
	}
	
	public Event newMessage()
	{
		return Event.newBuilder().build();
	}
	
	public String messageName()
	{
		return Event.class.getSimpleName();
	}
	
	public String messageFullName()
	{
		return Event.class.getName();
	}
	
	public Class<? super Event> typeClass()
	{
		return Event.class;
	}
	
	/**
	 * Reads tags in whatever order they arrive until readFieldNumber returns 0, the end-of-message
	 * marker. A singular tag seen twice keeps its last value, while each tag 12 appends one more
	 * EventInstance. Values go to the builder from message.toBuilder(); this method builds and
	 * returns nothing.
	 */
	public void mergeFrom(Input input, Event message) throws IOException
	{
	    Event.Builder builder = message.toBuilder();
		while(true)
		{
			int number = input.readFieldNumber(this);
			switch(number)
			{
				case 0:
					return;
				case 1:
					// Enum tags arrive as plain ints and are turned back into constants with
					// forNumber; the writer never sends number 0 for them.
					builder.setSource(com.ibm.srm.utils.api.datamodel.Event.Source.forNumber(input.readEnum()));
					break;
				case 2:
					builder.setEventUUID(input.readString());
					break;
				case 3:
					builder.setName(input.readString());
					break;
				case 4:
					builder.setCategory(com.ibm.srm.utils.api.datamodel.EventCategory.forNumber(input.readEnum()));
					break;
				case 5:
					builder.setSeverity(com.ibm.srm.utils.api.datamodel.Severity.forNumber(input.readEnum()));
					break;
				case 6:
					// The writer widens the short to sint32, so this cast only narrows back a
					// value that began as a short; for example, -5 travels zigzag-encoded as 9 and
					// returns as -5.
					builder.setSeverityValue((short)input.readSInt32());
					break;
				case 7:
					builder.setOccurTimestamp(input.readSInt64());
					break;
				case 8:
					// Passing null as the existing value makes the nested schema supply a new
					// TopLevelSystem instead of merging into the current one.
					builder.setSystem(input.mergeObject(null, TopLevelSystemSchema.getInstance()));
					break;
				case 9:
					// The writer sends 1 for true and omits false; any non-zero value reads as
					// true.
					builder.setAcknowledged(input.readUInt32() != 0);
					break;
				case 10:
					builder.setAcknowledgedUser(input.readString());
					break;
				case 11:
					builder.setRole(com.ibm.srm.utils.api.datamodel.Role.forNumber(input.readEnum()));
					break;
				case 12:
					// Each occurrence of tag 12 is one list element, added in wire order.
					builder.addEventInstances(input.mergeObject(null, EventInstanceSchema.getInstance()));
					break;
				case 13:
					builder.setOccurrenceCount(input.readSInt32());
					break;
				case 14:
					builder.setDefinitionUUID(input.readString());
					break;
				case 15:
					builder.setCreator(input.readString());
					break;
				case 16:
					builder.setDefinitionSystemUUID(input.readString());
					break;
				case 17:
					builder.setDefinitionSystemName(input.readString());
					break;
				case 18:
					builder.setDefinitionSystemType((short)input.readSInt32());
					break;
				case 19:
					builder.setInPolicy(input.readUInt32() != 0);
					break;
			    case 20:
			        builder.setEventCode(input.readString());
			        break;
			    case 21:
			        builder.setDescription(input.readString());
			        break;
			    case 22:
			        builder.setRecommendation(input.readString());
			        break;
			    case 23:
			        builder.setRelatedURL(input.readString());
			        break;
			    case 24:
			        builder.setReportingHardware(input.readString());
			        break;
			    case 25:
			        builder.setTenantUUID(input.readString());
			        break;
			    case 26:
			        builder.setDefinitionSystemIcon((short)input.readSInt32());
			        break;
			    case 27:
			    	builder.setSubcategory(com.ibm.srm.utils.api.datamodel.AlertDefinition.AlertSubcategory.forNumber(input.readEnum()));
			    	break;
			    case 28:
			    	builder.setAlertCatalogId(input.readString());
			    	break;
			    case 29:
			    	builder.setElementManagerUrl(input.readString());
			    	break;
				default:
					// Tags outside 1 to 29 are handed to protostuff's unknown-field handler
					// instead of being set on the builder.
					input.handleUnknownField(number, this);
			}
		}
	}
	
	/**
	 * Sends strings when non-null (an empty string is still sent), numbers when non-zero, enums
	 * when non-null with a number other than 0, and booleans only when true. A skipped field reads
	 * back at the new message's default. The trailing false marks a singular field.
	 */
	public void writeTo(Output output, Event message) throws IOException
	{
		if(message.getSource() != null && message.getSource().getNumber() != 0)
			output.writeEnum(1, message.getSource().getNumber(), false);
		
		if(message.getEventUUID() != null)
			output.writeString(2, message.getEventUUID(), false);
		
		if(message.getName() != null)
			output.writeString(3, message.getName(), false);
		
		if(message.getCategory() != null && message.getCategory().getNumber() != 0)
			output.writeEnum(4, message.getCategory().getNumber(), false);
		
		if(message.getSeverity() != null && message.getSeverity().getNumber() != 0)
			output.writeEnum(5, message.getSeverity().getNumber(), false);
		
		if(message.getSeverityValue() != 0)
			output.writeSInt32(6, message.getSeverityValue(), false);
		
		if(message.getOccurTimestamp() != 0)
			output.writeSInt64(7, message.getOccurTimestamp(), false);
		
		if(message.getSystem() != null)
			output.writeObject(8, message.getSystem(), TopLevelSystemSchema.getInstance(), false);
		
		if(message.isAcknowledged())
			output.writeUInt32(9, 1, false);
		
		if(message.getAcknowledgedUser() != null)
			output.writeString(10, message.getAcknowledgedUser(), false);
		
		if(message.getRole() != null && message.getRole().getNumber() != 0)
			output.writeEnum(11, message.getRole().getNumber(), false);
		
		// The true flag marks tag 12 as repeated. Null list entries are dropped, so a list [a,
		// null, b] reads back as two instances.
		if(message.getEventInstances() != null && message.getEventInstances().size() != 0)
		{
			for(com.ibm.srm.utils.api.datamodel.EventInstance obj : message.getEventInstances())
			{
				if(obj != null)
					output.writeObject(12, obj, EventInstanceSchema.getInstance(), true);
			}
		}
		
		if(message.getOccurrenceCount() != 0)
			output.writeSInt32(13, message.getOccurrenceCount(), false);
		
		if(message.getDefinitionUUID() != null)
			output.writeString(14, message.getDefinitionUUID(), false);
		
		if(message.getCreator() != null)
		    output.writeString(15, message.getCreator(), false);
		
		if(message.getDefinitionSystemUUID() != null)
		    output.writeString(16, message.getDefinitionSystemUUID(), false);
		
		if(message.getDefinitionSystemName() != null)
		    output.writeString(17, message.getDefinitionSystemName(), false);
		
		if(message.getDefinitionSystemType() != 0)
		    output.writeSInt32(18, message.getDefinitionSystemType(), false);
		
		if(message.isInPolicy())
		    output.writeUInt32(19, 1, false);

		// Tags 26 and 27 are written before 20 to 25; mergeFrom switches on each tag as it
		// arrives, so this order does not change the decoded result.
		if(message.getDefinitionSystemIcon() != 0)
		    output.writeSInt32(26, message.getDefinitionSystemIcon(), false);

		if(message.getSubcategory() != null && message.getSubcategory().getNumber() != 0)
	        output.writeEnum(27, message.getSubcategory().getNumber(), false);
		
		if(message.getEventCode() != null)
		    output.writeString(20, message.getEventCode(), false);
		
		if(message.getDescription() != null)
		    output.writeString(21, message.getDescription(), false);
		
		if(message.getRecommendation() != null)
		    output.writeString(22, message.getRecommendation(), false);
		
		if(message.getRelatedURL() != null)
		    output.writeString(23, message.getRelatedURL(), false);
		
		if(message.getReportingHardware() != null)
		    output.writeString(24, message.getReportingHardware(), false);

		if(message.getTenantUUID() != null)
		    output.writeString(25, message.getTenantUUID(), false);
		
		if(message.getAlertCatalogId() != null)
		    output.writeString(28, message.getAlertCatalogId(), false);
		
		if(message.getElementManagerUrl() != null)
		    output.writeString(29, message.getElementManagerUrl(), false);
	}

}
