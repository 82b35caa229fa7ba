/*
 * Builds AlertPolicyAction values by changing the object in place. The builder extends the message
 * class, so build() hands back this same instance, and any setter called afterwards alters what
 * was already built. The action, the two UUID lists and the name are filled either by the setters
 * or by mergeJsonObject, which writes through the same setters and list fields. The list setters
 * keep the list reference they are given, while the add methods create an ArrayList only when the
 * list is still null.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.AlertPolicyAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AlertPolicyActionBuilder extends com.ibm.srm.utils.api.datamodel.AlertPolicyAction implements AlertPolicyAction.Builder
{
	@Override
	public Builder setAction(AlertPolicyUpdateAction val)
	{
		// A null action is replaced by the enum constant numbered 0, so getAction is non-null
		// after this call; clear(), by contrast, leaves action null.
		if (val == null)
		{
			this.action = AlertPolicyAction.AlertPolicyUpdateAction.forNumber(0);
		}
		else
		{
			this.action = val;
		}
		return this;
	}

	@Override
	public Builder setPolicyUUID(List<String> val)
	{
		this.policyUUID = val;
		return this;
	}

	@Override
	public Builder addPolicyUUID(String val)
	{
		if (val == null)
		{
			return this;
		}
		// The list is created lazily, so a builder that never receives a UUID keeps a null list
		// rather than an empty one.
		if (this.policyUUID == null)
		{
			this.policyUUID = new ArrayList<>();
		}
		this.policyUUID.add(val);
		return this;
	}

	@Override
	public Builder addAllPolicyUUID(Collection<String> val)
	{
		if (val == null)
		{
			return this;
		}
		if (this.policyUUID == null)
		{
			this.policyUUID = new ArrayList<>();
		}
		this.policyUUID.addAll(val);
		return this;
	}

	@Override
	public Builder removePolicyUUID(String val)
	{
		if (val == null || this.policyUUID == null || this.policyUUID.size() == 0)
		{
			return this;
		}
		// List.remove drops only the first equal entry, so a UUID added twice needs two removals.
		this.policyUUID.remove(val);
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
	public Builder setName(String val)
	{
		this.name = val;
		return this;
	}

	@Override
	public AlertPolicyAction build()
	{
		return this;
	}

	@Override
	public Builder clear()
	{
		action = null;
		policyUUID = null;
		systemUUIDs = null;
		name = null;
		return this;
	}

	@Override
	public Builder mergeJsonObject(JsonObject obj) throws java.io.IOException
	{
		if (obj == null) {return this;}

		try
		{
			JsonElement elem = obj.get("action");
			if (elem != null && !elem.isJsonNull())
			{
				setAction(AlertPolicyUpdateAction.forName(elem.getAsString()));
			}

			// JSON array entries are appended to any UUIDs already present rather than replacing
			// them; an empty array leaves a null list null.
			elem = obj.get("policyUUID");
			if (elem != null && !elem.isJsonNull())
			{
				JsonArray jsonArr = elem.getAsJsonArray();
				if (jsonArr.size() > 0)
				{
					if (policyUUID == null)
					{
						policyUUID = new ArrayList<>();
					}
					for (JsonElement e : jsonArr)
					{
						policyUUID.add(e.getAsString());
					}
				}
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

			elem = obj.get("name");
			if (elem != null && !elem.isJsonNull())
			{
				setName(elem.getAsString());
			}
		}
		catch (java.lang.Throwable t)
		{
			// Any failure while reading, such as a value of the wrong JSON type, surfaces as an
			// IOException that carries the cause, and fields merged before the failure stay
			// applied.
			throw new java.io.IOException(t);
		}

		return this;
	}
}
