/*
 * Wraps a map from string keys to GroupDefinition messages and offers the same JSON and protobuf
 * factories as the other messages. A null map means absent: the count getter reports 0 and
 * getJsonObject omits the property, while an empty map is written as an empty object.
 * getJsonObject nests each definition's own JSON under its key, and equals and hashCode delegate
 * to the map.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.GroupDefinitionsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.GroupDefinitionsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.util.Map;

public class GroupDefinitions extends Message
{
	private static final Schema<GroupDefinitions> SCHEMA;

	/**
	 * Null until set. The getters return this reference itself, not a copy.
	 */
	protected Map<String, GroupDefinition> uuidToGroupDefinitions = null;

	static
	{
		RuntimeSchema.register(GroupDefinitions.class, GroupDefinitionsSchema.getInstance());
		SCHEMA = GroupDefinitionsSchema.getInstance();
	}

	protected GroupDefinitions()
	{
		super();
	}

	public Map<String, GroupDefinition> getUuidToGroupDefinitions()
	{
		return this.uuidToGroupDefinitions;
	}

	/**
	 * Alias for getUuidToGroupDefinitions that returns the same reference.
	 */
	public Map<String, GroupDefinition> getUuidToGroupDefinitionsMap()
	{
		return getUuidToGroupDefinitions();
	}

	public int getUuidToGroupDefinitionsCount()
	{
		// A null map counts as 0 entries.
		if (getUuidToGroupDefinitions() != null)
		{
			return getUuidToGroupDefinitions().size();
		}
		else
		{
			return 0;
		}
	}

	@SuppressWarnings("unchecked")
	public Builder toBuilder()
	{
		return (Builder)this;
	}

	public static Builder newBuilder()
	{
		return new GroupDefinitionsBuilder();
	}

	public static GroupDefinitions fromJsonObject(JsonObject obj) throws IOException
	{
		if (obj == null)
		{
			return null;
		}

		try 
		{
			return newBuilder().mergeJsonObject(obj).build();
		}
		catch (Throwable t)
		{
			throw new IOException(t);
		}
	}

	public static GroupDefinitions fromJSON(java.io.InputStream in) throws IOException 
	{
		if (in == null)
		{
			// A null stream is an error, while fromJSON(String) returns null for null input.
			throw new IOException("InputStream is null");
		}

		try 
		{
			JsonElement elem = new JsonParser().parse(new java.io.InputStreamReader(in));
			// JSON null gives null. A top level that is not an object fails in getAsJsonObject and
			// is wrapped in IOException.
			if ((elem == null) || (JsonNull.class.isAssignableFrom(elem.getClass())))
			{
				return null;
			}

			return fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t)
		{
			throw new IOException(t);
		}	
	}

	public static GroupDefinitions fromJSON(String json) throws IOException
	{
		if (json == null)
		{
			return null;
		}

		try 
		{
			JsonElement elem = new JsonParser().parse(json);
			if ((elem == null) || (JsonNull.class.isAssignableFrom(elem.getClass())))
			{
				return null;
			}

			return fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t)
		{
			throw new IOException(t);
		}	
	}

	public static GroupDefinitions fromProtobuf(java.io.InputStream in) throws IOException
	{
		if (in == null)
		{
			throw new IOException("InputStream is null");
		}

		// Merges into an empty built instance, so every entry comes from the input.
		GroupDefinitions instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}

	public static GroupDefinitions fromProtobuf(byte[] protobuf) throws IOException
	{
		if (protobuf == null)
		{
			throw new IOException("Protobuf array is null");
		}

		GroupDefinitions instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}

	protected Schema<GroupDefinitions> getSchema()
	{
		return SCHEMA;
	}

	protected JsonObject getJsonObject()
	{
		JsonObject json = new JsonObject();
		if (this.uuidToGroupDefinitions != null)
		{
			JsonObject jsonObject = new JsonObject();
			// Keys are written in the map's iteration order, and "" + obj turns a null key into
			// the text null.
			for (Object obj : this.uuidToGroupDefinitions.keySet())
			{
				// Each value is nested as its own getJsonObject output, so a definition with only
				// defaults becomes {"hierarchyType":"UNSPECIFIED"}.
				jsonObject.add("" + obj, this.uuidToGroupDefinitions.get(obj).getJsonObject());
			}
			json.add("uuidToGroupDefinitions", jsonObject);
		}

		return json;
	}

	/**
	 * Null or an object of any other type returns false.
	 */
	@Override 
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GroupDefinitions))
		{
			return false;
		}

		if (obj == this)
		{
			return true;
		}

		boolean equal = true;
		// Map.equals compares entries with GroupDefinition.equals, so two maps match when they
		// hold equal definitions under the same keys, whatever their map type or order.
		equal = equal ? java.util.Objects.equals(this.uuidToGroupDefinitions, ((GroupDefinitions) obj).getUuidToGroupDefinitions()) : false;

		return equal;
	}

	@Override
	public int hashCode()
	{
		int hash = 7;
		// A null map hashes to 0, giving 31 * 7 = 217. Otherwise Map.hashCode sums the entry
		// hashes.
		hash = 31 * hash + java.util.Objects.hashCode(this.uuidToGroupDefinitions);

		return hash;
	}

	/**
	 * Mutable form returned by newBuilder. put, putAll and remove edit single entries, while
	 * setUuidToGroupDefinitions supplies the whole map.
	 */
	public static interface Builder
	{
		public Map<String, GroupDefinition> getUuidToGroupDefinitions();
		public Map<String, GroupDefinition> getUuidToGroupDefinitionsMap();
		public int getUuidToGroupDefinitionsCount();
		public Builder setUuidToGroupDefinitions(Map<String, GroupDefinition> uuidToGroupDefinitions);
		public Builder putUuidToGroupDefinitions(String key, GroupDefinition value);
		public Builder putUuidToGroupDefinitions(String key, GroupDefinition.Builder value);
		public Builder putAllUuidToGroupDefinitions(Map<String, GroupDefinition> uuidToGroupDefinitions);
		public Builder removeUuidToGroupDefinitions(String key);

		public GroupDefinitions build();
		public Builder clear();
		public Builder mergeJsonObject(JsonObject json) throws IOException;
	}
}
