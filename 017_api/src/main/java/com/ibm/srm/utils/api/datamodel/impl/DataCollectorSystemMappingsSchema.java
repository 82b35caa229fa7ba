/*
 * Protostuff schema for DataCollectorSystemMappings, where field 1 holds a single collector
 * message and field 2 a repeated list of system-mapping messages. Encoding of each nested message
 * is delegated to the DataCollectorSchema and DataCollectorSystemMappingSchema singletons.
 * DataCollectorSystemMappingsListSchema in turn uses this schema for each of its list entries.
 * mergeFrom reads fields until the terminating 0, and writeTo emits only the fields that are set.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DataCollector;
import com.ibm.srm.utils.api.datamodel.DataCollectorSystemMapping;
import com.ibm.srm.utils.api.datamodel.DataCollectorSystemMappings;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class DataCollectorSystemMappingsSchema implements Schema<DataCollectorSystemMappings>{

	private static DataCollectorSystemMappingsSchema instance = new DataCollectorSystemMappingsSchema();
	
	private DataCollectorSystemMappingsSchema()
	{
		
	}
	
	public static DataCollectorSystemMappingsSchema getInstance()
	{
		return instance;
	}
	
	public String getFieldName(int number)
	{
		switch(number)
		{
			case 1:
				return "collector";
			case 2:
				return "systemMappings";
			default:
				return null;
		}
	}
	
	public int getFieldNumber(String name)
	{
		// Unknown names return 0, the end-of-message marker; a null name throws
		// NullPointerException from the string switch.
		switch(name)
		{
			case "collector":
				return 1;
			case "systemMappings":
				return 2;
			default:
				return 0;
		}
	}
	
	public boolean isInitialized(DataCollectorSystemMappings message)
	{
		return true;
	}
	
	public DataCollectorSystemMappings newMessage()
	{
		return DataCollectorSystemMappings.newBuilder().build();
	}
	
	public String messageName()
	{
		return DataCollectorSystemMappings.class.getSimpleName();
	}
	
	public String messageFullName()
	{
		return DataCollectorSystemMappings.class.getName();
	}
	
	public Class<? super DataCollectorSystemMappings> typeClass()
	{
		return DataCollectorSystemMappings.class;
	}
	
	public void mergeFrom(Input input, DataCollectorSystemMappings message) throws IOException
	{
		DataCollectorSystemMappings.Builder builder = message.toBuilder();
		
		fields: for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
		{
			switch(number)
			{
				case 0:
					break fields;
					
				case 1:
					// Field 1 is singular: if it appears twice, the later setCollector call
					// replaces the earlier value.
					builder.setCollector(input.mergeObject(null, DataCollectorSchema.getInstance()));
					break;
					
				case 2:
					// Each field-2 record appends one mapping, keeping wire order.
					builder.addSystemMappings(input.mergeObject(null, DataCollectorSystemMappingSchema.getInstance()));
					break;
					
				default:
					input.handleUnknownField(number, this);
					break;
			}
		}
	}
	
	public void writeTo(Output output, DataCollectorSystemMappings message) throws IOException
	{
		// A null collector is omitted entirely, so field 1 stays unset when the bytes are read
		// back.
		if(message.getCollector() != null)
		{
			// The false marks field 1 as non-repeated, unlike field 2 below.
			output.writeObject(
					1, 
					message.getCollector(), 
					DataCollectorSchema.getInstance(), 
					false);
		}
		
		if(message.getSystemMappings() != null && message.getSystemMappings().size() != 0)
		{
			for(DataCollectorSystemMapping obj :  message.getSystemMappings())
			{
				// Null mapping entries are skipped rather than written as empty messages.
				if(obj != null)
				{
					output.writeObject(
							2, 
							obj, 
							DataCollectorSystemMappingSchema.getInstance(), 
							true);
				}
			}
		}
	}
}
