/*
 * Protostuff schema for a report action: field 1 carries the action as an enum number, and field 2
 * carries the report as a nested message encoded by ReportSchema. mergeFrom reads fields until the
 * end marker and applies them through the builder from toBuilder. writeTo skips default values.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Report;
import com.ibm.srm.utils.api.datamodel.ReportAction;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ReportActionSchema implements Schema<ReportAction> {

   private static ReportActionSchema instance = new ReportActionSchema();

   private ReportActionSchema() {}

   public static ReportActionSchema getInstance() {
      return instance;
   }

   @Override
   public String getFieldName(int number) {
      switch (number) {
         case 1 : return "action";
         case 2 : return "report";
         default : return null;
      }
   }

   @Override
   public int getFieldNumber(String name) {
      switch (name) {
         case "action" : return 1;
         case "report" : return 2;
         default : return 0;
      }
   }

   @Override
   public boolean isInitialized(ReportAction message) {
      return true; // careful - if we ever implement methods that throw UninitializedException, then we'll need to deal
                   // with that here
   }

   @Override
   public ReportAction newMessage() {
      return ReportAction.newBuilder().build();
   }

   @Override
   public String messageName() {
      return ReportAction.class.getSimpleName();
   }

   @Override
   public String messageFullName() {
      return ReportAction.class.getName();
   }

   @Override
   public Class<? super ReportAction> typeClass() {
      return ReportAction.class;
   }

   /**
    * Reading stops when readFieldNumber returns 0, and unrecognized numbers go to
    * handleUnknownField.
    */
   @Override
   public void mergeFrom(Input input, ReportAction message) throws IOException {
      ReportAction.Builder builder = message.toBuilder();
      for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
         switch (number) {
            case 0 :
               return; // done

            case 1 :
               // The number is mapped back to the enum with forNumber, and setAction turns a null
               // result into the value numbered 0.
               builder.setAction(ReportAction.Action.forNumber(input.readEnum()));
               break;

            case 2 :
               // Passing null makes protostuff read a new report rather than merge into the
               // current one, so a second field 2 replaces the first.
               builder.setReport(input.mergeObject(null, ReportSchema.getInstance()));
               break;

            default :
               input.handleUnknownField(number, this);
         }
      }
   }

   @Override
   public void writeTo(Output output, ReportAction message) throws IOException {
      // The action numbered 0 is left out, which matches what setAction substitutes for null, so a
      // reader ends up with the same value.
      if (message.getAction() != null && message.getAction().getNumber() != 0) {
         output.writeEnum(1, message.getAction().getNumber(), false);
      }
      if (message.getReport() != null) {
         output.writeObject(2, message.getReport(), ReportSchema.getInstance(), false);
      }

   }

}
