/*
 * Builder that is also the EventStatistics it builds, holding one nullable list of EventStatistic.
 * The add methods and mergeJsonObject create the list on first use, setStatistics replaces it
 * whole, and clear sets it to null. build returns this same object, so later changes show in it.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.EventStatistics;

public final class EventStatisticsBuilder extends com.ibm.srm.utils.api.datamodel.EventStatistics implements EventStatistics.Builder
{
	/**
	 * Keeps the caller's list object itself, so later add and remove calls change that same list.
	 */
	public EventStatistics.Builder setStatistics(java.util.List<com.ibm.srm.utils.api.datamodel.EventStatistic> statistics)
	{
		this.statistics = statistics;
		return this;
	}
	public EventStatistics.Builder addStatistics(com.ibm.srm.utils.api.datamodel.EventStatistic value)
	{
		// Null values are ignored rather than stored, so this method never adds a null to the
		// list.
		if(value == null)
			return this;
		
		if(this.statistics == null)
			this.statistics = new java.util.ArrayList<com.ibm.srm.utils.api.datamodel.EventStatistic>();
		
		this.statistics.add(value);
		return this;
	}
	public EventStatistics.Builder addStatistics(com.ibm.srm.utils.api.datamodel.EventStatistic.Builder value)
	{
		if(value == null)
			return this;
		
		if(this.statistics == null)
			this.statistics = new java.util.ArrayList<com.ibm.srm.utils.api.datamodel.EventStatistic>();
		
		this.statistics.add(value.build());
		return this;
	}
	public EventStatistics.Builder addAllStatistics(java.util.Collection<com.ibm.srm.utils.api.datamodel.EventStatistic> statistics)
	{
		if(statistics == null)
			return this;
		
		if(this.statistics == null)
			this.statistics = new java.util.ArrayList<com.ibm.srm.utils.api.datamodel.EventStatistic>();
		
		this.statistics.addAll(statistics);
		return this;
	}
	/**
	 * List.remove drops only the first element equal to value, using EventStatistic's equals; a
	 * null value or an empty or missing list does nothing.
	 */
	public EventStatistics.Builder removeStatistics(com.ibm.srm.utils.api.datamodel.EventStatistic value)
	{
		if(value == null || this.statistics == null || this.statistics.size() == 0)
			return this;
		this.statistics.remove(value);
		return this;
	}
	public EventStatistics.Builder removeStatistics(com.ibm.srm.utils.api.datamodel.EventStatistic.Builder value)
	{
		if(value == null || this.statistics == null || this.statistics.size() == 0)
			return this;
		this.statistics.remove(value.build());
		return this;
	}
	
	public EventStatistics build()
	{
		return this;
	}
	
	public EventStatistics.Builder clear()
	{
		this.statistics = null;
		return this;
	}
	
	public EventStatistics.Builder mergeJsonObject(com.google.gson.JsonObject obj) throws java.io.IOException
	{
		if(obj == null)
			return this;
		
		try
		{
			// Array elements are appended after any existing entries rather than replacing them,
			// and an empty array leaves a null list null. A non-array value or a non-object
			// element throws, and the error is rethrown as IOException.
			com.google.gson.JsonElement element = obj.get("statistics");
			if(element != null && !element.isJsonNull())
			{
				com.google.gson.JsonArray array = element.getAsJsonArray();
				if(array.size() > 0)
				{
					if(this.statistics == null)
						this.statistics = new java.util.ArrayList<com.ibm.srm.utils.api.datamodel.EventStatistic>();
					
					for(com.google.gson.JsonElement elem : array)
						this.statistics.add(com.ibm.srm.utils.api.datamodel.EventStatistic.fromJsonObject(elem.getAsJsonObject()));
				}
			}
			
			return this;
		}
		catch (java.lang.Throwable t)
		{
			throw new java.io.IOException(t);
		}
	}

}
