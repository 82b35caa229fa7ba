/*
 * Protostuff schema for SalesAlertDefinitionList, held as a single shared instance. Its one
 * repeated field, number 1 named salesAlert, is written as one nested message per non-null entry
 * and read back by handing each entry to SalesAlertDefinitionSchema. The name and number lookups
 * must stay in step with mergeFrom and writeTo.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.SalesAlertDefinition;
import com.ibm.srm.utils.api.datamodel.SalesAlertDefinitionList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class SalesAlertDefinitionListSchema implements Schema<SalesAlertDefinitionList> {
  
  private static SalesAlertDefinitionListSchema instance = new SalesAlertDefinitionListSchema();
  
  private SalesAlertDefinitionListSchema() {}
  
  public static SalesAlertDefinitionListSchema getInstance() {
    return instance;
  }
  
  @Override
  public String getFieldName(int number) {
    switch (number) {
      case 1:
        return "salesAlert";
      default:
        return null;
    }
  }
  
  @Override
  public int getFieldNumber(String name) {
    // Returns 0 for unknown names, the same number mergeFrom treats as end of message; a null name
    // throws NullPointerException from the string switch.
    switch (name) {
      case "salesAlert":
        return 1;
      default:
        return 0;
    }
  }
  
  @Override
  public boolean isInitialized(SalesAlertDefinitionList message) {
    return true;
  }
  
  @Override
  public SalesAlertDefinitionList newMessage() {
    return SalesAlertDefinitionList.newBuilder().build();
  }
  
  @Override
  public String messageName() {
    return SalesAlertDefinitionList.class.getSimpleName();
  }
  
  @Override
  public String messageFullName() {
    return SalesAlertDefinitionList.class.getName();
  }
  
  @Override
  public Class<? super SalesAlertDefinitionList> typeClass() {
    return SalesAlertDefinitionList.class;
  }
  
  @Override
  public void mergeFrom(Input input, SalesAlertDefinitionList message) throws IOException {
    SalesAlertDefinitionList.Builder builder = message.toBuilder();
    loop :
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
      switch (number) {
        case 0:
          break loop;
        case 1:
          // Passing null to mergeObject lets SalesAlertDefinitionSchema supply a new message for
          // each entry.
          builder.addSalesAlert(input.mergeObject(null, SalesAlertDefinitionSchema.getInstance()));
          break;
        default:
          // Unrecognised numbers go to the input's handleUnknownField instead of failing the read.
          input.handleUnknownField(number, this);
          break;
      }
    }
  }
  
  @Override
  public void writeTo(Output output, SalesAlertDefinitionList message) throws IOException {
    // A null or empty list writes nothing and null entries are skipped, so [a, null, b] writes two
    // field-1 messages.
    if (message.getSalesAlert() != null && message.getSalesAlert().size() != 0) {
      for (SalesAlertDefinition obj : message.getSalesAlert()) {
        if (obj == null) continue;
        output.writeObject(1, obj, SalesAlertDefinitionSchema.getInstance(), true);
      }
    }
  }
  
}
