/*
 * Holds a list of SystemAction entries and an optional DataCollectorList, and converts them to and
 * from JSON and protobuf. JSON input goes through a builder from newBuilder, whose mergeJsonObject
 * fills the fields before build returns the instance. Protobuf input works differently: an empty
 * instance is built first and the static SCHEMA merges the data into it. getJsonObject writes only
 * non-null fields and nests each action's own JSON, and equals and hashCode cover both fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.SystemActionListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.SystemActionListSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class SystemActionList extends Message {

   /**
    * Assigned once in the static block at the end of the class; fromProtobuf and getSchema both
    * read this one instance.
    */
   private static final Schema<SystemActionList> SCHEMA;

   /**
    * Null means unset: getActionsCount reports 0 and getJsonObject omits the key, while an empty
    * list is written as an empty array.
    */
   protected List<SystemAction> actions = null;

   protected DataCollectorList allowedDataCollectors = null;

   protected SystemActionList() {

   }

   public List<SystemAction> getActions() {
      return actions;
   }

   public List<SystemAction> getActionsList() {
      return getActions();
   }

   /**
    * A null list and an empty list both give 0.
    */
   public int getActionsCount() {
      if (getActions() != null) {
         return getActions().size();
      }
      return 0;
   }

   public DataCollectorList getAllowedDataCollectors() {
      return allowedDataCollectors;
   }

   /**
    * Returns this object itself, not a copy; the cast succeeds only when the runtime class also
    * implements Builder, otherwise a ClassCastException is thrown.
    */
   public Builder toBuilder() {
      return (Builder) this;
   }

   public static Builder newBuilder() {
      return new SystemActionListBuilder();
   }

   /**
    * A null object gives null; any Throwable from mergeJsonObject or build, unchecked ones
    * included, comes back wrapped in an IOException.
    */
   public static SystemActionList fromJsonObject(JsonObject obj) throws IOException {
      if (obj == null) {
         return null;
      }
      try {
         return SystemActionList.newBuilder().mergeJsonObject(obj).build();
      } catch (Throwable t) {
         throw new IOException(t);
      }
   }

   /**
    * Unlike the String overload, a null stream is an error rather than a null result. The reader
    * decodes with the platform default charset, and a top-level array or primitive makes
    * getAsJsonObject throw, which also surfaces as IOException.
    */
   public static SystemActionList fromJSON(InputStream in) throws IOException {
      if (in == null) {
         throw new IOException("InputStream is null");
      }
      try {
         JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
         if (elem == null
               || JsonNull.class.isAssignableFrom(elem.getClass())) {
            return null;
         }
         return fromJsonObject(elem.getAsJsonObject());
      } catch (Throwable t) {
         throw new IOException(t);
      }
   }

   public static SystemActionList fromJSON(String json) throws IOException {
      if (json == null) {
         return null;
      }
      try {
         JsonElement elem = new JsonParser().parse(json);
         if (elem == null
               || JsonNull.class.isAssignableFrom(elem.getClass())) {
            return null;
         }
         return fromJsonObject(elem.getAsJsonObject());
      } catch (Throwable t) {
         throw new IOException(t);
      }
   }

   /**
    * An empty instance is built first because ProtobufIOUtil.mergeFrom fills an existing object
    * instead of creating one.
    */
   public static SystemActionList fromProtobuf(InputStream in) throws IOException {
      if (in == null) {
         throw new IOException("InputStream is null");
      }
      SystemActionList instance = newBuilder().build();
      ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
      return instance;
   }

   public static SystemActionList fromProtobuf(byte[] protobuf) throws IOException {
      if (protobuf == null) {
         throw new IOException("Protobuf array is null");
      }
      SystemActionList instance = newBuilder().build();
      ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
      return instance;
   }

   protected Schema<SystemActionList> getSchema() {
      return SCHEMA;
   }

   protected JsonObject getJsonObject() {
      JsonObject json = new JsonObject();

      if (actions != null) {
         JsonArray jsonArray = new JsonArray();
         for (SystemAction obj : actions) {
            jsonArray.add(obj.getJsonObject());
         }
         json.add("actions", jsonArray);
      }

      if (allowedDataCollectors != null) {
         json.add("allowedDataCollectors", allowedDataCollectors.getJsonObject());
      }

      return json;
   }

   /**
    * The instanceof test also rejects null; actions compare through List.equals, so the same
    * actions in a different order are not equal.
    */
   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof SystemActionList)) {
         return false;
      }
      if (obj == this) {
         return true;
      }

      boolean equal = true;
      equal = (equal ? Objects.equals(actions, ((SystemActionList) obj).getActions()) : false);
      equal = (equal ? Objects.equals(allowedDataCollectors, ((SystemActionList) obj).getAllowedDataCollectors()) : false);

      return equal;
   }

   /**
    * Worked example: with both fields null the result is 31 * (31 * 7 + 0) + 0 = 6727.
    */
   @Override
   public int hashCode() {
      int hash = 7;

      hash = (31 * hash) + Objects.hashCode(actions);
      hash = (31 * hash) + Objects.hashCode(allowedDataCollectors);

      return hash;
   }

   public static interface Builder {
      List<SystemAction> getActions();
      List<SystemAction> getActionsList();
      int getActionsCount();
      Builder setActions(List<SystemAction> actions);
      Builder addActions(SystemAction actions);
      Builder addActions(SystemAction.Builder actions);
      Builder addAllActions(Collection<SystemAction> actions);
      Builder removeActions(SystemAction actions);
      Builder removeActions(SystemAction.Builder actions);

      DataCollectorList getAllowedDataCollectors();
      DataCollectorList.Builder getAllowedDataCollectorsBuilder();
      Builder setAllowedDataCollectors(DataCollectorList allowedDataCollectors);
      Builder setAllowedDataCollectors(DataCollectorList.Builder allowedDataCollectors);
      SystemActionList build();
      Builder clear();
      Builder mergeJsonObject(JsonObject json) throws IOException;
   }

   static {
      // Registering makes protostuff's RuntimeSchema lookups for this class return the
      // SystemActionListSchema instance, the same schema that SCHEMA then holds.
      RuntimeSchema.register(SystemActionList.class, SystemActionListSchema.getInstance());
      SCHEMA = SystemActionListSchema.getInstance();
   }
}
