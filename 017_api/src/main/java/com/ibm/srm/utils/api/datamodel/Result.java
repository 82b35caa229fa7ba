/*
 * Holds the outcome of an operation (a status, two timestamps, a numeric code, trace and
 * log-message text with parameters, a task identifier, output lines, component metrics and a
 * property map) and converts it to and from JSON and protobuf. Instances come from newBuilder,
 * whose ResultBuilder implements Builder. The JSON readers parse text into a Gson element, pass
 * the object to the builder's mergeJsonObject and call build. The protobuf readers build an empty
 * instance and let protostuff merge bytes into it through SCHEMA. getJsonObject and getSchema
 * override Message hooks for writing, and the static initializer registers ResultSchema for
 * Result.class with protostuff's runtime registry before storing it in SCHEMA.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.ResultBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ResultSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Result
      extends Message
{
   /**
    * Assigned once in the static initializer; getSchema and both fromProtobuf overloads read it.
    */
   private static final Schema<Result> SCHEMA;

   /**
    * Starts as SUCCESS because forNumber(0) maps 0 to SUCCESS; the numeric fields start at 0 and
    * the references at null, and getJsonObject leaves out any field still at 0 or null.
    */
   protected Status status = Status.forNumber(0);
   protected long timestamp = 0;
   protected int code = 0;
   protected String traceMessage = null;
   protected String logMessageID = null;
   protected List<String> logMessageParams = null;
   protected String taskUUID = null;
   protected long startTimestamp = 0;
   protected List<String> output = null;
   protected ComponentTimeSeriesMetricsList componentMetricList = null;
   protected Map<String,PropertyValue> propertiesAndTagsMap = null;

   /**
    * Protected, so code outside the package and subclasses obtains instances through newBuilder.
    */
   protected Result() {}

   public Status getStatus()
   {
      // If status has been set to null, it is replaced with SUCCESS on the first read and stored
      // back, so later direct reads of the field also see SUCCESS.
      if (status == null) {
         status = Status.forNumber(0);
      }

      return status;
   }

   public long getTimestamp()
   {
      return timestamp;
   }

   public int getCode()
   {
      return code;
   }

   public String getTraceMessage()
   {
      return traceMessage;
   }

   public String getLogMessageID()
   {
      return logMessageID;
   }

   public List<String> getLogMessageParams()
   {
      return logMessageParams;
   }

   /**
    * Returns the same list reference as getLogMessageParams, not a copy.
    */
   public List<String> getLogMessageParamsList()
   {
      return getLogMessageParams();
   }

   public int getLogMessageParamsCount()
   {
      // A null list counts as 0 entries, as does an empty one, so callers need no null check.
      if (getLogMessageParams() != null) {
         return getLogMessageParams().size();
      }

      return 0;
   }

   public String getTaskUUID()
   {
      return taskUUID;
   }

   public long getStartTimestamp()
   {
      return startTimestamp;
   }

   public List<String> getOutput()
   {
      return output;
   }

   public List<String> getOutputList()
   {
      return getOutput();
   }

   public int getOutputCount()
   {
      if (getOutput() != null) {
         return getOutput().size();
      }

      return 0;
   }

   public ComponentTimeSeriesMetricsList getComponentMetricList()
   {
      return componentMetricList;
   }

   public Map<String,PropertyValue> getPropertiesAndTagsMap()
   {
      return propertiesAndTagsMap;
   }

   public Map<String,PropertyValue> getPropertiesAndTagsMapMap()
   {
      return getPropertiesAndTagsMap();
   }

   public int getPropertiesAndTagsMapCount()
   {
      if (getPropertiesAndTagsMap() != null) {
         return getPropertiesAndTagsMap().size();
      }

      return 0;
   }

   /**
    * Casts this same object rather than copying it, so the returned builder is this instance
    * itself; the cast throws ClassCastException unless the runtime class implements Builder.
    */
   public Builder toBuilder()
   {
      return (Builder)this;
   }

   public static Builder newBuilder()
   {
      return new ResultBuilder();
   }

   /**
    * Null input gives null; any failure while merging or building, checked or unchecked, is
    * rethrown as an IOException with the original as its cause.
    */
   public static Result fromJsonObject(JsonObject obj)
         throws IOException
   {
      if (obj == null) {
         return null;
      }

      try {
         return newBuilder().mergeJsonObject(obj).build();
      }
      catch (Throwable t) {
         throw new IOException(t);
      }
   }

   public static Result fromJSON(InputStream in)
         throws IOException
   {
      // Unlike the String overload, a null stream is treated as an error rather than giving a null
      // result; the bytes are decoded with the platform default charset.
      if (in == null) {
         throw new IOException("InputStream is null");
      }

      try {
         JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
         // A JSON null literal maps to a null Result; any other non-object top-level value, such
         // as the array [1], fails in getAsJsonObject and surfaces as an IOException.
         if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
            return null;
         }

         return fromJsonObject(elem.getAsJsonObject());
      }
      catch (Throwable t) {
         throw new IOException(t);
      }
   }

   public static Result fromJSON(String json)
         throws IOException
   {
      // Null text returns null, whereas a null stream in the overload above throws.
      if (json == null) {
         return null;
      }

      try {
         JsonElement elem = new JsonParser().parse(json);
         if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
            return null;
         }

         return fromJsonObject(elem.getAsJsonObject());
      }
      catch (Throwable t) {
         throw new IOException(t);
      }
   }

   public static Result fromProtobuf(InputStream in)
         throws IOException
   {
      if (in == null) {
         throw new IOException("InputStream is null");
      }

      // Decoding merges into a freshly built instance, so any field absent from the bytes keeps
      // the value that newBuilder().build() gave it; IOExceptions from ProtobufIOUtil propagate
      // unwrapped.
      Result instance = newBuilder().build();
      ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);

      return instance;
   }

   public static Result fromProtobuf(byte[] protobuf)
         throws IOException
   {
      // A null array is rejected up front, as in the stream overload.
      if (protobuf == null) {
         throw new IOException("Protobuf array is null");
      }

      Result instance = newBuilder().build();
      ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

      return instance;
   }

   @Override
   protected Schema<Result> getSchema()
   {
      return SCHEMA;
   }

   @Override
   protected JsonObject getJsonObject()
   {
      // Writes each field only when it differs from its default, so a timestamp of 0 and an unset
      // timestamp produce identical JSON; the status is written by its enum name, such as
      // "SUCCESS", not by its number, and nested messages and map values delegate to their own
      // getJsonObject.
      JsonObject json = new JsonObject();

      // Reads the field directly instead of calling getStatus, so a null status is omitted rather
      // than written as SUCCESS.
      if (status != null) {
         json.addProperty("status", status.name());
      }

      if (timestamp != 0) {
         json.addProperty("timestamp", timestamp);
      }

      if (code != 0) {
         json.addProperty("code", code);
      }

      if (traceMessage != null) {
         json.addProperty("traceMessage", traceMessage);
      }

      if (logMessageID != null) {
         json.addProperty("logMessageID", logMessageID);
      }

      if (logMessageParams != null) {
         JsonArray jsonArray = new JsonArray();
         for (String param : logMessageParams) {
            jsonArray.add(new JsonPrimitive(param));
         }

         json.add("logMessageParams", jsonArray);
      }

      if (taskUUID != null) {
         json.addProperty("taskUUID", taskUUID);
      }

      if (startTimestamp != 0) {
         json.addProperty("startTimestamp", startTimestamp);
      }

      if (output != null) {
         JsonArray jsonArray = new JsonArray();
         for (String item : output) {
            jsonArray.add(new JsonPrimitive(item));
         }

         json.add("output", jsonArray);
      }

      if (componentMetricList != null) {
         json.add("componentMetricList", componentMetricList.getJsonObject());
      }

      if (propertiesAndTagsMap != null) {
         JsonObject jsonObject = new JsonObject();
         for (String key : propertiesAndTagsMap.keySet()) {
            // Each map value becomes a nested object under its key; concatenating with "" turns a
            // null key into the text "null".
            jsonObject.add(key + "", propertiesAndTagsMap.get(key).getJsonObject());
         }

         json.add("propertiesAndTagsMap", jsonObject);
      }

      return json;
   }

   @Override
   public boolean equals(Object obj)
   {
      // The instanceof test also rejects null, so no separate null check is needed.
      if (!(obj instanceof Result)) {
         return false;
      }

      if (obj == this) {
         return true;
      }

      // This object's fields are compared with the other object's getters, except status, which is
      // read as a field on both sides, so a null status and SUCCESS compare unequal even though
      // getStatus would report SUCCESS for both.
      boolean equal = true;

      // Each comparison runs only while every earlier field has matched.
      equal = (equal ? equal = Objects.equals(status, ((Result)obj).status) : false);
      // The long and int fields are autoboxed for Objects.equals, which then compares them by
      // value, so 5L on each side counts as equal.
      equal = (equal ? equal = Objects.equals(timestamp, ((Result)obj).getTimestamp()) : false);
      equal = (equal ? equal = Objects.equals(code, ((Result)obj).getCode()) : false);
      equal = (equal ? equal = Objects.equals(traceMessage, ((Result)obj).getTraceMessage()) : false);
      equal = (equal ? equal = Objects.equals(logMessageID, ((Result)obj).getLogMessageID()) : false);
      equal = (equal ? equal = Objects.equals(logMessageParams, ((Result)obj).getLogMessageParams()) : false);
      equal = (equal ? equal = Objects.equals(taskUUID, ((Result)obj).getTaskUUID()) : false);
      equal = (equal ? equal = Objects.equals(startTimestamp, ((Result)obj).getStartTimestamp()) : false);
      equal = (equal ? equal = Objects.equals(output, ((Result)obj).getOutput()) : false);
      equal = (equal ? equal = Objects.equals(componentMetricList, ((Result)obj).getComponentMetricList()) : false);
      equal = (equal ? equal = Objects.equals(propertiesAndTagsMap, ((Result)obj).getPropertiesAndTagsMap()) : false);

      return equal;
   }

   @Override
   public int hashCode()
   {
      // Folds the same eleven fields as equals, in the same order, so equal Results hash equally:
      // starting at 7, each step computes 31 * hash plus the field's hash, a null field adds 0,
      // longs hash as Long values, and the enum status hashes by identity, so results can differ
      // between runs.
      int hash = 7;

      hash = 31 * hash + Objects.hashCode(status);
      hash = 31 * hash + Objects.hashCode(timestamp);
      hash = 31 * hash + Objects.hashCode(code);
      hash = 31 * hash + Objects.hashCode(traceMessage);
      hash = 31 * hash + Objects.hashCode(logMessageID);
      hash = 31 * hash + Objects.hashCode(logMessageParams);
      hash = 31 * hash + Objects.hashCode(taskUUID);
      hash = 31 * hash + Objects.hashCode(startTimestamp);
      hash = 31 * hash + Objects.hashCode(output);
      hash = 31 * hash + Objects.hashCode(componentMetricList);
      hash = 31 * hash + Objects.hashCode(propertiesAndTagsMap);

      return hash;
   }

   /**
    * Each constant carries a fixed wire number; forNumber and forName map back only to SUCCESS
    * through STOPPED.
    */
   public static enum Status
   {
      SUCCESS(0),

      WARNING(1),

      ERROR(2),

      SUBMITTED(3),

      RUNNING(4),

      STOPPED(5),

      UNRECOGNIZED(-1);

      private int value;

      private Status(int value)
      {
         this.value = value;
      }

      public int getNumber()
      {
         return value;
      }

      /**
       * Any number outside 0 to 5, including -1, returns null rather than UNRECOGNIZED, so callers
       * must handle a null result.
       */
      public static Status forNumber(int value)
      {
         switch (value) {
            case 0:
               return SUCCESS;
            case 1:
               return WARNING;
            case 2:
               return ERROR;
            case 3:
               return SUBMITTED;
            case 4:
               return RUNNING;
            case 5:
               return STOPPED;
            default:
               return null;
         }
      }

      public static Status forName(String name)
      {
         // Matching is exact and case-sensitive, so "success" and "UNRECOGNIZED" both give null,
         // and a null name throws NullPointerException from the String switch.
         switch (name) {
            case "SUCCESS":
               return SUCCESS;
            case "WARNING":
               return WARNING;
            case "ERROR":
               return ERROR;
            case "SUBMITTED":
               return SUBMITTED;
            case "RUNNING":
               return RUNNING;
            case "STOPPED":
               return STOPPED;
            default:
               return null;
         }
      }
   }

   /**
    * Contract implemented by ResultBuilder: its getters mirror Result's, its setters return a
    * Builder so calls can chain, list fields also get add, addAll and remove, the map gets put,
    * putAll and remove, and nested messages can be supplied either built or as their own builders.
    */
   public static interface Builder
   {
      public Result.Status getStatus();

      public Builder setStatus(Result.Status status);

      public long getTimestamp();

      public Builder setTimestamp(long timestamp);

      public int getCode();

      public Builder setCode(int code);

      public String getTraceMessage();

      public Builder setTraceMessage(String traceMessage);

      public String getLogMessageID();

      public Builder setLogMessageID(String logMessageID);

      public List<String> getLogMessageParams();

      public List<String> getLogMessageParamsList();

      public int getLogMessageParamsCount();

      public Builder setLogMessageParams(List<String> logMessageParams);

      public Builder addLogMessageParams(String logMessageParam);

      public Builder addAllLogMessageParams(Collection<String> logMessageParams);

      public Builder removeLogMessageParams(String logMessageParam);

      public String getTaskUUID();

      public Builder setTaskUUID(String taskUUID);

      public long getStartTimestamp();

      public Builder setStartTimestamp(long startTimestamp);

      public List<String> getOutput();

      public List<String> getOutputList();

      public int getOutputCount();

      public Builder setOutput(List<String> output);

      public Builder addOutput(String outputItem);

      public Builder addAllOutput(Collection<String> output);

      public Builder removeOutput(String outputItem);

      public ComponentTimeSeriesMetricsList getComponentMetricList();

      public ComponentTimeSeriesMetricsList.Builder getComponentMetricListBuilder();

      public Builder setComponentMetricList(ComponentTimeSeriesMetricsList componentMetricList);

      public Builder setComponentMetricList(ComponentTimeSeriesMetricsList.Builder componentMetricListBuilder);

      public Map<String,PropertyValue> getPropertiesAndTagsMap();

      public Map<String,PropertyValue> getPropertiesAndTagsMapMap();

      public int getPropertiesAndTagsMapCount();

      public Builder setPropertiesAndTagsMap(Map<String,PropertyValue> propertiesAndTagsMap);

      public Builder putPropertiesAndTagsMap(String key, PropertyValue value);

      public Builder putPropertiesAndTagsMap(String key, PropertyValue.Builder valueBuilder);

      public Builder putAllPropertiesAndTagsMap(Map<String,PropertyValue> propertiesAndTagsMap);

      public Builder removePropertiesAndTagsMap(String key);

      public Result build();

      public Builder clear();

      /**
       * fromJsonObject relies on this and wraps anything it throws in an IOException.
       */
      public Builder mergeJsonObject(JsonObject json)
            throws IOException;
   }

   static {
      // Class initialization completes this block before any static method of Result runs, so
      // SCHEMA is set before either fromProtobuf overload uses it.
      RuntimeSchema.register(Result.class, ResultSchema.getInstance());
      SCHEMA = ResultSchema.getInstance();
   }
}
