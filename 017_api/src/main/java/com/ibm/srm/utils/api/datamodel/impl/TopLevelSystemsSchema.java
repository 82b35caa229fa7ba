/*
 * Serializes and deserializes TopLevelSystems messages with protostuff. Field 1 is a repeated list
 * of TopLevelSystem entries and field 2 is a single RequestSummary. Both nested values are encoded
 * and decoded by the singleton schemas of those types. The numbers used in mergeFrom and writeTo
 * must stay in step with getFieldName and getFieldNumber.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.RequestSummary;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystems;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class TopLevelSystemsSchema implements Schema<TopLevelSystems>
{
	/**
	 * One shared, stateless instance; the constructor is private, so callers go through
	 * getInstance.
	 */
	private static TopLevelSystemsSchema instance = new TopLevelSystemsSchema();
	
	private TopLevelSystemsSchema()
	{
	}
	
	public static TopLevelSystemsSchema getInstance()
	{
		return instance;
	}
	
	public String getFieldName(int number)
	{
		switch (number)
		{
		case 1 :
			return "topLevelSystems";
		case 2 :
			return "requestSummary";
		default :
			return null;
		}
	}
	
	public int getFieldNumber(String name)
	{
		// Matching is exact and case-sensitive, so any other name gives 0, a number no field uses;
		// a null name throws NullPointerException from the string switch.
		switch (name)
		{
		case "topLevelSystems" :
			return 1;
		case "requestSummary" :
			return 2;
		default :
			return 0;
		}
	}
	
	@Override
	public boolean isInitialized(TopLevelSystems message)
	{
		return true;
	}
	
	@Override
	public TopLevelSystems newMessage()
	{
		return TopLevelSystems.newBuilder().build();
	}
	
	public String messageName()
	{
		return TopLevelSystems.class.getSimpleName();
	}
	
	public String messageFullName()
	{
		return TopLevelSystems.class.getName();
	}
	
	public Class<? super TopLevelSystems> typeClass()
	{
		return TopLevelSystems.class;
	}
	
	@Override
	public void mergeFrom(Input input, TopLevelSystems message) throws IOException
	{
		TopLevelSystems.Builder builder = message.toBuilder();
		
		loop :
		for (;;)
		{
			// Protostuff returns 0 once no fields remain, which ends the loop; any other number is
			// one occurrence of a field.
			int number = input.readFieldNumber(this);
			switch (number)
			{
			case 0 :
				break loop;
			case 1 :
				// Each occurrence of field 1 decodes one element into a fresh TopLevelSystem and
				// appends it, so repeated entries accumulate in input order.
				builder.addTopLevelSystems( input.mergeObject(null, TopLevelSystemSchema.getInstance()) );
				break;
			case 2 :
				// A later occurrence of field 2 replaces any summary set earlier.
				builder.setRequestSummary( input.mergeObject(null, RequestSummarySchema.getInstance()) );
				break;
			default :
				// Unrecognized field numbers are passed back to the input to skip instead of
				// failing the read.
				input.handleUnknownField(number, this);
				break;
			}
		}
	}
	
	@Override
	public void writeTo(Output output, TopLevelSystems message) throws IOException
	{
		// A null or empty list writes nothing, and null elements are dropped, so [a, null, b] is
		// written as two field-1 objects.
		if ( message.getTopLevelSystems() != null && message.getTopLevelSystems().size() != 0 )
		{
			for (TopLevelSystem obj : message.getTopLevelSystems() )
			{
				if ( obj != null )
					output.writeObject(1, obj, TopLevelSystemSchema.getInstance(), true/*repeated*/);
			}
		}
		if ( message.getRequestSummary() != null )
		{
			// Written only when present, as a single nested object that is not repeated.
			output.writeObject(2, message.getRequestSummary(), RequestSummarySchema.getInstance(), false);
		}
	}
}
