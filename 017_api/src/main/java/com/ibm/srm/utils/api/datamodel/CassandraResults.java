/*
 * Holds an ordered list of CassandraResult entries and converts it between JSON and protobuf
 * forms. JSON input goes through newBuilder, mergeJsonObject and build, with any failure rethrown
 * as an IOException. Protobuf input is merged into an empty built instance through the schema that
 * the static block registers with protostuff. JSON output walks the list and nests each entry's
 * own JSON object in a "results" array.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.CassandraResultsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.CassandraResultsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class CassandraResults extends Message
{
	
	/** Helper schema */
	private final static Schema<CassandraResults> SCHEMA;
	
	/**
	 * Runs once when the class loads, so the schema is registered with protostuff's runtime
	 * registry before any fromProtobuf call or lookup by class. SCHEMA keeps the instance that
	 * getSchema and the protobuf readers use.
	 */
	static
	{
		RuntimeSchema.register(CassandraResults.class, CassandraResultsSchema.getInstance());
		SCHEMA = CassandraResultsSchema.getInstance();
	}


	protected List<CassandraResult> results = null;
	
	
	protected CassandraResults()
	{
	}
	
	public List<CassandraResult> getResults()
	{
		return this.results;
	}
	
	public List<CassandraResult> getResultsList()
	{
		return getResults();
	}
	
	/**
	 * A null list counts as zero, so callers get 0 both when no list was ever set and when the
	 * list is empty.
	 */
	public int getResultsCount()
	{
		if(getResults() != null)
		{
			return getResults().size();
		}
		return 0;
	}
	
	
	/**
	 * This is only a cast. It succeeds when the runtime object also implements Builder and
	 * otherwise throws ClassCastException. Because no copy is made, changes made through the
	 * result act on this same object.
	 */
	public Builder toBuilder()
	{
		return (Builder) this;
	}
	
	
	public static Builder newBuilder()
	{
		return new CassandraResultsBuilder();
	}
	
	
	/**
	 * Null input yields null rather than an exception. Any Throwable from merging or building,
	 * checked or not, surfaces as an IOException that wraps it.
	 */
	public static CassandraResults fromJsonObject(JsonObject obj) throws IOException
	{
		if(obj == null)
		{
			return null;
		}

		try
		{
			return newBuilder().mergeJsonObject(obj).build();
		}
		catch(Throwable t)
		{
			throw new IOException(t);
		}
	}
	
	
	public static CassandraResults fromJSON(InputStream in) throws IOException
	{
		if(in == null)
		{
			throw new IOException("InputStream is null");
		}

		try
		{
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			// A JSON null literal gives null. Any other non-object value, such as an array, makes
			// getAsJsonObject throw, and the catch turns that into an IOException.
			if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
			{
				return null;
			}
			return fromJsonObject(elem.getAsJsonObject());
		}
		catch(Throwable t)
		{
			throw new IOException(t);
		}
	}
	
	
	public static CassandraResults fromJSON(String json) throws IOException
	{
		if(json == null)
		{
			return null;
		}

		try
		{
			JsonElement elem = new JsonParser().parse(json);
			if(elem == null || JsonNull.class.isAssignableFrom(elem.getClass()))
			{
				return null;
			}
			return fromJsonObject(elem.getAsJsonObject());
		}
		catch(Throwable t)
		{
			throw new IOException(t);
		}
	}
	
	
	public static CassandraResults fromProtobuf(InputStream in) throws IOException
	{
		if(in == null)
		{
			throw new IOException("InputStream is null");
		}

		// Unlike the JSON readers, a null source throws here. Fields are merged in place into an
		// empty built instance, and IOExceptions from mergeFrom propagate unwrapped.
		CassandraResults instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}
	
	
	public static CassandraResults fromProtobuf(byte[] protobuf) throws IOException
	{
		if(protobuf == null)
		{
			throw new IOException("Protobuf array is null");
		}

		CassandraResults instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}
	
	
	@Override
	protected Schema<CassandraResults> getSchema()
	{
		return SCHEMA;
	}

	
	@Override
	protected JsonObject getJsonObject()
	{
		JsonObject json = new JsonObject();
		
		// A null list leaves "results" out of the JSON entirely, while an empty list writes an
		// empty array.
		if(results != null)
		{
			JsonArray jsonArray = new JsonArray();
			for(CassandraResult obj : results)
			{
				jsonArray.add(obj.getJsonObject());
			}
			json.add("results", jsonArray);
		}
		
		return json;
	}


	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof CassandraResults))
		{
			return false;
		}
		
		if(obj == this)
		{
			return true;
		}
		
		boolean equal = true;
		
		equal = equal ? Objects.equals(this.results, ((CassandraResults) obj).getResults()) : false;
		
		return equal;
	}
	
	
	@Override
	public int hashCode()
	{
		int hash = 7;
		
		// With a null list the result is 31 * 7 + 0 = 217.
		hash = 31 * hash + Objects.hashCode(this.results);
		
		return hash;
	}
	
	
	/**
	 * CassandraResults builder
	 */
	public interface Builder
	{
		
		public List<CassandraResult> getResults();
		public List<CassandraResult> getResultsList();
		public int getResultsCount();
		public Builder setResults(List<CassandraResult> results);
		public Builder addResults(CassandraResult results);
		public Builder addResults(CassandraResult.Builder resultsBuilder);
		public Builder addAllResults(Collection<CassandraResult> results);
		public Builder removeResults(CassandraResult results);
		public Builder removeResults(CassandraResult.Builder resultsBuilder);
		
		public CassandraResults build();
		public Builder clear();
		public Builder mergeJsonObject(JsonObject json) throws IOException;
	};

}
