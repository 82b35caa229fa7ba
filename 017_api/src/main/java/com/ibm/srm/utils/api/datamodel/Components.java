/*
 * Carries a list of Component records plus an optional RequestSummary, and converts the pair to
 * and from JSON and protobuf. JSON parsing feeds a Gson JsonObject through a new Builder's
 * mergeJsonObject and then build. Protobuf parsing lets protostuff merge bytes into an empty built
 * instance, using the schema registered when the class loads. getJsonObject serialises each
 * Component and the RequestSummary through their own getJsonObject, and equals and hashCode use
 * the list and the summary.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ComponentsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ComponentsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class Components extends Message
{
	private static final Schema<Components> SCHEMA;

	static
	{
		// Registered globally so protostuff resolves this class to the custom schema; the same
		// instance is kept in SCHEMA for direct use.
		RuntimeSchema.register(Components.class, ComponentsSchema.getInstance());
		SCHEMA = ComponentsSchema.getInstance();
	}

	/**
	 * Both start null, and getJsonObject skips null fields, so an untouched instance serialises to
	 * {}.
	 */
	protected List<Component> components = null;
	protected RequestSummary requestSummary = null;

	protected Components()
	{
		super();
	}

	public List<Component> getComponents()
	{
		return this.components;
	}

	public List<Component> getComponentsList()
	{
		return getComponents();
	}

	public int getComponentsCount()
	{
		// Treats a null list as having 0 components.
		return (getComponents() != null) ? getComponents().size() : 0;
	}

	public RequestSummary getRequestSummary()
	{
		return this.requestSummary;
	}

	public Builder toBuilder()
	{
		// This cast only succeeds when the runtime object also implements Builder; changes made
		// through the result alter this object.
		return (Builder)this;
	}

	public static Builder newBuilder()
	{
		return new ComponentsBuilder();
	}

	public static Components fromJsonObject(JsonObject obj) throws IOException
	{
		// Returns null for null input. Errors thrown by the builder, checked or not, come back
		// wrapped in an IOException.
		if (obj == null) return null;

		try
		{
			return Components.newBuilder().mergeJsonObject(obj).build();
		}
		catch (Throwable t)
		{
			throw new IOException(t);
		}
	}

	public static Components fromJSON(InputStream in) throws IOException
	{
		// A null stream throws here, whereas the String overload returns null. Bytes are read with
		// the platform default charset.
		if (in == null) throw new IOException("InputStream is null");

		try
		{
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));

			// A JSON null gives null. Non-object JSON causes getAsJsonObject to throw, which is
			// wrapped as an IOException.
			if ((elem == null) || JsonNull.class.isAssignableFrom(elem.getClass())) return null;

			return fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t)
		{
			throw new IOException(t);
		}
	}

	public static Components fromJSON(String json) throws IOException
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

	public static Components fromProtobuf(InputStream in) throws IOException
	{
		if (in == null) throw new IOException("InputStream is null");

		// Merging into a freshly built empty instance leaves both fields null unless the bytes set
		// them.
		Components instance = Components.newBuilder().build();

		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);

		return instance;
	}

	public static Components fromProtobuf(byte[] protobuf) throws IOException
	{
		if (protobuf == null) throw new IOException("Protobuf array is null");

		Components instance = Components.newBuilder().build();

		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

		return instance;
	}

	@Override
	protected Schema<Components> getSchema()
	{
		return SCHEMA;
	}

	@Override
	protected JsonObject getJsonObject()
	{
		JsonObject json = new JsonObject();

		// Each element is written through its own getJsonObject, so a null element in the list
		// would fail at this step.
		if (this.components != null)
		{
			JsonArray jsonArray = new JsonArray();

			for (Component obj : this.components) jsonArray.add(obj.getJsonObject());
			json.add("components", jsonArray);
		}
		if (this.requestSummary != null) json.add("requestSummary", this.requestSummary.getJsonObject());

		return json;
	}

	@Override
	public boolean equals(Object obj)
	{
		// The instanceof check runs first, so null is never equal. The list is compared with
		// List.equals, meaning order matters.
		if (!(obj instanceof Components)) return false;
		if (obj == this) return true;

		boolean equal = true;

		equal = equal ? Objects.equals(this.components, ((Components)obj).getComponents()) : false;
		equal = equal ? Objects.equals(this.requestSummary, ((Components)obj).getRequestSummary()) : false;

		return equal;
	}

	@Override
	public int hashCode()
	{
		// With both fields null, each step adds 0: 7, then 217, then 6727.
		int hash = 7;

		hash = 31 * hash + Objects.hashCode(this.components);
		hash = 31 * hash + Objects.hashCode(this.requestSummary);

		return hash;
	}

	/**
	 * Builder contract whose list methods accept a Component or a Component.Builder.
	 * getRequestSummaryBuilder gives access to the nested summary for editing.
	 */
	public interface Builder
	{
		public List<Component> getComponents();

		public List<Component> getComponentsList();

		public int getComponentsCount();

		public Builder setComponents(List<Component> components);

		public Builder addComponents(Component components);

		public Builder addComponents(Component.Builder components);

		public Builder addAllComponents(Collection<Component> components);

		public Builder removeComponents(Component components);

		public Builder removeComponents(Component.Builder components);

		public RequestSummary getRequestSummary();

		public RequestSummary.Builder getRequestSummaryBuilder();

		public Builder setRequestSummary(RequestSummary requestSummary);

		public Builder setRequestSummary(RequestSummary.Builder requestSummary);

		public Components build();

		public Builder clear();

		public Builder mergeJsonObject(JsonObject jsonObject) throws IOException;
	}
}
