/*
 * Describes a filter over one system's components: a system UUID, a personality, a relationship
 * type, an all-components flag, a list of natural keys, and a oneof that holds either a component
 * type or a related component type. The oneof keeps its value in comptype and records which member
 * is set in comptypeCase, using 3 and 4 as member numbers, and readers of the oneof check both.
 * Instances come from the Builder returned by newBuilder and are filled from JSON through
 * mergeJsonObject or from protobuf through the shared static SCHEMA. getJsonObject writes back
 * only the fields that differ from their defaults.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemComponentsFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemComponentsFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class TopLevelSystemComponentsFilter extends Message {
	
	/*
	 * Protocol Buffer Schema
	 */

	private static final Schema<TopLevelSystemComponentsFilter> SCHEMA;
	
	static {
	
		// Registers the hand-written schema with protostuff's runtime registry so runtime lookups
		// for this class resolve to it.
		RuntimeSchema.register(
				TopLevelSystemComponentsFilter.class,
				TopLevelSystemComponentsFilterSchema.getInstance());
		
		// This singleton is shared by the protobuf readers and getSchema.
		SCHEMA = TopLevelSystemComponentsFilterSchema.getInstance();
	}

	
	/*
	 * Enums
	 */

	public enum ComptypeCase {
		/**
		 * The numbers 3 and 4 are the oneof member numbers and match the comptypeCase bytes tested
		 * by the getters and by getJsonObject.
		 */
		COMPTYPE_NOT_SET(0),
		COMPONENTTYPE(3),
		RELATEDCOMPONENTTYPE(4),
		/**
		 * Neither forNumber nor forName ever returns UNRECOGNIZED; unknown inputs give null
		 * instead.
		 */
		UNRECOGNIZED(-1);

		private int value;
		
		ComptypeCase(int value) {
			this.value = value;			
		}

		public int getNumber() {
			 return value;
		}

		public static ComptypeCase forNumber(int value) {
			switch(value) {
				case 0:  return COMPTYPE_NOT_SET;
				case 3:  return COMPONENTTYPE;
				case 4:  return RELATEDCOMPONENTTYPE;
				default: return null;
			}
		}
		
		public static ComptypeCase forName(String name) {
			// Switching on a null String throws NullPointerException, so a null name fails instead
			// of returning null.
			switch(name) {
				case "COMPTYPE_NOT_SET": return COMPTYPE_NOT_SET;
				case "COMPONENTTYPE": return COMPONENTTYPE;
				case "RELATEDCOMPONENTTYPE": return RELATEDCOMPONENTTYPE;
				default: return null;
			}
		}
	}
	

	/*
	 * Fields
	 */

	protected String systemUUID = null;
	/**
	 * Zero is the default and getJsonObject leaves it out, so an explicit 0 and an unset value
	 * produce the same JSON.
	 */
	protected short systemPersonality = 0;
	protected byte relationshipType = 0;
	protected boolean allComponents = false;
	protected List<String> naturalKeys = null;
	/**
	 * Holds the oneof value, which is read back with a Short cast in the getters and in
	 * getJsonObject, so those reads require a Short here.
	 */
	protected Object comptype = null;
	/**
	 * Being transient, the case is excluded from Java serialization; it records which member
	 * comptype holds: 0 for none, 3 for componentType, 4 for relatedComponentType.
	 */
	protected transient byte comptypeCase = 0;
	
	
	/*
	 * Constructors
	 */
	
	protected TopLevelSystemComponentsFilter() {
		/* Prevent construction externally */
	}
	
	
	/*
	 * Accessors
	 */
	
	public String getSystemUUID() {
		return systemUUID;
	}
	
	public short getSystemPersonality() {
		return systemPersonality;
	}
	
	public byte getRelationshipType() {
		return relationshipType;
	}
	
	public boolean isAllComponents() {
		return allComponents;
	}
	
	public List<String> getNaturalKeys() {
		return naturalKeys;
	}
	
	public List<String> getNaturalKeysList() {
		return getNaturalKeys();
	}
	
	public int getNaturalKeysCount() {
		// A null list counts as 0, although getNaturalKeys may still return null.
		return (getNaturalKeys() != null) ? getNaturalKeys().size() : 0;
	}
	
	/**
	 * Returns the raw oneof value without checking which member it belongs to; equals pairs it
	 * with getComptypeCase.
	 */
	protected Object getComptype() {
		return comptype;
	}
	
	public ComptypeCase getComptypeCase() {
		// A null value takes precedence over the case byte, so NOT_SET is reported even if the
		// byte is nonzero; a non-null value with a byte other than 0, 3 or 4 gives null.
		return comptype == null ? ComptypeCase.COMPTYPE_NOT_SET : ComptypeCase.forNumber(comptypeCase); 
	}
	
	public short getComponentType() {
		// Returns 0 both when the oneof is unset and when the other member is set; for example,
		// with case 4 and value 7 this returns 0 while getRelatedComponentType returns 7.
		return ((comptype != null) && (comptypeCase == 3)) ? (Short) comptype : 0;
	}
	
	public short getRelatedComponentType() {
		return ((comptype != null) && (comptypeCase == 4)) ? (Short) comptype : 0;
	}
	

	/*
	 * To Builder
	 */
	
	public Builder toBuilder() {
		// Returns this same object cast to Builder, which throws ClassCastException unless the
		// runtime class implements Builder.
		return (Builder) this;
	}
	
	
	/*
	 * New Builder
	 */

	public static Builder newBuilder() {
		return new TopLevelSystemComponentsFilterBuilder();
	}
	
	
	/*
	 * From JSON Object
	 */
	
	public static TopLevelSystemComponentsFilter fromJsonObject(JsonObject obj) throws IOException {
		if (obj == null) {
			return null;
		}
		
		try {
			// Any failure during the merge or the build is rethrown as an IOException.
			return newBuilder().mergeJsonObject(obj).build(); 
		} catch(Throwable t) {
			throw new IOException(t);
		}
	}

	
	/*
	 * From JSON
	 */
	
	public static TopLevelSystemComponentsFilter fromJSON(InputStream in) throws IOException {
		// A null stream is an error here, while a null string passed to the other overload returns
		// null.
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		
		try {
			JsonParser parser = new JsonParser();
			JsonElement elem = parser.parse(new InputStreamReader(in));
			
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			
			// A top level that is not an object makes getAsJsonObject throw, which the catch wraps
			// in an IOException.
			return fromJsonObject(elem.getAsJsonObject());
			
		} catch(Throwable t) {
			throw new IOException(t);
		}
	}
	

	public static TopLevelSystemComponentsFilter fromJSON(String json) throws IOException {
		if (json == null) {
			return null;
		}
		
		try {
			JsonParser parser = new JsonParser();
			JsonElement elem = parser.parse(json);
			
			if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
				return null;
			}
			
			return fromJsonObject(elem.getAsJsonObject());
			
		} catch(Throwable t) {
			throw new IOException(t);
		}
	}
	
		
	/*
	 * From Protobuf
	 */
	
	public static TopLevelSystemComponentsFilter fromProtobuf(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("InputStream is null");
		}
		
		// Merges the protobuf fields into an empty built instance; IOExceptions from the merge are
		// not wrapped.
		TopLevelSystemComponentsFilter instance = newBuilder().build();
		
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		
		return instance; 
	}
	
	
	public static TopLevelSystemComponentsFilter fromProtobuf(byte[] protobuf) throws IOException {
		if (protobuf == null) {
			throw new IOException("Protobuf array is null");
		}
		
		TopLevelSystemComponentsFilter instance = newBuilder().build();
		
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		
		return instance; 
	}

	
	/*
	 * Implementation of getSchema()
	 */

	@Override
	protected Schema<TopLevelSystemComponentsFilter> getSchema() {
		return SCHEMA;
	}
	
	
	/*
	 * To JSON Object
	 */

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		
		if (systemUUID != null) {
			json.addProperty("systemUUID", systemUUID);
		}
		
		// The defaults 0, 0 and false are skipped, so a default-valued field writes no property.
		if (systemPersonality != 0) {
			json.addProperty("systemPersonality", systemPersonality);
		}
		
		if (relationshipType != 0) {
			json.addProperty("relationshipType", relationshipType);
		}
		
		if (allComponents) {
			json.addProperty("allComponents", allComponents);
		}
		
		if (naturalKeys != null) {
			JsonArray jsonArray = new JsonArray();
			
			for (String obj : naturalKeys) {
				// Each key is written as a JSON string primitive.
				jsonArray.add(new JsonPrimitive(obj));
			}
			
			json.add("naturalKeys", jsonArray);
		}
		
		// The choice rests on the case byte alone, so case 0 or any other value writes no oneof
		// property.
		switch(comptypeCase) {
			case 3:
				json.addProperty("componentType", (Short) comptype);
				break;
			case 4:
				json.addProperty("relatedComponentType", (Short) comptype);
				break;
			default:
				/* Do nothing */
		}
		
		return json;
	}
	
	
	/*
	 * Equals
	 */

	public boolean equals(Object obj) {
		if (!(obj instanceof TopLevelSystemComponentsFilter)) {
			return false;
		}
		
		if (obj == this) {
			return true;
		}
		
		boolean equal = true;
		
		equal = equal ? Objects.equals(this.systemUUID, ((TopLevelSystemComponentsFilter) obj).getSystemUUID()) : false;
		// The primitives are autoboxed for Objects.equals, which compares values.
		equal = equal ? Objects.equals(this.systemPersonality, ((TopLevelSystemComponentsFilter) obj).getSystemPersonality()) : false;
		equal = equal ? Objects.equals(this.relationshipType, ((TopLevelSystemComponentsFilter) obj).getRelationshipType()) : false;
		equal = equal ? Objects.equals(this.allComponents, ((TopLevelSystemComponentsFilter) obj).isAllComponents()) : false;
		equal = equal ? Objects.equals(this.naturalKeys, ((TopLevelSystemComponentsFilter) obj).getNaturalKeys()) : false;
		// Both the oneof value and its case are compared, so componentType 5 differs from
		// relatedComponentType 5.
		equal = equal ? Objects.equals(this.comptype, ((TopLevelSystemComponentsFilter) obj).getComptype()) : false;
		// getComptypeCase is compared rather than the raw byte, so a null value compares as
		// NOT_SET on both sides.
		equal = equal ? Objects.equals(this.getComptypeCase(), ((TopLevelSystemComponentsFilter) obj).getComptypeCase()) : false;
		
		return equal;
	}
		

	public int hashCode() {
		
		// For a default instance the steps give 7, then 217, 6727, 208537, then 208537*31+1237
		// (the hash of false) = 6465884, then 200442404, and finally 6213714524 wrapped to the int
		// 1918747228.
		int hash = 7;
		
		hash = 31 * hash + Objects.hashCode(this.systemUUID);
		hash = 31 * hash + Objects.hashCode(this.systemPersonality);
		hash = 31 * hash + Objects.hashCode(this.relationshipType);
		hash = 31 * hash + Objects.hashCode(this.allComponents);
		hash = 31 * hash + Objects.hashCode(this.naturalKeys);
		// The case byte is excluded from the hash, which stays consistent with equals.
		hash = 31 * hash + Objects.hashCode(this.comptype);
		
		return hash;
	}


	/*
	 * Builder Interface
	 */

	public static interface Builder {
		
		public String getSystemUUID();

		public Builder setSystemUUID(String systemUUID);

		public short getSystemPersonality();
		
		public Builder setSystemPersonality(short systemPersonality);
		
		public byte getRelationshipType();
		
		public Builder setRelationshipType(byte relationshipType);
		
		public boolean isAllComponents();

		public Builder setAllComponents(boolean allComponents);
		
		public List<String> getNaturalKeys();
		
		public List<String> getNaturalKeysList();
		
		public int getNaturalKeysCount();
		
		public Builder setNaturalKeys(List<String> naturalKeys);

		public Builder addNaturalKeys(String naturalKey);
		
		public Builder addAllNaturalKeys(Collection<String> naturalKeys);
		
		public Builder removeNaturalKeys(String naturalKey);

		public Builder clearComptype();
		
		public short getComponentType();
		
		public Builder setComponentType(short componentType);
		
		public short getRelatedComponentType();
		
		public Builder setRelatedComponentType(short relatedComponentType);

		public TopLevelSystemComponentsFilter build();
		
		public Builder clear();

		/**
		 * fromJsonObject calls this on a fresh builder and then build(), converting any Throwable
		 * into an IOException.
		 */
		public Builder mergeJsonObject(JsonObject obj) throws IOException;
		
	}

	
}
