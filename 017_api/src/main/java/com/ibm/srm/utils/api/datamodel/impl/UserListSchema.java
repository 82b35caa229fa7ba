/*
 * Protostuff schema for UserList with one repeated field, number 1 named "users", whose elements
 * are encoded by UserSchema. Reading appends one User for each occurrence of field 1 through the
 * builder from toBuilder. Writing emits one nested object for each user that is not null.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.User;
import com.ibm.srm.utils.api.datamodel.UserList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class UserListSchema implements Schema<UserList>
{
	/**
	 * Single shared, stateless instance; the private constructor forces use of getInstance.
	 */
	private static UserListSchema instance = new UserListSchema();
	
	private UserListSchema()
	{
	}
	
	public static UserListSchema getInstance()
	{
		return instance;
	}
	
	public String getFieldName(int number)
	{
		switch (number)
		{
		case 1 :
			return "users";
		default :
			return null;
		}
	}
	
	public int getFieldNumber(String name)
	{
		switch (name)
		{
		case "users" :
			return 1;
		default :
			return 0;
		}
	}
	
	@Override
	public boolean isInitialized(UserList message)
	{
		return true;
	}
	
	@Override
	public UserList newMessage()
	{
		return UserList.newBuilder().build();
	}
	
	public String messageName()
	{
		return UserList.class.getSimpleName();
	}
	
	public String messageFullName()
	{
		return UserList.class.getName();
	}
	
	public Class<? super UserList> typeClass()
	{
		return UserList.class;
	}
	
	@Override
	public void mergeFrom(Input input, UserList message) throws IOException
	{
		UserList.Builder builder = message.toBuilder();
		
		loop :
		for (;;)
		{
			// A return of 0 means no fields remain and ends the loop; unknown numbers are skipped
			// through handleUnknownField.
			int number = input.readFieldNumber(this);
			switch (number)
			{
			case 0 :
				break loop;
			case 1 :
				// Passing null lets UserSchema create a new User to decode into, which is then
				// appended.
				builder.addUsers( input.mergeObject(null, UserSchema.getInstance()) );
				break;
			default :
				input.handleUnknownField(number, this);
				break;
			}
		}
	}
	
	@Override
	public void writeTo(Output output, UserList message) throws IOException
	{
		// Null or empty lists write nothing, and null entries are skipped, so [u1, null, u2] is
		// written as two field-1 objects.
		if ( message.getUsers() != null && message.getUsers().size() != 0 )
		{
			for (User obj : message.getUsers() )
			{
				if ( obj != null )
					output.writeObject(1, obj, UserSchema.getInstance(), true/*repeated*/);
			}
		}
	}
}
