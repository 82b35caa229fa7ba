/*
 * Encodes a ReportTableColumn as three protostuff string fields: 1 is column, 2 is styles and 3 is
 * type. The number-to-name tables in getFieldName and getFieldNumber must agree with the cases in
 * mergeFrom and writeTo.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ReportTableColumn;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ReportTableColumnSchema implements Schema<ReportTableColumn> {

  private static ReportTableColumnSchema instance = new ReportTableColumnSchema();

  private ReportTableColumnSchema() {}

  public static ReportTableColumnSchema getInstance() {
    return instance;
  }

  public String getFieldName(int number) {
    switch(number) {
      case 1: return "column";
      case 2: return "styles";
      case 3: return "type";
      default: return null;
    }
  }

  /**
   * Any other name gives 0, the number mergeFrom treats as the end of the message.
   */
  public int getFieldNumber(String name) {
    switch(name) {
      case "column": return 1;
      case "styles": return 2;
      case "type": return 3;
      default: return 0;
    }
  }

  public boolean isInitialized(ReportTableColumn message) {
    return true;
  }

  public ReportTableColumn newMessage() {
    return ReportTableColumn.newBuilder().build();
  }

  public String messageName() {
    return ReportTableColumn.class.getSimpleName();
  }

  public String messageFullName() {
    return ReportTableColumn.class.getName();
  }

  public Class<? super ReportTableColumn> typeClass() {
    return ReportTableColumn.class;
  }

  public void mergeFrom(Input input, ReportTableColumn message) throws IOException {
     ReportTableColumn.Builder builder = message.toBuilder();
     // Reads field numbers until 0. A string field that repeats overwrites the earlier value, and
     // unknown numbers go to the input's handleUnknownField.
     for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
       switch(number) {
         case 0:
           return;
         case 1:
           builder.setColumn(input.readString());
           break;
         case 2:
           builder.setStyles(input.readString());
           break;
         case 3:
           builder.setType(input.readString());
           break;
         default:
           input.handleUnknownField(number, this);
       }
     }
  }

  public void writeTo(Output output, ReportTableColumn message) throws IOException {
    // Null strings are left out of the output, but an empty string is still written as field 1.
    if(message.getColumn() != null) {
      output.writeString(1, message.getColumn(), false);
    }

    if(message.getStyles() != null) {
      output.writeString(2, message.getStyles(), false);
    }

    if(message.getType() != null) {
      output.writeString(3, message.getType(), false);
    }

  }
}
