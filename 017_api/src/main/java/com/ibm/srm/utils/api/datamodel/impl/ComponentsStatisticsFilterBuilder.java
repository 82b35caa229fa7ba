/*
 * Holds a components-statistics filter and fills it in through chained calls. The builder is the
 * filter itself, because it extends ComponentsStatisticsFilter and build() returns the same
 * object. Scalar setters overwrite a field. List setters store the caller's list as given, and add
 * methods create an ArrayList the first time something is added. mergeJsonObject reads a Gson
 * object key by key: it sends scalar values through the same setters and appends array items to
 * any lists already present. clear() puts every field back to zero, false or null, so one instance
 * can be reused.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ColumnSorter;
import com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter;
import com.ibm.srm.utils.api.datamodel.MetricValueFilter;
import com.ibm.srm.utils.api.datamodel.PropertyValueFilter;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Every setter writes straight into the fields that the inherited filter getters read, so changes
 * made after build() still show through the filter that was returned.
 */
public final class ComponentsStatisticsFilterBuilder extends ComponentsStatisticsFilter implements ComponentsStatisticsFilter.Builder
{
  public Builder setStartTimestamp(long startTimestamp)
  {
    this.startTimestamp = startTimestamp;
    return this;
  }

  public Builder setEndTimestamp(long endTimestamp)
  {
    this.endTimestamp = endTimestamp;
    return this;
  }

  public Builder setIncludeAllSystems(boolean includeAllSystems)
  {
    this.includeAllSystems = includeAllSystems;
    return this;
  }

  public Builder setSystemPersonality(short systemPersonality)
  {
    this.systemPersonality = systemPersonality;
    return this;
  }

  public Builder setSystemFamily(short systemFamily)
  {
    this.systemFamily = systemFamily;
    return this;
  }

  /**
   * The caller's list reference is stored, not a copy, so later add or remove calls change that
   * list. An unmodifiable list makes later adds throw. Passing null makes the field absent again,
   * and the next add starts a fresh list.
   */
  public Builder setComponentsFilters(List<TopLevelSystemComponentsFilter> componentsFilters)
  {
    this.componentsFilters = componentsFilters;
    return this;
  }

  /**
   * A null value is ignored. The list is created only on the first real add, so a filter that
   * never gets a value keeps the field null rather than empty. Duplicate values are appended
   * again.
   */
  public Builder addComponentsFilters(TopLevelSystemComponentsFilter value)
  {
    if (value == null)
      return this;
    if (this.componentsFilters == null)
      this.componentsFilters = new ArrayList<TopLevelSystemComponentsFilter>();
    this.componentsFilters.add(value);
    return this;
  }

  /**
   * The given builder is built once at the time of the call, and that result is what gets
   * appended.
   */
  public Builder addComponentsFilters(TopLevelSystemComponentsFilter.Builder value)
  {
    if (value == null)
      return this;
    if (this.componentsFilters == null)
      this.componentsFilters = new ArrayList<TopLevelSystemComponentsFilter>();
    this.componentsFilters.add(value.build());
    return this;
  }

  /**
   * Elements are appended in the collection's iteration order. A null collection is ignored, but
   * null elements inside a non-null collection are added as they are.
   */
  public Builder addAllComponentsFilters(Collection<TopLevelSystemComponentsFilter> componentsFilters)
  {
    if (componentsFilters == null)
      return this;
    if (this.componentsFilters == null)
      this.componentsFilters = new ArrayList<TopLevelSystemComponentsFilter>();
    this.componentsFilters.addAll(componentsFilters);
    return this;
  }

  /**
   * List.remove(Object) deletes only the first element that is equal by equals. A value that is
   * not in the list leaves it unchanged.
   */
  public Builder removeComponentsFilters(TopLevelSystemComponentsFilter value)
  {
    if (value == null || this.componentsFilters == null || this.componentsFilters.size() == 0)
      return this;
    this.componentsFilters.remove(value);
    return this;
  }

  /**
   * A new value is built from the builder, so something is removed only if that built value equals
   * a stored element under its type's equals.
   */
  public Builder removeComponentsFilters(TopLevelSystemComponentsFilter.Builder value)
  {
    if (value == null || this.componentsFilters == null || this.componentsFilters.size() == 0)
      return this;
    this.componentsFilters.remove(value.build());
    return this;
  }

  public Builder setMetricTypes(List<Short> metricTypes)
  {
    this.metricTypes = metricTypes;
    return this;
  }

  public Builder addMetricTypes(Short value)
  {
    if (value == null)
      return this;
    if (this.metricTypes == null)
      this.metricTypes = new ArrayList<Short>();
    this.metricTypes.add(value);
    return this;
  }

  public Builder addAllMetricTypes(Collection<Short> metricTypes)
  {
    if (metricTypes == null)
      return this;
    if (this.metricTypes == null)
      this.metricTypes = new ArrayList<Short>();
    this.metricTypes.addAll(metricTypes);
    return this;
  }

  /**
   * The parameter is a boxed Short, so List.remove(Object) removes by value, not by index. For
   * example, with [5, 7], removeMetricTypes((short) 7) removes the 7 rather than trying index 7.
   */
  public Builder removeMetricTypes(Short value)
  {
    if (value == null || this.metricTypes == null || this.metricTypes.size() == 0)
      return this;
    this.metricTypes.remove(value);
    return this;
  }

  public Builder setMetricValueFilters(List<MetricValueFilter> metricValueFilters)
  {
    this.metricValueFilters = metricValueFilters;
    return this;
  }

  public Builder addMetricValueFilters(MetricValueFilter value)
  {
    if (value == null)
      return this;
    if (this.metricValueFilters == null)
      this.metricValueFilters = new ArrayList<MetricValueFilter>();
    this.metricValueFilters.add(value);
    return this;
  }

  public Builder addMetricValueFilters(MetricValueFilter.Builder value)
  {
    if (value == null)
      return this;
    if (this.metricValueFilters == null)
      this.metricValueFilters = new ArrayList<MetricValueFilter>();
    this.metricValueFilters.add(value.build());
    return this;
  }

  public Builder addAllMetricValueFilters(Collection<MetricValueFilter> metricValueFilters)
  {
    if (metricValueFilters == null)
      return this;
    if (this.metricValueFilters == null)
      this.metricValueFilters = new ArrayList<MetricValueFilter>();
    this.metricValueFilters.addAll(metricValueFilters);
    return this;
  }

  public Builder removeMetricValueFilters(MetricValueFilter value)
  {
    if (value == null || this.metricValueFilters == null || this.metricValueFilters.size() == 0)
      return this;
    this.metricValueFilters.remove(value);
    return this;
  }

  public Builder removeMetricValueFilters(MetricValueFilter.Builder value)
  {
    if (value == null || this.metricValueFilters == null || this.metricValueFilters.size() == 0)
      return this;
    this.metricValueFilters.remove(value.build());
    return this;
  }

  public Builder setIncludePropertiesAndTags(boolean includePropertiesAndTags)
  {
    this.includePropertiesAndTags = includePropertiesAndTags;
    return this;
  }

  public Builder setPropertiesAndTags(List<String> propertiesAndTags)
  {
    this.propertiesAndTags = propertiesAndTags;
    return this;
  }

  public Builder addPropertiesAndTags(String value)
  {
    if (value == null)
      return this;
    if (this.propertiesAndTags == null)
      this.propertiesAndTags = new ArrayList<String>();
    this.propertiesAndTags.add(value);
    return this;
  }

  public Builder addAllPropertiesAndTags(Collection<String> propertiesAndTags)
  {
    if (propertiesAndTags == null)
      return this;
    if (this.propertiesAndTags == null)
      this.propertiesAndTags = new ArrayList<String>();
    this.propertiesAndTags.addAll(propertiesAndTags);
    return this;
  }

  public Builder removePropertiesAndTags(String value)
  {
    if (value == null || this.propertiesAndTags == null || this.propertiesAndTags.size() == 0)
      return this;
    this.propertiesAndTags.remove(value);
    return this;
  }

  public Builder setPropertyValueFilters(List<PropertyValueFilter> propertyValueFilters)
  {
    this.propertyValueFilters = propertyValueFilters;
    return this;
  }

  public Builder addPropertyValueFilters(PropertyValueFilter value)
  {
    if (value == null)
      return this;
    if (this.propertyValueFilters == null)
      this.propertyValueFilters = new ArrayList<PropertyValueFilter>();
    this.propertyValueFilters.add(value);
    return this;
  }

  public Builder addPropertyValueFilters(PropertyValueFilter.Builder value)
  {
    if (value == null)
      return this;
    if (this.propertyValueFilters == null)
      this.propertyValueFilters = new ArrayList<PropertyValueFilter>();
    this.propertyValueFilters.add(value.build());
    return this;
  }

  public Builder addAllPropertyValueFilters(Collection<PropertyValueFilter> propertyValueFilters)
  {
    if (propertyValueFilters == null)
      return this;
    if (this.propertyValueFilters == null)
      this.propertyValueFilters = new ArrayList<PropertyValueFilter>();
    this.propertyValueFilters.addAll(propertyValueFilters);
    return this;
  }

  public Builder removePropertyValueFilters(PropertyValueFilter value)
  {
    if (value == null || this.propertyValueFilters == null || this.propertyValueFilters.size() == 0)
      return this;
    this.propertyValueFilters.remove(value);
    return this;
  }

  public Builder removePropertyValueFilters(PropertyValueFilter.Builder value)
  {
    if (value == null || this.propertyValueFilters == null || this.propertyValueFilters.size() == 0)
      return this;
    this.propertyValueFilters.remove(value.build());
    return this;
  }

  public Builder setIncludeRelationships(boolean includeRelationships)
  {
    this.includeRelationships = includeRelationships;
    return this;
  }

  public Builder setColumnSorters(List<ColumnSorter> columnSorters)
  {
    this.columnSorters = columnSorters;
    return this;
  }

  public Builder addColumnSorters(ColumnSorter value)
  {
    if (value == null)
      return this;
    if (this.columnSorters == null)
      this.columnSorters = new ArrayList<ColumnSorter>();
    this.columnSorters.add(value);
    return this;
  }

  public Builder addColumnSorters(ColumnSorter.Builder value)
  {
    if (value == null)
      return this;
    if (this.columnSorters == null)
      this.columnSorters = new ArrayList<ColumnSorter>();
    this.columnSorters.add(value.build());
    return this;
  }

  public Builder addAllColumnSorters(Collection<ColumnSorter> columnSorters)
  {
    if (columnSorters == null)
      return this;
    if (this.columnSorters == null)
      this.columnSorters = new ArrayList<ColumnSorter>();
    this.columnSorters.addAll(columnSorters);
    return this;
  }

  public Builder removeColumnSorters(ColumnSorter value)
  {
    if (value == null || this.columnSorters == null || this.columnSorters.size() == 0)
      return this;
    this.columnSorters.remove(value);
    return this;
  }

  public Builder removeColumnSorters(ColumnSorter.Builder value)
  {
    if (value == null || this.columnSorters == null || this.columnSorters.size() == 0)
      return this;
    this.columnSorters.remove(value.build());
    return this;
  }

  /**
   * Zero is also the value clear() sets, so a zero limit cannot be told apart from one that was
   * never set.
   */
  public Builder setLimitRows(int limitRows)
  {
    this.limitRows = limitRows;
    return this;
  }

  public Builder setLastNMins(int lastNMins)
  {
    this.lastNMins = lastNMins;
    return this;
  }

  /**
   * Nothing is copied. Calling build() twice returns the same object, and any builder call
   * afterwards changes the filter already handed out.
   */
  public ComponentsStatisticsFilter build()
  {
    return this;
  }

  /**
   * List fields are set to null rather than cleared in place, so a list passed earlier to a set
   * method keeps its contents.
   */
  public Builder clear()
  {
    this.startTimestamp = 0l;
    this.endTimestamp = 0l;
    this.includeAllSystems = false;
    this.systemPersonality = 0;
    this.systemFamily = 0;
    this.componentsFilters = null;
    this.metricTypes = null;
    this.metricValueFilters = null;
    this.includePropertiesAndTags = false;
    this.propertiesAndTags = null;
    this.propertyValueFilters = null;
    this.includeRelationships = false;
    this.columnSorters = null;
    this.limitRows = 0;
    this.lastNMins = 0;
    return this;
  }

  // JSONOBJECT PARSE

  public Builder mergeJsonObject(JsonObject obj) throws IOException
  {
    // A null object leaves the current state as it is.
    if (obj == null)
      return this;
    // Any failure, such as a key holding the wrong JSON type or an array element that is not an
    // object, is rethrown as an IOException. Fields already merged before the failure stay
    // changed.
    try
    {
      JsonElement element;

      // A key that is missing or holds JSON null is skipped, so the value already in the builder
      // stays. This makes the method a merge over the current state rather than a replacement.
      element = obj.get("startTimestamp");
      if (element != null && !element.isJsonNull()) setStartTimestamp(element.getAsLong());
      element = obj.get("endTimestamp");
      if (element != null && !element.isJsonNull()) setEndTimestamp(element.getAsLong());
      element = obj.get("includeAllSystems");
      if (element != null && !element.isJsonNull()) setIncludeAllSystems(element.getAsBoolean());
      element = obj.get("systemPersonality");
      if (element != null && !element.isJsonNull()) setSystemPersonality(element.getAsShort());
      element = obj.get("systemFamily");
      if (element != null && !element.isJsonNull()) setSystemFamily(element.getAsShort());

      element = obj.get("componentsFilters");
      if (element != null && !element.isJsonNull())
      {
        JsonArray array = element.getAsJsonArray();
        // An empty array adds nothing and does not create the list, so a field that was null stays
        // null. A non-empty array appends to existing entries: existing [a] plus JSON [b, c] gives
        // [a, b, c].
        if (array.size() > 0)
        {
          if (componentsFilters == null) componentsFilters = new ArrayList<TopLevelSystemComponentsFilter>();
          for (JsonElement elem : array)
          {
            // Each array element must be a JSON object. Parsing the nested filter is handed to
            // that type's fromJsonObject, and its result is appended without a null check.
            componentsFilters.add(TopLevelSystemComponentsFilter.fromJsonObject(elem.getAsJsonObject()));
          }
        }
      }

      element = obj.get("metricTypes");
      if (element != null && !element.isJsonNull())
      {
        JsonArray array = element.getAsJsonArray();
        if (array.size() > 0)
        {
          if (metricTypes == null) metricTypes = new ArrayList<Short>();
          for (JsonElement elem : array)
          {
            // Each element is read with getAsShort and appended directly, bypassing
            // addMetricTypes.
            metricTypes.add(elem.getAsShort());
          }
        }
      }

      element = obj.get("metricValueFilters");
      if (element != null && !element.isJsonNull())
      {
        JsonArray array = element.getAsJsonArray();
        if (array.size() > 0)
        {
          if (metricValueFilters == null) metricValueFilters = new ArrayList<MetricValueFilter>();
          for (JsonElement elem : array)
          {
            metricValueFilters.add( MetricValueFilter.fromJsonObject(elem.getAsJsonObject()) );
          }
        }
      }

      element = obj.get("includePropertiesAndTags");
      if (element != null && !element.isJsonNull()) setIncludePropertiesAndTags(element.getAsBoolean());

      element = obj.get("propertiesAndTags");
      if (element != null && !element.isJsonNull())
      {
        JsonArray array = element.getAsJsonArray();
        if (array.size() > 0)
        {
          if (propertiesAndTags == null) propertiesAndTags = new ArrayList<String>();
          for (JsonElement elem : array)
          {
            // Elements are read with getAsString, so a number in the array is stored as its text
            // form.
            propertiesAndTags.add(elem.getAsString());
          }
        }
      }

      element = obj.get("propertyValueFilters");
      if (element != null && !element.isJsonNull())
      {
        JsonArray array = element.getAsJsonArray();
        if (array.size() > 0)
        {
          if (propertyValueFilters == null) propertyValueFilters = new ArrayList<PropertyValueFilter>();
          for (JsonElement elem : array)
          {
            // The same append rule applies here: parsed property filters are added after any
            // already present.
            propertyValueFilters.add(PropertyValueFilter.fromJsonObject(elem.getAsJsonObject()));
          }
        }
      }

      element = obj.get("includeRelationships");
      if (element != null && !element.isJsonNull()) setIncludeRelationships(element.getAsBoolean());

      element = obj.get("columnSorters");
      if (element != null && !element.isJsonNull())
      {
        JsonArray array = element.getAsJsonArray();
        if (array.size() > 0)
        {
          if (columnSorters == null) columnSorters = new ArrayList<ColumnSorter>();
          for (JsonElement elem : array)
          {
            columnSorters.add( ColumnSorter.fromJsonObject(elem.getAsJsonObject()) );
          }
        }
      }

      element = obj.get("limitRows");
      // limitRows and lastNMins are read as ints and pass through the plain setters, which
      // overwrite any earlier value.
      if (element != null && !element.isJsonNull()) setLimitRows(element.getAsInt());

      element = obj.get("lastNMins");
      if (element != null && !element.isJsonNull()) setLastNMins(element.getAsInt());

      return this;
    }
    catch (Throwable t)
    {
      // Throwable is caught, so runtime errors such as IllegalStateException or ClassCastException
      // from Gson accessors also reach the caller as an IOException, with the cause attached.
      throw new IOException(t);
    }
  }
}
