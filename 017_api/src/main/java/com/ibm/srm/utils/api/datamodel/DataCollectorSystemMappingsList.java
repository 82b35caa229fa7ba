/*
 * Holds an optional list of DataCollectorSystemMappings and converts it to and from JSON and
 * protobuf. JSON input is parsed by Gson, checked for null, then merged into a fresh builder whose
 * build() gives the instance. Protobuf input is merged by protostuff straight into an empty built
 * instance using the shared SCHEMA. The getSchema and getJsonObject overrides supply the schema
 * and the JSON form for output.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.DataCollectorSystemMappingsListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.DataCollectorSystemMappingsListSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class DataCollectorSystemMappingsList extends Message
{
	private static final Schema<DataCollectorSystemMappingsList> SCHEMA;
	/**
	 * Registering the custom schema makes protostuff's runtime schema use it wherever this class
	 * is met, including when nested in other messages. SCHEMA keeps the same instance for
	 * getSchema and the fromProtobuf methods.
	 */
	static
	{
		RuntimeSchema.register(DataCollectorSystemMappingsList.class, DataCollectorSystemMappingsListSchema.getInstance());
		SCHEMA = DataCollectorSystemMappingsListSchema.getInstance();
	}
	
	/**
	 * Null means no list was set, which differs from an empty list: getJsonObject omits the key
	 * for null but writes [] for empty, and equals treats the two as unequal, while
	 * getMappingsCount gives 0 for both.
	 */
	protected List<DataCollectorSystemMappings> mappings = null;
	
	protected DataCollectorSystemMappingsList() { }
	
	public List<DataCollectorSystemMappings> getMappings() { return this.mappings; }
	public List<DataCollectorSystemMappings> getMappingsList() { return this.getMappings(); }
	public int getMappingsCount()
	{
		if (this.getMappings() != null) return this.getMappings().size();
		return 0;
	}

	/**
	 * Every mutator returns a Builder so calls can be chained and ended with build(); add and
	 * remove accept either a built mapping or its builder.
	 */
	public interface Builder
	{
		List<DataCollectorSystemMappings> getMappings();
		List<DataCollectorSystemMappings> getMappingsList();
		int getMappingsCount();
		
		Builder setMappings(List<DataCollectorSystemMappings> mappings);
		Builder addMappings(DataCollectorSystemMappings mapping);
		Builder addMappings(DataCollectorSystemMappings.Builder builder);
		Builder addAllMappings(Collection<DataCollectorSystemMappings> mappings);
		Builder removeMappings(DataCollectorSystemMappings mapping);
		Builder removeMappings(DataCollectorSystemMappings.Builder builder);

		DataCollectorSystemMappingsList build();
		Builder clear();
		Builder mergeJsonObject(JsonObject json) throws IOException;
	}

	/**
	 * No copy is made; the cast only succeeds when this object's runtime class implements Builder,
	 * otherwise it throws ClassCastException.
	 */
	public Builder toBuilder() { return (Builder) this; }

	public static Builder newBuilder() { return new DataCollectorSystemMappingsListBuilder(); }

	/**
	 * Any failure in merging or building, Errors included, is rethrown as an IOException, so an
	 * IOException from mergeJsonObject arrives wrapped in another one.
	 */
	public static DataCollectorSystemMappingsList fromJsonObject(JsonObject obj) throws IOException
	{
		if (obj == null) return null;
		
		try
		{ return DataCollectorSystemMappingsList.newBuilder().mergeJsonObject(obj).build(); }
		catch (Throwable t)
		{ throw new IOException(t); }
	}

	/**
	 * A null stream throws here, unlike the String overload, which returns null. The reader uses
	 * the platform default charset and the stream is not closed. A JSON null yields null, while a
	 * non-object such as an array makes getAsJsonObject throw, which is wrapped as IOException.
	 */
	public static DataCollectorSystemMappingsList fromJSON(InputStream in) throws IOException
	{
		if (in == null) throw new IOException("InputStream is null");
		
		try
		{
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			if ((elem == null) || JsonNull.class.isAssignableFrom(elem.getClass())) return null;
			else return DataCollectorSystemMappingsList.fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t)
		{ throw new IOException(t); }
	}

	public static DataCollectorSystemMappingsList fromJSON(String json) throws IOException
	{
		if (json == null) return null;
		
		try
		{
			JsonElement elem = new JsonParser().parse(json);
			if ((elem == null) || JsonNull.class.isAssignableFrom(elem.getClass())) return null;
			else return DataCollectorSystemMappingsList.fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t)
		{ throw new IOException(t); }
	}

	/**
	 * Starting from an empty built instance means fields absent from the input keep their defaults
	 * before mergeFrom fills the rest.
	 */
	public static DataCollectorSystemMappingsList fromProtobuf(InputStream in) throws IOException
	{
		if (in == null) throw new IOException("InputStream is null");

		DataCollectorSystemMappingsList instance = DataCollectorSystemMappingsList.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);

        return instance;
	}

	public static DataCollectorSystemMappingsList fromProtobuf(byte[] protobuf) throws IOException
	{
		if (protobuf == null) throw new IOException("Protobuf array is null");
		
		DataCollectorSystemMappingsList instance = DataCollectorSystemMappingsList.newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

        return instance;
	}

	@Override
	protected Schema<DataCollectorSystemMappingsList> getSchema() { return SCHEMA; }

	@Override
	protected JsonObject getJsonObject()
	{
		JsonObject json = new JsonObject();
		
		if (this.mappings != null)
		{
			JsonArray jsonArray = new JsonArray();
			// Each element is written by its own getJsonObject, so a null element in the list
			// throws NullPointerException.
			for (DataCollectorSystemMappings obj : this.mappings) jsonArray.add(obj.getJsonObject());
			json.add("mappings", jsonArray);
		}

		return json;
	}

	@Override
	public boolean equals(Object obj)
	{
		// The instanceof test also returns false for null; lists are compared element by element
		// through List.equals.
		if (!(obj instanceof DataCollectorSystemMappingsList)) return false;
		if (obj == this) return true;
		
		boolean equal = true;
		
		equal = equal && Objects.equals(this.mappings, ((DataCollectorSystemMappingsList) obj).getMappings());

		return equal;
	}

	@Override
	public int hashCode() 
	{
		// For a null list the result is 31 * 7 + 0 = 217.
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(this.mappings);
		return hash;
	}
}
