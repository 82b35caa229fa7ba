/*
 * Supplies the fixed parts of a protostuff schema for Tuple: field 1 is named "a", field 2 is
 * named "b", and new messages are empty tuples. How obj1 and obj2 are read and written is left to
 * subclasses through the abstract mergeFrom and writeTo.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public abstract class TupleSchemaBase implements Schema<Tuple>
{
	private static final String OBJ1 = "a";
	private static final String OBJ2 = "b";
	
	public final String getFieldName(int number)
	{
		switch (number)
		{
		case 1:
			return OBJ1;
		case 2:
			return OBJ2;
		default:
			return null;
		}
	}
	
	public final int getFieldNumber(String name)
	{
		// The length check lets only one-character names reach the character switch, so "ab" or
		// "c" falls through to 0.
		switch (name.length()) {
			case 1:
				switch (name.charAt(0)) {
					case 'a':
						return 1;
					case 'b':
						return 2;
				}
				break;
		}
		return 0;
	}
	
	@Override
	public boolean isInitialized(Tuple message)
	{
		return true;
	}
	
	public String messageFullName()
	{
		return Tuple.class.getName();
	}
	
	public String messageName()
	{
		return Tuple.class.getSimpleName();
	}
	
	@Override
	public Tuple newMessage()
	{
		return new Tuple();
	}
	
	public Class<? super Tuple> typeClass()
	{
		return Tuple.class;
	}
	
	@Override
	public abstract void mergeFrom(Input input, Tuple message) throws IOException;
	
	@Override
	public abstract void writeTo(Output output, Tuple message) throws IOException;
}
