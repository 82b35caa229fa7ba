/*
 * Carries a group's descriptive and subscription fields as a message: five strings, four shorts
 * and an int base capacity. GroupDefinition holds one of these as its properties group ID, under
 * tag 3. Instances are made through newBuilder and the Builder interface, and are read from JSON
 * through mergeJsonObject or from protobuf by merging into an empty instance. getJsonObject writes
 * a field only when it is non-null or non-zero, and equals and hashCode cover all ten fields in
 * the same order.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.GroupPropertiesBuilder;
import com.ibm.srm.utils.api.datamodel.impl.GroupPropertiesSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;

public class GroupProperties extends Message
{
	private static final Schema<GroupProperties> SCHEMA;

	protected java.lang.String name = null;
	protected java.lang.String description = null;
	protected java.lang.String type = null;
	protected java.lang.String subType = null;
	protected short icon = 0;
	protected short subscriptionTerm = 0;
	protected short tier = 0;
	/**
	 * Kept as plain text; nothing here parses or checks the date.
	 */
	protected java.lang.String subscriptionStartDate = null;
	/**
	 * The only int-sized numeric field. icon, subscriptionTerm, tier and storageSystemFamilyType
	 * are shorts, limited to -32768 through 32767.
	 */
	protected int baseCapacity = 0;
	protected short storageSystemFamilyType = 0;

	static
	{
		// Registers the class before SCHEMA is assigned, so RuntimeSchema lookups for this class
		// return the same schema the protobuf factories use.
		RuntimeSchema.register(GroupProperties.class, GroupPropertiesSchema.getInstance());
		SCHEMA = GroupPropertiesSchema.getInstance();
	}

	protected GroupProperties()
	{
		super();
	}

	public java.lang.String getName()
	{
		return this.name;
	}

	public java.lang.String getDescription()
	{
		return this.description;
	}

	public java.lang.String getType()
	{
		return this.type;
	}

	public java.lang.String getSubType()
	{
		return this.subType;
	}

	public short getIcon()
	{
		return this.icon;
	}

	public short getSubscriptionTerm()
	{
		return this.subscriptionTerm;
	}

	public short getTier()
	{
		return this.tier;
	}

	public java.lang.String getSubscriptionStartDate()
	{
		return this.subscriptionStartDate;
	}

	public int getBaseCapacity()
	{
		return this.baseCapacity;
	}

	public short getStorageSystemFamilyType()
	{
		return this.storageSystemFamilyType;
	}

	/**
	 * The cast works only if this instance's runtime class implements Builder, otherwise it throws
	 * ClassCastException. No copy is made.
	 */
	@SuppressWarnings("unchecked")
	public Builder toBuilder()
	{
		return (Builder)this;
	}

	public static Builder newBuilder()
	{
		return new GroupPropertiesBuilder();
	}

	public static GroupProperties fromJsonObject(JsonObject obj) throws IOException
	{
		if (obj == null)
		{
			// A null object gives null rather than an exception.
			return null;
		}

		try 
		{
			return newBuilder().mergeJsonObject(obj).build();
		}
		catch (Throwable t)
		{
			// Any Throwable from merging or building is rethrown wrapped in IOException.
			throw new IOException(t);
		}
	}

	public static GroupProperties fromJSON(java.io.InputStream in) throws IOException 
	{
		if (in == null)
		{
			// A null stream is an error, unlike null text in fromJSON(String), which returns null.
			throw new IOException("InputStream is null");
		}

		try 
		{
			JsonElement elem = new JsonParser().parse(new java.io.InputStreamReader(in));
			// JSON null gives null. A non-object top level makes getAsJsonObject throw, and the
			// catch wraps that in IOException.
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

	public static GroupProperties fromJSON(String json) throws IOException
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

	public static GroupProperties fromProtobuf(java.io.InputStream in) throws IOException
	{
		if (in == null)
		{
			throw new IOException("InputStream is null");
		}

		// Fields are merged into an empty built instance. IOException from mergeFrom propagates
		// unwrapped.
		GroupProperties instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
		return instance;
	}

	public static GroupProperties fromProtobuf(byte[] protobuf) throws IOException
	{
		if (protobuf == null)
		{
			throw new IOException("Protobuf array is null");
		}

		GroupProperties instance = newBuilder().build();
		ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
		return instance;
	}

	protected Schema<GroupProperties> getSchema()
	{
		return SCHEMA;
	}

	protected JsonObject getJsonObject()
	{
		JsonObject json = new JsonObject();
		// Null strings are omitted from the output.
		if (this.name != null)
		{
			json.addProperty("name", this.name);
		}
		if (this.description != null)
		{
			json.addProperty("description", this.description);
		}
		if (this.type != null)
		{
			json.addProperty("type", this.type);
		}
		if (this.subType != null)
		{
			json.addProperty("subType", this.subType);
		}
		// Numeric zero is treated as unset and omitted, so an explicit 0 and an absent value look
		// the same. For example, tier 0 and icon 4 yield only "icon":4 for those two fields.
		if (this.icon != 0)
		{
			json.addProperty("icon", this.icon);
		}
		if (this.subscriptionTerm != 0)
		{
			json.addProperty("subscriptionTerm", this.subscriptionTerm);
		}
		if (this.tier != 0)
		{
			json.addProperty("tier", this.tier);
		}
		if (this.subscriptionStartDate != null)
		{
			json.addProperty("subscriptionStartDate", this.subscriptionStartDate);
		}
		if (this.baseCapacity != 0)
		{
			json.addProperty("baseCapacity", this.baseCapacity);
		}
		if (this.storageSystemFamilyType != 0)
		{
			json.addProperty("storageSystemFamilyType", this.storageSystemFamilyType);
		}

		return json;
	}

	@Override 
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GroupProperties))
		{
			return false;
		}

		if (obj == this)
		{
			return true;
		}

		boolean equal = true;
		// Each comparison runs only while all earlier fields matched, and shorts and the int are
		// boxed so that values are compared.
		equal = equal ? java.util.Objects.equals(this.name, ((GroupProperties) obj).getName()) : false;
		equal = equal ? java.util.Objects.equals(this.description, ((GroupProperties) obj).getDescription()) : false;
		equal = equal ? java.util.Objects.equals(this.type, ((GroupProperties) obj).getType()) : false;
		equal = equal ? java.util.Objects.equals(this.subType, ((GroupProperties) obj).getSubType()) : false;
		equal = equal ? java.util.Objects.equals(this.icon, ((GroupProperties) obj).getIcon()) : false;
		equal = equal ? java.util.Objects.equals(this.subscriptionTerm, ((GroupProperties) obj).getSubscriptionTerm()) : false;
		equal = equal ? java.util.Objects.equals(this.tier, ((GroupProperties) obj).getTier()) : false;
		equal = equal ? java.util.Objects.equals(this.subscriptionStartDate, ((GroupProperties) obj).getSubscriptionStartDate()) : false;
		equal = equal ? java.util.Objects.equals(this.baseCapacity, ((GroupProperties) obj).getBaseCapacity()) : false;
		equal = equal ? java.util.Objects.equals(this.storageSystemFamilyType, ((GroupProperties) obj).getStorageSystemFamilyType()) : false;

		return equal;
	}

	@Override
	public int hashCode()
	{
		int hash = 7;
		// With name null, the first step gives 31 * 7 + 0 = 217. The rest fold in with the same 31
		// * hash + h step, in equals order.
		hash = 31 * hash + java.util.Objects.hashCode(this.name);
		hash = 31 * hash + java.util.Objects.hashCode(this.description);
		hash = 31 * hash + java.util.Objects.hashCode(this.type);
		hash = 31 * hash + java.util.Objects.hashCode(this.subType);
		hash = 31 * hash + java.util.Objects.hashCode(this.icon);
		hash = 31 * hash + java.util.Objects.hashCode(this.subscriptionTerm);
		hash = 31 * hash + java.util.Objects.hashCode(this.tier);
		hash = 31 * hash + java.util.Objects.hashCode(this.subscriptionStartDate);
		hash = 31 * hash + java.util.Objects.hashCode(this.baseCapacity);
		hash = 31 * hash + java.util.Objects.hashCode(this.storageSystemFamilyType);

		return hash;
	}

	/**
	 * Mutable form with one getter and setter per field. fromJsonObject calls its mergeJsonObject
	 * to load JSON before build returns the message.
	 */
	public static interface Builder
	{
		public java.lang.String getName();
		public Builder setName(java.lang.String param);

		public java.lang.String getDescription();
		public Builder setDescription(java.lang.String param);

		public java.lang.String getType();
		public Builder setType(java.lang.String param);

		public java.lang.String getSubType();
		public Builder setSubType(java.lang.String param);

		public short getIcon();
		public Builder setIcon(short param);

		public short getSubscriptionTerm();
		public Builder setSubscriptionTerm(short param);

		public short getTier();
		public Builder setTier(short param);

		public java.lang.String getSubscriptionStartDate();
		public Builder setSubscriptionStartDate(java.lang.String param);

		public int getBaseCapacity();
		public Builder setBaseCapacity(int param);

		public short getStorageSystemFamilyType();
		public Builder setStorageSystemFamilyType(short param);

		public GroupProperties build();
		public Builder clear();
		public Builder mergeJsonObject(JsonObject json) throws IOException;
	}
}
