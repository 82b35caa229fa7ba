/*
 * Maps a CompoundComponentID to and from protostuff's tagged-field format. Field 1 holds first and
 * field 2 holds second, and each is a nested ComponentID handled by ComponentIDSchema. A single
 * shared instance is reached through getInstance. Reading goes through the message's builder, and
 * writing skips a null component, so an absent component stays absent after a round trip.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.CompoundComponentID;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class CompoundComponentIDSchema implements Schema<CompoundComponentID>
{
	private static CompoundComponentIDSchema instance = new CompoundComponentIDSchema();
	private CompoundComponentIDSchema(){}
	
	public static CompoundComponentIDSchema getInstance(){
		return instance;
	}
	
	@Override
	public String getFieldName(int number)
	{		
		// Numbers other than 1 and 2 map to null, and getFieldNumber below maps unknown names to
		// 0.
		switch(number)
		{
		case 1:
			return "first";
		case 2:
			return "second";
		}
		return null;
	}

	@Override
	public int getFieldNumber(String name)
	{
		switch(name)
		{
		case "first":
			return 1;
		case "second":
			return 2;
		}
		return 0;
	}

	@Override
	public boolean isInitialized(CompoundComponentID message)
	{
		return true;
	}

	@Override
	public CompoundComponentID newMessage()
	{
		return CompoundComponentID.newBuilder().build();
	}

	@Override
	public String messageName()
	{
		return CompoundComponentID.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return CompoundComponentID.class.getName();
	}

	@Override
	public Class<? super CompoundComponentID> typeClass()
	{
		return CompoundComponentID.class;
	}

	@Override
	public void mergeFrom(Input input, CompoundComponentID message) throws IOException
	{
		// Read the fields through the message's builder
		CompoundComponentID.Builder builder = message.toBuilder();
		while (true)
		{
				// readFieldNumber gives 0 once the input has no more fields, which ends the loop;
				// other unrecognised numbers go to handleUnknownField instead of failing.
				int number = input.readFieldNumber(this);
			switch(number)
			{
				case 0:
					// End of message
					return;
				case 1:
					// Passing null makes the nested schema create a fresh ComponentID, so a second
					// field 1 replaces the earlier value rather than merging into it.
					builder.setFirst(input.mergeObject(null, ComponentIDSchema.getInstance()));
					break;
				case 2:
					builder.setSecond(input.mergeObject(null, ComponentIDSchema.getInstance()));
					break;
				default:
					input.handleUnknownField(number, this);
			}
		}
	}

	@Override
	public void writeTo(Output output, CompoundComponentID message) throws IOException
	{
		if (message.getFirst() != null)
			output.writeObject(1, message.getFirst(), ComponentIDSchema.getInstance(), false);
		if (message.getSecond() != null)
			output.writeObject(2, message.getSecond(), ComponentIDSchema.getInstance(), false);
	}
}
