/*
 * Encodes a ReportTableRow as one repeated protostuff string field, number 1, with one entry per
 * cell in list order. On reading, each field-1 string is appended through addRow, so the cells
 * keep the order in which they were written.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ReportTableRow;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ReportTableRowSchema implements Schema<ReportTableRow> {

  private static ReportTableRowSchema instance = new ReportTableRowSchema();

  private ReportTableRowSchema() {}

  public static ReportTableRowSchema getInstance() {
    return instance;
  }

  public String getFieldName(int number) {
    switch(number) {
      case 1: return "row";
      default: return null;
    }
  }

  /**
   * Any other name gives 0, the number mergeFrom treats as the end of the message.
   */
  public int getFieldNumber(String name) {
    switch(name) {
      case "row": return 1;
      default: return 0;
    }
  }

  public boolean isInitialized(ReportTableRow message) {
    return true;
  }

  public ReportTableRow newMessage() {
    return ReportTableRow.newBuilder().build();
  }

  public String messageName() {
    return ReportTableRow.class.getSimpleName();
  }

  public String messageFullName() {
    return ReportTableRow.class.getName();
  }

  public Class<? super ReportTableRow> typeClass() {
    return ReportTableRow.class;
  }

  public void mergeFrom(Input input, ReportTableRow message) throws IOException {
     ReportTableRow.Builder builder = message.toBuilder();
     for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
       switch(number) {
         case 0:
           return;
         case 1:
           // Each occurrence adds one cell. A null cell that was written as an empty string comes
           // back as "", so ["a", null, "c"] reads back as ["a", "", "c"].
           builder.addRow(input.readString());
           break;
         default:
           input.handleUnknownField(number, this);
       }
     }
  }

  public void writeTo(Output output, ReportTableRow message) throws IOException {
    // A null or empty row writes no field at all.
    if(message.getRow() != null && message.getRow().size() != 0) {
      // Null cells are written as empty strings, so every later cell keeps its column.
      for(String obj : message.getRow()) {
        output.writeString(1, obj == null ? "" : obj, true);
      }
    }
  }
}
