/*
 * Builder for a report definition holding an identifier, a name, a numeric type, query parameters,
 * a dataset and a system identifier; build() returns this object itself. Setters store values as
 * given, and mergeJsonObject applies only the keys that are present and non-null in a JSON object.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ReportDefinition;

import java.io.IOException;

public final class ReportDefinitionBuilder extends ReportDefinition implements ReportDefinition.Builder {

   @Override
   public Builder setReportUUID(String reportUUID) {
      this.reportUUID = reportUUID;
      return this;
   }

   @Override
   public Builder setReportName(String reportName) {
      this.reportName = reportName;
      return this;
   }

   @Override
   public Builder setReportType(short reportType) {
      this.reportType = reportType;
      return this;
   }

   @Override
   public Builder setQueryParams(String queryParams) {
      this.queryParams = queryParams;
      return this;
   }

   @Override
   public Builder setDataset(String dataset) {
      this.dataset = dataset;
      return this;
   }

   @Override
   public Builder setSystemUUID(String systemUUID) {
      this.systemUUID = systemUUID;
      return this;
   }


   @Override
   public ReportDefinition build() {
      return this;
   }

   /**
    * Strings go to null and the type goes to 0, which the schema treats as not worth writing.
    */
   @Override
   public Builder clear() {
      reportUUID = null;
      reportName = null;
      reportType = 0;
      queryParams = null;
      dataset = null;
      systemUUID = null;
      return this;
   }

   /**
    * Each present key overwrites its field, while missing or JSON-null keys keep the current
    * values. String fields use getAsString, so a JSON number is stored as its text, while a
    * reportType that is not numeric fails. All errors are rethrown as IOException, after any
    * earlier fields have already been set.
    */
   @Override
   public Builder mergeJsonObject(JsonObject obj) throws IOException {
      if (obj == null) return this; // nothing to merge

      try {
         JsonElement element = null;

         element = obj.get("reportUUID");
         if (element != null && !element.isJsonNull()) {
            setReportUUID(element.getAsString());
         }

         element = obj.get("reportName");
         if (element != null && !element.isJsonNull()) {
            setReportName(element.getAsString());
         }

         element = obj.get("reportType");
         if (element != null && !element.isJsonNull()) {
            setReportType(element.getAsShort());
         }

         element = obj.get("queryParams");
         if (element != null && !element.isJsonNull()) {
            setQueryParams(element.getAsString());
         }

         element = obj.get("dataset");
         if (element != null && !element.isJsonNull()) {
            setDataset(element.getAsString());
         }

         element = obj.get("systemUUID");
         if (element != null && !element.isJsonNull()) {
            setSystemUUID(element.getAsString());
         }

      }
      catch (Throwable t) {
         throw new IOException(t);
      }
      return this;
   }

}
