/*
 * Maps Zone objects to and from protostuff's tagged field stream, with field 1 the name and field
 * 2 a repeated ZoneMember. getInstance hands out one shared instance, and ZoneSetSchema uses it
 * for its nested zones. mergeFrom reads tags until the end marker and feeds each value into a
 * builder, while writeTo emits only non-null values.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Zone;
import com.ibm.srm.utils.api.datamodel.ZoneMember;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ZoneSchema implements Schema<Zone> {

  private static ZoneSchema instance = new ZoneSchema();

  private ZoneSchema() {

  }

  public static ZoneSchema getInstance() {
    return instance;
  }

  @Override
  public String getFieldName(int number) {
    // Unknown numbers give null; these numbers must stay in step with getFieldNumber, mergeFrom
    // and writeTo.
    switch (number) {
      case 1:
        return "name";
      case 2:
        return "members";
      default:
        return null;
    }
  }

  @Override
  public int getFieldNumber(String name) {
    switch (name) {
      case "name":
        return 1;
      case "members":
        return 2;
      default:
        // Zero is also protostuff's end-of-message tag, so an unknown name never maps to a real
        // field; a null name throws NullPointerException from the string switch.
        return 0;
    }
  }

  @Override
  public boolean isInitialized(Zone message) {
    // No field is required, so every Zone counts as complete.
    return true;
  }

  @Override
  public Zone newMessage() {
    return Zone.newBuilder().build();
  }

  @Override
  public String messageName() {
    return Zone.class.getSimpleName();
  }

  @Override
  public String messageFullName() {
    return Zone.class.getName();
  }

  @Override
  public Class<? super Zone> typeClass() {
    return Zone.class;
  }

  @Override
  public void mergeFrom(Input input, Zone message) throws IOException {
    Zone.Builder builder = message.toBuilder();
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
      switch (number) {
        // readFieldNumber returns 0 once the message ends, and this is the only exit from the
        // loop.
        case 0:
          return;
        case 1:
          builder.setName(input.readString());
          break;
        case 2:
          // Each field-2 occurrence is read as a fresh nested ZoneMember, since null means there
          // is no existing object to merge into, and it is appended so repeats build up the list.
          builder.addMembers(input.mergeObject(null, ZoneMemberSchema.getInstance()));
          break;
        default:
          input.handleUnknownField(number, this);
      }
    }
  }

  @Override
  public void writeTo(Output output, Zone message) throws IOException {
    if (message.getName() != null) {
      output.writeString(1, message.getName(), false);
    }

    // A null or empty list writes nothing; null entries inside it are skipped, and each member is
    // written as its own field 2 marked repeated.
    if ((message.getMembers() != null) && (message.getMembers().size() != 0)) {
      for (ZoneMember obj : message.getMembers()) {
        if (obj != null) {
          output.writeObject(2, obj, ZoneMemberSchema.getInstance(), true);
        }
      }
    }
  }

}
