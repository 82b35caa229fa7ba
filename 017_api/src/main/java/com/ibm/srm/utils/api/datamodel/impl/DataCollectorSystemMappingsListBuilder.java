/*
 * Mutable implementation of DataCollectorSystemMappingsList that is its own builder for a single
 * list of DataCollectorSystemMappings. The list is null until it is set or first added to. The add
 * and remove helpers change it in place, and build returns this same object. mergeJsonObject
 * appends entries decoded from a JSON "mappings" array.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.DataCollectorSystemMappings;
import com.ibm.srm.utils.api.datamodel.DataCollectorSystemMappingsList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DataCollectorSystemMappingsListBuilder
  extends DataCollectorSystemMappingsList
  implements DataCollectorSystemMappingsList.Builder
{
  /**
   * Stores the given list by reference, so later add and remove calls act on the caller's list.
   */
  public DataCollectorSystemMappingsList.Builder setMappings(List<DataCollectorSystemMappings> mappings)
  {
    this.mappings = mappings;
    return this;
  }
  
  public DataCollectorSystemMappingsList.Builder addMappings(DataCollectorSystemMappings value)
  {
    if (value == null) {
      return this;
    }
    if (this.mappings == null) {
      this.mappings = new ArrayList();
    }
    this.mappings.add(value);
    return this;
  }
  
  /**
   * Null builders are ignored; otherwise the built value is appended.
   */
  public DataCollectorSystemMappingsList.Builder addMappings(DataCollectorSystemMappings.Builder value)
  {
    if (value == null) {
      return this;
    }
    if (this.mappings == null) {
      this.mappings = new ArrayList();
    }
    this.mappings.add(value.build());
    return this;
  }
  
  public DataCollectorSystemMappingsList.Builder addAllMappings(Collection<DataCollectorSystemMappings> mappings)
  {
    if (mappings == null) {
      return this;
    }
    if (this.mappings == null) {
      this.mappings = new ArrayList();
    }
    this.mappings.addAll(mappings);
    return this;
  }
  
  public DataCollectorSystemMappingsList.Builder removeMappings(DataCollectorSystemMappings value)
  {
    if ((value == null) || (this.mappings == null) || 
      (this.mappings.size() == 0)) {
      return this;
    }
    this.mappings.remove(value);
    
    return this;
  }
  
  /**
   * The builder is built first and the result is removed, matched by equals against the first
   * equal entry.
   */
  public DataCollectorSystemMappingsList.Builder removeMappings(DataCollectorSystemMappings.Builder value)
  {
    if ((value == null) || (this.mappings == null) || 
      (this.mappings.size() == 0)) {
      return this;
    }
    this.mappings.remove(value.build());
    
    return this;
  }
  
  public DataCollectorSystemMappingsList build()
  {
    return this;
  }
  
  /**
   * Drops the list entirely, setting it back to null rather than to an empty list.
   */
  public DataCollectorSystemMappingsList.Builder clear()
  {
    this.mappings = null;
    
    return this;
  }
  
  /**
   * Entries from the mappings array are appended after existing ones; an element that is not an
   * object, such as a number, makes getAsJsonObject throw, which surfaces as IOException after the
   * earlier elements were already added.
   */
  public DataCollectorSystemMappingsList.Builder mergeJsonObject(JsonObject obj)
    throws IOException
  {
    if (obj == null) {
      return this;
    }
    try
    {
      JsonElement element = obj.get("mappings");
      if ((element == null) || (element.isJsonNull())) {
        return this;
      }
      JsonArray array = element.getAsJsonArray();
      if (array.size() > 0)
      {
        if (this.mappings == null) {
          this.mappings = new ArrayList();
        }
        for (JsonElement elem : array) {
          this.mappings.add(DataCollectorSystemMappings
            .fromJsonObject(elem.getAsJsonObject()));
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
