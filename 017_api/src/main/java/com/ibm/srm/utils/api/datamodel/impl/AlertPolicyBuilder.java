/*
 * Builds AlertPolicy values in place. The builder extends the message class and build() returns
 * the same object, so there is no copy step, and later setter calls change the built policy.
 * Scalar setters are plain assignments, and role maps null to the constant numbered 0. The add
 * methods create the emails and systemUUIDs lists lazily, and the list setters keep the list they
 * are given by reference. mergeJsonObject reads each known key and routes it through these setters
 * or list fields. clear() resets every field to null, false or 0.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.AlertPolicy;
import com.ibm.srm.utils.api.datamodel.Role;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AlertPolicyBuilder extends com.ibm.srm.utils.api.datamodel.AlertPolicy implements AlertPolicy.Builder
{
	@Override
	public Builder setTenantUUID(String val)
	{
		this.tenantUUID = val;
		return this;
	}

	@Override
	public Builder setPolicyUUID(String val)
	{
		this.policyUUID = val;
		return this;
	}

	@Override
	public Builder setRole(Role val)
	{
		if (val == null)
		{
			// Null becomes the role numbered 0, so getRole is non-null after this setter; clear()
			// sets role back to null.
			this.role = Role.forNumber(0);
		}
		else
		{
			this.role = val;
		}
		return this;
	}

	@Override
	public Builder setName(String val)
	{
		this.name = val;
		return this;
	}

	@Override
	public Builder setDefaultPolicy(boolean val)
	{
		this.defaultPolicy = val;
		return this;
	}

	@Override
	public Builder setSystemType(String val)
	{
		this.systemType = val;
		return this;
	}

	@Override
	public Builder setStorageType(String val)
	{
		this.storageType = val;
		return this;
	}

	@Override
	public Builder setOsType(short val)
	{
		this.osType = val;
		return this;
	}

	@Override
	public Builder setResourceCount(int val)
	{
		this.resourceCount = val;
		return this;
	}

	@Override
	public Builder setDefinitionCount(int val)
	{
		this.definitionCount = val;
		return this;
	}

	@Override
	public Builder setEmails(List<String> val)
	{
		// The caller's list is stored as it is, so later add or remove calls on this builder work
		// on that same list object.
		this.emails = val;
		return this;
	}

	@Override
	public Builder addEmails(String val)
	{
		if (val == null)
		{
			return this;
		}
		if (this.emails == null)
		{
			this.emails = new ArrayList<>();
		}
		this.emails.add(val);
		return this;
	}

	@Override
	public Builder addAllEmails(Collection<String> val)
	{
		if (val == null)
		{
			return this;
		}
		if (this.emails == null)
		{
			this.emails = new ArrayList<>();
		}
		this.emails.addAll(val);
		return this;
	}

	@Override
	public Builder removeEmails(String val)
	{
		if (val == null || this.emails == null || this.emails.size() == 0)
		{
			return this;
		}
		// Removes only the first entry equal to val; other copies of the same address remain.
		this.emails.remove(val);
		return this;
	}	

	@Override
	public Builder setCreator(String val)
	{
		this.creator = val;
		return this;
	}

	@Override
	public Builder setSystemUUIDs(List<String> val)
	{
		this.systemUUIDs = val;
		return this;
	}

	@Override
	public Builder addSystemUUIDs(String val)
	{
		if (val == null)
		{
			return this;
		}
		if (this.systemUUIDs == null)
		{
			this.systemUUIDs = new ArrayList<>();
		}
		this.systemUUIDs.add(val);
		return this;
	}

	@Override
	public Builder addAllSystemUUIDs(Collection<String> val)
	{
		if (val == null)
		{
			return this;
		}
		if (this.systemUUIDs == null)
		{
			this.systemUUIDs = new ArrayList<>();
		}
		this.systemUUIDs.addAll(val);
		return this;
	}

	@Override
	public Builder removeSystemUUIDs(String val)
	{
		if (val == null || this.systemUUIDs == null || this.systemUUIDs.size() == 0)
		{
			return this;
		}
		this.systemUUIDs.remove(val);
		return this;
	}	

	@Override
	public Builder setVersion(int val)
	{
		this.version = val;
		return this;
	}

	@Override
	public AlertPolicy build()
	{
		return this;
	}

	@Override
	public Builder clear()
	{
		tenantUUID = null;
		policyUUID = null;
		role = null;
		name = null;
		// Primitive fields cannot be null, so they return to false and 0 here.
		defaultPolicy = false;
		systemType = null;
		storageType = null;
		osType = 0;
		resourceCount = 0;
		definitionCount = 0;
		emails = null;
		creator = null;
		systemUUIDs = null;
		version = 0;
		return this;
	}

	@Override
	public Builder mergeJsonObject(JsonObject obj) throws java.io.IOException
	{
		if (obj == null) {return this;}

		try
		{
			// Each key is applied only when it is present and not JSON null. A missing or null key
			// leaves the current value, so a partial object can be merged over an existing policy.
			JsonElement elem = obj.get("tenantUUID");
			if (elem != null && !elem.isJsonNull())
			{
				setTenantUUID(elem.getAsString());
			}

			elem = obj.get("policyUUID");
			if (elem != null && !elem.isJsonNull())
			{
				setPolicyUUID(elem.getAsString());
			}

			elem = obj.get("role");
			if (elem != null && !elem.isJsonNull())
			{
				setRole(Role.forName(elem.getAsString()));
			}

			elem = obj.get("name");
			if (elem != null && !elem.isJsonNull())
			{
				setName(elem.getAsString());
			}

			elem = obj.get("defaultPolicy");
			if (elem != null && !elem.isJsonNull())
			{
				setDefaultPolicy(elem.getAsBoolean());
			}

			elem = obj.get("systemType");
			if (elem != null && !elem.isJsonNull())
			{
				setSystemType(elem.getAsString());
			}

			elem = obj.get("storageType");
			if (elem != null && !elem.isJsonNull())
			{
				setStorageType(elem.getAsString());
			}

			elem = obj.get("osType");
			if (elem != null && !elem.isJsonNull())
			{
				// A numeric value is narrowed to 16 bits as Number.shortValue does, so 70000 would
				// be stored as 4464 rather than rejected.
				setOsType(elem.getAsShort());
			}

			elem = obj.get("resourceCount");
			if (elem != null && !elem.isJsonNull())
			{
				setResourceCount(elem.getAsInt());
			}

			elem = obj.get("definitionCount");
			if (elem != null && !elem.isJsonNull())
			{
				setDefinitionCount(elem.getAsInt());
			}

			elem = obj.get("emails");
			if (elem != null && !elem.isJsonNull())
			{
				// Array entries are appended after the existing emails; an empty array neither
				// clears the list nor creates one.
				JsonArray jsonArr = elem.getAsJsonArray();
				if (jsonArr.size() > 0)
				{
					if (emails == null)
					{
						emails = new ArrayList<>();
					}
					for (JsonElement e : jsonArr)
					{
						emails.add(e.getAsString());
					}
				}
			}

			elem = obj.get("creator");
			if (elem != null && !elem.isJsonNull())
			{
				setCreator(elem.getAsString());
			}

			elem = obj.get("systemUUIDs");
			if (elem != null && !elem.isJsonNull())
			{
				JsonArray jsonArr = elem.getAsJsonArray();
				if (jsonArr.size() > 0)
				{
					if (systemUUIDs == null)
					{
						systemUUIDs = new ArrayList<>();
					}
					for (JsonElement e : jsonArr)
					{
						systemUUIDs.add(e.getAsString());
					}
				}
			}

			elem = obj.get("version");
			if (elem != null && !elem.isJsonNull())
			{
				setVersion(elem.getAsInt());
			}
		}
		catch (java.lang.Throwable t)
		{
			// Conversion errors, such as a JSON object given for resourceCount, are rethrown as
			// IOException, and setters already applied for earlier keys keep their values.
			throw new java.io.IOException(t);
		}

		return this;
	}
}
