/*
 * Serializes a Report as protostuff fields 1 to 4, handing each nested value to its own schema
 * singleton. Definition, schedule and default cost are single fields; delivery options are a
 * repeated field. The numbers in getFieldName and getFieldNumber must match the cases in mergeFrom
 * and writeTo, so all four places change together when a field is added.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DefaultCost;
import com.ibm.srm.utils.api.datamodel.Report;
import com.ibm.srm.utils.api.datamodel.ReportDefinition;
import com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions;
import com.ibm.srm.utils.api.datamodel.Schedule;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ReportSchema implements Schema<Report> {

  private static ReportSchema instance = new ReportSchema();

  private ReportSchema() {}

  public static ReportSchema getInstance() {
    return instance;
  }

  public String getFieldName(int number) {
    switch(number) {
      case 1: return "reportDefinition";
      case 2: return "schedule";
      case 3: return "deliveryOptions";
      case 4: return "defaultCost";
      default: return null;
    }
  }

  /**
   * Any other name gives 0, the number mergeFrom treats as the end of the message.
   */
  public int getFieldNumber(String name) {
    switch(name) {
      case "reportDefinition": return 1;
      case "schedule": return 2;
      case "deliveryOptions": return 3;
      case "defaultCost": return 4;
      default: return 0;
    }
  }

  public boolean isInitialized(Report message) {
    return true;
  }

  public Report newMessage() {
    return Report.newBuilder().build();
  }

  public String messageName() {
    return Report.class.getSimpleName();
  }

  public String messageFullName() {
    return Report.class.getName();
  }

  public Class<? super Report> typeClass() {
    return Report.class;
  }

  public void mergeFrom(Input input, Report message) throws IOException {
     Report.Builder builder = message.toBuilder();
     for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
       switch(number) {
         case 0:
           return;
         case 1:
           // Each single field is read into a new object and then set, so if field 1 appears twice
           // the later value replaces the earlier one instead of merging into it.
           builder.setReportDefinition(input.mergeObject(null, ReportDefinitionSchema.getInstance()));
           break;
         case 2:
           builder.setSchedule(input.mergeObject(null, ScheduleSchema.getInstance()));
           break;
         case 3:
           // Field 3 is repeated: every occurrence appends one more delivery option.
           builder.addDeliveryOptions(input.mergeObject(null, ReportDeliveryOptionsSchema.getInstance()));
           break;
         case 4:
           builder.setDefaultCost(input.mergeObject(null, DefaultCostSchema.getInstance()));
           break;
         default:
           input.handleUnknownField(number, this);
       }
     }
  }

  public void writeTo(Output output, Report message) throws IOException {
    // Null single fields are left out of the stream rather than written as empty messages.
    if(message.getReportDefinition() != null) {
      output.writeObject(1, message.getReportDefinition(), ReportDefinitionSchema.getInstance(), false);
    }

    if(message.getSchedule() != null) {
      output.writeObject(2, message.getSchedule(), ScheduleSchema.getInstance(), false);
    }


    // Each delivery option is written as its own field-3 entry with the repeated flag set. Null
    // entries are skipped, so the list written can be shorter than the list held.
    if(message.getDeliveryOptions() != null && message.getDeliveryOptions().size() != 0) {
      for(ReportDeliveryOptions obj : message.getDeliveryOptions()) {
        if(obj != null) {
          output.writeObject(3, obj, ReportDeliveryOptionsSchema.getInstance(), true);
        }
      }
    }



    if(message.getDefaultCost() != null) {
      output.writeObject(4, message.getDefaultCost(), DefaultCostSchema.getInstance(), false);
    }

  }
}
