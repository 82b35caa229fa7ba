/*
 * Protostuff schema that reads and writes a DataCollectorSystemMappingsList, whose only field is a
 * repeated message field numbered 1, "mappings". Each entry is encoded and decoded by the
 * DataCollectorSystemMappingsSchema singleton, so the two schemas together define the nested wire
 * layout. mergeFrom appends decoded entries to the builder taken from the passed message. writeTo
 * emits one field-1 record per non-null entry, so a null or empty list writes nothing.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DataCollectorSystemMappings;
import com.ibm.srm.utils.api.datamodel.DataCollectorSystemMappingsList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class DataCollectorSystemMappingsListSchema implements Schema<DataCollectorSystemMappingsList>{
	
	/**
	 * Single shared instance: the class keeps no per-call state, and the private constructor keeps
	 * this the only object.
	 */
	private static DataCollectorSystemMappingsListSchema instance = new DataCollectorSystemMappingsListSchema();
	
	private DataCollectorSystemMappingsListSchema()
	{
		
	}
	
	public static DataCollectorSystemMappingsListSchema getInstance()
	{
		return instance;
	}
	
	public String getFieldName(int number)
	{
		// Inverse of getFieldNumber; any number other than 1 yields null.
		switch(number)
		{
			case 1:
				return "mappings";
			default:
				return null;
		}
	}
	
	public int getFieldNumber(String name)
	{
		// Unknown names map to 0, the same value readFieldNumber uses to end a message, so it
		// never matches a real field; a null name throws NullPointerException from the string
		// switch.
		switch(name)
		{
			case "mappings":
				return 1;
			default:
				return 0;
		}
	}
	
	public boolean isInitialized(DataCollectorSystemMappingsList message)
	{
		return true;
	}
	
	public DataCollectorSystemMappingsList newMessage()
	{
		return DataCollectorSystemMappingsList.newBuilder().build();
	}
	
	public String messageName()
	{
		return DataCollectorSystemMappingsList.class.getSimpleName();
	}
	
	public String messageFullName()
	{
		return DataCollectorSystemMappingsList.class.getName();
	}
	
	public Class<? super DataCollectorSystemMappingsList> typeClass()
	{
		return DataCollectorSystemMappingsList.class;
	}
	
	public void mergeFrom(Input input, DataCollectorSystemMappingsList message) throws IOException
	{
		DataCollectorSystemMappingsList.Builder builder = message.toBuilder();
		
		// readFieldNumber returns 0 once the message is exhausted, which breaks the labelled loop;
		// every other number is dispatched and then the next one is read.
		fields: for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					break fields;
					
				case 1:
					// mergeObject with a null target makes a fresh message through the nested
					// schema and fills it; each field-1 record appends one entry, so two records
					// yield a two-entry list.
					builder.addMappings(input.mergeObject(null, DataCollectorSystemMappingsSchema.getInstance()));
					break;
					
				default:
					// Fields this schema does not know are skipped rather than failing the whole
					// read.
					input.handleUnknownField(number, this);
					break;
			}
		}
	}
	
	public void writeTo(Output output, DataCollectorSystemMappingsList message) throws IOException
	{
		if(message.getMappings() != null && message.getMappings().size() != 0)
		{
			for(DataCollectorSystemMappings obj :  message.getMappings())
			{
				// Null entries are dropped, so a list [a, null, b] round-trips as [a, b].
				if(obj != null)
				{
					// The final true marks field 1 as repeated, so it may appear once per entry.
					output.writeObject(
							1, 
							obj, 
							DataCollectorSystemMappingsSchema.getInstance(), 
							true);
				}
			}
		}
	}
}
