/*
 * Serializes a ReportList to and from protostuff streams as one repeated field, number 1, where
 * each entry is a nested Report encoded by the shared ReportSchema instance. getFieldName and
 * getFieldNumber map that number to and from its name, and mergeFrom keeps reading until the input
 * reports field number 0.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Report;
import com.ibm.srm.utils.api.datamodel.ReportList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ReportListSchema implements Schema<ReportList> {

  /**
   * A single shared instance that holds no state, so the same object serves every read and write.
   */
  private static ReportListSchema instance = new ReportListSchema();

  private ReportListSchema() {}

  public static ReportListSchema getInstance() {
    return instance;
  }

  public String getFieldName(int number) {
    switch(number) {
      case 1: return "reports";
      default: return null;
    }
  }

  /**
   * Any other name gives 0, the number mergeFrom treats as the end of the message.
   */
  public int getFieldNumber(String name) {
    switch(name) {
      case "reports": return 1;
      default: return 0;
    }
  }

  public boolean isInitialized(ReportList message) {
    return true;
  }

  public ReportList newMessage() {
    return ReportList.newBuilder().build();
  }

  public String messageName() {
    return ReportList.class.getSimpleName();
  }

  public String messageFullName() {
    return ReportList.class.getName();
  }

  public Class<? super ReportList> typeClass() {
    return ReportList.class;
  }

  public void mergeFrom(Input input, ReportList message) throws IOException {
     ReportList.Builder builder = message.toBuilder();
     for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
       switch(number) {
         case 0:
           return;
         case 1:
           // Each field-1 entry is decoded into a new Report and appended, so three entries in the
           // stream give three reports in stream order.
           builder.addReports(input.mergeObject(null, ReportSchema.getInstance()));
           break;
         default:
           input.handleUnknownField(number, this);
       }
     }
  }

  public void writeTo(Output output, ReportList message) throws IOException {
    // A null or empty list writes nothing, and null elements are skipped, so [r1, null, r2] is
    // written as two reports.
    if(message.getReports() != null && message.getReports().size() != 0) {
      for(Report obj : message.getReports()) {
        if(obj != null) {
          output.writeObject(1, obj, ReportSchema.getInstance(), true);
        }
      }
    }
  }
}
