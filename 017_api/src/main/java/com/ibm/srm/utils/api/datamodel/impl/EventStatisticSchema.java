/*
 * Protostuff schema for EventStatistic with three tags: name (1, an enum), value (2, a short
 * carried as sint32) and count (3). writeTo skips zero and default values. mergeFrom reads tags
 * until 0 into a builder from the target message and passes unknown tags to protostuff.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.EventStatistic;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class EventStatisticSchema implements Schema<EventStatistic>
{
	private static EventStatisticSchema instance = new EventStatisticSchema();
	
	private EventStatisticSchema()
	{
	}
	
	public static EventStatisticSchema getInstance()
	{
		return instance;
	}
	
	public String getFieldName(int number)
	{
		switch(number)
		{
			case 1:
				return "name";
			case 2:
				return "value";
			case 3:
				return "count";
			default:
				return null;
		}
	}
	
	/**
	 * Unknown names map to 0 here and unknown numbers map to null in getFieldName, so the two
	 * lookups agree only on 1 to 3; a null name throws from the string switch.
	 */
	public int getFieldNumber(String name)
	{
		switch(name)
		{
			case "name":
				return 1;
			case "value":
				return 2;
			case "count":
				return 3;
			default:
				return 0;
		}
	}
	
	public boolean isInitialized(EventStatistic message)
	{
		return true;
	}
	
	public EventStatistic newMessage()
	{
		return EventStatistic.newBuilder().build();
	}
	
	public String messageName()
	{
		return EventStatistic.class.getSimpleName();
	}
	
	public String messageFullName()
	{
		return EventStatistic.class.getName();
	}
	
	public Class<? super EventStatistic> typeClass()
	{
		return EventStatistic.class;
	}
	
	public void mergeFrom(Input input, EventStatistic message) throws IOException
	{
	    EventStatistic.Builder builder = message.toBuilder();
		while(true)
		{
			int number = input.readFieldNumber(this);
			switch(number)
			{
				case 0:
					return;
				case 1:
					builder.setName(com.ibm.srm.utils.api.datamodel.EventStatistic.EventCounter.forNumber(input.readEnum()));
					break;
				case 2:
					// Narrowing is lossless for values this writer produced, since they began as a
					// short; for example, 300 round-trips as 300.
					builder.setValue((short)input.readSInt32());
					break;
				case 3:
					builder.setCount(input.readSInt32());
					break;
				default:
					input.handleUnknownField(number, this);
			}
		}
	}
	
	public void writeTo(Output output, EventStatistic message) throws IOException
	{
		// A null name and counter number 0 are both left out, so either reads back as the new
		// message's default.
		if(message.getName() != null && message.getName().getNumber() != 0)
			output.writeEnum(1, message.getName().getNumber(), false);
		
		if(message.getValue() != 0)
			output.writeSInt32(2, message.getValue(), false);
		
		if(message.getCount() != 0)
			output.writeSInt32(3, message.getCount(), false);
	}

}
