/*
 * Maps ComponentTypeStatusSummary to protostuff's wire format through a single shared, stateless
 * instance. Field numbers 1, 2 and 3 are fixed for componentType, statusSummary and
 * componentCount, and getFieldName, getFieldNumber, mergeFrom and writeTo must all agree on that
 * mapping. Reading goes through the message's builder, while nested StatusSummary entries are
 * handled by StatusSummarySchema.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentTypeStatusSummary;
import com.ibm.srm.utils.api.datamodel.StatusSummary;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ComponentTypeStatusSummarySchema implements Schema<ComponentTypeStatusSummary> {

  private static ComponentTypeStatusSummarySchema instance = new ComponentTypeStatusSummarySchema();

  private ComponentTypeStatusSummarySchema() {
  }
  
  public static ComponentTypeStatusSummarySchema getInstance() {
    return instance;
  }
  
  @Override
  public String getFieldName(int number) {
    switch (number) {
      case 1 : return "componentType";
      case 2 : return "statusSummary";
      case 3 : return "componentCount";
      default : return null;
    }
  }
  @Override
  public int getFieldNumber(String name) {
    switch (name) {
      case "componentType" : return 1;
      case "statusSummary" : return 2;
      case "componentCount" : return 3;
      // Returning 0 for an unknown name matches the number that mergeFrom treats as the end of
      // input.
      default : return 0;
    }
  }
  
  @Override
  public boolean isInitialized(ComponentTypeStatusSummary message) {
    // Every field has a usable default, so no message is ever rejected for missing fields.
    return true;
  }
  
  @Override
  public ComponentTypeStatusSummary newMessage() {
    return ComponentTypeStatusSummary.newBuilder().build();
  }
  @Override
  public String messageName() {
    return ComponentTypeStatusSummary.class.getSimpleName();
  }
  @Override
  public String messageFullName() {
    return ComponentTypeStatusSummary.class.getName();
  }
  @Override
  public Class<? super ComponentTypeStatusSummary> typeClass() {
    return ComponentTypeStatusSummary.class; 
  }
  
  @Override
  public void mergeFrom(Input input, ComponentTypeStatusSummary message) throws IOException {
    ComponentTypeStatusSummary.Builder builder = message.toBuilder();  
    // readFieldNumber yields 0 once the input is exhausted, which is the only way the loop ends.
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
      switch (number) {
      case 0: {
        return;
       }
       // The sint32 value is narrowed to short, so an out-of-range 70000 would be stored as 4464.
       case 1: builder.setComponentType((short)input.readSInt32()); break;   
       // Field 2 can repeat, and each occurrence appends one element, so merging into a message
       // that already has entries adds to them.
       case 2: builder.addStatusSummary(input.mergeObject(null, StatusSummarySchema.getInstance())); break;
       case 3: builder.setComponentCount(input.readSInt32()); break;
       default:
         input.handleUnknownField(number, this);
       }
    }
  }
  
  @Override
  public void writeTo(Output output, ComponentTypeStatusSummary message) throws IOException {
    // Zero counts and an empty or null list are omitted, so reading them back yields the same
    // defaults. Null list entries are skipped when writing.
    if (message.getComponentType() != 0) 
      output.writeSInt32(1, message.getComponentType(), false);
    if (message.getStatusSummary() != null && message.getStatusSummary().size() != 0) {
      for (StatusSummary obj : message.getStatusSummary()) {
        if (obj != null)
          output.writeObject(2, obj, StatusSummarySchema.getInstance(), true);
      }
    }
    if (message.getComponentCount() != 0)
      output.writeSInt32(3, message.getComponentCount(), false);
  }
  
}
