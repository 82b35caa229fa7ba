package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ZoneBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ZoneSchema;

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

/**
 * Zone stores comprehensive information about a specific zone
 */
public class Zone extends Message {

	/**
	 * Shared schema for every Zone; the static block sets it once when the class loads, before any
	 * fromProtobuf or getSchema call.
	 */
	private static final Schema<Zone> SCHEMA;
	static {
		// Registering with RuntimeSchema makes protostuff use ZoneSchema for Zone wherever a
		// runtime schema is looked up, such as when a Zone sits inside another message.
		RuntimeSchema.register(Zone.class, ZoneSchema.getInstance());
		SCHEMA = ZoneSchema.getInstance();
	}


	/**
	 * Fields stay null until set; null means absent, so getJsonObject leaves the key out rather
	 * than writing it.
	 */
	protected String name = null;
	protected List<ZoneMember> members = null;
	

	/**
	 * Each zone is identified by a name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Contains a collection of zone members. Each zone member can be an alias, a wwpn, or a
	 * domainPortIndex (port).
	 */
	public List<ZoneMember> getMembers() {
		// Returns the stored list itself, not a copy, and may be null when no members were set.
		return members;
	}

	public List<ZoneMember> getMembersList() {
		return getMembers();
	}
	
	/**
	 * Gives 0 for a null list, so callers can count without a null check; an empty list also gives
	 * 0.
	 */
	public int getMembersCount() {
		if (getMembers() != null) {
			return getMembers().size();
		} else {
			return 0;
		}
	}
	


	/**
	 * Interface Builder to create a new Zone instance
	 */
	public interface Builder {
		/** Each zone is identified by a name */
		public String getName();
		/** Each zone is identified by a name */
		public Builder setName(String name);

		/** Contains a collection of zone members. Each zone member can be an alias, a wwpn, or a domainPortIndex (port). */
		public List<ZoneMember> getMembers();
		/** Contains a collection of zone members. Each zone member can be an alias, a wwpn, or a domainPortIndex (port). */
		public List<ZoneMember> getMembersList();
		/** Contains a collection of zone members. Each zone member can be an alias, a wwpn, or a domainPortIndex (port). */
		public int getMembersCount();
		/** Contains a collection of zone members. Each zone member can be an alias, a wwpn, or a domainPortIndex (port). */
		public Builder setMembers(List<ZoneMember> members);
		/** Contains a collection of zone members. Each zone member can be an alias, a wwpn, or a domainPortIndex (port). */
		public Builder addMembers(ZoneMember zoneMemberInstance);
		/** Contains a collection of zone members. Each zone member can be an alias, a wwpn, or a domainPortIndex (port). */
		public Builder addMembers(ZoneMember.Builder zoneMemberBuilder);
		/** Contains a collection of zone members. Each zone member can be an alias, a wwpn, or a domainPortIndex (port). */
		public Builder addAllMembers(Collection<ZoneMember> zoneMembersCollection);
		/** Contains a collection of zone members. Each zone member can be an alias, a wwpn, or a domainPortIndex (port). */
		public Builder removeMembers(ZoneMember zoneMemberInstance);
		/** Contains a collection of zone members. Each zone member can be an alias, a wwpn, or a domainPortIndex (port). */
		public Builder removeMembers(ZoneMember.Builder zoneMemberBuilder);
		
		/** Build a new Zone instance */
		public Zone build();
		/** Clear the Builder */
		public Builder clear();
		
		/** Merge data from a JsonObject into the Builder */
		public Builder mergeJsonObject(JsonObject obj) throws IOException;
	}

	/** Create a new Zone Builder object */
	public static Builder newBuilder() {
		return new ZoneBuilder();
	}

	/** Get this message as a Builder */
	public Builder toBuilder() {
		// Works only because the concrete instance also implements Builder; a Zone that does not
		// throws ClassCastException.
		return (Builder)this;
	}

	/** Create an object from a JsonObject */
	public static Zone fromJsonObject(JsonObject obj) throws IOException {
		// A null object gives null rather than an empty Zone.
		if (obj == null) { return null; }
		try {
			return newBuilder().mergeJsonObject(obj).build();
		} catch (Throwable t) {
			// Any failure while merging or building, including runtime errors, reaches callers as
			// an IOException wrapping the cause.
			throw new IOException(t);
		}
	}

	/** Create an object from JSON */
	public static Zone fromJSON(InputStream in) throws IOException {
		if (in == null) { throw new IOException("InputStream is null"); }
		try {
			JsonParser jsonParser = new JsonParser();
			// The reader uses the platform default charset, so non-ASCII text depends on the JVM
			// setting.
			JsonElement jsonElement = jsonParser.parse(new InputStreamReader(in));
			// A JSON literal null maps to a null Zone, not an error.
			if (jsonElement == null || JsonNull.class.isAssignableFrom(jsonElement.getClass())) { return null; }
			// A non-object top-level value, such as an array, makes getAsJsonObject throw, which
			// is rethrown as IOException.
			return fromJsonObject(jsonElement.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/** Create an object from JSON */
	public static Zone fromJSON(String json) throws IOException {
		// Unlike the stream overload, a null string gives null instead of throwing.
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
	public static Zone fromProtobuf(InputStream in) throws IOException {
		if (in == null) { throw new IOException("InputStream is null"); }
		// Starts from an empty built instance and fills it in place, so only fields present in the
		// input are set.
		Zone instance = newBuilder().build();
		// Unlike the JSON readers, parse errors propagate directly and are not wrapped.
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}

	/** Create an object from Protobuf */
	public static Zone fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) { throw new IOException("Protobuf array is null"); }
		Zone instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}

	protected Zone() {}

	@Override
	protected Schema<Zone> getSchema() {
		return SCHEMA;
	}

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		if (name != null) {
			json.addProperty("name", name);
		}
		// Each member writes its own object, so one null element in the list causes a
		// NullPointerException.
		if (members != null) {
			JsonArray jsonArray = new JsonArray();
			Iterator<ZoneMember> it = members.iterator();
			while (it.hasNext()) {
				ZoneMember obj = it.next();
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
		if (!(obj instanceof Zone)) { return false; }
		boolean equal = true;
		// Once a field differs, the later comparisons are skipped and false carries through.
		equal = (equal) ? Objects.equals(name, ((Zone)obj).getName()) : false;
		// List equality is order-sensitive, so the same members in another order are not equal,
		// and a null list differs from an empty one.
		equal = (equal) ? Objects.equals(members, ((Zone)obj).getMembers()) : false;
		return equal;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		// Uses the same fields as equals, so equal zones hash alike. With both fields null: 31*7+0
		// = 217, then 31*217+0 = 6727.
		hash = 31 * hash + Objects.hashCode(name);
		hash = 31 * hash + Objects.hashCode(members);
		return hash;
	}

}
