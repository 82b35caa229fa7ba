/*
 * Encodes a ReportTable as two repeated protostuff fields: columns as field 1 and rows as field 2.
 * Each entry is a nested message handled by the ReportTableColumnSchema or ReportTableRowSchema
 * singleton. On reading, each entry is appended through the builder's add methods, so the order of
 * entries in the stream becomes the list order.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ReportTable;
import com.ibm.srm.utils.api.datamodel.ReportTableColumn;
import com.ibm.srm.utils.api.datamodel.ReportTableRow;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ReportTableSchema implements Schema<ReportTable> {

  private static ReportTableSchema instance = new ReportTableSchema();

  private ReportTableSchema() {}

  public static ReportTableSchema getInstance() {
    return instance;
  }

  public String getFieldName(int number) {
    switch(number) {
      case 1: return "columns";
      case 2: return "rows";
      default: return null;
    }
  }

  /**
   * Any other name gives 0, the number mergeFrom treats as the end of the message.
   */
  public int getFieldNumber(String name) {
    switch(name) {
      case "columns": return 1;
      case "rows": return 2;
      default: return 0;
    }
  }

  public boolean isInitialized(ReportTable message) {
    return true;
  }

  public ReportTable newMessage() {
    return ReportTable.newBuilder().build();
  }

  public String messageName() {
    return ReportTable.class.getSimpleName();
  }

  public String messageFullName() {
    return ReportTable.class.getName();
  }

  public Class<? super ReportTable> typeClass() {
    return ReportTable.class;
  }

  public void mergeFrom(Input input, ReportTable message) throws IOException {
     ReportTable.Builder builder = message.toBuilder();
     for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
       switch(number) {
         case 0:
           return;
         case 1:
           // Each nested entry is read into a new object and appended. Columns and rows may be
           // interleaved in the stream without changing the order within either list.
           builder.addColumns(input.mergeObject(null, ReportTableColumnSchema.getInstance()));
           break;
         case 2:
           builder.addRows(input.mergeObject(null, ReportTableRowSchema.getInstance()));
           break;
         default:
           input.handleUnknownField(number, this);
       }
     }
  }

  public void writeTo(Output output, ReportTable message) throws IOException {
    // All columns are written before any rows. Null entries are skipped, so a table with columns
    // [c1, null] writes only c1.
    if(message.getColumns() != null && message.getColumns().size() != 0) {
      for(ReportTableColumn obj : message.getColumns()) {
        if(obj != null) {
          output.writeObject(1, obj, ReportTableColumnSchema.getInstance(), true);
        }
      }
    }


    // Null rows are skipped the same way, so after a round trip the rows that followed a null
    // entry sit one index lower.
    if(message.getRows() != null && message.getRows().size() != 0) {
      for(ReportTableRow obj : message.getRows()) {
        if(obj != null) {
          output.writeObject(2, obj, ReportTableRowSchema.getInstance(), true);
        }
      }
    }

  }
}
