/*
 * Protostuff schema for EventStatistics, whose only field is the repeated tag 1, holding nested
 * EventStatistic messages encoded by EventStatisticSchema. Each tag-1 entry read is appended
 * through addStatistics, and writeTo emits one entry for each non-null list element.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.EventStatistics;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class EventStatisticsSchema implements Schema<EventStatistics>
{
	private static EventStatisticsSchema instance = new EventStatisticsSchema();
	
	private EventStatisticsSchema()
	{
	}
	
	public static EventStatisticsSchema getInstance()
	{
		return instance;
	}
	
	public String getFieldName(int number)
	{
		switch(number)
		{
			case 1:
				return "statistics";
			default:
				return null;
		}
	}
	
	public int getFieldNumber(String name)
	{
		switch(name)
		{
			case "statistics":
				return 1;
			default:
				return 0;
		}
	}
	
	public boolean isInitialized(EventStatistics message)
	{
		return true;
	}
	
	public EventStatistics newMessage()
	{
		return EventStatistics.newBuilder().build();
	}
	
	public String messageName()
	{
		return EventStatistics.class.getSimpleName();
	}
	
	public String messageFullName()
	{
		return EventStatistics.class.getName();
	}
	
	public Class<? super EventStatistics> typeClass()
	{
		return EventStatistics.class;
	}
	
	/**
	 * Reads until readFieldNumber returns 0. The null first argument to mergeObject lets the
	 * nested schema create each EventStatistic, so every entry read is a separate object.
	 */
	public void mergeFrom(Input input, EventStatistics message) throws IOException
	{
	    EventStatistics.Builder builder = message.toBuilder();
		while(true)
		{
			int number = input.readFieldNumber(this);
			switch(number)
			{
				case 0:
					return;
				case 1:
					builder.addStatistics(input.mergeObject(null, EventStatisticSchema.getInstance()));
					break;
				default:
					input.handleUnknownField(number, this);
			}
		}
	}
	
	public void writeTo(Output output, EventStatistics message) throws IOException
	{
		// A null or empty list writes nothing, and null entries are skipped, so [a, null] reads
		// back as one element. The true flag marks the field as repeated.
		if(message.getStatistics() != null && message.getStatistics().size() != 0)
		{
			for(com.ibm.srm.utils.api.datamodel.EventStatistic obj : message.getStatistics())
			{
				if(obj != null)
					output.writeObject(1, obj, EventStatisticSchema.getInstance(), true);
			}
		}
	}

}
