package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DeviceDataCollectorMapping;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Protostuff schema for DeviceDataCollectorMapping. Tags 1 and 2 must match in getFieldName,
 * getFieldNumber, mergeFrom and writeTo.
 */
public class DeviceDataCollectorMappingSchema
  implements Schema<DeviceDataCollectorMapping>
{
  private static DeviceDataCollectorMappingSchema instance = new DeviceDataCollectorMappingSchema();
  
  private DeviceDataCollectorMappingSchema() {}
  
  public static DeviceDataCollectorMappingSchema getInstance()
  {
    return instance;
  }
  
  public String getFieldName(int number)
  {
    switch (number)
    {
    case 1: 
      return "system";
    case 2: 
      return "dataCollector";
    }
    return null;
  }
  
  public int getFieldNumber(String name)
  {
    switch (name)
    {
    case "system": 
      return 1;
    case "dataCollector": 
      return 2;
    }
    return 0;
  }
  
  public boolean isInitialized(DeviceDataCollectorMapping message)
  {
    return true;
  }
  
  public DeviceDataCollectorMapping newMessage()
  {
    return DeviceDataCollectorMapping.newBuilder().build();
  }
  
  public String messageName()
  {
    return DeviceDataCollectorMapping.class.getSimpleName();
  }
  
  public String messageFullName()
  {
    return DeviceDataCollectorMapping.class.getName();
  }
  
  public Class<? super DeviceDataCollectorMapping> typeClass()
  {
    return DeviceDataCollectorMapping.class;
  }
  
  public void mergeFrom(Input input, DeviceDataCollectorMapping message)
    throws IOException
  {
    DeviceDataCollectorMapping.Builder builder = message.toBuilder();
    for (int number = input.readFieldNumber(this);; number = 
          input.readFieldNumber(this)) {
      switch (number)
      {
      case 0: 
        return;
      case 1: 
        builder.setSystem(input
          .mergeObject(null, TopLevelSystemSchema.getInstance()));
        break;
      case 2: 
        builder.setDataCollector(input
          .mergeObject(null, DataCollectorSchema.getInstance()));
        break;
      default: 
        input.handleUnknownField(number, this);
      }
    }
  }
  
  public void writeTo(Output output, DeviceDataCollectorMapping message)
    throws IOException
  {
    if (message.getSystem() != null) {
      output.writeObject(1, message.getSystem(), TopLevelSystemSchema.getInstance(), false);
    }
    if (message.getDataCollector() != null) {
      output.writeObject(2, message.getDataCollector(), DataCollectorSchema.getInstance(), false);
    }
  }
}
