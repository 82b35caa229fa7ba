/*
 * Carries a set of query filter values (two long timestamps, three flags, two short selectors,
 * five lists of nested filters, metric numbers, strings and sorters, and two int limits) and
 * converts them to and from JSON and protobuf. Instances come from a Builder returned by
 * newBuilder, from Gson JSON merged into such a builder, or from protobuf data merged into an
 * empty built instance through the Protostuff schema registered below. getJsonObject writes the
 * fields back out and leaves out any field still at its default. equals and hashCode cover all
 * fifteen fields in the same order. The class itself declares no setters; changes go through the
 * Builder interface, which toBuilder reaches by casting this object.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.InputStreamReader;

/**
 * Filtering options for querying component metric statistics
 */
public class ComponentsStatisticsFilter extends com.ibm.srm.utils.api.datamodel.Message {
   
   /**
    * Register java class with a Protostuff schema
    */
   static {
      // Runs once when the class is initialised, before SCHEMA below is assigned, so that
      // Protostuff's runtime schema lookup for this class returns the generated schema instead of
      // one built by reflection.
      RuntimeSchema.register(com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter.class, com.ibm.srm.utils.api.datamodel.impl.ComponentsStatisticsFilterSchema.getInstance());
   }
   
   /**
    * Schema
    */
   private static final Schema<com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter> SCHEMA = com.ibm.srm.utils.api.datamodel.impl.ComponentsStatisticsFilterSchema.getInstance();
   
   // Members
   protected long startTimestamp = 0l;
   /**
    * Every field starts at the value getJsonObject treats as unset: 0 for numbers, false for flags
    * and null for lists. An instance whose fields all still hold these defaults serialises to an
    * empty JSON object.
    */
   protected long endTimestamp = 0l;
   protected boolean includeAllSystems = false;
   protected short systemPersonality = 0;
   protected short systemFamily = 0;
   /**
    * A null list means the field was never set. The Count getters report 0 for it and
    * getJsonObject leaves it out, whereas an empty list is still written as an empty JSON array.
    */
   protected java.util.List<com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter> componentsFilters = null;
   protected java.util.List<Short> metricTypes = null;
   protected java.util.List<com.ibm.srm.utils.api.datamodel.MetricValueFilter> metricValueFilters = null;
   protected boolean includePropertiesAndTags = false;
   protected java.util.List<String> propertiesAndTags = null;
   protected java.util.List<com.ibm.srm.utils.api.datamodel.PropertyValueFilter> propertyValueFilters = null;
   protected boolean includeRelationships = false;
   protected java.util.List<com.ibm.srm.utils.api.datamodel.ColumnSorter> columnSorters = null;
   /**
    * As with the timestamps and selectors, 0 here is indistinguishable from "not set" once the
    * object is written to JSON, because getJsonObject skips zero.
    */
   protected int limitRows = 0;
   protected int lastNMins = 0;
   
   /**
    * Constructor
    */
   protected ComponentsStatisticsFilter() {
      // Empty
   }
   
   public long getStartTimestamp() {
      return this.startTimestamp;
   }
   
   public long getEndTimestamp() {
      return this.endTimestamp;
   }
   
   public boolean isIncludeAllSystems () {
      return this.includeAllSystems;
   }
   
   public short getSystemPersonality() {
      return this.systemPersonality;
   }
   
   public short getSystemFamily() {
      return this.systemFamily;
   }
   
   /**
    * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by this
    * object, including by equals and hashCode.
    */
   public java.util.List<com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter> getComponentsFilters () {
      return this.componentsFilters;
   }
   
   /**
    * The List-suffixed alias goes through getComponentsFilters rather than the field, so a
    * subclass override of that getter also changes what this returns.
    */
   public java.util.List<com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter> getComponentsFiltersList () {
      return this.getComponentsFilters();
   }
   
   /**
    * Null-safe size: a list that was never set gives 0, the same as an empty list, so the count
    * cannot tell the two apart.
    */
   public int getComponentsFiltersCount () {
      if (this.getComponentsFilters() != null) {
         return this.getComponentsFilters().size();
      }
      return 0;
   }
   
   public java.util.List<Short> getMetricTypes () {
      return this.metricTypes;
   }
   
   public java.util.List<Short> getMetricTypesList () {
      return this.getMetricTypes();
   }
   
   /**
    * Same null-to-zero rule as getComponentsFiltersCount, applied to the metric number list.
    */
   public int getMetricTypesCount () {
      if (this.getMetricTypes() != null) {
         return this.getMetricTypes().size();
      }
      return 0;
   }
   
   public java.util.List<com.ibm.srm.utils.api.datamodel.MetricValueFilter> getMetricValueFilters () {
      return this.metricValueFilters;
   }
   
   public java.util.List<com.ibm.srm.utils.api.datamodel.MetricValueFilter> getMetricValueFiltersList () {
      return this.getMetricValueFilters();
   }
   
   public int getMetricValueFiltersCount () {
      if (this.getMetricValueFilters() != null) {
         return this.getMetricValueFilters().size();
      }
      return 0;
   }
   
   public boolean isIncludePropertiesAndTags () {
      return this.includePropertiesAndTags;
   }
   
   public java.util.List<String> getPropertiesAndTags () {
      return this.propertiesAndTags;
   }
   
   public java.util.List<String> getPropertiesAndTagsList () {
      return this.getPropertiesAndTags();
   }
   
   /**
    * Same null-to-zero rule, for the string list.
    */
   public int getPropertiesAndTagsCount () {
      if (this.getPropertiesAndTags() != null) {
         return this.getPropertiesAndTags().size();
      }
      return 0;
   }
   
   public java.util.List<com.ibm.srm.utils.api.datamodel.PropertyValueFilter> getPropertyValueFilters () {
      return this.propertyValueFilters;
   }
   
   public java.util.List<com.ibm.srm.utils.api.datamodel.PropertyValueFilter> getPropertyValueFiltersList () {
      return this.getPropertyValueFilters();
   }
   
   public int getPropertyValueFiltersCount () {
      if (this.getPropertyValueFilters() != null) {
         return this.getPropertyValueFilters().size();
      }
      return 0;
   }
   
   public boolean isIncludeRelationships () {
      return this.includeRelationships;
   }
   
   public java.util.List<com.ibm.srm.utils.api.datamodel.ColumnSorter> getColumnSorters () {
      return this.columnSorters;
   }
   
   public java.util.List<com.ibm.srm.utils.api.datamodel.ColumnSorter> getColumnSortersList () {
      return this.getColumnSorters();
   }
   
   /**
    * Same null-to-zero rule, for the sorter list.
    */
   public int getColumnSortersCount () {
      if (this.getColumnSorters() != null) {
         return this.getColumnSorters().size();
      }
      return 0;
   }
   
   public int getLimitRows() {
      return this.limitRows;
   }
   
   public int getLastNMins() {
      return this.lastNMins;
   }
   
   
   /**
    * toBuilder
    */
   @SuppressWarnings("unchecked")
   public Builder toBuilder() {
      // Casts rather than copies. This works only when the runtime object also implements Builder;
      // otherwise a ClassCastException is thrown. When it works, the builder and this filter are
      // one object, so setter calls made through it change this filter in place.
      return (Builder)this;
   }
   
   /**
    * Declares a getter for each of the fifteen values, plus setters and list add, addAll and
    * remove methods whose return type is Builder so calls can be chained. Each nested list type
    * also has add and remove overloads that take that element's own Builder.
    */
   public interface Builder {
      
      public long getStartTimestamp();
      
      public Builder setStartTimestamp(long startTimestamp);
      
      public long getEndTimestamp();
      
      public Builder setEndTimestamp(long endTimestamp);
      
      public boolean isIncludeAllSystems ();
      
      public Builder setIncludeAllSystems (boolean includeAllSystems);
      
      public short getSystemPersonality();
      
      public Builder setSystemPersonality(short systemPersonality);
      
      public short getSystemFamily();
      
      public Builder setSystemFamily(short systemFamily);
      
      public java.util.List<com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter> getComponentsFilters ();
      
      public java.util.List<com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter> getComponentsFiltersList ();
      
      public int getComponentsFiltersCount ();
      
      public Builder setComponentsFilters (java.util.List<com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter> componentsFilters);
      
      public Builder addComponentsFilters (com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter componentsFilter);
      
      public Builder addComponentsFilters (com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter.Builder componentsFilter);
      
      public Builder addAllComponentsFilters (java.util.Collection<com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter> componentsFilters);
      
      public Builder removeComponentsFilters (com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter componentsFilter);
      
      public Builder removeComponentsFilters (com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter.Builder componentsFilter);
      
      public java.util.List<Short> getMetricTypes ();
      
      public java.util.List<Short> getMetricTypesList ();
      
      public int getMetricTypesCount ();
      
      public Builder setMetricTypes (java.util.List<Short> metricTypes);
      
      public Builder addMetricTypes (Short metricType);
      
      public Builder addAllMetricTypes (java.util.Collection<Short> metricTypes);
      
      public Builder removeMetricTypes (Short metricType);
      
      public java.util.List<com.ibm.srm.utils.api.datamodel.MetricValueFilter> getMetricValueFilters ();
      
      public java.util.List<com.ibm.srm.utils.api.datamodel.MetricValueFilter> getMetricValueFiltersList ();
      
      public int getMetricValueFiltersCount ();
      
      public Builder setMetricValueFilters (java.util.List<com.ibm.srm.utils.api.datamodel.MetricValueFilter> metricValueFilters);
      
      public Builder addMetricValueFilters (com.ibm.srm.utils.api.datamodel.MetricValueFilter metricValueFilter);
      
      public Builder addMetricValueFilters (com.ibm.srm.utils.api.datamodel.MetricValueFilter.Builder metricValueFilter);
      
      public Builder addAllMetricValueFilters (java.util.Collection<com.ibm.srm.utils.api.datamodel.MetricValueFilter> metricValueFilters);
      
      public Builder removeMetricValueFilters (com.ibm.srm.utils.api.datamodel.MetricValueFilter metricValueFilter);
      
      public Builder removeMetricValueFilters (com.ibm.srm.utils.api.datamodel.MetricValueFilter.Builder metricValueFilter);
      
      public boolean isIncludePropertiesAndTags ();
      
      public Builder setIncludePropertiesAndTags (boolean includePropertiesAndTags);
      
      public java.util.List<String> getPropertiesAndTags ();
      
      public java.util.List<String> getPropertiesAndTagsList ();
      
      public int getPropertiesAndTagsCount ();
      
      public Builder setPropertiesAndTags (java.util.List<String> propertiesAndTags);
      
      public Builder addPropertiesAndTags (String propertiesAndTag);
      
      public Builder addAllPropertiesAndTags (java.util.Collection<String> propertiesAndTags);
      
      public Builder removePropertiesAndTags (String propertiesAndTag);
      
      public java.util.List<com.ibm.srm.utils.api.datamodel.PropertyValueFilter> getPropertyValueFilters ();
      
      public java.util.List<com.ibm.srm.utils.api.datamodel.PropertyValueFilter> getPropertyValueFiltersList ();
      
      public int getPropertyValueFiltersCount ();
      
      public Builder setPropertyValueFilters (java.util.List<com.ibm.srm.utils.api.datamodel.PropertyValueFilter> propertyValueFilters);
      
      public Builder addPropertyValueFilters (com.ibm.srm.utils.api.datamodel.PropertyValueFilter propertyValueFilter);
      
      public Builder addPropertyValueFilters (com.ibm.srm.utils.api.datamodel.PropertyValueFilter.Builder propertyValueFilter);
      
      public Builder addAllPropertyValueFilters (java.util.Collection<com.ibm.srm.utils.api.datamodel.PropertyValueFilter> propertyValueFilters);
      
      public Builder removePropertyValueFilters (com.ibm.srm.utils.api.datamodel.PropertyValueFilter propertyValueFilter);
      
      public Builder removePropertyValueFilters (com.ibm.srm.utils.api.datamodel.PropertyValueFilter.Builder propertyValueFilter);
      
      public boolean isIncludeRelationships ();
      
      public Builder setIncludeRelationships (boolean includeRelationships);
      
      public java.util.List<com.ibm.srm.utils.api.datamodel.ColumnSorter> getColumnSorters ();
      
      public java.util.List<com.ibm.srm.utils.api.datamodel.ColumnSorter> getColumnSortersList ();
      
      public int getColumnSortersCount ();
      
      public Builder setColumnSorters (java.util.List<com.ibm.srm.utils.api.datamodel.ColumnSorter> columnSorters);
      
      public Builder addColumnSorters (com.ibm.srm.utils.api.datamodel.ColumnSorter columnSorter);
      
      public Builder addColumnSorters (com.ibm.srm.utils.api.datamodel.ColumnSorter.Builder columnSorter);
      
      public Builder addAllColumnSorters (java.util.Collection<com.ibm.srm.utils.api.datamodel.ColumnSorter> columnSorters);
      
      public Builder removeColumnSorters (com.ibm.srm.utils.api.datamodel.ColumnSorter columnSorter);
      
      public Builder removeColumnSorters (com.ibm.srm.utils.api.datamodel.ColumnSorter.Builder columnSorter);
      
      public int getLimitRows();
      
      public Builder setLimitRows(int limitRows);
      
      public int getLastNMins();
      
      public Builder setLastNMins(int lastNMins);
      
      public com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter build();
      
      public Builder clear();
      
      /**
       * Declared to throw IOException. fromJsonObject still wraps whatever it throws, checked or
       * not, in a further IOException.
       */
      public Builder mergeJsonObject(com.google.gson.JsonObject jsonObject) throws java.io.IOException;
      
   }
   
   /**
    * newBuilder
    */
   public static Builder newBuilder() {
      // Each call creates a new builder. fromJsonObject and both fromProtobuf methods start from
      // one, so every read begins from the state a fresh builder holds.
      return new com.ibm.srm.utils.api.datamodel.impl.ComponentsStatisticsFilterBuilder();
   }
   
   /**
    * fromJsonObject / fromJSON
    */
   public static com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter fromJsonObject(com.google.gson.JsonObject jsonObject) throws java.io.IOException {
      // A null object gives a null result rather than an exception.
      com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter out = null;
      if (jsonObject != null) {
         try {
            // Any Throwable from merging or building, including unchecked exceptions and errors,
            // is wrapped in an IOException, so callers handle a single checked type.
            out = newBuilder().mergeJsonObject(jsonObject).build();
         } catch (Throwable t) {
            throw new java.io.IOException(t);
         }
      }
      return out;
   }
   
   public static com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter fromJSON(java.io.InputStream inputStream) throws java.io.IOException {
      // Unlike fromJSON(String), a null stream is reported as an error rather than returned as
      // null.
      if (inputStream == null) {
         throw new java.io.IOException("InputStream is null");
      }
      com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter out = null;
      try {
         // The reader decodes with the platform default charset and is never closed here, so the
         // caller keeps ownership of the stream and must close it.
         JsonElement jsonElement = new JsonParser().parse(new InputStreamReader(inputStream));
         // A JSON null literal yields null. Any other non-object value, such as an array or a
         // number, makes getAsJsonObject throw, and the catch below turns that into an
         // IOException.
         if (jsonElement != null && !JsonNull.class.isAssignableFrom(jsonElement.getClass())) {
            out = fromJsonObject(jsonElement.getAsJsonObject());
         }
      } catch (Throwable t) {
         // Because fromJsonObject already wraps its own failures, a merge error reaches the caller
         // as an IOException whose cause is another IOException.
         throw new java.io.IOException(t);
      }
      return out;
   }
   
   public static com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter fromJSON(String json) throws java.io.IOException {
      // A null string returns null, whereas the stream overload throws for null input.
      if (json == null) {
         return null;
      }
      com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter out = null;
      try {
         // Malformed text makes the parser throw, and that is wrapped below just like a merge
         // failure.
         JsonElement jsonElement = new JsonParser().parse(json);
         if (jsonElement != null && !JsonNull.class.isAssignableFrom(jsonElement.getClass())) {
            out = fromJsonObject(jsonElement.getAsJsonObject());
         }
      } catch (Throwable t) {
         throw new java.io.IOException(t);
      }
      return out;
   }
   
   /**
    * fromProtobuf
    */
   public static com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter fromProtobuf(java.io.InputStream inputStream) throws java.io.IOException {
      // Null input throws instead of producing an empty instance.
      if (inputStream == null) {
         throw new java.io.IOException("InputStream is null");
      }
      // Starts from a freshly built instance and lets Protostuff merge the encoded fields into it
      // through SCHEMA. Fields absent from the input keep whatever values that instance already
      // had. IOExceptions from reading the stream propagate unwrapped, unlike in the JSON methods.
      com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter out = newBuilder().build();
      ProtobufIOUtil.mergeFrom(inputStream, out, SCHEMA);
      return out;
   }
   
   public static com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter fromProtobuf(byte[] protobuf) throws java.io.IOException {
      if (protobuf == null) {
         throw new java.io.IOException("Protobuf array is null");
      }
      // Same merge as the stream overload, reading from the whole byte array.
      com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter out = newBuilder().build();
      ProtobufIOUtil.mergeFrom(protobuf, out, SCHEMA);
      return out;
   }
   
   /**
    * getSchema
    */
   @Override
   protected Schema<ComponentsStatisticsFilter> getSchema() {
      // Returns the schema held in SCHEMA, taken from the same getInstance call that the static
      // block registers.
      return SCHEMA;
   }
   
   /**
    * getJsonObject
    */
   @Override
   protected com.google.gson.JsonObject getJsonObject() {
      // A new object is built on every call; nothing is cached, so later changes to the fields
      // show up in the next result.
      com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
      
      // Add accessible properties to the json object
      if (this.startTimestamp != 0l) {
         jsonObject.addProperty("startTimestamp", this.startTimestamp);
      }
      if (this.endTimestamp != 0l) {
         jsonObject.addProperty("endTimestamp", this.endTimestamp);
      }
      if (this.includeAllSystems) {
         jsonObject.addProperty("includeAllSystems", this.includeAllSystems);
      }
      if (this.systemPersonality != 0) {
         jsonObject.addProperty("systemPersonality", this.systemPersonality);
      }
      if (this.systemFamily != 0) {
         jsonObject.addProperty("systemFamily", this.systemFamily);
      }
      // Lists are written whenever they are non-null, even when empty, keeping element order. Each
      // element is converted with its own getJsonObject and so must not be null, because it is
      // dereferenced.
      if (this.componentsFilters != null) {
         com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
         for (com.ibm.srm.utils.api.datamodel.TopLevelSystemComponentsFilter obj : this.componentsFilters) {
            jsonArray.add(obj.getJsonObject());
         }
         jsonObject.add("componentsFilters", jsonArray);
      }
      if (this.metricTypes != null) {
         com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
         // Each Short becomes a JSON number, in list order.
         for (Short obj : this.metricTypes) {
            jsonArray.add(new com.google.gson.JsonPrimitive(obj));
         }
         jsonObject.add("metricTypes", jsonArray);
      }
      if (this.metricValueFilters != null) {
         com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
         for (com.ibm.srm.utils.api.datamodel.MetricValueFilter obj : this.metricValueFilters) {
            jsonArray.add(obj.getJsonObject());
         }
         jsonObject.add("metricValueFilters", jsonArray);
      }
      if (this.includePropertiesAndTags) {
         jsonObject.addProperty("includePropertiesAndTags", this.includePropertiesAndTags);
      }
      if (this.propertiesAndTags != null) {
         com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
         // Each string becomes a JSON string primitive, in list order.
         for (String obj : this.propertiesAndTags) {
            jsonArray.add(new com.google.gson.JsonPrimitive(obj));
         }
         jsonObject.add("propertiesAndTags", jsonArray);
      }
      if (this.propertyValueFilters != null) {
         com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
         for (com.ibm.srm.utils.api.datamodel.PropertyValueFilter obj : this.propertyValueFilters) {
            jsonArray.add(obj.getJsonObject());
         }
         jsonObject.add("propertyValueFilters", jsonArray);
      }
      if (this.includeRelationships) {
         jsonObject.addProperty("includeRelationships", this.includeRelationships);
      }
      if (this.columnSorters != null) {
         com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
         for (com.ibm.srm.utils.api.datamodel.ColumnSorter obj : this.columnSorters) {
            jsonArray.add(obj.getJsonObject());
         }
         jsonObject.add("columnSorters", jsonArray);
      }
      // A row limit of 0 is treated as unset and left out, like the other zero-valued numbers.
      if (this.limitRows != 0) {
         jsonObject.addProperty("limitRows", this.limitRows);
      }
      if (this.lastNMins != 0) {
         jsonObject.addProperty("lastNMins", this.lastNMins);
      }
      
      // The object is owned by the caller; this instance keeps no reference to it.
      return jsonObject;
   }
   
   /**
    * equals
    */
   @Override
   public boolean equals(Object other) {
      // Null is never equal, and the same reference short-circuits to true before any field is
      // compared.
      if (other == null) {
         return false;
      }
      if (other == this) {
         return true;
      }
      
      // The check uses instanceof rather than getClass, so a subclass instance can compare equal
      // to a plain instance when its getters return matching values.
      boolean equals = other instanceof com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter;
      
      // Primitives are boxed for Objects.equals. The other side is read through its getters; any
      // other type is unequal from the first step on.
      equals = equals ? java.util.Objects.equals(this.startTimestamp, ((com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter)other).getStartTimestamp()) : false;
      equals = equals ? java.util.Objects.equals(this.endTimestamp, ((com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter)other).getEndTimestamp()) : false;
      equals = equals ? java.util.Objects.equals(this.includeAllSystems, ((com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter)other).isIncludeAllSystems()) : false;
      equals = equals ? java.util.Objects.equals(this.systemPersonality, ((com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter)other).getSystemPersonality()) : false;
      equals = equals ? java.util.Objects.equals(this.systemFamily, ((com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter)other).getSystemFamily()) : false;
      // Lists compare with List.equals: same size and equal elements in the same order. A null
      // list differs from an empty one.
      equals = equals ? java.util.Objects.equals(this.componentsFilters, ((com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter)other).getComponentsFilters()) : false;
      equals = equals ? java.util.Objects.equals(this.metricTypes, ((com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter)other).getMetricTypes()) : false;
      equals = equals ? java.util.Objects.equals(this.metricValueFilters, ((com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter)other).getMetricValueFilters()) : false;
      equals = equals ? java.util.Objects.equals(this.includePropertiesAndTags, ((com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter)other).isIncludePropertiesAndTags()) : false;
      equals = equals ? java.util.Objects.equals(this.propertiesAndTags, ((com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter)other).getPropertiesAndTags()) : false;
      equals = equals ? java.util.Objects.equals(this.propertyValueFilters, ((com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter)other).getPropertyValueFilters()) : false;
      equals = equals ? java.util.Objects.equals(this.includeRelationships, ((com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter)other).isIncludeRelationships()) : false;
      equals = equals ? java.util.Objects.equals(this.columnSorters, ((com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter)other).getColumnSorters()) : false;
      // The last two ints close the chain. One false step leaves equals false for every step after
      // it, and no later cast is evaluated.
      equals = equals ? java.util.Objects.equals(this.limitRows, ((com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter)other).getLimitRows()) : false;
      equals = equals ? java.util.Objects.equals(this.lastNMins, ((com.ibm.srm.utils.api.datamodel.ComponentsStatisticsFilter)other).getLastNMins()) : false;
      
      return equals;
   }
   
   /**
    * hashCode
    */
   @Override
   public int hashCode() {
      // The seed is 7; then, for each field in the same order as equals, the running value is
      // multiplied by 31 and the field's hash is added, with int overflow wrapping silently. With
      // all defaults, the two timestamps add 0 (7 → 217 → 6727), and a false includeAllSystems
      // adds Boolean's 1237, giving 6727 × 31 + 1237 = 209774.
      int hashCode = 7;
      
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.startTimestamp);
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.endTimestamp);
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.includeAllSystems);
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.systemPersonality);
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.systemFamily);
      // List hashes come from List.hashCode, which depends on element order. Equal lists therefore
      // give equal values, keeping hashCode consistent with equals.
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.componentsFilters);
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.metricTypes);
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.metricValueFilters);
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.includePropertiesAndTags);
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.propertiesAndTags);
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.propertyValueFilters);
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.includeRelationships);
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.columnSorters);
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.limitRows);
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.lastNMins);
      
      // Covers exactly the fifteen fields that equals compares, so adding a field means changing
      // both methods together.
      return hashCode;
   }
}
