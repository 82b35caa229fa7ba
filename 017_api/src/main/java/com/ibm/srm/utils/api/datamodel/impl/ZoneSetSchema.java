/*
 * Maps ZoneSet objects to and from protostuff's tagged stream, with field 1 the name, field 2 the
 * active flag as an unsigned int and field 3 repeated zones. Nested zones are read and written
 * through the shared ZoneSchema instance, so both schemas must agree on the Zone layout. The
 * constructor is private, so getInstance returns the only instance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Zone;
import com.ibm.srm.utils.api.datamodel.ZoneSet;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ZoneSetSchema implements Schema<ZoneSet> {

  private static ZoneSetSchema instance = new ZoneSetSchema();

  private ZoneSetSchema() {

  }

  public static ZoneSetSchema getInstance() {
    return instance;
  }

  @Override
  public String getFieldName(int number) {
    switch (number) {
      case 1:
        return "name";
      case 2:
        return "isActive";
      case 3:
        return "zones";
      default:
        return null;
    }
  }

  @Override
  public int getFieldNumber(String name) {
    switch (name) {
      case "name":
        return 1;
      case "isActive":
        return 2;
      case "zones":
        return 3;
      default:
        // Zero is protostuff's end-of-message tag, so unknown names map to a number that no field
        // uses.
        return 0;
    }
  }

  @Override
  public boolean isInitialized(ZoneSet message) {
    // Every field is optional, so any ZoneSet is accepted as complete.
    return true;
  }

  @Override
  public ZoneSet newMessage() {
    // An empty ZoneSet from a fresh builder is the starting point for a later mergeFrom.
    return ZoneSet.newBuilder().build();
  }

  @Override
  public String messageName() {
    return ZoneSet.class.getSimpleName();
  }

  @Override
  public String messageFullName() {
    return ZoneSet.class.getName();
  }

  @Override
  public Class<? super ZoneSet> typeClass() {
    return ZoneSet.class;
  }

  @Override
  public void mergeFrom(Input input, ZoneSet message) throws IOException {
    ZoneSet.Builder builder = message.toBuilder();
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
      switch (number) {
        case 0:
          return;
        case 1:
          builder.setName(input.readString());
          break;
        case 2:
          // Any non-zero value counts as true: 1 gives true, 0 gives false, and 7 also gives true.
          builder.setIsActive(input.readUInt32() != 0);
          break;
        case 3:
          // Each field-3 entry is decoded as a new Zone and appended, so repeated entries
          // accumulate.
          builder.addZones(input.mergeObject(null, ZoneSchema.getInstance()));
          break;
        default:
          // Unrecognised numbers are handed back to the input rather than ending the read.
          input.handleUnknownField(number, this);
      }
    }
  }

  @Override
  public void writeTo(Output output, ZoneSet message) throws IOException {
    if (message.getName() != null) {
      output.writeString(1, message.getName(), false);
    }

    // False is never written; a reader finds the field absent and keeps the default false, so only
    // true is sent, as the value 1.
    if (message.isIsActive()) {
      output.writeUInt32(2, 1, false);
    }

    // A null or empty list writes nothing, and null entries are skipped so that every zone written
    // is a real object.
    if ((message.getZones() != null) && (message.getZones().size() != 0)) {
      for (Zone obj : message.getZones()) {
        if (obj != null) {
          output.writeObject(3, obj, ZoneSchema.getInstance(), true);
        }
      }
    }
  }

}
