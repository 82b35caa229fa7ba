/*
 * A UserContext that is its own builder, with a single userName field. build returns the same
 * object. mergeJsonObject copies userName from a Gson object only when the key is present and not
 * JSON null, and wraps any failure in an IOException.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.UserContext;

import java.io.IOException;

public final class UserContextBuilder extends UserContext implements UserContext.Builder
{
	
	@Override
	public Builder setUserName(String userName)
	{
		this.userName = userName;
		return this;
	}
	
	@Override
	public UserContext build()
	{
		return this;
	}
	
	@Override
	public Builder clear()
	{
		userName = null;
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
			
			elem = obj.get("userName");
			if ( elem != null && !elem.isJsonNull() ) setUserName(elem.getAsString());
			
			return this;
		}
		catch ( Throwable t )
		{
			throw new IOException(t);
		}
	}
}
