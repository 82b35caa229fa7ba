/*
 * Holds one group definition as a message that can be read from JSON or protobuf bytes and written
 * back as JSON. Scalar and nested fields sit beside a one-of slot: groupID holds either a
 * TopLevelSystemIDs or a GroupProperties, and groupIDCase tags which one (2 or 3), so each typed
 * getter checks both before casting. Instances come from newBuilder() and the Builder interface,
 * and the fromJSON and fromProtobuf factories merge input into an empty builder or built instance.
 * getJsonObject writes only non-default fields, and equals and hashCode cover the same seven
 * fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.GroupDefinitionBuilder;
import com.ibm.srm.utils.api.datamodel.impl.GroupDefinitionSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;

public class GroupDefinition extends Message
{
	/**
	 * Shared protostuff schema used by fromProtobuf and getSchema; it is assigned once in the
	 * static block.
	 */
	private static final Schema<GroupDefinition> SCHEMA;

	protected short groupComponentType = 0;
	protected ApplicationFilters applicationFilters = null;
	protected ComponentIDFilters componentIDFilters = null;
	protected java.lang.String timeZone = null;
	protected TopLevelSystemID parentGroup = null;
	/**
	 * Starts as UNSPECIFIED, which is what forNumber gives for 0.
	 */
	protected HierarchyType hierarchyType = HierarchyType.forNumber(0);
	/**
	 * Holds the active one-of value, whose type is given by groupIDCase; null means no group ID is
	 * set.
	 */
	protected Object groupID = null;
	/**
	 * Tag for groupID: 2 for TopLevelSystemIDs, 3 for GroupProperties, 0 when unset. Being
	 * transient, it is skipped by Java serialization.
	 */
	protected transient byte groupIDCase = (byte) 0;

	static
	{
		// Registers the class with RuntimeSchema before SCHEMA is assigned, so runtime lookups for
		// GroupDefinition return this same schema.
		RuntimeSchema.register(GroupDefinition.class, GroupDefinitionSchema.getInstance());
		SCHEMA = GroupDefinitionSchema.getInstance();
	}

	protected GroupDefinition()
	{
		super();
	}

	public short getGroupComponentType()
	{
		return this.groupComponentType;
	}

	public ApplicationFilters getApplicationFilters()
	{
		return this.applicationFilters;
	}

	public ComponentIDFilters getComponentIDFilters()
	{
		return this.componentIDFilters;
	}

	public java.lang.String getTimeZone()
	{
		return this.timeZone;
	}

	public TopLevelSystemID getParentGroup()
	{
		return this.parentGroup;
	}

	public HierarchyType getHierarchyType()
	{
		// If the field was left null, it is reset to UNSPECIFIED on read, so this getter never
		// returns null.
		if (this.hierarchyType == null)
		{
			this.hierarchyType = HierarchyType.forNumber(0);    
		}

		return this.hierarchyType;
	}

	protected Object getGroupID()
	{
		return this.groupID;
	}

	public GroupIDCase getGroupIDCase()
	{
		// A null value wins over the tag: with groupID null the result is GROUPID_NOT_SET even
		// when groupIDCase is 2 or 3.
		if (this.groupID == null)
		{
			return GroupIDCase.GROUPID_NOT_SET;
		}

		// forNumber returns null, not UNRECOGNIZED, for any tag other than 0, 2 or 3.
		return GroupIDCase.forNumber(this.groupIDCase);
	}

	public TopLevelSystemIDs getExistingGroupIDs()
	{
		// Both a value and tag 2 must be present; when the slot holds GroupProperties (tag 3),
		// this returns null instead of failing the cast.
		if ((this.groupID != null) && (this.groupIDCase == 2))
		{
			return (TopLevelSystemIDs) this.groupID;
		}
		else
		{
			return null;
		}
	}

	public GroupProperties getProperties()
	{
		// Mirror of getExistingGroupIDs: this needs tag 3 and returns null when the slot holds
		// TopLevelSystemIDs.
		if ((this.groupID != null) && (this.groupIDCase == 3))
		{
			return (GroupProperties) this.groupID;
		}
		else
		{
			return null;
		}
	}

	/**
	 * The cast succeeds only if the runtime class of this instance also implements Builder;
	 * otherwise it throws ClassCastException. No copy is made, so the returned builder is this
	 * same object.
	 */
	@SuppressWarnings("unchecked")
	public Builder toBuilder()
	{
		return (Builder)this;
	}

	public static Builder newBuilder()
	{
		return new GroupDefinitionBuilder();
	}

	public static GroupDefinition fromJsonObject(JsonObject obj) throws IOException
	{
		// A null object gives null rather than an exception.
		if (obj == null)
		{
			return null;
		}

		try 
		{
			// Any failure in merging or building, checked or unchecked, is rethrown wrapped in
			// IOException.
			return newBuilder().mergeJsonObject(obj).build();
		}
		catch (Throwable t)
		{
			throw new IOException(t);
		}
	}

	public static GroupDefinition fromJSON(java.io.InputStream in) throws IOException 
	{
		// Unlike fromJSON(String), a null stream is an error rather than a null result.
		if (in == null)
		{
			throw new IOException("InputStream is null");
		}

		try 
		{
			// Reads with the platform default charset and does not close the stream, so the caller
			// still owns it.
			JsonElement elem = new JsonParser().parse(new java.io.InputStreamReader(in));
			// A JSON literal null gives null. Any other non-object, such as an array, makes
			// getAsJsonObject throw IllegalStateException, which the catch turns into IOException.
			if ((elem == null) || (JsonNull.class.isAssignableFrom(elem.getClass())))
			{
				return null;
			}

			return fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t)
		{
			throw new IOException(t);
		}	
	}

	public static GroupDefinition fromJSON(String json) throws IOException
	{
		if (json == null)
		{
			return null;
		}

		try 
		{
			JsonElement elem = new JsonParser().parse(json);
			if ((elem == null) || (JsonNull.class.isAssignableFrom(elem.getClass())))
			{
				return null;
			}

			return fromJsonObject(elem.getAsJsonObject());
		}
		catch (Throwable t)
		{
			throw new IOException(t);
		}	
	}

	public static GroupDefinition fromProtobuf(java.io.InputStream in) throws IOException
	{
		if (in == null)
		{
			throw new IOException("InputStream is null");
		}

		// Merges the protobuf fields into an empty built message. IOException from mergeFrom
		// passes through unwrapped.
		GroupDefinition instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}

	public static GroupDefinition fromProtobuf(byte[] protobuf) throws IOException
	{
		if (protobuf == null)
		{
			throw new IOException("Protobuf array is null");
		}

		GroupDefinition instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}

	protected Schema<GroupDefinition> getSchema()
	{
		return SCHEMA;
	}

	protected JsonObject getJsonObject()
	{
		JsonObject json = new JsonObject();
		// Zero counts as unset and is left out, so the JSON cannot tell an explicit 0 from a
		// missing value.
		if (this.groupComponentType != 0)
		{
			json.addProperty("groupComponentType", this.groupComponentType);
		}
		if (this.applicationFilters != null)
		{
			json.add("applicationFilters", this.applicationFilters.getJsonObject());
		}
		if (this.componentIDFilters != null)
		{
			json.add("componentIDFilters", this.componentIDFilters.getJsonObject());
		}
		if (this.timeZone != null)
		{
			json.addProperty("timeZone", this.timeZone);
		}
		if (this.parentGroup != null)
		{
			json.add("parentGroup", this.parentGroup.getJsonObject());
		}
		// Written by enum name, so the default UNSPECIFIED still appears in the output, unlike a
		// zero groupComponentType.
		if (this.hierarchyType != null)
		{
			json.addProperty("hierarchyType", this.hierarchyType.name());
		}
		// Only tags 2 and 3 add a property; tag 0 writes no group ID.
		switch (this.groupIDCase)
		{
			case 2:
			{
				json.add("existingGroupIDs", ((TopLevelSystemIDs) this.groupID).getJsonObject());
				break;
			}
			case 3:
			{
				json.add("properties", ((GroupProperties) this.groupID).getJsonObject());
				break;
			}
		}

		return json;
	}

	/**
	 * The groupIDCase tag is not compared.
	 */
	@Override 
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GroupDefinition))
		{
			return false;
		}

		if (obj == this)
		{
			return true;
		}

		boolean equal = true;
		// Each step runs only while every earlier field matched. The short is boxed, so
		// Objects.equals compares values.
		equal = equal ? java.util.Objects.equals(this.groupComponentType, ((GroupDefinition) obj).getGroupComponentType()) : false;
		equal = equal ? java.util.Objects.equals(this.applicationFilters, ((GroupDefinition) obj).getApplicationFilters()) : false;
		equal = equal ? java.util.Objects.equals(this.componentIDFilters, ((GroupDefinition) obj).getComponentIDFilters()) : false;
		equal = equal ? java.util.Objects.equals(this.timeZone, ((GroupDefinition) obj).getTimeZone()) : false;
		equal = equal ? java.util.Objects.equals(this.parentGroup, ((GroupDefinition) obj).getParentGroup()) : false;
		// This reads the other object's raw field rather than its getter, so a null hierarchyType
		// does not equal UNSPECIFIED.
		equal = equal ? java.util.Objects.equals(this.hierarchyType, ((GroupDefinition) obj).hierarchyType) : false;
		equal = equal ? java.util.Objects.equals(this.groupID, ((GroupDefinition) obj).getGroupID()) : false;

		return equal;
	}

	@Override
	public int hashCode()
	{
		int hash = 7;
		// Starting from 7, each field is folded in as 31 * hash + its hash; for example,
		// groupComponentType 5 gives 31 * 7 + 5 = 222. The fields are the same ones equals
		// compares, so equal messages get equal hashes.
		hash = 31 * hash + java.util.Objects.hashCode(this.groupComponentType);
		hash = 31 * hash + java.util.Objects.hashCode(this.applicationFilters);
		hash = 31 * hash + java.util.Objects.hashCode(this.componentIDFilters);
		hash = 31 * hash + java.util.Objects.hashCode(this.timeZone);
		hash = 31 * hash + java.util.Objects.hashCode(this.parentGroup);
		hash = 31 * hash + java.util.Objects.hashCode(this.hierarchyType);
		hash = 31 * hash + java.util.Objects.hashCode(this.groupID);

		return hash;
	}

	/**
	 * Mutable form with a getter and setter for each field. Nested fields also accept their own
	 * builder, and the one-of pair existingGroupIDs and properties has a shared clearGroupID.
	 */
	public static interface Builder
	{
		public short getGroupComponentType();
		public Builder setGroupComponentType(short param);

		public ApplicationFilters getApplicationFilters();
		public ApplicationFilters.Builder getApplicationFiltersBuilder();
		public Builder setApplicationFilters(ApplicationFilters param);
		public Builder setApplicationFilters(ApplicationFilters.Builder param);

		public ComponentIDFilters getComponentIDFilters();
		public ComponentIDFilters.Builder getComponentIDFiltersBuilder();
		public Builder setComponentIDFilters(ComponentIDFilters param);
		public Builder setComponentIDFilters(ComponentIDFilters.Builder param);

		public java.lang.String getTimeZone();
		public Builder setTimeZone(java.lang.String param);

		public TopLevelSystemID getParentGroup();
		public TopLevelSystemID.Builder getParentGroupBuilder();
		public Builder setParentGroup(TopLevelSystemID param);
		public Builder setParentGroup(TopLevelSystemID.Builder param);

		public HierarchyType getHierarchyType();
		public Builder setHierarchyType(HierarchyType param);

		public Builder clearGroupID();

		public TopLevelSystemIDs getExistingGroupIDs();
		public TopLevelSystemIDs.Builder getExistingGroupIDsBuilder();
		public Builder setExistingGroupIDs(TopLevelSystemIDs param);
		public Builder setExistingGroupIDs(TopLevelSystemIDs.Builder param);

		public GroupProperties getProperties();
		public GroupProperties.Builder getPropertiesBuilder();
		public Builder setProperties(GroupProperties param);
		public Builder setProperties(GroupProperties.Builder param);

		public GroupDefinition build();
		public Builder clear();
		public Builder mergeJsonObject(JsonObject json) throws IOException;
	}

	/**
	 * Numbers match the groupIDCase tags. forNumber and forName return null for unknown input,
	 * never UNRECOGNIZED, and forName throws NullPointerException on a null name because it
	 * switches on the string.
	 */
	public static enum GroupIDCase
	{
		GROUPID_NOT_SET(0),
		EXISTINGGROUPIDS(2),
		PROPERTIES(3),
		UNRECOGNIZED(-1);

		private int value = 0;
		private GroupIDCase(int value) 
		{
			this.value = value;
		}

		public int getNumber() 
		{
			return this.value;
		}
		public static GroupIDCase forNumber(int value) 
		{
			switch (value) 
			{
				case 0: return GROUPID_NOT_SET;
				case 2: return EXISTINGGROUPIDS;
				case 3: return PROPERTIES;
				default: return null;
			}
		}
		public static GroupIDCase forName(String name) 
		{
			switch (name) 
			{
				case "GROUPID_NOT_SET": return GROUPID_NOT_SET;
				case "EXISTINGGROUPIDS": return EXISTINGGROUPIDS;
				case "PROPERTIES": return PROPERTIES;
				default : return null;
			}
		}
	}

	/**
	 * forNumber maps 0 to 2 onto constants and returns null for anything else. Neither lookup ever
	 * returns UNRECOGNIZED, and forName(null) throws NullPointerException.
	 */
	public static enum HierarchyType
	{
		UNSPECIFIED(0),
		TOP_LEVEL_GROUP(1),
		SUB_GROUP(2),
		UNRECOGNIZED(-1);

		private int value = 0;
		private HierarchyType(int value) 
		{
			this.value = value;
		}

		public int getNumber() 
		{
			return this.value;
		}
		public static HierarchyType forNumber(int value) 
		{
			switch (value) 
			{
				case 0: return UNSPECIFIED;
				case 1: return TOP_LEVEL_GROUP;
				case 2: return SUB_GROUP;
				default: return null;
			}
		}
		public static HierarchyType forName(String name) 
		{
			switch (name) 
			{
				case "UNSPECIFIED": return UNSPECIFIED;
				case "TOP_LEVEL_GROUP": return TOP_LEVEL_GROUP;
				case "SUB_GROUP": return SUB_GROUP;
				default : return null;
			}
		}
	}
}
