/*
 * Mutable builder for the ComponentIDs list that is also the message itself, since it extends
 * ComponentIDs and build returns the same object. The list starts as null and is only allocated by
 * the add methods, or by mergeJsonObject when it has something to add. setComponentIDs installs
 * the caller's list reference directly, and clear returns the field to null. Because the built
 * object is this builder, later calls also change values already handed out by build.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.ComponentIDs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ComponentIDs Builder
 */
public final class ComponentIDsBuilder extends ComponentIDs implements ComponentIDs.Builder
{
	@Override
	public Builder setComponentIDs(List<ComponentID> componentIDs)
	{
		this.componentIDs = componentIDs;
		return this;
	}

	@Override
	public Builder addComponentIDs(ComponentID value)
	{
		// Null values are ignored instead of being stored as list entries.
		if(value == null)
			return this;

		if(componentIDs == null)
			componentIDs = new ArrayList<ComponentID>();

		componentIDs.add(value);
		return this;
	}

	@Override
	public Builder addComponentIDs(ComponentID.Builder value)
	{
		if(value == null)
			return this;

		if(componentIDs == null)
			componentIDs = new ArrayList<ComponentID>();

		componentIDs.add(value.build());
		return this;
	}

	@Override
	public Builder addAllComponentIDs(Collection<ComponentID> componentIDs)
	{
		if(componentIDs == null)
			return this;

		if(this.componentIDs == null)
			this.componentIDs = new ArrayList<ComponentID>();

		// Appends after existing entries; a null collection is ignored, but null elements inside
		// it are added as given.
		this.componentIDs.addAll(componentIDs);
		return this;
	}

	@Override
	public Builder removeComponentIDs(ComponentID value)
	{
		if(value != null)
			if(componentIDs != null && componentIDs.size() != 0)
				componentIDs.remove(value);

		return this;
	}

	@Override
	public Builder removeComponentIDs(ComponentID.Builder value)
	{
		if(value != null)
			if(componentIDs != null && componentIDs.size() != 0)
				componentIDs.remove(value.build());

		return this;
	}

	@Override
	public ComponentIDs build()
	{
		return this;
	}

	@Override
	public Builder clear()
	{
		componentIDs = null;
		return this;
	}

	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException
	{
		if(obj == null)
			return this;

		try
		{
			JsonElement element = obj.get("componentIDs");
			// A missing or JSON null componentIDs key leaves the list untouched, and an empty
			// array does not allocate one.
			if(element != null && !element.isJsonNull())
			{
				JsonArray array = element.getAsJsonArray();
				if(array.size()>0)
				{
					if(componentIDs==null)
						componentIDs = new ArrayList<ComponentID>();

					for(JsonElement elem : array)
						componentIDs.add(ComponentID.fromJsonObject(elem.getAsJsonObject()));
				}
			}
			return this;
		}
		catch(Throwable t)
		{
			// Any failure, such as componentIDs not being an array or an element not being an
			// object, is wrapped as IOException; entries added before the failure stay in the
			// list.
			throw new IOException(t);
		}
	}
}
