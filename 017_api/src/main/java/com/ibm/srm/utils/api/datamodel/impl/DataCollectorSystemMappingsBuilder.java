/*
 * Mutable implementation of DataCollectorSystemMappings that is its own builder, holding one
 * DataCollector and a list of DataCollectorSystemMapping entries. Setters and list helpers change
 * the inherited fields and return this, and build returns the same object. mergeJsonObject fills
 * both fields from JSON through DataCollector.fromJsonObject and
 * DataCollectorSystemMapping.fromJsonObject. The list starts null, and the first add, addAll or
 * JSON merge creates it.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.DataCollector;
import com.ibm.srm.utils.api.datamodel.DataCollectorSystemMapping;
import com.ibm.srm.utils.api.datamodel.DataCollectorSystemMappings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DataCollectorSystemMappingsBuilder
  extends DataCollectorSystemMappings
  implements DataCollectorSystemMappings.Builder
{
  /**
   * Stores a default DataCollector if none is set and returns toBuilder() of the stored value;
   * pass the edited builder to setCollector to keep its result.
   */
  public DataCollector.Builder getCollectorBuilder()
  {
    if (this.collector == null) {
      this.collector = DataCollector.newBuilder().build();
    }
    return this.collector.toBuilder();
  }
  
  public DataCollectorSystemMappings.Builder setCollector(DataCollector collector)
  {
    this.collector = collector;
    return this;
  }
  
  public DataCollectorSystemMappings.Builder setCollector(DataCollector.Builder collector)
  {
    this.collector = (collector == null ? null : collector.build());
    return this;
  }
  
  /**
   * Keeps the caller's list by reference, so later add and remove calls change that list and fail
   * if it cannot be modified.
   */
  public DataCollectorSystemMappings.Builder setSystemMappings(List<DataCollectorSystemMapping> systemMappings)
  {
    this.systemMappings = systemMappings;
    return this;
  }
  
  /**
   * Null values are ignored, so this method never adds a null to the list.
   */
  public DataCollectorSystemMappings.Builder addSystemMappings(DataCollectorSystemMapping value)
  {
    if (value == null) {
      return this;
    }
    if (this.systemMappings == null) {
      this.systemMappings = new ArrayList();
    }
    this.systemMappings.add(value);
    return this;
  }
  
  public DataCollectorSystemMappings.Builder addSystemMappings(DataCollectorSystemMapping.Builder value)
  {
    if (value == null) {
      return this;
    }
    if (this.systemMappings == null) {
      this.systemMappings = new ArrayList();
    }
    this.systemMappings.add(value.build());
    return this;
  }
  
  /**
   * Appends in the collection's iteration order; a null collection is ignored, but null elements
   * inside it are added as they are.
   */
  public DataCollectorSystemMappings.Builder addAllSystemMappings(Collection<DataCollectorSystemMapping> systemMappings)
  {
    if (systemMappings == null) {
      return this;
    }
    if (this.systemMappings == null) {
      this.systemMappings = new ArrayList();
    }
    this.systemMappings.addAll(systemMappings);
    return this;
  }
  
  /**
   * Removes at most the first element that equals value; a null value or a missing or empty list
   * leaves everything unchanged.
   */
  public DataCollectorSystemMappings.Builder removeSystemMappings(DataCollectorSystemMapping value)
  {
    if ((value == null) || (this.systemMappings == null) || 
      (this.systemMappings.size() == 0)) {
      return this;
    }
    this.systemMappings.remove(value);
    
    return this;
  }
  
  public DataCollectorSystemMappings.Builder removeSystemMappings(DataCollectorSystemMapping.Builder value)
  {
    if ((value == null) || (this.systemMappings == null) || 
      (this.systemMappings.size() == 0)) {
      return this;
    }
    this.systemMappings.remove(value.build());
    
    return this;
  }
  
  public DataCollectorSystemMappings build()
  {
    return this;
  }
  
  public DataCollectorSystemMappings.Builder clear()
  {
    this.collector = null;
    this.systemMappings = null;
    return this;
  }
  
  /**
   * The collector key replaces the current collector, while systemMappings entries are appended to
   * any existing list rather than substituted. A missing or null systemMappings returns after the
   * collector step, and an empty array leaves the list as it was, null included. Errors are
   * wrapped in IOException, and whatever was applied before the error stays.
   */
  public DataCollectorSystemMappings.Builder mergeJsonObject(JsonObject obj)
    throws IOException
  {
    if (obj == null) {
      return this;
    }
    try
    {
      JsonElement element = obj.get("collector");
      if ((element != null) && (!element.isJsonNull())) {
        setCollector(DataCollector.fromJsonObject(element.getAsJsonObject()));
      }
      
      element = obj.get("systemMappings");
      if ((element == null) || (element.isJsonNull())) {
        return this;
      }
      JsonArray array = element.getAsJsonArray();
      if (array.size() > 0)
      {
        if (this.systemMappings == null) {
          this.systemMappings = new ArrayList();
        }
        for (JsonElement elem : array) {
          this.systemMappings.add(DataCollectorSystemMapping.fromJsonObject(elem
            .getAsJsonObject()));
        }
      }
      return this;
    }
    catch (Throwable t)
    {
      throw new IOException(t);
    }
  }
}
