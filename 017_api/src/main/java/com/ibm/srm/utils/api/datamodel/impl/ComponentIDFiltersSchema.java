/*
 * Serializes and deserializes a ComponentIDFilters message with protostuff, where the message's
 * only content is a list of ComponentIDFilter entries carried as repeated field 1. getFieldName
 * and getFieldNumber map between the field's name and its number in each direction. mergeFrom
 * reads entries one by one and hands each to the shared ComponentIDFilterSchema, and writeTo emits
 * each non-null entry through that same nested schema. The single instance is reached through
 * getInstance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentIDFilter;
import com.ibm.srm.utils.api.datamodel.ComponentIDFilters;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * ComponentIDFilters protostuff serializer
 */
public class ComponentIDFiltersSchema implements Schema<ComponentIDFilters>
{
	/**
	 * Created once at class load; the private constructor keeps this the only instance.
	 */
	private static ComponentIDFiltersSchema instance = new ComponentIDFiltersSchema();

	private ComponentIDFiltersSchema()
	{
	}

	public static ComponentIDFiltersSchema getInstance()
	{
		return instance;
	}

	@Override
	public String getFieldName(int number)
	{
		// Any number other than 1 yields null, marking the field as unknown.
		switch(number)
		{
			case 1:
				return "componentIDFilters";
			default:
				return null;
		}
	}

	@Override
	public int getFieldNumber(String name)
	{
		switch(name)
		{
			case "componentIDFilters":
				return 1;
			default:
				return 0;
		}
	}

	@Override
	public boolean isInitialized(ComponentIDFilters message)
	{
		return true;
	}

	@Override
	public ComponentIDFilters newMessage()
	{
		return ComponentIDFilters.newBuilder().build();
	}

	@Override
	public String messageName()
	{
		return ComponentIDFilters.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return ComponentIDFilters.class.getName();
	}

	@Override
	public Class<? super ComponentIDFilters> typeClass()
	{
		return ComponentIDFilters.class;
	}

	@Override
	public void mergeFrom(Input input, ComponentIDFilters message) throws IOException
	{
		ComponentIDFilters.Builder builder = message.toBuilder();
		while(true)
		{
			int number = input.readFieldNumber(this);
			switch(number)
			{
				// Protostuff returns field number 0 once the message's fields are exhausted, so
				// this ends the loop.
				case 0:
					return;
				case 1:
					// Each occurrence of field 1 is one list element, so repeated entries
					// accumulate in read order rather than replacing each other.
					builder.addComponentIDFilters(input.mergeObject(null, ComponentIDFilterSchema.getInstance()));
					break;
				default:
					input.handleUnknownField(number, this);
			}
		}
	}

	@Override
	public void writeTo(Output output, ComponentIDFilters message) throws IOException
	{
		// A null or empty list writes nothing, so on reading it comes back without entries.
		if(message.getComponentIDFilters() != null && message.getComponentIDFilters().size() != 0)
		{
			for(ComponentIDFilter obj : message.getComponentIDFilters())
			{
				if(obj != null)
				{
					// The final true marks the field as repeated, writing one field-1 entry per
					// element.
					output.writeObject(1, obj, ComponentIDFilterSchema.getInstance(), true);
				}
			}
		}
	}
}
