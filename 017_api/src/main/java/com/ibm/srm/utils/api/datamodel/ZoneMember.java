package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ZoneMemberBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ZoneMemberSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class ZoneMember extends Message {

	/**
	 * Schema set once at class load and shared by every ZoneMember.
	 */
	private static final Schema<ZoneMember> SCHEMA;
	static {
		// Registered so protostuff uses ZoneMemberSchema for ZoneMember values nested in Zone
		// member lists.
		RuntimeSchema.register(ZoneMember.class, ZoneMemberSchema.getInstance());
		SCHEMA = ZoneMemberSchema.getInstance();
	}


	/**
	 * Alias, wwpn and domainPortIndex are independent fields; nothing here requires exactly one to
	 * be set.
	 */
	protected ZoneAlias alias = null;
	protected String wwpn = null;
	protected String domainPortIndex = null;
	

	/**
	 * Object containing detailed information about a zone alias
	 */
	public ZoneAlias getAlias() {
		return alias;
	}

	/**
	 * World Wide Port Name
	 */
	public String getWwpn() {
		return wwpn;
	}

	/**
	 * An identifier of a port made up of the domain and the port number
	 */
	public String getDomainPortIndex() {
		return domainPortIndex;
	}
	


	/**
	 * Interface Builder to create a new ZoneMember instance
	 */
	public interface Builder {
		/** Object containing detailed information about a zone alias */
		public ZoneAlias getAlias();
		/** Object containing detailed information about a zone alias */
		public ZoneAlias.Builder getAliasBuilder();
		/** Object containing detailed information about a zone alias */
		public Builder setAlias(ZoneAlias alias);
		/** Object containing detailed information about a zone alias */
		public Builder setAlias(ZoneAlias.Builder aliasBuilder);

		/** World Wide Port Name */
		public String getWwpn();
		/** World Wide Port Name */
		public Builder setWwpn(String wwpn);

		/** An identifier of a port made up of the domain and the port number */
		public String getDomainPortIndex();
		/** An identifier of a port made up of the domain and the port number */
		public Builder setDomainPortIndex(String domainPortIndex);
		
		/** Build a new ZoneMember instance */
		public ZoneMember build();
		/** Clear the Builder */
		public Builder clear();
		
		/** Merge data from a JsonObject into the Builder */
		public Builder mergeJsonObject(JsonObject obj) throws IOException;
	}

	/** Create a new ZoneMember Builder object */
	public static Builder newBuilder() {
		return new ZoneMemberBuilder();
	}

	/** Get this message as a Builder */
	public Builder toBuilder() {
		// Depends on the runtime instance implementing Builder; otherwise this throws
		// ClassCastException.
		return (Builder)this;
	}

	/** Create an object from a JsonObject */
	public static ZoneMember fromJsonObject(JsonObject obj) throws IOException {
		if (obj == null) { return null; }
		try {
			// Merge and build failures of any kind are rethrown as IOException.
			return newBuilder().mergeJsonObject(obj).build();
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/** Create an object from JSON */
	public static ZoneMember fromJSON(InputStream in) throws IOException {
		if (in == null) { throw new IOException("InputStream is null"); }
		try {
			JsonParser jsonParser = new JsonParser();
			JsonElement jsonElement = jsonParser.parse(new InputStreamReader(in));
			// Reads with the default charset. A JSON null gives null, and a non-object value ends
			// in IOException.
			if (jsonElement == null || JsonNull.class.isAssignableFrom(jsonElement.getClass())) { return null; }
			return fromJsonObject(jsonElement.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/** Create an object from JSON */
	public static ZoneMember fromJSON(String json) throws IOException {
		// A null string returns null rather than throwing.
		if (json == null) { return null; }
		try {
			JsonParser jsonParser = new JsonParser();
			JsonElement jsonElement = jsonParser.parse(json);
			if (jsonElement == null || JsonNull.class.isAssignableFrom(jsonElement.getClass())) { return null; }
			return fromJsonObject(jsonElement.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/** Create an object from Protobuf */
	public static ZoneMember fromProtobuf(InputStream in) throws IOException {
		if (in == null) { throw new IOException("InputStream is null"); }
		// Fills an empty instance in place with the fields in the input; protobuf errors are not
		// wrapped.
		ZoneMember instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}

	/** Create an object from Protobuf */
	public static ZoneMember fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) { throw new IOException("Protobuf array is null"); }
		ZoneMember instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}

	protected ZoneMember() {}

	@Override
	protected Schema<ZoneMember> getSchema() {
		return SCHEMA;
	}

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		// The alias is written as a full nested object; null fields are omitted.
		if (alias != null) {
			json.add("alias", alias.getJsonObject());
		}
		if (wwpn != null) {
			json.addProperty("wwpn", wwpn);
		}
		if (domainPortIndex != null) {
			json.addProperty("domainPortIndex", domainPortIndex);
		}
		return json;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) { return false; }
		if (obj == this) { return true; }
		if (!(obj instanceof ZoneMember)) { return false; }
		boolean equal = true;
		// Compares the nested alias by its own equals, which covers its name and members.
		equal = (equal) ? Objects.equals(alias, ((ZoneMember)obj).getAlias()) : false;
		equal = (equal) ? Objects.equals(wwpn, ((ZoneMember)obj).getWwpn()) : false;
		equal = (equal) ? Objects.equals(domainPortIndex, ((ZoneMember)obj).getDomainPortIndex()) : false;
		return equal;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		// Combines the same three fields equals uses. With all of them null: 31*(31*(31*7)) =
		// 208537.
		hash = 31 * hash + Objects.hashCode(alias);
		hash = 31 * hash + Objects.hashCode(wwpn);
		hash = 31 * hash + Objects.hashCode(domainPortIndex);
		return hash;
	}

}
