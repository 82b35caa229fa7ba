/*
 * Builder for a report combining a report definition, a schedule, a list of delivery options and a
 * default cost; build() returns this same object, so it serves as both builder and message. Nested
 * parts can be set as finished objects or as builders, which are built at once and stored. The
 * get...Builder methods first store an empty part when none is set, then return its builder.
 * mergeJsonObject fills the same fields from JSON, replacing nested objects and appending delivery
 * options.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.DefaultCost;
import com.ibm.srm.utils.api.datamodel.Report;
import com.ibm.srm.utils.api.datamodel.ReportDefinition;
import com.ibm.srm.utils.api.datamodel.ReportDeliveryOptions;
import com.ibm.srm.utils.api.datamodel.Schedule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ReportBuilder extends Report implements Report.Builder {

   /**
    * When no definition is set, an empty one is stored first, so the field is no longer null after
    * this call; the same pattern holds for the schedule and default cost builders below.
    */
   @Override
   public ReportDefinition.Builder getReportDefinitionBuilder() {
      if (reportDefinition == null) {
         reportDefinition = ReportDefinition.newBuilder().build();
      }

      return reportDefinition.toBuilder();
   }

   @Override
   public Builder setReportDefinition(ReportDefinition reportDefinition) {
      this.reportDefinition = reportDefinition;
      return this;
   }

   /**
    * Null clears the definition; otherwise the result of the builder's build() is stored.
    */
   @Override
   public Builder setReportDefinition(ReportDefinition.Builder reportDefinition) {
      this.reportDefinition = reportDefinition == null ? null : reportDefinition.build();
      return this;
   }

   @Override
   public Schedule.Builder getScheduleBuilder() {
      if (schedule == null) {
         schedule = Schedule.newBuilder().build();
      }

      return schedule.toBuilder();
   }

   @Override
   public Builder setSchedule(Schedule schedule) {
      this.schedule = schedule;
      return this;
   }

   @Override
   public Builder setSchedule(Schedule.Builder schedule) {
      this.schedule = schedule == null ? null : schedule.build();
      return this;
   }

   /**
    * Stores the given list reference itself, and the add and remove methods below then work on
    * that list.
    */
   @Override
   public Builder setDeliveryOptions(List<ReportDeliveryOptions> deliveryOptions) {
      this.deliveryOptions = deliveryOptions;
      return this;
   }

   /**
    * Null values are skipped, and the list is created on the first add.
    */
   @Override
   public Builder addDeliveryOptions(ReportDeliveryOptions value) {
      if (value == null) return this;
      if (this.deliveryOptions == null)
         this.deliveryOptions = new ArrayList<ReportDeliveryOptions>();
      deliveryOptions.add(value);
      return this;
   }

   /**
    * Builds the value first, so the list holds messages, not builders.
    */
   @Override
   public Builder addDeliveryOptions(ReportDeliveryOptions.Builder value) {
      if (value == null) return this;
      if (this.deliveryOptions == null)
         this.deliveryOptions = new ArrayList<ReportDeliveryOptions>();
      deliveryOptions.add(value.build());
      return this;
   }

   @Override
   public Builder addAllDeliveryOptions(Collection<ReportDeliveryOptions> deliveryOptions) {
      if (deliveryOptions == null) return this;
      if (this.deliveryOptions == null)
         this.deliveryOptions = new ArrayList<ReportDeliveryOptions>();
      this.deliveryOptions.addAll(deliveryOptions);
      return this;
   }

   /**
    * Removes the first element equal to value according to its equals method; nothing happens when
    * the list is null or empty.
    */
   @Override
   public Builder removeDeliveryOptions(ReportDeliveryOptions value) {
      if (value == null || this.deliveryOptions == null || this.deliveryOptions.size() == 0) return this;
      deliveryOptions.remove(value);
      return this;
   }

   /**
    * Builds the builder first, then removes an element equal to the result.
    */
   @Override
   public Builder removeDeliveryOptions(ReportDeliveryOptions.Builder value) {
      if (value == null || this.deliveryOptions == null || this.deliveryOptions.size() == 0) return this;
      deliveryOptions.remove(value.build());
      return this;
   }

   @Override
   public DefaultCost.Builder getDefaultCostBuilder() {
      if (defaultCost == null) {
         defaultCost = DefaultCost.newBuilder().build();
      }

      return defaultCost.toBuilder();
   }

   @Override
   public Builder setDefaultCost(DefaultCost defaultCost) {
      this.defaultCost = defaultCost;
      return this;
   }

   @Override
   public Builder setDefaultCost(DefaultCost.Builder defaultCost) {
      this.defaultCost = defaultCost == null ? null : defaultCost.build();
      return this;
   }


   @Override
   public Report build() {
      return this;
   }

   /**
    * Sets all four parts to null.
    */
   @Override
   public Builder clear() {
      reportDefinition = null;
      schedule = null;
      deliveryOptions = null;
      defaultCost = null;
      return this;
   }

   /**
    * Each nested key that is present replaces the current part wholesale through fromJsonObject.
    * Entries under deliveryOptions are appended after existing ones, and an empty array changes
    * nothing. A non-object element or any other conversion error is rethrown as IOException, but
    * fields set before the failure stay set.
    */
   @Override
   public Builder mergeJsonObject(JsonObject obj) throws IOException {
      if (obj == null) return this; // nothing to merge

      try {
         JsonElement element = null;

         element = obj.get("reportDefinition");
         if (element != null && !element.isJsonNull()) {
            setReportDefinition(ReportDefinition.fromJsonObject(element.getAsJsonObject()));
         }

         element = obj.get("schedule");
         if (element != null && !element.isJsonNull()) {
            setSchedule(Schedule.fromJsonObject(element.getAsJsonObject()));
         }

         element = obj.get("deliveryOptions");
         if (element != null && !element.isJsonNull()) {
            JsonArray array = element.getAsJsonArray();
            if (array.size() > 0) {
               if (deliveryOptions == null) {
                  deliveryOptions = new ArrayList<>();
               }
               for (JsonElement elem : array) {
                  deliveryOptions.add(ReportDeliveryOptions.fromJsonObject(elem.getAsJsonObject()));
               }
            }
         }

         element = obj.get("defaultCost");
         if (element != null && !element.isJsonNull()) {
            setDefaultCost(DefaultCost.fromJsonObject(element.getAsJsonObject()));
         }
      }
      catch (Throwable t) {
         throw new IOException(t);
      }
      return this;
   }

}
