/*
 * A UserList that is its own builder: mutators change the inherited users list in place and return
 * this, and build returns the same object. Users can be added directly, from a User.Builder by
 * building it first, or from a Gson object whose "users" array is decoded one element at a time
 * with User.fromJsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.User;
import com.ibm.srm.utils.api.datamodel.UserList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class UserListBuilder extends UserList implements UserList.Builder
{
	
	@Override
	public Builder setUsers(List<User> users)
	{
		// Keeps the caller's list reference, so later add and remove calls act on that list.
		this.users = users;
		return this;
	}
	
	@Override
	public Builder addUsers(User users)
	{
		if ( users == null )
			return this;
		
		// The list is created lazily, so users stays null until the first non-null add.
		if ( this.users == null )
			this.users = new ArrayList<>();
		
		this.users.add(users);
		return this;
	}
	
	@Override
	public Builder addUsers(User.Builder users)
	{
		if ( users == null )
			return this;
		
		if ( this.users == null )
			this.users = new ArrayList<>();
		
		// The builder is built before being stored; the list holds the resulting User.
		this.users.add(users.build());
		return this;
	}
	
	@Override
	public Builder addAllUsers(Collection<User> users)
	{
		if ( users == null )
			return this;
		
		if ( this.users == null )
			this.users = new ArrayList<>();
		
		this.users.addAll(users);
		return this;
	}
	
	@Override
	public Builder removeUsers(User users)
	{
		if ( users == null || this.users == null || this.users.size() == 0 )
			return this;
		
		this.users.remove(users);
		return this;
	}
	
	@Override
	public Builder removeUsers(User.Builder users)
	{
		if ( users == null || this.users == null || this.users.size() == 0 )
			return this;
		
		// Builds the given builder and removes the first element equal to the result, as decided
		// by User's equals.
		this.users.remove(users.build());
		return this;
	}
	
	@Override
	public UserList build()
	{
		return this;
	}
	
	@Override
	public Builder clear()
	{
		users = null;
		return this;
	}
	
	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException
	{
		if ( obj == null )
			return this;
		
		try
		{
			JsonElement elem;
			
			elem = obj.get("users");
			if ( elem != null && !elem.isJsonNull() )
			{
				JsonArray elems = elem.getAsJsonArray();
				// New users are appended to any existing list, and an empty array leaves it
				// unchanged. Each element must be a JSON object, or the merge fails with an
				// IOException.
				if ( elems.size() > 0 )
				{
					if ( users == null )
						users = new ArrayList<User>();
					for (JsonElement tElem : elems)
					{
						users.add( User.fromJsonObject(tElem.getAsJsonObject()) );
					}
				}
			}
			
			return this;
		}
		catch ( Throwable t )
		{
			throw new IOException(t);
		}
	}
}
