/*
 * Holds the settings of a components-metrics query and builds them up one call at a time. The same
 * object is both the filter and its builder, so every setter, add, put and remove call changes the
 * fields the filter exposes. mergeJsonObject reads the same fields from a Gson object by their
 * field names and goes through the setters or the list and map fields. Scalar keys overwrite the
 * current value, while array and map keys are added to what the object already holds. clear()
 * resets every field so the object can be filled again.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ColumnSorter;
import com.ibm.srm.utils.api.datamodel.ComponentsMetricsFilter;
import com.ibm.srm.utils.api.datamodel.MetricSummarizationLevel;
import com.ibm.srm.utils.api.datamodel.MetricValueFilter;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.PropertyValueFilter;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Because build() returns this, no separate filter instance is ever made. Changing the builder
 * after build() also changes the filter that build() returned.
 */
public final class ComponentsMetricsFilterBuilder
	extends ComponentsMetricsFilter
	implements ComponentsMetricsFilter.Builder
{
	@Override
	public ComponentsMetricsFilter.Builder setStartTimestamp(long startTimestamp)
	{
		this.startTimestamp = startTimestamp;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder setEndTimestamp(long endTimestamp)
	{
		this.endTimestamp = endTimestamp;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder setSummarizationLevel(MetricSummarizationLevel summarizationLevel)
	{
		// A null argument is replaced with whatever forNumber(0) returns, so this setter never
		// stores a null it was handed. clear() is the one method shown that puts null back into
		// this field.
		if (summarizationLevel == null)
		{
			this.summarizationLevel = MetricSummarizationLevel.forNumber(0);
		}
		else
		{
			this.summarizationLevel = summarizationLevel;
		}
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder setIncludeAllSystems(boolean includeAllSystems)
	{
		this.includeAllSystems = includeAllSystems;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder setSystemPersonality(short systemPersonality)
	{
		this.systemPersonality = systemPersonality;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder setSystemFamily(short systemFamily)
	{
		this.systemFamily = systemFamily;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder setComponentsFilters(List<TopLevelSystemComponentsFilter> componentsFilters)
	{
		// The caller's list is stored by reference, not copied. Later add or remove calls
		// therefore change the caller's list too, and null is kept as given.
		this.componentsFilters = componentsFilters;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder addComponentsFilters(TopLevelSystemComponentsFilter value)
	{
		// A null element is dropped silently, so the list never gains null entries through this
		// method. The list is created on first use, which means a filter with no added elements
		// keeps a null list rather than an empty one.
		if (value == null)
		{
			return this;
		}
		if (this.componentsFilters == null)
		{
			componentsFilters = new ArrayList<TopLevelSystemComponentsFilter>();
		}
		componentsFilters.add(value);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder addComponentsFilters(TopLevelSystemComponentsFilter.Builder value)
	{
		if (value == null)
		{
			return this;
		}
		if (this.componentsFilters == null)
		{
			componentsFilters = new ArrayList<TopLevelSystemComponentsFilter>();
		}
		// The builder is built at the time of the call. Changes made to that builder afterwards do
		// not reach the element already added.
		componentsFilters.add(value.build());
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder addAllComponentsFilters(Collection<TopLevelSystemComponentsFilter> componentsFilters)
	{
		if (componentsFilters == null)
		{
			return this;
		}
		if (this.componentsFilters == null)
		{
			this.componentsFilters = new ArrayList<TopLevelSystemComponentsFilter>();
		}
		// All elements are appended after the existing ones, in the collection's iteration order.
		// A null collection is a no-op and leaves a null list as null, whereas an empty collection
		// still creates an empty list.
		this.componentsFilters.addAll(componentsFilters);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder removeComponentsFilters(TopLevelSystemComponentsFilter value)
	{
		// Null input and a missing or empty list make this a no-op. Otherwise List.remove(Object)
		// drops only the first element equal to the value, so duplicates added earlier stay.
		if (value == null || this.componentsFilters == null || this.componentsFilters.size() == 0)
		{
			return this;
		}
		this.componentsFilters.remove(value);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder removeComponentsFilters(TopLevelSystemComponentsFilter.Builder value)
	{
		if (value == null || this.componentsFilters == null || this.componentsFilters.size() == 0)
		{
			return this;
		}
		// A fresh object is built from the builder and matched by equals. The call only removes
		// something if the element types compare by value, because this new instance is never the
		// one stored.
		this.componentsFilters.remove(value.build());
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder setMetricTypes(List<Short> metricTypes)
	{
		// Setting a list replaces any entries added earlier, and passing null discards them.
		this.metricTypes = metricTypes;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder addMetricTypes(Short value)
	{
		if (value == null)
		{
			return this;
		}
		if (this.metricTypes == null)
		{
			metricTypes = new ArrayList<Short>();
		}
		metricTypes.add(value);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder addAllMetricTypes(Collection<Short> metricTypes)
	{
		if (metricTypes == null)
		{
			return this;
		}
		if (this.metricTypes == null)
		{
			this.metricTypes = new ArrayList<Short>();
		}
		this.metricTypes.addAll(metricTypes);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder removeMetricTypes(Short value)
	{
		if (value == null || this.metricTypes == null || this.metricTypes.size() == 0)
		{
			return this;
		}
		// The parameter is a boxed Short, so Java picks remove(Object) rather than remove(int
		// index). With metricTypes [2, 7, 2], calling removeMetricTypes((short) 2) leaves [7, 2].
		this.metricTypes.remove(value);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder setMetricValueFilters(List<MetricValueFilter> metricValueFilters)
	{
		this.metricValueFilters = metricValueFilters;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder addMetricValueFilters(MetricValueFilter value)
	{
		if (value == null)
		{
			return this;
		}
		if (this.metricValueFilters == null)
		{
			metricValueFilters = new ArrayList<MetricValueFilter>();
		}
		// The add order is kept, and the same filter may be added more than once.
		metricValueFilters.add(value);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder addMetricValueFilters(MetricValueFilter.Builder value)
	{
		if (value == null)
		{
			return this;
		}
		if (this.metricValueFilters == null)
		{
			metricValueFilters = new ArrayList<MetricValueFilter>();
		}
		metricValueFilters.add(value.build());
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder addAllMetricValueFilters(Collection<MetricValueFilter> metricValueFilters)
	{
		if (metricValueFilters == null)
		{
			return this;
		}
		if (this.metricValueFilters == null)
		{
			this.metricValueFilters = new ArrayList<MetricValueFilter>();
		}
		this.metricValueFilters.addAll(metricValueFilters);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder removeMetricValueFilters(MetricValueFilter value)
	{
		if (value == null || this.metricValueFilters == null || this.metricValueFilters.size() == 0)
		{
			return this;
		}
		this.metricValueFilters.remove(value);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder removeMetricValueFilters(MetricValueFilter.Builder value)
	{
		if (value == null || this.metricValueFilters == null || this.metricValueFilters.size() == 0)
		{
			return this;
		}
		this.metricValueFilters.remove(value.build());
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder setIncludePropertiesAndTags(boolean includePropertiesAndTags)
	{
		this.includePropertiesAndTags = includePropertiesAndTags;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder setPropertiesAndTags(List<String> propertiesAndTags)
	{
		this.propertiesAndTags = propertiesAndTags;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder addPropertiesAndTags(String value)
	{
		if (value == null)
		{
			return this;
		}
		if (this.propertiesAndTags == null)
		{
			propertiesAndTags = new ArrayList<String>();
		}
		// Duplicate strings are kept, so adding "x" twice gives two entries, and
		// removePropertiesAndTags has to be called twice to take both out.
		propertiesAndTags.add(value);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder addAllPropertiesAndTags(Collection<String> propertiesAndTags)
	{
		if (propertiesAndTags == null)
		{
			return this;
		}
		if (this.propertiesAndTags == null)
		{
			this.propertiesAndTags = new ArrayList<String>();
		}
		this.propertiesAndTags.addAll(propertiesAndTags);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder removePropertiesAndTags(String value)
	{
		if (value == null || this.propertiesAndTags == null || this.propertiesAndTags.size() == 0)
		{
			return this;
		}
		// Strings are matched with equals, and only the first match is removed.
		this.propertiesAndTags.remove(value);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder setPropertyValueFilters(List<PropertyValueFilter> propertyValueFilters)
	{
		this.propertyValueFilters = propertyValueFilters;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder addPropertyValueFilters(PropertyValueFilter value)
	{
		if (value == null)
		{
			return this;
		}
		if (this.propertyValueFilters == null)
		{
			propertyValueFilters = new ArrayList<PropertyValueFilter>();
		}
		propertyValueFilters.add(value);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder addPropertyValueFilters(PropertyValueFilter.Builder value)
	{
		if (value == null)
		{
			return this;
		}
		if (this.propertyValueFilters == null)
		{
			propertyValueFilters = new ArrayList<PropertyValueFilter>();
		}
		// The builder overload stores the built value. This matches what
		// addPropertyValueFilters(PropertyValueFilter) would store for the same contents.
		propertyValueFilters.add(value.build());
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder addAllPropertyValueFilters(Collection<PropertyValueFilter> propertyValueFilters)
	{
		if (propertyValueFilters == null)
		{
			return this;
		}
		if (this.propertyValueFilters == null)
		{
			this.propertyValueFilters = new ArrayList<PropertyValueFilter>();
		}
		this.propertyValueFilters.addAll(propertyValueFilters);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder removePropertyValueFilters(PropertyValueFilter value)
	{
		if (value == null || this.propertyValueFilters == null || this.propertyValueFilters.size() == 0)
		{
			return this;
		}
		this.propertyValueFilters.remove(value);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder removePropertyValueFilters(PropertyValueFilter.Builder value)
	{
		if (value == null || this.propertyValueFilters == null || this.propertyValueFilters.size() == 0)
		{
			return this;
		}
		this.propertyValueFilters.remove(value.build());
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder setColumnSorters(List<ColumnSorter> columnSorters)
	{
		this.columnSorters = columnSorters;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder addColumnSorters(ColumnSorter value)
	{
		if (value == null)
		{
			return this;
		}
		if (this.columnSorters == null)
		{
			columnSorters = new ArrayList<ColumnSorter>();
		}
		// The list keeps sorters in the order they were added, so the order of calls decides the
		// sorter order.
		columnSorters.add(value);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder addColumnSorters(ColumnSorter.Builder value)
	{
		if (value == null)
		{
			return this;
		}
		if (this.columnSorters == null)
		{
			columnSorters = new ArrayList<ColumnSorter>();
		}
		columnSorters.add(value.build());
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder addAllColumnSorters(Collection<ColumnSorter> columnSorters)
	{
		if (columnSorters == null)
		{
			return this;
		}
		if (this.columnSorters == null)
		{
			this.columnSorters = new ArrayList<ColumnSorter>();
		}
		this.columnSorters.addAll(columnSorters);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder removeColumnSorters(ColumnSorter value)
	{
		if (value == null || this.columnSorters == null || this.columnSorters.size() == 0)
		{
			return this;
		}
		this.columnSorters.remove(value);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder removeColumnSorters(ColumnSorter.Builder value)
	{
		if (value == null || this.columnSorters == null || this.columnSorters.size() == 0)
		{
			return this;
		}
		this.columnSorters.remove(value.build());
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder setLimitRows(int limitRows)
	{
		// No range check is made, so zero and negative values are stored exactly as given.
		this.limitRows = limitRows;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder setLastNMins(int lastNMins)
	{
		this.lastNMins = lastNMins;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder setBrief(boolean brief)
	{
		this.brief = brief;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder setPropertiesAndTagsMap(Map<String, PropertyValue> propertiesAndTagsMap)
	{
		this.propertiesAndTagsMap = propertiesAndTagsMap;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder putPropertiesAndTagsMap(String key, PropertyValue value)
	{
		if (key == null || value == null)
		{
			return this;
		}
		if (this.propertiesAndTagsMap == null)
		{
			propertiesAndTagsMap = new HashMap<String, PropertyValue>();
		}
		// HashMap.put replaces the value of an existing key. Putting "a" twice keeps only the
		// second PropertyValue, and a null key or value is ignored instead of being stored.
		propertiesAndTagsMap.put(key, value);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder putPropertiesAndTagsMap(String key, PropertyValue.Builder value)
	{
		if (key == null || value == null)
		{
			return this;
		}
		if (this.propertiesAndTagsMap == null)
		{
			propertiesAndTagsMap = new HashMap<String, PropertyValue>();
		}
		propertiesAndTagsMap.put(key, value.build());
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder putAllPropertiesAndTagsMap(Map<String, PropertyValue> propertiesAndTagsMap)
	{
		if (propertiesAndTagsMap == null)
		{
			return this;
		}
		if (this.propertiesAndTagsMap == null)
		{
			this.propertiesAndTagsMap = new HashMap<String, PropertyValue>();
		}
		// Entries from the argument overwrite entries with the same key. Other keys already in the
		// map stay.
		this.propertiesAndTagsMap.putAll(propertiesAndTagsMap);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder removePropertiesAndTagsMap(String key)
	{
		// Unlike the list removes, this does not test for an empty map. HashMap.remove on an
		// absent key simply does nothing.
		if (key == null || this.propertiesAndTagsMap == null)
		{
			return this;
		}
		this.propertiesAndTagsMap.remove(key);
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter build()
	{
		// Returns this same object, not a copy, so the result and the builder share all state.
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder clear()
	{
		startTimestamp = 0L;
		endTimestamp = 0L;
		// This sets null directly and bypasses setSummarizationLevel, which would otherwise have
		// replaced null with forNumber(0).
		summarizationLevel = null;
		includeAllSystems = false;
		systemPersonality = 0;
		systemFamily = 0;
		componentsFilters = null;
		metricTypes = null;
		metricValueFilters = null;
		includePropertiesAndTags = false;
		propertiesAndTags = null;
		propertyValueFilters = null;
		columnSorters = null;
		limitRows = 0;
		lastNMins = 0;
		brief = false;
		propertiesAndTagsMap = null;
		return this;
	}
	
	@Override
	public ComponentsMetricsFilter.Builder mergeJsonObject(JsonObject obj) throws IOException
	{
		// A null object leaves every field unchanged and throws nothing.
		if (obj == null)
		{
			return this;
		}
		try
		{
			// Each key is applied only when it is present and not JSON null. An absent or null key
			// therefore keeps the current field value instead of resetting it.
			JsonElement element = obj.get("startTimestamp");
			if (element != null && !element.isJsonNull())
			{
				this.setStartTimestamp(element.getAsLong());
			}
			element = obj.get("endTimestamp");
			if (element != null && !element.isJsonNull())
			{
				this.setEndTimestamp(element.getAsLong());
			}
			element = obj.get("summarizationLevel");
			if (element != null && !element.isJsonNull())
			{
				// The JSON value is taken as a name. If forName yields null, the setter falls back
				// to forNumber(0).
				this.setSummarizationLevel(MetricSummarizationLevel.forName(element.getAsString()));
			}
			element = obj.get("includeAllSystems");
			if (element != null && !element.isJsonNull())
			{
				this.setIncludeAllSystems(element.getAsBoolean());
			}
			element = obj.get("systemPersonality");
			if (element != null && !element.isJsonNull())
			{
				// Gson converts the element to a short. An element that is not a primitive makes
				// Gson throw, and the catch block below turns that into an IOException.
				this.setSystemPersonality(element.getAsShort());
			}
			element = obj.get("systemFamily");
			if (element != null && !element.isJsonNull())
			{
				this.setSystemFamily(element.getAsShort());
			}
			element = obj.get("componentsFilters");
			if (element != null && !element.isJsonNull())
			{
				JsonArray array = element.getAsJsonArray();
				// An empty array is skipped, so the field keeps its current value. Even a null
				// list stays null instead of becoming an empty list.
				if (array.size() > 0)
				{
					// The elements are appended, not used to replace the list. If metricTypes
					// already holds [1] and the JSON has "metricTypes":[3,5], the result is
					// [1,3,5].
					if (this.componentsFilters == null)
					{
						this.componentsFilters = new ArrayList<TopLevelSystemComponentsFilter>();
					}
					for (JsonElement elem : array)
					{
						// Each array element must be a JSON object. Any other element makes
						// getAsJsonObject throw, and that failure ends the whole merge.
						this.componentsFilters.add(TopLevelSystemComponentsFilter.fromJsonObject(elem.getAsJsonObject()));
					}
				}
			}
			element = obj.get("metricTypes");
			if (element != null && !element.isJsonNull())
			{
				JsonArray array = element.getAsJsonArray();
				if (array.size() > 0)
				{
					if (this.metricTypes == null)
					{
						this.metricTypes = new ArrayList<Short>();
					}
					for (JsonElement elem : array)
					{
						// Elements are appended with no check for duplicates, so merging the same
						// JSON twice doubles every entry in this list.
						this.metricTypes.add( elem.getAsShort() );
					}
				}
			}
			element = obj.get("metricValueFilters");
			if (element != null && !element.isJsonNull())
			{
				JsonArray array = element.getAsJsonArray();
				if (array.size() > 0)
				{
					if (this.metricValueFilters == null)
					{
						this.metricValueFilters = new ArrayList<MetricValueFilter>();
					}
					for (JsonElement elem : array)
					{
						this.metricValueFilters.add(MetricValueFilter.fromJsonObject(elem.getAsJsonObject()));
					}
				}
			}
			element = obj.get("includePropertiesAndTags");
			if (element != null && !element.isJsonNull())
			{
				this.setIncludePropertiesAndTags(element.getAsBoolean());
			}
			element = obj.get("propertiesAndTags");
			if (element != null && !element.isJsonNull())
			{
				JsonArray array = element.getAsJsonArray();
				if (array.size() > 0)
				{
					if (this.propertiesAndTags == null)
					{
						this.propertiesAndTags = new ArrayList<String>();
					}
					for (JsonElement elem : array)
					{
						// Each element is read with getAsString, so a number in this array is
						// stored as its string form.
						this.propertiesAndTags.add( elem.getAsString() );
					}
				}
			}
			element = obj.get("propertyValueFilters");
			if (element != null && !element.isJsonNull())
			{
				JsonArray array = element.getAsJsonArray();
				if (array.size() > 0)
				{
					if (this.propertyValueFilters == null)
					{
						this.propertyValueFilters = new ArrayList<PropertyValueFilter>();
					}
					for (JsonElement elem : array)
					{
						this.propertyValueFilters.add(PropertyValueFilter.fromJsonObject(elem.getAsJsonObject()));
					}
				}
			}
			element = obj.get("columnSorters");
			if (element != null && !element.isJsonNull())
			{
				JsonArray array = element.getAsJsonArray();
				if (array.size() > 0)
				{
					if (this.columnSorters == null)
					{
						this.columnSorters = new ArrayList<ColumnSorter>();
					}
					for (JsonElement elem : array)
					{
						this.columnSorters.add(ColumnSorter.fromJsonObject(elem.getAsJsonObject()));
					}
				}
			}
			element = obj.get("limitRows");
			if (element != null && !element.isJsonNull())
			{
				this.setLimitRows(element.getAsInt());
			}
			element = obj.get("lastNMins");
			if (element != null && !element.isJsonNull())
			{
				this.setLastNMins(element.getAsInt());
			}
			element = obj.get("brief");
			if (element != null && !element.isJsonNull())
			{
				this.setBrief(element.getAsBoolean());
			}
			element = obj.get("propertiesAndTagsMap");
			if (element != null && !element.isJsonNull())
			{
				// Unlike the arrays, this creates the map even when the JSON object has no
				// entries, so "propertiesAndTagsMap":{} turns a null map into an empty one.
				JsonObject jobj = element.getAsJsonObject();
				if (this.propertiesAndTagsMap == null)
				{
					this.propertiesAndTagsMap = new HashMap<String, PropertyValue>();
				}
				Set<Map.Entry<String, JsonElement>> entries = jobj.entrySet();
				for (Map.Entry<String, JsonElement> entry : entries)
				{
					String key = entry.getKey();
					// Every map value must itself be a JSON object, which
					// PropertyValue.fromJsonObject then parses.
					PropertyValue value = PropertyValue.fromJsonObject(entry.getValue().getAsJsonObject());
					// Keys from the JSON replace existing entries with the same key. With an
					// existing {"a": v1} and JSON keys "a" and "b", "a" is replaced and "b" is
					// added.
					this.propertiesAndTagsMap.put(key, value);
				}
			}
			return this;
		}
		catch (Throwable t)
		{
			// Any failure, including Gson's runtime exceptions for wrongly typed values, is
			// rethrown as an IOException. Fields merged before the failing key keep their new
			// values, so the object can be left partly updated.
			throw new IOException(t);
		}
	}
	
}
