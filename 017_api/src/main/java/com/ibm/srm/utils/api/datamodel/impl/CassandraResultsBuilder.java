/*
 * Lets CassandraResults act as its own builder: the results list is edited in place and build
 * returns the same object. The add methods create the list on first use and ignore null arguments.
 * The remove methods do nothing when the list is null or empty. mergeJsonObject appends one parsed
 * result for each element of a JSON results array.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.CassandraResult;
import com.ibm.srm.utils.api.datamodel.CassandraResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builder for CassandraResults data type.   
 */
public final class CassandraResultsBuilder extends CassandraResults implements CassandraResults.Builder
{
	@Override
	public Builder setResults(List<CassandraResult> results)
	{
		// Stores the caller's list itself, not a copy, so later add and remove calls change that
		// same list.
		this.results = results;
		return this;
	}

	@Override
	public Builder addResults(CassandraResult value)
	{
		if(value == null)
		{
			return this;
		}
		if(this.results == null)
		{
			this.results = new ArrayList<CassandraResult>();
		}
		this.results.add(value);
		return this;
	}

	@Override
	public Builder addResults(CassandraResult.Builder value)
	{
		if(value == null)
		{
			return this;
		}
		if(this.results == null)
		{
			this.results = new ArrayList<CassandraResult>();
		}
		// Stores the value returned by build, not the builder argument.
		this.results.add(value.build());
		return this;
	}

	@Override
	public Builder addAllResults(Collection<CassandraResult> results)
	{
		if(results == null)
		{
			return this;
		}
		if(this.results == null)
		{
			this.results = new ArrayList<CassandraResult>();
		}
		this.results.addAll(results);
		return this;
	}

	@Override
	public Builder removeResults(CassandraResult value)
	{
		if(value == null || this.results == null || this.results.size() == 0)
		{
			return this;
		}
		// List.remove deletes only the first element equal to value under its equals method.
		this.results.remove(value);
		return this;
	}

	@Override
	public Builder removeResults(CassandraResult.Builder value)
	{
		if(value == null || this.results == null || this.results.size() == 0)
		{
			return this;
		}
		// The argument is built first, and the built result is then matched by equals.
		this.results.remove(value.build());
		return this;
	}

	@Override
	public CassandraResults build()
	{
		return this;
	}

	@Override
	public Builder clear()
	{
		this.results = null;
		return this;
	}
	
	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException
	{
		if(obj == null)
		{
			return this;
		}
		
		try
		{
			JsonElement element = obj.get("results");
			if(element != null && !element.isJsonNull())
			{
				JsonArray array = element.getAsJsonArray();
				// An empty array adds nothing and does not create the list. Existing entries are
				// kept and new ones are appended, so two stored results plus a three-element array
				// give five.
				if(array.size() > 0)
				{
					if(this.results == null)
					{
						this.results = new ArrayList<CassandraResult>();
					}
					for(JsonElement elem : array)
					{
						this.results.add(CassandraResult.fromJsonObject(elem.getAsJsonObject()));
					}
				}
			}
		}
		catch (Throwable t)
		{
			// Any failure, such as a results value that is not an array or an element that is not
			// an object, becomes an IOException. Results appended before the failure stay in the
			// list.
			throw new IOException(t);
		}
		
		return this;
	}
}
