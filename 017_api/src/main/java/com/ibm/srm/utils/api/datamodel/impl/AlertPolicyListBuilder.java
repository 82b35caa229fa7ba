/*
 * Builds an AlertPolicyList in place: it holds a lazily created list of AlertPolicy values, and
 * build() returns that same object. Policies can be added one at a time, taken from a builder,
 * added in bulk, or parsed from a JSON array by mergeJsonObject. clear() drops the whole list.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.AlertPolicy;
import com.ibm.srm.utils.api.datamodel.AlertPolicyList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AlertPolicyListBuilder extends com.ibm.srm.utils.api.datamodel.AlertPolicyList implements AlertPolicyList.Builder
{
	@Override
	public Builder setAlertpolicies(List<AlertPolicy> val)
	{
		this.alertpolicies = val;
		return this;
	}

	@Override
	public Builder addAlertpolicies(AlertPolicy val)
	{
		if (val == null)
		{
			return this;
		}
		if (this.alertpolicies == null)
		{
			this.alertpolicies = new ArrayList<>();
		}
		this.alertpolicies.add(val);
		return this;
	}

	@Override
	public Builder addAlertpolicies(AlertPolicy.Builder val)
	{
		if (val == null)
		{
			return this;
		}
		if (this.alertpolicies == null)
		{
			this.alertpolicies = new ArrayList<>();
		}
		// The result of the builder's build() is stored. With AlertPolicyBuilder that result is
		// the builder object itself, so later edits made through that builder change the stored
		// policy.
		this.alertpolicies.add(val.build());
		return this;
	}

	@Override
	public Builder addAllAlertpolicies(Collection<AlertPolicy> val)
	{
		if (val == null)
		{
			return this;
		}
		if (this.alertpolicies == null)
		{
			this.alertpolicies = new ArrayList<>();
		}
		this.alertpolicies.addAll(val);
		return this;
	}

	@Override
	public Builder removeAlertpolicies(AlertPolicy val)
	{
		if (val == null || this.alertpolicies == null || this.alertpolicies.size() == 0)
		{
			return this;
		}
		this.alertpolicies.remove(val);
		return this;
	}	

	@Override
	public Builder removeAlertpolicies(AlertPolicy.Builder val)
	{
		if (val == null || this.alertpolicies == null || this.alertpolicies.size() == 0)
		{
			return this;
		}
		// Removes the first stored entry that List.remove finds equal to val.build(); nothing
		// happens when there is no match.
		this.alertpolicies.remove(val.build());
		return this;
	}	

	@Override
	public AlertPolicyList build()
	{
		return this;
	}

	@Override
	public Builder clear()
	{
		alertpolicies = null;
		return this;
	}

	@Override
	public Builder mergeJsonObject(JsonObject obj) throws java.io.IOException
	{
		if (obj == null) {return this;}

		try
		{
			JsonElement elem = obj.get("alertpolicies");
			if (elem != null && !elem.isJsonNull())
			{
				JsonArray jsonArr = elem.getAsJsonArray();
				if (jsonArr.size() > 0)
				{
					if (alertpolicies == null)
					{
						alertpolicies = new ArrayList<>();
					}
					for (JsonElement e : jsonArr)
					{
						// Each array element must be a JSON object. It is parsed into an
						// AlertPolicy and appended after the existing entries. An element that
						// fails aborts the merge with an IOException, and elements added before it
						// stay in the list.
						alertpolicies.add(AlertPolicy.fromJsonObject(e.getAsJsonObject()));
					}
				}
			}
		}
		catch (java.lang.Throwable t)
		{
			throw new java.io.IOException(t);
		}

		return this;
	}
}
