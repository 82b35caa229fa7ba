/*
 * Holds one per-component-type status record and converts it to and from JSON and protobuf: a
 * short type code, a list of StatusSummary entries and an int count. Reading goes through the
 * Builder. JSON is parsed with Gson and merged into a fresh builder. Protobuf bytes are merged by
 * protostuff into an empty built instance, using the schema registered in the static block.
 * Writing JSON goes through getJsonObject, which nests each StatusSummary's own JsonObject, and
 * equality and hashing cover all three fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ComponentTypeStatusSummaryBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentTypeStatusSummarySchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class ComponentTypeStatusSummary extends Message
{
	/**
	 * Cached schema used by getSchema and by both fromProtobuf overloads; assigned once, in the
	 * static block.
	 */
	private static final Schema<ComponentTypeStatusSummary> SCHEMA;
	
	static
	{
		// After this call, any RuntimeSchema lookup for this class returns the custom schema
		// instead of one built by reflection.
		RuntimeSchema.register(ComponentTypeStatusSummary.class, ComponentTypeStatusSummarySchema.getInstance());
		SCHEMA = ComponentTypeStatusSummarySchema.getInstance();
	}
	
	/**
	 * Zero and null act as unset here: getJsonObject omits componentType and componentCount when
	 * they are 0, and omits statusSummary when it is null.
	 */
	protected short componentType = 0;
	protected List<StatusSummary> statusSummary = null;
	protected int componentCount = 0;
	
	protected ComponentTypeStatusSummary()
	{
		super();
	}
	
	public short getComponentType()
	{
		return this.componentType;
	}
	
	public List<StatusSummary> getStatusSummary()
	{
		return this.statusSummary;
	}
	
	public List<StatusSummary> getStatusSummaryList()
	{
		return getStatusSummary();
	}
	
	public int getStatusSummaryCount()
	{
		// A null list reports 0 entries, the same as an empty list.
		return (getStatusSummary() != null) ? getStatusSummary().size() : 0;
	}
	
	public int getComponentCount()
	{
		return this.componentCount;
	}
	
	public Builder toBuilder()
	{
		// Returns this same object viewed as a Builder, so edits made through it change this
		// instance; this needs the runtime object to implement Builder.
		return (Builder)this;
	}
	
	public static Builder newBuilder()
	{
		return new ComponentTypeStatusSummaryBuilder();
	}
	
	public static ComponentTypeStatusSummary fromJsonObject(JsonObject obj) throws IOException
	{
		// Null in, null out. Any failure while merging or building, unchecked ones included, is
		// rethrown as an IOException that wraps the cause.
		if (obj == null) return null;
		
		try
		{
			return ComponentTypeStatusSummary.newBuilder().mergeJsonObject(obj).build();
		}
		catch (Throwable t)
		{
			throw new IOException(t);
		}
	}
	
	public static ComponentTypeStatusSummary fromJSON(InputStream in) throws IOException
	{
		// Unlike the String overload, a null stream is an error, not a null result. The reader
		// decodes with the platform default charset.
		if (in == null) throw new IOException("InputStream is null");
		
		try
		{
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			
			// A JSON null literal yields null. A top-level array or primitive makes
			// getAsJsonObject throw, and that surfaces as an IOException.
			if ((elem == null) || JsonNull.class.isAssignableFrom(elem.getClass())) return null;
			
			return fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t)
		{
			throw new IOException(t);
		}
	}
	
	public static ComponentTypeStatusSummary fromJSON(String json) throws IOException
	{
		if (json == null) return null;
		
		try
		{
			JsonElement elem = new JsonParser().parse(json);
			
			if ((elem == null) || JsonNull.class.isAssignableFrom(elem.getClass())) return null;
			
			return fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t)
		{
			throw new IOException(t);
		}
	}
	
	public static ComponentTypeStatusSummary fromProtobuf(InputStream in) throws IOException
	{
		if (in == null) throw new IOException("InputStream is null");
		
		// Starting from an empty built instance means fields missing from the stream keep their
		// defaults (0 or null) after mergeFrom fills in the rest.
		ComponentTypeStatusSummary instance = ComponentTypeStatusSummary.newBuilder().build();
		
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);

		return instance;
	}
	
	public static ComponentTypeStatusSummary fromProtobuf(byte[] protobuf) throws IOException
	{
		if (protobuf == null) throw new IOException("Protobuf array is null");
		
		ComponentTypeStatusSummary instance = ComponentTypeStatusSummary.newBuilder().build();
		
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

		return instance;
	}
	
	@Override
	protected Schema<ComponentTypeStatusSummary> getSchema()
	{
		return SCHEMA;
	}
	
	@Override
	protected JsonObject getJsonObject()
	{
		JsonObject json = new JsonObject();
		
		// Example: componentType 0, an empty statusSummary list and componentCount 3 give
		// {"statusSummary":[],"componentCount":3}; an empty list still writes an array, while a
		// null one writes nothing.
		if (this.componentType != 0) json.addProperty("componentType", this.componentType);
		if (this.statusSummary != null)
		{
			JsonArray jsonArray = new JsonArray();
			
			for (StatusSummary obj : this.statusSummary) jsonArray.add(obj.getJsonObject());
			json.add("statusSummary", jsonArray);
		}
		if (this.componentCount != 0) json.addProperty("componentCount", Integer.valueOf(this.componentCount));
		
		return json;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// Doing the instanceof test first also makes equals(null) false. Objects.equals boxes the
		// short and int values, so they compare by value, and the list compares element by element
		// in order.
		if (!(obj instanceof ComponentTypeStatusSummary)) return false;
		if (obj == this) return true;
		
		boolean equal = true;
		
		equal = equal ? Objects.equals(this.componentType, ((ComponentTypeStatusSummary)obj).getComponentType()) : false;
		equal = equal ? Objects.equals(this.statusSummary, ((ComponentTypeStatusSummary)obj).getStatusSummary()) : false;
		equal = equal ? Objects.equals(this.componentCount, ((ComponentTypeStatusSummary)obj).getComponentCount()) : false;
		
		return equal;
	}

	@Override
	public int hashCode()
	{
		// With all fields at their defaults, each term adds 0, so the hash runs 7, 217, 6727,
		// 208537.
		int hash = 7;
		
		hash = 31 * hash + Objects.hashCode(Short.valueOf(this.componentType));
		hash = 31 * hash + Objects.hashCode(this.statusSummary);
		hash = 31 * hash + Objects.hashCode(Integer.valueOf(this.componentCount));
		
		return hash;
	}
	
	/**
	 * Mutable counterpart whose getters mirror the message. The add and remove overloads accept
	 * either a built StatusSummary or its Builder. mergeJsonObject is the step the fromJsonObject
	 * parser relies on.
	 */
	public interface Builder
	{
		public short getComponentType();
		
		public Builder setComponentType(short componentType);
		
		public List<StatusSummary> getStatusSummary();
		
		public List<StatusSummary> getStatusSummaryList();
		
		public int getStatusSummaryCount();
		
		public Builder setStatusSummary(List<StatusSummary> statusSummary);
		
		public Builder addStatusSummary(StatusSummary statusSummary);
		
		public Builder addStatusSummary(StatusSummary.Builder statusSummary);
		
		public Builder addAllStatusSummary(Collection<StatusSummary> statusSummary);
		
		public Builder removeStatusSummary(StatusSummary statusSummary);
		
		public Builder removeStatusSummary(StatusSummary.Builder statusSummary);
		
		public int getComponentCount();
		
		public Builder setComponentCount(int componentCount);
		
		public ComponentTypeStatusSummary build();
		
		public Builder clear();
		
		public Builder mergeJsonObject(JsonObject jsonObject) throws IOException;
	}
}
