/*
 * Serializes DataCollectorSystemMapping with protostuff, using field numbers 1 to 6. The fields
 * are a nested TopLevelSystemID, two enums, a zigzag 64-bit timestamp and two short icons sent as
 * zigzag 32-bit ints. mergeFrom reads numbered fields into message.toBuilder() until it reads
 * number 0. writeTo writes each field only when it differs from its default. getInstance returns
 * the one shared instance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DataCollectorSystemMapping;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class DataCollectorSystemMappingSchema
  implements Schema<DataCollectorSystemMapping>
{
  private static DataCollectorSystemMappingSchema instance = new DataCollectorSystemMappingSchema();
  
  private DataCollectorSystemMappingSchema() {}
  
  public static DataCollectorSystemMappingSchema getInstance()
  {
    return instance;
  }
  
  /**
   * Numbers outside 1..6 fall out of the switch and return null.
   */
  public String getFieldName(int number)
  {
    switch (number)
    {
    case 1: 
      return "systemID";
    case 2: 
      return "connState";
    case 3: 
      return "connRole";
    case 4: 
      return "lastContact";
    case 5: 
      return "connectionStateIcon";
    case 6: 
      return "connectionRoleIcon";
    }
    return null;
  }
  
  /**
   * Unknown names return 0, which mergeFrom reads as end of message; a null name throws
   * NullPointerException from the String switch.
   */
  public int getFieldNumber(String name)
  {
    switch (name)
    {
    case "systemID": 
      return 1;
    case "connState": 
      return 2;
    case "connRole": 
      return 3;
    case "lastContact": 
      return 4;
    case "connectionStateIcon": 
      return 5;
    case "connectionRoleIcon": 
      return 6;
    }
    return 0;
  }
  
  public boolean isInitialized(DataCollectorSystemMapping message)
  {
    return true;
  }
  
  public DataCollectorSystemMapping newMessage()
  {
    return DataCollectorSystemMapping.newBuilder().build();
  }
  
  public String messageName()
  {
    return DataCollectorSystemMapping.class.getSimpleName();
  }
  
  public String messageFullName()
  {
    return DataCollectorSystemMapping.class.getName();
  }
  
  public Class<? super DataCollectorSystemMapping> typeClass()
  {
    return DataCollectorSystemMapping.class;
  }
  
  public void mergeFrom(Input input, DataCollectorSystemMapping message)
    throws IOException
  {
    // Each recognized number overwrites the previous value, so a field repeated in the stream
    // keeps its last value; unknown numbers are passed to handleUnknownField.
    DataCollectorSystemMapping.Builder builder = message.toBuilder();
    for (int number = input.readFieldNumber(this);; number = 
          input.readFieldNumber(this)) {
      switch (number)
      {
      case 0: 
        return;
      case 1: 
        // Field 1 decodes a fresh TopLevelSystemID (the null target) and replaces the current one
        // instead of merging into it.
        builder.setSystemID(input
          .mergeObject(null, TopLevelSystemIDSchema.getInstance()));
        break;
      case 2: 
        // Enums travel as numbers; writeTo never sends 0, so a missing field 2 or 3 leaves the
        // builder's value unchanged.
        builder.setConnState(
          DataCollectorSystemMapping.ConnectionState.forNumber(input
          .readEnum()));
        break;
      case 3: 
        builder.setConnRole(
          DataCollectorSystemMapping.ConnectionRole.forNumber(input
          .readEnum()));
        break;
      case 4: 
        builder.setLastContact(input.readSInt64());
        break;
      case 5: 
        // The icon is read as sint32 but stored as a short, so the cast keeps only the low 16
        // bits: 70000 would read back as 4464.
        builder.setConnectionStateIcon((short)input.readSInt32());
        break;
      case 6: 
        builder.setConnectionRoleIcon((short)input.readSInt32());
        break;
      default: 
        input.handleUnknownField(number, this);
      }
    }
  }
  
  /**
   * Output follows field-number order; null or zero values and enum constants numbered 0 are
   * omitted, so a mapping reset by the builder's clear() writes no fields.
   */
  public void writeTo(Output output, DataCollectorSystemMapping message)
    throws IOException
  {
    if (message.getSystemID() != null) {
      output.writeObject(1, message.getSystemID(), TopLevelSystemIDSchema.getInstance(), false);
    }
    if ((message.getConnState() != null) && (message.getConnState().getNumber() != 0)) {
      output.writeEnum(2, message.getConnState().getNumber(), false);
    }
    if ((message.getConnRole() != null) && (message.getConnRole().getNumber() != 0)) {
      output.writeEnum(3, message.getConnRole().getNumber(), false);
    }
    if (message.getLastContact() != 0L) {
      output.writeSInt64(4, message.getLastContact(), false);
    }
    if (message.getConnectionStateIcon() != 0) {
      output.writeSInt32(5, message.getConnectionStateIcon(), false);
    }
    if (message.getConnectionRoleIcon() != 0) {
      output.writeSInt32(6, message.getConnectionRoleIcon(), false);
    }
  }
}
