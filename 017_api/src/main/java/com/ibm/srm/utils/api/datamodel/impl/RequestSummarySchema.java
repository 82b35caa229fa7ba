/*
 * Encodes a RequestSummary as two protostuff sint32 fields: the request row count as 1 and the
 * total row count as 2. Values of 0 are not written, so a count of 0 and a missing field look the
 * same on the wire.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.RequestSummary;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class RequestSummarySchema implements Schema<RequestSummary> {

  private static RequestSummarySchema instance = new RequestSummarySchema();

  private RequestSummarySchema() {}

  public static RequestSummarySchema getInstance() {
    return instance;
  }

  public String getFieldName(int number) {
    switch(number) {
      case 1: return "requestRowCount";
      case 2: return "totalRowCount";
      default: return null;
    }
  }

  /**
   * Any other name gives 0, the number mergeFrom treats as the end of the message.
   */
  public int getFieldNumber(String name) {
    switch(name) {
      case "requestRowCount": return 1;
      case "totalRowCount": return 2;
      default: return 0;
    }
  }

  public boolean isInitialized(RequestSummary message) {
    return true;
  }

  public RequestSummary newMessage() {
    return RequestSummary.newBuilder().build();
  }

  public String messageName() {
    return RequestSummary.class.getSimpleName();
  }

  public String messageFullName() {
    return RequestSummary.class.getName();
  }

  public Class<? super RequestSummary> typeClass() {
    return RequestSummary.class;
  }

  public void mergeFrom(Input input, RequestSummary message) throws IOException {
     RequestSummary.Builder builder = message.toBuilder();
     for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
       switch(number) {
         case 0:
           return;
         case 1:
           // sint32 uses zigzag encoding, so small negative counts stay short: -1 is sent as 1 and
           // 1 as 2 before varint coding.
           builder.setRequestRowCount(input.readSInt32());
           break;
         case 2:
           builder.setTotalRowCount(input.readSInt32());
           break;
         default:
           input.handleUnknownField(number, this);
       }
     }
  }

  public void writeTo(Output output, RequestSummary message) throws IOException {
    // Skipping zeros means a summary with requestRowCount 0 and totalRowCount 5 writes only field
    // 2.
    if(message.getRequestRowCount() != 0) {
      output.writeSInt32(1, message.getRequestRowCount(), false);
    }

    if(message.getTotalRowCount() != 0) {
      output.writeSInt32(2, message.getTotalRowCount(), false);
    }

  }
}
