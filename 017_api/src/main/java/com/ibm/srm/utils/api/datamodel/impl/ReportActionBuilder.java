/*
 * Builder for a report action, holding an action enum and a nested report; build() returns this
 * same object. Values arrive either through the setters or through mergeJsonObject, which converts
 * JSON fields with the enum's forName and Report.fromJsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Report;
import com.ibm.srm.utils.api.datamodel.ReportAction;

import java.io.IOException;

public final class ReportActionBuilder extends ReportAction implements ReportAction.Builder {

   /**
    * Null is replaced by the enum value numbered 0, so this setter never leaves the action null,
    * whereas clear() sets it to null directly.
    */
   @Override
   public Builder setAction(Action action) {
      if (action == null) {
         this.action = Action.forNumber(0);
      }
      else {
         this.action = action;
      }
      return this;
   }

   /**
    * Stores an empty report first when none is set, so the field is no longer null after this
    * call.
    */
   @Override
   public Report.Builder getReportBuilder() {
      if (report == null) {
         report = Report.newBuilder().build();
      }

      return report.toBuilder();
   }

   @Override
   public Builder setReport(Report report) {
      this.report = report;
      return this;
   }

   /**
    * The builder overload stores the built report, and null clears the field.
    */
   @Override
   public Builder setReport(Report.Builder report) {
      this.report = report == null ? null : report.build();
      return this;
   }


   @Override
   public ReportAction build() {
      return this;
   }

   @Override
   public Builder clear() {
      action = null;
      report = null;
      return this;
   }

   /**
    * A present report replaces any existing one instead of merging into it, and any conversion
    * failure becomes an IOException.
    */
   @Override
   public Builder mergeJsonObject(JsonObject obj) throws IOException {
      if (obj == null) return this; // nothing to merge

      try {
         JsonElement element = null;

         element = obj.get("action");
         if (element != null && !element.isJsonNull()) {
            setAction(ReportAction.Action.forName(element.getAsString()));
         }

         element = obj.get("report");
         if (element != null && !element.isJsonNull()) {
            setReport(Report.fromJsonObject(element.getAsJsonObject()));
         }

      }
      catch (Throwable t) {
         throw new IOException(t);
      }
      return this;
   }


}
