/*
 * Protostuff schema that writes a report definition as six numbered fields, five strings plus the
 * type as a signed integer, and reads them back. getFieldName, getFieldNumber, mergeFrom and
 * writeTo all share one numbering, so a change to one must be made in all four. Reading goes
 * through the builder from toBuilder. Writing skips null strings and a zero type. One shared
 * instance is returned by getInstance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ReportDefinition;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ReportDefinitionSchema implements Schema<ReportDefinition> {

   private static ReportDefinitionSchema instance = new ReportDefinitionSchema();

   private ReportDefinitionSchema() {}

   public static ReportDefinitionSchema getInstance() {
      return instance;
   }

   @Override
   public String getFieldName(int number) {
      switch (number) {
         case 1 : return "reportUUID";
         case 2 : return "reportName";
         case 3 : return "reportType";
         case 4 : return "queryParams";
         case 5 : return "dataset";
         case 6 : return "systemUUID";
         default : return null;
      }
   }

   /**
    * Unknown names return 0, a number no field uses.
    */
   @Override
   public int getFieldNumber(String name) {
      switch (name) {
         case "reportUUID" : return 1;
         case "reportName" : return 2;
         case "reportType" : return 3;
         case "queryParams" : return 4;
         case "dataset" : return 5;
         case "systemUUID" : return 6;
         default : return 0;
      }
   }

   @Override
   public boolean isInitialized(ReportDefinition message) {
      return true; // careful - if we ever implement methods that throw UninitializedException, then we'll need to deal
                   // with that here
   }

   @Override
   public ReportDefinition newMessage() {
      return ReportDefinition.newBuilder().build();
   }

   @Override
   public String messageName() {
      return ReportDefinition.class.getSimpleName();
   }

   @Override
   public String messageFullName() {
      return ReportDefinition.class.getName();
   }

   @Override
   public Class<? super ReportDefinition> typeClass() {
      return ReportDefinition.class;
   }

   /**
    * Fields may arrive in any order. The loop ends when readFieldNumber returns 0 and passes
    * numbers outside 1 to 6 to handleUnknownField.
    */
   @Override
   public void mergeFrom(Input input, ReportDefinition message) throws IOException {
      ReportDefinition.Builder builder = message.toBuilder();
      for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
         switch (number) {
            case 0 :
               return; // done

            case 1 :
               builder.setReportUUID(input.readString());
               break;

            case 2 :
               builder.setReportName(input.readString());
               break;

            case 3 :
               // The narrowing cast wraps values outside the short range, so 40000 becomes -25536.
               builder.setReportType((short)input.readSInt32());
               break;

            case 4 :
               builder.setQueryParams(input.readString());
               break;

            case 5 :
               builder.setDataset(input.readString());
               break;

            case 6 :
               builder.setSystemUUID(input.readString());
               break;

            default :
               input.handleUnknownField(number, this);
         }
      }
   }

   /**
    * Fields are written in number order. A null string or a type of 0 is omitted, so when reading,
    * that field is simply not set, and a type of 0 cannot be told apart from no type.
    */
   @Override
   public void writeTo(Output output, ReportDefinition message) throws IOException {
      if (message.getReportUUID() != null) {
         output.writeString(1, message.getReportUUID(), false);
      }
      if (message.getReportName() != null) {
         output.writeString(2, message.getReportName(), false);
      }
      if (message.getReportType() != 0) {
         // sint32 zigzag encoding keeps negative types short on the wire.
         output.writeSInt32(3, message.getReportType(), false);
      }
      if (message.getQueryParams() != null) {
         output.writeString(4, message.getQueryParams(), false);
      }
      if (message.getDataset() != null) {
         output.writeString(5, message.getDataset(), false);
      }
      if (message.getSystemUUID() != null) {
         output.writeString(6, message.getSystemUUID(), false);
      }

   }

}
