/*
 * Base for the datamodel entities: each subclass supplies a protostuff schema and a Gson
 * JsonObject view, and this class turns them into JSON text, UTF-8 bytes or protobuf bytes. One
 * Gson instance, created in the static initializer, is shared by every subclass. toString returns
 * the JSON text.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufIOUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Base class for all the Utils API data entities.
 * 
 *
 */
public abstract class Message {
	
	private static GsonBuilder gsonBuilder = new GsonBuilder();
	private static Gson gson = null;
	
	static {
		gson = gsonBuilder.create();
	}
	
	protected abstract io.protostuff.Schema<? extends Message> getSchema();

	protected abstract JsonObject getJsonObject();
	
	public void toJSON(OutputStream out) throws IOException {
		if (out == null) throw new IOException("OutputStream is null");
		// The JSON is encoded as UTF-8 whatever the platform charset is.
		out.write(toJSON().getBytes("UTF-8"));
	}
	
	public String toJSON() {
		return gson.toJson(getJsonObject());
	}

	public void toProtobuf(OutputStream out) throws IOException {
		if (out == null) throw new IOException("OutputStream is null");
		// A fresh buffer is allocated on each call, so concurrent calls share no buffer.
		LinkedBuffer buffer = LinkedBuffer.allocate();
		// The unchecked cast relies on getSchema returning the schema for this object's own class.
		ProtobufIOUtil.writeTo(out, this, (io.protostuff.Schema<Message>) getSchema(), buffer);
	}

	public byte[] toProtobuf() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		toProtobuf(out);
		return out.toByteArray();
	}
	
	@Override
	public String toString() {
		return toJSON();
	}
	
	protected static Gson getGson() {
		return gson;
	}
}
