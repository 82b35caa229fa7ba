package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ZoneInfoBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ZoneInfoSchema;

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

public class ZoneInfo extends Message {

	/**
	 * One schema shared by all ZoneInfo instances, fixed in the static block.
	 */
	private static final Schema<ZoneInfo> SCHEMA;
	static {
		// Registration lets protostuff find ZoneInfoSchema for ZoneInfo at runtime.
		RuntimeSchema.register(ZoneInfo.class, ZoneInfoSchema.getInstance());
		SCHEMA = ZoneInfoSchema.getInstance();
	}


	/**
	 * Each field stays null until set, and null is left out of the JSON.
	 */
	protected ZoneSet effectiveConfiguration = null;
	protected List<ZoneSet> inactiveZoneSets = null;
	protected List<Zone> zones = null;
	protected List<ZoneAlias> aliases = null;
	

	/**
	 * Contains info about the active zoneSet
	 */
	public ZoneSet getEffectiveConfiguration() {
		// May be null when no active zone set was given.
		return effectiveConfiguration;
	}

	/**
	 * Contains info about the inactive zoneSets
	 */
	public List<ZoneSet> getInactiveZoneSets() {
		// Returns the live stored list, not a copy, and may be null.
		return inactiveZoneSets;
	}

	public List<ZoneSet> getInactiveZoneSetsList() {
		return getInactiveZoneSets();
	}
	
	/**
	 * Null is counted as 0, the same as an empty list.
	 */
	public int getInactiveZoneSetsCount() {
		if (getInactiveZoneSets() != null) {
			return getInactiveZoneSets().size();
		} else {
			return 0;
		}
	}
	

	/**
	 * Contains info about zones
	 */
	public List<Zone> getZones() {
		return zones;
	}

	public List<Zone> getZonesList() {
		return getZones();
	}
	
	/**
	 * Reports 0 for a null zone list.
	 */
	public int getZonesCount() {
		if (getZones() != null) {
			return getZones().size();
		} else {
			return 0;
		}
	}
	

	/**
	 * Contains info about aliases
	 */
	public List<ZoneAlias> getAliases() {
		return aliases;
	}

	public List<ZoneAlias> getAliasesList() {
		return getAliases();
	}
	
	/**
	 * Reports 0 for a null alias list.
	 */
	public int getAliasesCount() {
		if (getAliases() != null) {
			return getAliases().size();
		} else {
			return 0;
		}
	}
	


	/**
	 * Interface Builder to create a new ZoneInfo instance
	 */
	public interface Builder {
		/** Contains info about the active zoneSet */
		public ZoneSet getEffectiveConfiguration();
		/** Contains info about the active zoneSet */
		public ZoneSet.Builder getEffectiveConfigurationBuilder();
		/** Contains info about the active zoneSet */
		public Builder setEffectiveConfiguration(ZoneSet effectiveConfiguration);
		/** Contains info about the active zoneSet */
		public Builder setEffectiveConfiguration(ZoneSet.Builder effectiveConfigurationBuilder);

		/** Contains info about the inactive zoneSets */
		public List<ZoneSet> getInactiveZoneSets();
		/** Contains info about the inactive zoneSets */
		public List<ZoneSet> getInactiveZoneSetsList();
		/** Contains info about the inactive zoneSets */
		public int getInactiveZoneSetsCount();
		/** Contains info about the inactive zoneSets */
		public Builder setInactiveZoneSets(List<ZoneSet> inactiveZoneSets);
		/** Contains info about the inactive zoneSets */
		public Builder addInactiveZoneSets(ZoneSet inactiveZoneSetInstance);
		/** Contains info about the inactive zoneSets */
		public Builder addInactiveZoneSets(ZoneSet.Builder inactiveZoneSetBuilder);
		/** Contains info about the inactive zoneSets */
		public Builder addAllInactiveZoneSets(Collection<ZoneSet> inactiveZoneSetsCollection);
		/** Contains info about the inactive zoneSets */
		public Builder removeInactiveZoneSets(ZoneSet inactiveZoneSetInstance);
		/** Contains info about the inactive zoneSets */
		public Builder removeInactiveZoneSets(ZoneSet.Builder inactiveZoneSetBuilder);

		/** Contains info about zones */
		public List<Zone> getZones();
		/** Contains info about zones */
		public List<Zone> getZonesList();
		/** Contains info about zones */
		public int getZonesCount();
		/** Contains info about zones */
		public Builder setZones(List<Zone> zones);
		/** Contains info about zones */
		public Builder addZones(Zone zoneInstance);
		/** Contains info about zones */
		public Builder addZones(Zone.Builder zoneBuilder);
		/** Contains info about zones */
		public Builder addAllZones(Collection<Zone> zonesCollection);
		/** Contains info about zones */
		public Builder removeZones(Zone zoneInstance);
		/** Contains info about zones */
		public Builder removeZones(Zone.Builder zoneBuilder);

		/** Contains info about aliases */
		public List<ZoneAlias> getAliases();
		/** Contains info about aliases */
		public List<ZoneAlias> getAliasesList();
		/** Contains info about aliases */
		public int getAliasesCount();
		/** Contains info about aliases */
		public Builder setAliases(List<ZoneAlias> aliases);
		/** Contains info about aliases */
		public Builder addAliases(ZoneAlias aliasInstance);
		/** Contains info about aliases */
		public Builder addAliases(ZoneAlias.Builder aliasBuilder);
		/** Contains info about aliases */
		public Builder addAllAliases(Collection<ZoneAlias> aliasesCollection);
		/** Contains info about aliases */
		public Builder removeAliases(ZoneAlias aliasInstance);
		/** Contains info about aliases */
		public Builder removeAliases(ZoneAlias.Builder aliasBuilder);
		
		/** Build a new ZoneInfo instance */
		public ZoneInfo build();
		/** Clear the Builder */
		public Builder clear();
		
		/** Merge data from a JsonObject into the Builder */
		public Builder mergeJsonObject(JsonObject obj) throws IOException;
	}

	/** Create a new ZoneInfo Builder object */
	public static Builder newBuilder() {
		return new ZoneInfoBuilder();
	}

	/** Get this message as a Builder */
	public Builder toBuilder() {
		// Valid only when the instance also implements Builder; otherwise the cast throws
		// ClassCastException.
		return (Builder)this;
	}

	/** Create an object from a JsonObject */
	public static ZoneInfo fromJsonObject(JsonObject obj) throws IOException {
		if (obj == null) { return null; }
		try {
			// The builder merges the JSON object, then build produces the result; any throwable
			// from either step becomes an IOException.
			return newBuilder().mergeJsonObject(obj).build();
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/** Create an object from JSON */
	public static ZoneInfo fromJSON(InputStream in) throws IOException {
		if (in == null) { throw new IOException("InputStream is null"); }
		try {
			JsonParser jsonParser = new JsonParser();
			// Text is read with the JVM default charset.
			JsonElement jsonElement = jsonParser.parse(new InputStreamReader(in));
			// A top-level JSON null yields null. Arrays and primitives fail in getAsJsonObject and
			// are reported as IOException.
			if (jsonElement == null || JsonNull.class.isAssignableFrom(jsonElement.getClass())) { return null; }
			return fromJsonObject(jsonElement.getAsJsonObject());
		} catch (Throwable t) {
			throw new IOException(t);
		}
	}

	/** Create an object from JSON */
	public static ZoneInfo fromJSON(String json) throws IOException {
		// A null string returns null, unlike the stream overload, which throws.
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
	public static ZoneInfo fromProtobuf(InputStream in) throws IOException {
		if (in == null) { throw new IOException("InputStream is null"); }
		// Fills an empty built instance in place with the fields in the input; fields not in the
		// input stay null.
		ZoneInfo instance = newBuilder().build();
		// Protobuf parse errors pass straight through, without the wrapping the JSON readers add.
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}

	/** Create an object from Protobuf */
	public static ZoneInfo fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) { throw new IOException("Protobuf array is null"); }
		ZoneInfo instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}

	protected ZoneInfo() {}

	@Override
	protected Schema<ZoneInfo> getSchema() {
		return SCHEMA;
	}

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		// The active zone set is nested as its own object and is only written when present.
		if (effectiveConfiguration != null) {
			json.add("effectiveConfiguration", effectiveConfiguration.getJsonObject());
		}
		// Each list is written only if non-null; an empty list gives an empty array, so empty and
		// absent stay distinct. A null element throws NullPointerException.
		if (inactiveZoneSets != null) {
			JsonArray jsonArray = new JsonArray();
			Iterator<ZoneSet> it = inactiveZoneSets.iterator();
			while (it.hasNext()) {
				ZoneSet obj = it.next();
				jsonArray.add(obj.getJsonObject());
			}
			json.add("inactiveZoneSets", jsonArray);
		}
		if (zones != null) {
			JsonArray jsonArray = new JsonArray();
			Iterator<Zone> it = zones.iterator();
			while (it.hasNext()) {
				Zone obj = it.next();
				jsonArray.add(obj.getJsonObject());
			}
			json.add("zones", jsonArray);
		}
		if (aliases != null) {
			JsonArray jsonArray = new JsonArray();
			Iterator<ZoneAlias> it = aliases.iterator();
			while (it.hasNext()) {
				ZoneAlias obj = it.next();
				jsonArray.add(obj.getJsonObject());
			}
			json.add("aliases", jsonArray);
		}
		return json;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) { return false; }
		if (obj == this) { return true; }
		if (!(obj instanceof ZoneInfo)) { return false; }
		boolean equal = true;
		// Comparisons stop at the first mismatch; list fields compare order-sensitively.
		equal = (equal) ? Objects.equals(effectiveConfiguration, ((ZoneInfo)obj).getEffectiveConfiguration()) : false;
		equal = (equal) ? Objects.equals(inactiveZoneSets, ((ZoneInfo)obj).getInactiveZoneSets()) : false;
		equal = (equal) ? Objects.equals(zones, ((ZoneInfo)obj).getZones()) : false;
		equal = (equal) ? Objects.equals(aliases, ((ZoneInfo)obj).getAliases()) : false;
		return equal;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		// Folds the four fields in the same order equals checks them. With all fields null: 7,
		// 217, 6727, 208537, 6464647.
		hash = 31 * hash + Objects.hashCode(effectiveConfiguration);
		hash = 31 * hash + Objects.hashCode(inactiveZoneSets);
		hash = 31 * hash + Objects.hashCode(zones);
		hash = 31 * hash + Objects.hashCode(aliases);
		return hash;
	}

}
