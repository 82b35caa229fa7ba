/*
 * Mutable builder that is itself the EventStatistic: setters change its fields in place, build
 * returns the same object, and mergeJsonObject fills fields from a Gson object by property name.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.EventStatistic;

public final class EventStatisticBuilder extends com.ibm.srm.utils.api.datamodel.EventStatistic implements EventStatistic.Builder
{
	public EventStatistic.Builder setName(com.ibm.srm.utils.api.datamodel.EventStatistic.EventCounter name)
	{
		// A null name is replaced by the counter with number 0, so setName never leaves the field
		// null; clear, by contrast, sets it to null directly.
		if(name == null)
			this.name = com.ibm.srm.utils.api.datamodel.EventStatistic.EventCounter.forNumber(0);
		else
			this.name = name;
		return this;
	}
	public EventStatistic.Builder setValue(short value)
	{
		this.value = value;
		return this;
	}
	public EventStatistic.Builder setCount(int count)
	{
		this.count = count;
		return this;
	}
	public EventStatistic build()
	{
		return this;
	}
	
	public EventStatistic.Builder clear()
	{
		this.name = null;
		this.value = 0;
		this.count = 0;
		return this;
	}
	
	public EventStatistic.Builder mergeJsonObject(com.google.gson.JsonObject obj) throws java.io.IOException
	{
		if(obj == null)
			return this;
		
		// Keys that are absent or JSON null leave their field as it was. Any failure, such as
		// getAsShort on "x", is rethrown as IOException, and fields set before the failure stay
		// set.
		try
		{
			com.google.gson.JsonElement element = obj.get("name");
			if(element != null && !element.isJsonNull())
				this.setName(com.ibm.srm.utils.api.datamodel.EventStatistic.EventCounter.forName(element.getAsString()));
			
			element = obj.get("value");
			if(element != null && !element.isJsonNull())
				this.setValue(element.getAsShort());
			
			element = obj.get("count");
			if(element != null && !element.isJsonNull())
				this.setCount(element.getAsInt());
			
			return this;
		}
		catch (java.lang.Throwable t)
		{
			throw new java.io.IOException(t);
		}
	}

}
