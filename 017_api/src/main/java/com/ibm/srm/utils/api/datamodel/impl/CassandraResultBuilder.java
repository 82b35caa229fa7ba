/*
 * Makes CassandraResult mutable by subclassing it. Each setter writes the inherited field directly
 * and returns this, and build returns the same object, so the builder and the built result are one
 * instance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.CassandraResult;

import java.io.IOException;

/**
 * Builder for CassandraResult data type.   
 */
public final class CassandraResultBuilder extends CassandraResult implements CassandraResult.Builder
{	
	@Override
	public Builder setQuery(String query)
	{
		this.query = query;
		return this;
	}

	@Override
	public Builder setSuccess(boolean success)
	{
		this.success = success;
		return this;
	}

	@Override
	public Builder setResult(String result)
	{
		this.result = result;
		return this;
	}

	@Override
	public Builder setError(String error)
	{
		this.error = error;
		return this;
	}

	@Override
	public CassandraResult build()
	{
		return this;
	}

	@Override
	public Builder clear()
	{
		// Restores the values that the schema's writeTo omits: null for the strings and false for
		// success.
		this.query = null;
		this.success = false;
		this.result = null;
		this.error = null;
		return this;
	}
	
	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException
	{
		// A null object leaves the builder unchanged. Keys that are missing or JSON null are
		// skipped, so the values already set survive.
		if(obj == null)
		{
			return this;
		}
		
		try
		{
			JsonElement element = obj.get("query");
			if(element != null && !element.isJsonNull())
			{
				setQuery(element.getAsString());
			}
			
			element = obj.get("success");
			if(element != null && !element.isJsonNull())
			{
				setSuccess(element.getAsBoolean());
			}
			
			element = obj.get("result");
			if(element != null && !element.isJsonNull())
			{
				setResult(element.getAsString());
			}
			
			element = obj.get("error");
			if(element != null && !element.isJsonNull())
			{
				setError(element.getAsString());
			}
		}
		catch (Throwable t)
		{
			// Any Gson conversion failure, such as a success value that is not a boolean, is
			// rethrown as an IOException that wraps the cause. Fields set before the failure keep
			// their new values.
			throw new IOException(t);
		}
		
		return this;
	}
}
