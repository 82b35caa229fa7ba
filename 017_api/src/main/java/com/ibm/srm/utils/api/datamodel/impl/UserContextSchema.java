/*
 * Protostuff schema for UserContext that maps its single string field, userName, to field number
 * 1. Reading walks the fields until the input reports 0, storing userName and skipping anything
 * unknown. Writing emits field 1 only when userName is not null.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.UserContext;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class UserContextSchema implements Schema<UserContext>
{
	/**
	 * Single shared instance, reached through getInstance because the constructor is private.
	 */
	private static UserContextSchema instance = new UserContextSchema();
	
	private UserContextSchema()
	{
	}
	
	public static UserContextSchema getInstance()
	{
		return instance;
	}
	
	public String getFieldName(int number)
	{
		switch (number)
		{
		case 1 :
			return "userName";
		default :
			return null;
		}
	}
	
	public int getFieldNumber(String name)
	{
		switch (name)
		{
		case "userName" :
			return 1;
		default :
			return 0;
		}
	}
	
	@Override
	public boolean isInitialized(UserContext message)
	{
		return true;
	}
	
	@Override
	public UserContext newMessage()
	{
		return UserContext.newBuilder().build();
	}
	
	public String messageName()
	{
		return UserContext.class.getSimpleName();
	}
	
	public String messageFullName()
	{
		return UserContext.class.getName();
	}
	
	public Class<? super UserContext> typeClass()
	{
		return UserContext.class;
	}
	
	@Override
	public void mergeFrom(Input input, UserContext message) throws IOException
	{
		UserContext.Builder builder = message.toBuilder();
		
		loop :
		for (;;)
		{
			// A return of zero marks the end of the message and leaves the loop.
			int number = input.readFieldNumber(this);
			switch (number)
			{
			case 0 :
				break loop;
			case 1 :
				// If field 1 appears more than once, the last value wins.
				builder.setUserName( input.readString() );
				break;
			default :
				// Any field number other than 1 is skipped by the input instead of failing the
				// read.
				input.handleUnknownField(number, this);
				break;
			}
		}
	}
	
	@Override
	public void writeTo(Output output, UserContext message) throws IOException
	{
		// A null userName is left out entirely, not written as an empty string.
		if ( message.getUserName() != null )
		{
			output.writeString(1, message.getUserName(), false);
		}
	}
}
