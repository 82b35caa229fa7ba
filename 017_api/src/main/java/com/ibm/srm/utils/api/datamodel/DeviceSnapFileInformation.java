/*
 * Holds a snapshot file's name and display name, both nullable strings, and converts them to and
 * from JSON and protobuf. Reading parses JSON with Gson and merges it into a new builder, or
 * merges protobuf bytes into an empty built instance through the shared SCHEMA registered with
 * protostuff. Writing omits null fields, and equals and hashCode use both fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.DeviceSnapFileInformationBuilder;
import com.ibm.srm.utils.api.datamodel.impl.DeviceSnapFileInformationSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class DeviceSnapFileInformation extends Message
{
	private static final Schema<DeviceSnapFileInformation> SCHEMA;
	static
	{
		// The custom schema is registered so protostuff's runtime schema uses it wherever this
		// class appears, and SCHEMA holds the same instance.
		RuntimeSchema.register(DeviceSnapFileInformation.class, DeviceSnapFileInformationSchema.getInstance());
		SCHEMA = DeviceSnapFileInformationSchema.getInstance();
	}
	
	protected String fileName = null;
	protected String displayname = null;
	
	protected DeviceSnapFileInformation() { }
	
	public String getFileName() { return this.fileName; }
	public String getDisplayname() { return this.displayname; }

	public interface Builder
	{
		String getFileName();
		Builder setFileName(String fileName);
		
		String getDisplayname();
		Builder setDisplayname(String displayname);
		
		DeviceSnapFileInformation build();
		Builder clear();
		Builder mergeJsonObject(JsonObject json) throws IOException;
	}

	/**
	 * This returns the same object cast to Builder, so edits through it change this instance; the
	 * cast fails with ClassCastException if the runtime class does not implement Builder.
	 */
	public Builder toBuilder() { return (Builder) this; }

	public static Builder newBuilder() { return new DeviceSnapFileInformationBuilder(); }

	/**
	 * Null input gives null, and any Throwable from merging or building becomes an IOException.
	 */
	public static DeviceSnapFileInformation fromJsonObject(JsonObject obj) throws IOException
	{
		if (obj == null) return null;
		
		try
		{ return DeviceSnapFileInformation.newBuilder().mergeJsonObject(obj).build(); }
		catch (Throwable t)
		{ throw new IOException(t); }
	}

	/**
	 * Unlike the String overload, a null stream throws. The reader uses the default charset and
	 * the stream stays open. JSON null gives null, and a non-object fails in getAsJsonObject and
	 * is rethrown as IOException.
	 */
	public static DeviceSnapFileInformation fromJSON(InputStream in) throws IOException
	{
		if (in == null) throw new IOException("InputStream is null");
		
		try
		{
			JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
			if ((elem == null) || JsonNull.class.isAssignableFrom(elem.getClass())) return null;
			else return DeviceSnapFileInformation.fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t)
		{ throw new IOException(t); }
	}

	public static DeviceSnapFileInformation fromJSON(String json) throws IOException
	{
		if (json == null) return null;
		
		try
		{
			JsonElement elem = new JsonParser().parse(json);
			if ((elem == null) || JsonNull.class.isAssignableFrom(elem.getClass())) return null;
			else return DeviceSnapFileInformation.fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t)
		{ throw new IOException(t); }
	}

	public static DeviceSnapFileInformation fromProtobuf(InputStream in) throws IOException
	{
		if (in == null) throw new IOException("InputStream is null");

		DeviceSnapFileInformation instance = DeviceSnapFileInformation.newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);

        return instance;
	}

	/**
	 * A null array throws here, and fields missing from the bytes keep the empty instance's null
	 * defaults.
	 */
	public static DeviceSnapFileInformation fromProtobuf(byte[] protobuf) throws IOException
	{
		if (protobuf == null) throw new IOException("Protobuf array is null");
		
		DeviceSnapFileInformation instance = DeviceSnapFileInformation.newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

        return instance;
	}

	@Override
	protected Schema<DeviceSnapFileInformation> getSchema() { return SCHEMA; }

	@Override
	protected JsonObject getJsonObject()
	{
		JsonObject json = new JsonObject();
		// Only null is skipped, so an empty name is still written as a property.
		if (this.fileName != null) json.addProperty("fileName", this.fileName);
		if (this.displayname != null) json.addProperty("displayname", this.displayname);
		return json;
	}

	@Override
	public boolean equals(Object obj)
	{
		// A null argument fails the instanceof test and returns false.
		if (!(obj instanceof DeviceSnapFileInformation)) return false;
		if (obj == this) return true;
		
		boolean equal = true;
		
		equal = equal && Objects.equals(this.fileName, ((DeviceSnapFileInformation) obj).getFileName());
		equal = equal && Objects.equals(this.displayname, ((DeviceSnapFileInformation) obj).getDisplayname());

		return equal;
	}

	@Override
	public int hashCode() 
	{
		// With both fields null the result is 31 * (31 * 7 + 0) + 0 = 6727.
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(this.fileName);
		hash = 31 * hash + Objects.hashCode(this.displayname);
		return hash;
	}
}
