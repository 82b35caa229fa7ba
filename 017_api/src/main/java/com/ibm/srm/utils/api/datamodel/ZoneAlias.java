package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ZoneAliasBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ZoneAliasSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ZoneAlias extends Message {

	/**
	 * Shared schema for every ZoneAlias, set once at class load before any protobuf read or write.
	 */
	private static final Schema<ZoneAlias> SCHEMA;
	static {
		// Registers ZoneAliasSchema with protostuff so nested ZoneAlias values, such as the one in
		// ZoneMember, use it.
		RuntimeSchema.register(ZoneAlias.class, ZoneAliasSchema.getInstance());
		SCHEMA = ZoneAliasSchema.getInstance();
	}


	/**
	 * Null fields mean absent, and serialisation omits them.
	 */
	protected String name = null;
	protected List<AliasMember> members = null;
	

	/**
	 * Name of the zone alias
	 */
	public String getName() {
		return name;
	}

	/**
	 * Members of the zone alias
	 */
	public List<AliasMember> getMembers() {
		// Returns the stored list directly, and it may be null.
		return members;
	}

	public List<AliasMember> getMembersList() {
		return getMembers();
	}
	
	/**
	 * Treats a null list as zero members.
	 */
	public int getMembersCount() {
		if (getMembers() != null) {
			return getMembers().size();
		} else {
			return 0;
		}
	}
	


	/**
	 * Interface Builder to create a new ZoneAlias instance
	 */
	public interface Builder {
		/** Name of the zone alias */
		public String getName();
		/** Name of the zone alias */
		public Builder setName(String name);

		/** Members of the zone alias */
		public List<AliasMember> getMembers();
		/** Members of the zone alias */
		public List<AliasMember> getMembersList();
		/** Members of the zone alias */
		public int getMembersCount();
		/** Members of the zone alias */
		public Builder setMembers(List<AliasMember> members);
		/** Members of the zone alias */
		public Builder addMembers(AliasMember aliasMemberInstance);
		/** Members of the zone alias */
		public Builder addMembers(AliasMember.Builder aliasMemberBuilder);
		/** Members of the zone alias */
		public Builder addAllMembers(Collection<AliasMember> aliasMembersCollection);
		/** Members of the zone alias */
		public Builder removeMembers(AliasMember aliasMemberInstance);
		/** Members of the zone alias */
		public Builder removeMembers(AliasMember.Builder aliasMemberBuilder);
		
		/** Build a new ZoneAlias instance */
		public ZoneAlias build();
		/** Clear the Builder */
		public Builder clear();
		
		/** Merge data from a JsonObject into the Builder */
		public Builder mergeJsonObject(JsonObject obj) throws IOException;
	}

	/** Create a new ZoneAlias Builder object */
	public static Builder newBuilder() {
		return new ZoneAliasBuilder();
	}

	/** Get this message as a Builder */
	public Builder toBuilder() {
		// Relies on the runtime instance also implementing Builder; otherwise this throws
		// ClassCastException.
		return (Builder)this;
	}

	/** Create an object from a JsonObject */
	public static ZoneAlias fromJsonObject(JsonObject obj) throws IOException {
		if (obj == null) { return null; }
		try {
			return newBuilder().mergeJsonObject(obj).build();
		} catch (Throwable t) {
			// Every failure while building from JSON, including runtime errors, is wrapped in
			// IOException.
			throw new IOException(t);
		}
	}

	/** Create an object from JSON */
	public static ZoneAlias fromJSON(InputStream in) throws IOException {
		if (in == null) { throw new IOException("InputStream is null"); }
		try {
			JsonParser jsonParser = new JsonParser();
			// Decoded with the platform default charset.
			JsonElement jsonElement = jsonParser.parse(new InputStreamReader(in));
			// A JSON null gives a null ZoneAlias; a non-object value fails in getAsJsonObject and
			// comes back as IOException.
			if (jsonElement == null || JsonNull.class.isAssignableFrom(jsonElement.getClass())) { return null; }
			return fromJsonObject(jsonElement.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/** Create an object from JSON */
	public static ZoneAlias fromJSON(String json) throws IOException {
		// A null string returns null, while a null stream throws.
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
	public static ZoneAlias fromProtobuf(InputStream in) throws IOException {
		if (in == null) { throw new IOException("InputStream is null"); }
		ZoneAlias instance = newBuilder().build();
		// Fills the empty instance in place with the fields found in the input; protobuf errors
		// are not wrapped.
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}

	/** Create an object from Protobuf */
	public static ZoneAlias fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) { throw new IOException("Protobuf array is null"); }
		ZoneAlias instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}

	protected ZoneAlias() {}

	@Override
	protected Schema<ZoneAlias> getSchema() {
		return SCHEMA;
	}

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		if (name != null) {
			json.addProperty("name", name);
		}
		// Any null element in members causes a NullPointerException here.
		if (members != null) {
			JsonArray jsonArray = new JsonArray();
			Iterator<AliasMember> it = members.iterator();
			while (it.hasNext()) {
				AliasMember obj = it.next();
				jsonArray.add(obj.getJsonObject());
			}
			json.add("members", jsonArray);
		}
		return json;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) { return false; }
		if (obj == this) { return true; }
		if (!(obj instanceof ZoneAlias)) { return false; }
		boolean equal = true;
		equal = (equal) ? Objects.equals(name, ((ZoneAlias)obj).getName()) : false;
		// Order-sensitive, and null is not equal to an empty list.
		equal = (equal) ? Objects.equals(members, ((ZoneAlias)obj).getMembers()) : false;
		return equal;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		// Hashes the same fields equals compares: with everything null the result is 31*(31*7) =
		// 6727.
		hash = 31 * hash + Objects.hashCode(name);
		hash = 31 * hash + Objects.hashCode(members);
		return hash;
	}

}
