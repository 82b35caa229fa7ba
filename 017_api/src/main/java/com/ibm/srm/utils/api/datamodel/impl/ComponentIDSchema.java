/*
 * Protostuff schema for ComponentID, which combines a nested system identifier (field 1), a
 * numeric component type (field 2) and a natural key string (field 3). mergeFrom reads fields in
 * any order until the input signals the end, delegating field 1 to TopLevelSystemIDSchema. writeTo
 * omits fields that hold their empty value, so an absent value and a default value encode the same
 * way.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentID;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * ComponentID protostuff schema
 */
public class ComponentIDSchema implements Schema<ComponentID>
{
	private static ComponentIDSchema instance = new ComponentIDSchema();

	private ComponentIDSchema()
	{
	}

	public static ComponentIDSchema getInstance()
	{
		return instance;
	}

	@Override
	public String getFieldName(int number)
	{
		switch(number)
		{
			case 1:
				return "systemID";
			case 2:
				return "componentType";
			case 3:
				return "naturalKey";
			default:
				return null;
		}
	}

	@Override
	public int getFieldNumber(String name)
	{
		switch(name)
		{
			case "systemID":
				return 1;
			case "componentType":
				return 2;
			case "naturalKey":
				return 3;
			default:
				return 0;
		}
	}

	@Override
	public boolean isInitialized(ComponentID message)
	{
		return true;
	}

	@Override
	public ComponentID newMessage()
	{
		return ComponentID.newBuilder().build();
	}

	@Override
	public String messageName()
	{
		return ComponentID.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return ComponentID.class.getName();
	}

	@Override
	public Class<? super ComponentID> typeClass()
	{
		return ComponentID.class;
	}

	@Override
	public void mergeFrom(Input input, ComponentID message) throws IOException
	{
		ComponentID.Builder builder = message.toBuilder();
		while(true)
		{
			int number = input.readFieldNumber(this);
			switch(number)
			{
				case 0:
					return;
				case 1:
					builder.setSystemID(input.mergeObject(null, TopLevelSystemIDSchema.getInstance()));
					break;
				case 2:
					// The type travels as a zigzag sint32 but is kept as a short, so a wire value
					// outside the short range wraps: 70000 is read back as 4464.
					builder.setComponentType((short)input.readSInt32());
					break;
				case 3:
					builder.setNaturalKey(input.readString());
					break;
				default:
					// Unknown numbers are passed to protostuff so that field's data is consumed
					// and the loop continues with the next field.
					input.handleUnknownField(number, this);
			}
		}
	}

	@Override
	public void writeTo(Output output, ComponentID message) throws IOException
	{
		// A null nested ID is skipped rather than written, and the same holds for a null natural
		// key below.
		if(message.getSystemID() != null)
			output.writeObject(1, message.getSystemID(), TopLevelSystemIDSchema.getInstance(), false);

		// A component type of 0 is not written, so a reader sees it as unset and leaves whatever
		// value the builder started with.
		if(message.getComponentType() != 0)
			output.writeSInt32(2, message.getComponentType(), false);

		if(message.getNaturalKey() != null)
			output.writeString(3, message.getNaturalKey(), false);
	}
}
