/*
 * Protostuff schema that maps SalesAlertDefinition to four numbered fields: 1 type and 2 operation
 * as enum numbers, 3 and 4 as repeated UUID strings. Reading applies each field through the
 * message's builder, so the builder's null rules and lazy list creation apply. Writing omits enums
 * whose number is 0, as well as null or empty lists. Field numbers must agree across both lookups,
 * mergeFrom and writeTo.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.SalesAlertDefinition;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class SalesAlertDefinitionSchema implements Schema<SalesAlertDefinition> {
  
  private static SalesAlertDefinitionSchema instance = new SalesAlertDefinitionSchema();
  
  private SalesAlertDefinitionSchema() {}
  
  public static SalesAlertDefinitionSchema getInstance() {
    return instance;
  }
  
  @Override
  public String getFieldName(int number) {
    switch (number) {
      case 1:
        return "type";
      case 2:
        return "operation";
      case 3:
        return "deviceUuidsSuccess";
      case 4:
        return "deviceUuidsFailed";
      default:
        return null;
    }
  }
  
  @Override
  public int getFieldNumber(String name) {
    // Unknown names map to 0, which mergeFrom treats as end of message; a null name throws
    // NullPointerException.
    switch (name) {
      case "type":
        return 1;
      case "operation":
        return 2;
      case "deviceUuidsSuccess":
        return 3;
      case "deviceUuidsFailed":
        return 4;
      default:
        return 0;
    }
  }
  
  @Override
  public boolean isInitialized(SalesAlertDefinition message) {
    return true;
  }
  
  @Override
  public SalesAlertDefinition newMessage() {
    return SalesAlertDefinition.newBuilder().build();
  }
  
  @Override
  public String messageName() {
    return SalesAlertDefinition.class.getSimpleName();
  }
  
  @Override
  public String messageFullName() {
    return SalesAlertDefinition.class.getName();
  }
  
  @Override
  public Class<? super SalesAlertDefinition> typeClass() {
    return SalesAlertDefinition.class;
  }
  
  @Override
  public void mergeFrom(Input input, SalesAlertDefinition message) throws IOException {
    // Fields are applied through the builder returned by toBuilder, not by assigning to the
    // message directly.
    SalesAlertDefinition.Builder builder = message.toBuilder();
    SalesAlertDefinition.AlertType tmp_type = null;
    SalesAlertDefinition.SalesOperationType tmp_operation = null;
    loop :
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
      switch (number) {
        case 0:
          break loop;
        case 1:
          // The wire number is turned back into the enum by forNumber; if that yields null,
          // setType stores forNumber(0) instead.
          tmp_type = SalesAlertDefinition.AlertType.forNumber(input.readEnum());
          builder.setType(tmp_type);
          break;
          
        case 2:
          tmp_operation = SalesAlertDefinition.SalesOperationType.forNumber(input.readEnum());
          builder.setOperation(tmp_operation);
          break;
          
        case 3:
          // Each field-3 entry appends one string, so repeated entries rebuild the list in wire
          // order.
          builder.addDeviceUuidsSuccess(input.readString());
          break;
        case 4:
          builder.addDeviceUuidsFailed(input.readString());
          break;
        default:
          input.handleUnknownField(number, this);
          break;
      }
    }
  }
  
  @Override
  public void writeTo(Output output, SalesAlertDefinition message) throws IOException {
    // Number 0 is skipped, so a null type and the number-0 type both leave field 1 absent, and
    // mergeFrom then never calls setType for it.
    if (message.getType() != null && message.getType().getNumber() != 0) {
      output.writeEnum(1, message.getType().getNumber(), false);
    }
    if (message.getOperation() != null && message.getOperation().getNumber() != 0) {
      output.writeEnum(2, message.getOperation().getNumber(), false);
    }
    if (message.getDeviceUuidsSuccess() != null && message.getDeviceUuidsSuccess().size() != 0) {
      for (String obj : message.getDeviceUuidsSuccess()) {
        if (obj == null) continue;
        // Written once per non-null element with the repeated flag, so ["u1", null, "u2"] produces
        // two field-3 strings.
        output.writeString(3, obj, true);
      }
    }
    if (message.getDeviceUuidsFailed() != null && message.getDeviceUuidsFailed().size() != 0) {
      for (String obj : message.getDeviceUuidsFailed()) {
        if (obj == null) continue;
        output.writeString(4, obj, true);
      }
    }
  }
  
}
