package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.DataCollector;
import com.ibm.srm.utils.api.datamodel.DeviceDataCollectorMapping;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;

import java.io.IOException;

/**
 * This builder is the message object itself: build() returns this.
 */
public final class DeviceDataCollectorMappingBuilder
  extends DeviceDataCollectorMapping
  implements DeviceDataCollectorMapping.Builder
{
  /**
   * The setters store the given reference as it is; null clears the field.
   */
  public DeviceDataCollectorMapping.Builder setSystem(TopLevelSystem system)
  {
    this.system = system;
    return this;
  }
  
  public DeviceDataCollectorMapping.Builder setSystem(TopLevelSystem.Builder system)
  {
    this.system = (system == null ? null : system.build());
    return this;
  }
  
  public DeviceDataCollectorMapping.Builder setDataCollector(DataCollector dataCollector)
  {
    this.dataCollector = dataCollector;
    return this;
  }
  
  public DeviceDataCollectorMapping.Builder setDataCollector(DataCollector.Builder dataCollector)
  {
    this.dataCollector = (dataCollector == null ? null : dataCollector.build());
    return this;
  }
  
  public DeviceDataCollectorMapping build()
  {
    // build() returns this object, so later setter calls change an instance that has already been
    // handed out.
    return this;
  }
  
  public DeviceDataCollectorMapping.Builder clear()
  {
    this.system = null;
    this.dataCollector = null;
    
    return this;
  }
  
  public DeviceDataCollectorMapping.Builder mergeJsonObject(JsonObject obj)
    throws IOException
  {
    // A null object leaves the builder as it was. Only keys that are present and non-null
    // overwrite fields; all other fields keep their values.
    if (obj == null) {
      return this;
    }
    try
    {
      JsonElement element = obj.get("system");
      if ((element != null) && (!element.isJsonNull())) {
        // getAsJsonObject throws for a non-object value, and the catch below wraps that as an
        // IOException.
        setSystem(TopLevelSystem.fromJsonObject(element.getAsJsonObject()));
      }
      
      element = obj.get("dataCollector");
      if ((element != null) && (!element.isJsonNull())) {
        setDataCollector(DataCollector.fromJsonObject(element.getAsJsonObject()));
      }
      
      return this;
    }
    catch (Throwable t)
    {
      throw new IOException(t);
    }
  }
}
