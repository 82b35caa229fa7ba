/*
 * Protostuff schema for SalesAlert, with field 1 a repeated emailId string and field 2 a repeated
 * nested SalesAlertDefinition. The nested entries use the shared SalesAlertDefinitionSchema, the
 * same encoding SalesAlertDefinitionListSchema uses for its field 1. mergeFrom appends each entry
 * through the builder, and writeTo emits one entry per non-null element.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.SalesAlert;
import com.ibm.srm.utils.api.datamodel.SalesAlertDefinition;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class SalesAlertSchema implements Schema<SalesAlert> {
  
  private static SalesAlertSchema instance = new SalesAlertSchema();
  
  private SalesAlertSchema() {}
  
  public static SalesAlertSchema getInstance() {
    return instance;
  }
  
  @Override
  public String getFieldName(int number) {
    switch (number) {
      case 1:
        return "emailId";
      case 2:
        return "salesAlert";
      default:
        return null;
    }
  }
  
  @Override
  public int getFieldNumber(String name) {
    // Unknown names yield 0, and a null name throws NullPointerException.
    switch (name) {
      case "emailId":
        return 1;
      case "salesAlert":
        return 2;
      default:
        return 0;
    }
  }
  
  @Override
  public boolean isInitialized(SalesAlert message) {
    return true;
  }
  
  @Override
  public SalesAlert newMessage() {
    return SalesAlert.newBuilder().build();
  }
  
  @Override
  public String messageName() {
    return SalesAlert.class.getSimpleName();
  }
  
  @Override
  public String messageFullName() {
    return SalesAlert.class.getName();
  }
  
  @Override
  public Class<? super SalesAlert> typeClass() {
    return SalesAlert.class;
  }
  
  @Override
  public void mergeFrom(Input input, SalesAlert message) throws IOException {
    SalesAlert.Builder builder = message.toBuilder();
    loop :
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
      switch (number) {
        case 0:
          break loop;
        case 1:
          builder.addEmailId(input.readString());
          break;
        case 2:
          // mergeObject with null lets the nested schema's newMessage create each definition.
          builder.addSalesAlert(input.mergeObject(null, SalesAlertDefinitionSchema.getInstance()));
          break;
        default:
          // Unrecognised numbers go to the input's handleUnknownField.
          input.handleUnknownField(number, this);
          break;
      }
    }
  }
  
  @Override
  public void writeTo(Output output, SalesAlert message) throws IOException {
    // Emails are written before alerts; null elements and null or empty lists produce no output.
    if (message.getEmailId() != null && message.getEmailId().size() != 0) {
      for (String obj : message.getEmailId()) {
        if (obj == null) continue;
        output.writeString(1, obj, true);
      }
    }
    if (message.getSalesAlert() != null && message.getSalesAlert().size() != 0) {
      for (SalesAlertDefinition obj : message.getSalesAlert()) {
        if (obj == null) continue;
        output.writeObject(2, obj, SalesAlertDefinitionSchema.getInstance(), true);
      }
    }
  }
  
}
