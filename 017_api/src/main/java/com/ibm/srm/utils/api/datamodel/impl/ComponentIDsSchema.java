/*
 * Protostuff schema for ComponentIDs, a message whose only field is the list of ComponentID
 * entries, numbered 1. mergeFrom reads each occurrence of field 1 as one element through
 * ComponentIDSchema and adds it through the builder, stopping at field number 0. writeTo emits
 * every non-null element in list order as repeated field 1.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.ComponentIDs;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * ComponentIDs protostuff serializer
 */
public class ComponentIDsSchema implements Schema<ComponentIDs>
{
	private static ComponentIDsSchema instance = new ComponentIDsSchema();

	private ComponentIDsSchema()
	{
	}

	public static ComponentIDsSchema getInstance()
	{
		return instance;
	}

	@Override
	public String getFieldName(int number)
	{
		switch(number)
		{
			case 1:
				return "componentIDs";
			default:
				return null;
		}
	}

	@Override
	public int getFieldNumber(String name)
	{
		switch(name)
		{
			case "componentIDs":
				return 1;
			default:
				// Names other than componentIDs map to 0, which is also the value that marks end
				// of input, so they never match a real field.
				return 0;
		}
	}

	@Override
	public boolean isInitialized(ComponentIDs message)
	{
		return true;
	}

	@Override
	public ComponentIDs newMessage()
	{
		return ComponentIDs.newBuilder().build();
	}

	@Override
	public String messageName()
	{
		return ComponentIDs.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return ComponentIDs.class.getName();
	}

	@Override
	public Class<? super ComponentIDs> typeClass()
	{
		return ComponentIDs.class;
	}

	@Override
	public void mergeFrom(Input input, ComponentIDs message) throws IOException
	{
		ComponentIDs.Builder builder = message.toBuilder();
		while(true)
		{
			int number = input.readFieldNumber(this);
			switch(number)
			{
				case 0:
					return;
				case 1:
					// Passing null to mergeObject has the nested schema start a fresh ComponentID
					// for each element.
					builder.addComponentIDs(input.mergeObject(null, ComponentIDSchema.getInstance()));
					break;
				default:
					input.handleUnknownField(number, this);
			}
		}
	}

	@Override
	public void writeTo(Output output, ComponentIDs message) throws IOException
	{
		// A null or empty list produces no output at all.
		if(message.getComponentIDs() != null && message.getComponentIDs().size() != 0)
		{
			for(ComponentID obj : message.getComponentIDs())
			{
				// Null entries are skipped, so a list [a, null, b] is written as two elements.
				if(obj != null)
					output.writeObject(1, obj, ComponentIDSchema.getInstance(), true);
			}
		}
	}
}
