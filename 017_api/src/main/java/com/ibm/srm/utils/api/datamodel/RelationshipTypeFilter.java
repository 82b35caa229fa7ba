package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.RelationshipTypeFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.RelationshipTypeFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;

/**
 * <p>
 * Java bean describing a filter over relationship types.
 * 
 * </p>
 * <p>
 * Details:<br/>
 * (1) <b>allRelationshipTypes:</b> true if and only if the filter covers all relationship types (both forward direction
 * and reciprocal).<br/>
 * (2) <b>relationshipTypes:</b> A list of forward direction relationship type TemplateUUIDs (integers).
 * </p>
 * 
 */
public class RelationshipTypeFilter extends Message
{
	/**
	 * Registers the custom schema with protostuff when the class loads, so runtime-schema lookups
	 * for this class use RelationshipTypeFilterSchema and not a reflection-built schema.
	 */
	static
	{
		RuntimeSchema.register(RelationshipTypeFilter.class,
				RelationshipTypeFilterSchema.getInstance());
	}
	/**
	 * The same schema instance drives protobuf reads in fromProtobuf and is what getSchema returns
	 * to Message.
	 */
	private static final Schema<com.ibm.srm.utils.api.datamodel.RelationshipTypeFilter> SCHEMA = RelationshipTypeFilterSchema.getInstance();
	public interface Builder 
	{
		/** @return allRelationshipTypes if and only if the filter covers all relationship types (both forward and reciprocal). */
		boolean isAllRelationshipTypes();

		/** 
		 * Sets the field value.
		 * @param allRelationshipTypes true to set to true, false to set to false
		 * @return 'this' builder object
		 */
		Builder setAllRelationshipTypes(final boolean allRelationshipTypes);

		/** @return relationshipTypes the List of forward direction relationship type TemplateUUIDs (integers) */
		List<Integer> getRelationshipTypes();
		/** @return relationshipTypes the List of forward direction relationship type TemplateUUIDs (integers) */
		List<Integer> getRelationshipTypesList();
		/** @return the size of the 'relationshipTypes' List */
		int getRelationshipTypesCount();

		/** 
		 * Sets the value of the list field
		 * @param relationshipTypes the list of forward direction relationship type TemplateUUIDs (integers) to set
		 * @return 'this' builder object
		 */
		Builder setRelationshipTypes(final List<Integer> relationshipTypes);

		/** 
		 * Adds one forward direction relationship type TemplateUUID (integer)
		 * @param relationshipType the forward direction relationship type TemplateUUID (integer) to add
		 * @return 'this' builder object
		 */
		Builder addRelationshipTypes(final Integer relationshipType);

		/** 
		 * Adds one or more forward direction relationship type TemplateUUIDs (integers)
		 * @param relationshipTypes the Collection (List, Set, etc) of forward direction relationship type TemplateUUIDs (integers) to add
		 * @return 'this' builder object
		 */
		Builder addAllRelationshipTypes(final Collection<Integer> relationshipTypes);

		/** 
		 * Removes one forward direction relationship type TemplateUUID (integer) if it is present
		 * @param relationshipType the forward direction relationship type TemplateUUID (integer) to remove
		 * @return 'this' builder object
		 */
		Builder removeRelationshipTypes(final Integer relationshipType);

		/** @return a new immutable RelationshipTypeFilter bean initialized from this builder */
		RelationshipTypeFilter build();
		/** Clears out this Builder */
		Builder clear();
		/** 
		 * Merges Builder fields with fields from a JsonObject
		 * @param jobj the fields to merge
		 * @throws IOException if any protobuf or JSON conversion errors occur
		 * @return 'this' builder object
		 */
		Builder mergeJsonObject(JsonObject jobj) throws IOException;
	}

	/**
	 * Protected so that only subclasses such as the builder can create instances; callers go
	 * through newBuilder or the from* factories.
	 */
	protected RelationshipTypeFilter() {} // constructor for new builders

	//=== FIELDS ===
	protected boolean allRelationshipTypes = false;
 	/**
 	 * Null means the list was never set, which differs from an empty list: getJsonObject writes an
 	 * empty array for an empty list, omits the key for null, and equals treats the two as
 	 * different.
 	 */
 	protected List<Integer> relationshipTypes = null;

	//=== PUBLIC METHODS ===
	/** @return allRelationshipTypes true if and only if the filter covers all relationship types (both forward and reciprocal). */
	public boolean isAllRelationshipTypes()
	{
		return this.allRelationshipTypes;
	}
	
	/** @return relationshipTypes the List of forward direction relationship type TemplateUUIDs (integers) */
	public List<Integer> getRelationshipTypes()
	{
		return this.relationshipTypes;
	}
		
	/** @return relationshipTypes the List of forward direction relationship type TemplateUUIDs (integers) */
	public List<Integer> getRelationshipTypesList()
	{
		// An alias kept for protobuf-style naming; it returns the same list object as
		// getRelationshipTypes.
		return getRelationshipTypes();
	}
	
	/** @return the size of the 'relationshipTypes' List */
	public int getRelationshipTypesCount()
	{
		// Treats an unset list as size 0, so callers need no null check. Example: null gives 0,
		// and [3, 7] gives 2.
		return getRelationshipTypes() != null ? getRelationshipTypes().size() : 0;
	}
	
	/** @return 'this' viewed as a Builder */
	public Builder toBuilder()
	{
		// This cast works only when the instance really is a builder, for example one made by
		// newBuilder. Mutating through the returned view changes this same object in place.
		return (Builder)this;
	}

	/** @return a new <b>mutable</b> empty RelationshipTypeFilter builder */
	public static Builder newBuilder()
	{
		return new RelationshipTypeFilterBuilder();
	}

	/**
	 * Creates a new immutable RelationshipTypeFilter instance from a JSON object
	 * @param jobj the JsonObject containing the field data
	 * @throws IOException if any Protobuf or JSON conversion errors occur
	 * @return the new RelationshipTypeFilter instance built from the JSON
	 */
	public static RelationshipTypeFilter fromJsonObject(final JsonObject jobj) throws IOException
	{
		// A null object gives null here, not an exception, which matches fromJSON(String).
		if (jobj == null) return null;
		try {
			return newBuilder().mergeJsonObject(jobj).build();
		} catch (Throwable e) {
			// Wraps every failure, runtime errors included, so callers see only IOException.
			throw new IOException(e);
		}
	}

	/**
	 * Creates a new immutable RelationshipTypeFilter instance from a JSON document
	 * @param in the {@link InputStream} from which to read the field data
	 * @throws IOException if any Protobuf or JSON conversion errors occur
	 * @return the new RelationshipTypeFilter instance built from the JSON
	 */
	public static RelationshipTypeFilter fromJSON(final InputStream in) throws IOException {
		// A null stream is an error, whereas a null String makes fromJSON return null.
		if (in == null) throw new IOException("InputStream is null");
		try {
			JsonElement je = new JsonParser().parse(new InputStreamReader(in));
			// The JSON literal null gives a null result and not an empty filter.
			if (je == null || JsonNull.class.isAssignableFrom(je.getClass())) { return null; }
            // getAsJsonObject throws on arrays and primitives, and the catch below turns that into
            // an IOException.
            return fromJsonObject(je.getAsJsonObject());
		} catch (Throwable e) {
			throw new IOException(e);
		}
	}

	/**
	 * Creates a new immutable RelationshipTypeFilter instance from a JSON document
	 * @param json the String containing the JSON to deserialize field data from
	 * @throws IOException if any Protobuf or JSON conversion errors occur
	 * @return the new RelationshipTypeFilter instance built from the JSON
	 */
	public static RelationshipTypeFilter fromJSON(final String json) throws IOException {
		// Unlike the stream overload, a null string quietly gives null.
		if (json == null) return null;
		try {
			JsonElement je = new JsonParser().parse(json);
			if (je == null || JsonNull.class.isAssignableFrom(je.getClass())) { return null; }
            return fromJsonObject(je.getAsJsonObject());
		} catch (Throwable e) {
			throw new IOException(e);
		}
	}

	/**
	 * Creates a new immutable RelationshipTypeFilter instance from a Protobuf document
	 * @param in the {@link InputStream} from which to read the field data
	 * @throws IOException if any Protobuf conversion errors occur
	 * @return the new RelationshipTypeFilter instance built from the Protobuf
	 */
	public static RelationshipTypeFilter fromProtobuf(final InputStream in) throws IOException {
		if (in == null) throw new IOException("InputStream is null");
		// Starts from an empty built instance and merges the wire fields into it, so any field
		// absent from the input keeps its default: false, or a null list.
		RelationshipTypeFilter instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}

	/**
	 * Creates a new immutable RelationshipTypeFilter instance from a Protobuf document
	 * @param protobuf the byte array from which to read the field data
	 * @throws IOException if any Protobuf conversion errors occur
	 * @return the new RelationshipTypeFilter instance built from the Protobuf
	 */
	public static RelationshipTypeFilter fromProtobuf(final byte[] protobuf) throws IOException {
		// A null array is rejected here; protostuff's own exceptions, however, are not wrapped the
		// way the JSON paths wrap theirs.
		if (protobuf == null) throw new IOException("Protobuf array is null");
		RelationshipTypeFilter instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}

	@Override
	protected Schema<com.ibm.srm.utils.api.datamodel.RelationshipTypeFilter> getSchema() { return SCHEMA; }

	@Override
	protected JsonObject getJsonObject() {
		JsonObject json = new JsonObject();
		// False is left out of the JSON. A reader then gets the field default, false, so the round
		// trip keeps its value.
		if(allRelationshipTypes) {
			json.addProperty("allRelationshipTypes", allRelationshipTypes);
		}
		if(relationshipTypes != null) {
			JsonArray jsonArray = new JsonArray();
			for(Integer obj: relationshipTypes) {
				// Each element is boxed through JsonPrimitive.
				jsonArray.add(new JsonPrimitive(obj));
			}
			json.add("relationshipTypes", jsonArray);
		}
		return json;
	}

	/**
	 * Field-by-field equality comparison. A null argument is never considered to be equal.
	 * @return true if and only if both objects are equivalent.  
	 */
	@Override
	public boolean equals(final Object obj)
	{
		if (!(obj instanceof RelationshipTypeFilter)) return false;
		if (obj == this) return true;

		boolean equal = true;
		
		equal = equal ? java.util.Objects.equals(this.allRelationshipTypes, ((RelationshipTypeFilter)obj).isAllRelationshipTypes()) : false;
		equal = equal ? java.util.Objects.equals(this.relationshipTypes, ((RelationshipTypeFilter)obj).getRelationshipTypes()) : false;
		
		return equal;
	}

	/**
	 * Computes a hash code based on this object's inner values. If two objects are {@link #equals(Object)}, it implies that
	 * their hash codes must also be the same. However, two objects with the same hash code may or may not be equal.
	 */
	@Override
	public int hashCode()
	{
		int hash = 7;

		// Fields are folded in the same order that equals compares them, starting from 7 and
		// multiplying by 31 at each step, so equal objects always hash alike.
		hash = 31 * hash + java.util.Objects.hashCode(this.allRelationshipTypes);
 		hash = 31 * hash + java.util.Objects.hashCode(this.relationshipTypes);
 
	
		return hash;
	}
}
