/*
 * Carries the outcome of one system action: a request ID string, the SystemActionType it answers
 * and a nested Result, with JSON and protobuf conversion. JSON input passes through the builder's
 * mergeJsonObject before build, while protobuf input is merged by the static SCHEMA into an empty
 * built instance. actionType starts as the type numbered 0, and getActionType restores that value
 * whenever the field is null, so the getter never returns null. getJsonObject writes the enum by
 * name and skips null fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.SystemActionResultBuilder;
import com.ibm.srm.utils.api.datamodel.impl.SystemActionResultSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class SystemActionResult extends Message {

   private static final Schema<SystemActionResult> SCHEMA;

   protected String requestID = null;

   /**
    * forNumber(0) resolves to ADD, so a fresh instance already reports ADD and writes it to JSON.
    */
   protected SystemActionType actionType = SystemActionType.forNumber(0);

   protected Result result = null;

   protected SystemActionResult() {

   }

   public String getRequestID() {
      return requestID;
   }

   /**
    * The repair also writes the field, so after this call getJsonObject emits ADD instead of
    * omitting actionType.
    */
   public SystemActionType getActionType() {
      if (actionType == null) {
         actionType = SystemActionType.forNumber(0);
      }
      return actionType;
   }

   public Result getResult() {
      return result;
   }

   public Builder toBuilder() {
      return (Builder) this;
   }

   public static Builder newBuilder() {
      return new SystemActionResultBuilder();
   }

   public static SystemActionResult fromJsonObject(JsonObject obj) throws IOException {
      if (obj == null) {
         return null;
      }
      try {
         return SystemActionResult.newBuilder().mergeJsonObject(obj).build();
      } catch (Throwable t) {
         throw new IOException(t);
      }
   }

   public static SystemActionResult fromJSON(InputStream in) throws IOException {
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

   /**
    * A null string returns null, whereas the stream overload throws for a null stream; a JSON null
    * document returns null in both.
    */
   public static SystemActionResult fromJSON(String json) throws IOException {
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
    * An empty instance is built first because ProtobufIOUtil.mergeFrom fills an existing object; a
    * null stream is reported as IOException.
    */
   public static SystemActionResult fromProtobuf(InputStream in) throws IOException {
      if (in == null) {
         throw new IOException("InputStream is null");
      }
      SystemActionResult instance = newBuilder().build();
      ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
      return instance;
   }

   public static SystemActionResult fromProtobuf(byte[] protobuf) throws IOException {
      if (protobuf == null) {
         throw new IOException("Protobuf array is null");
      }
      SystemActionResult instance = newBuilder().build();
      ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
      return instance;
   }

   protected Schema<SystemActionResult> getSchema() {
      return SCHEMA;
   }

   /**
    * actionType is written by enum name, for example "ADD", not by its number; requestID and
    * result are left out when null.
    */
   protected JsonObject getJsonObject() {
      JsonObject json = new JsonObject();

      if (requestID != null) {
         json.addProperty("requestID", requestID);
      }

      if (actionType != null) {
         json.addProperty("actionType", actionType.name());
      }

      if (result != null) {
         json.add("result", result.getJsonObject());
      }

      return json;
   }

   /**
    * actionType is read from the other object's field, not its getter, so a null there is not
    * turned into ADD before the comparison.
    */
   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof SystemActionResult)) {
         return false;
      }
      if (obj == this) {
         return true;
      }

      boolean equal = true;
      equal = (equal ? Objects.equals(requestID, ((SystemActionResult) obj).getRequestID()) : false);
      equal = (equal ? Objects.equals(actionType, ((SystemActionResult) obj).actionType) : false);
      equal = (equal ? Objects.equals(result, ((SystemActionResult) obj).getResult()) : false);

      return equal;
   }

   /**
    * Enum hash codes come from Object identity, so this value can differ between JVM runs even for
    * equal objects.
    */
   @Override
   public int hashCode() {
      int hash = 7;

      hash = (31 * hash) + Objects.hashCode(requestID);
      hash = (31 * hash) + Objects.hashCode(actionType);
      hash = (31 * hash) + Objects.hashCode(result);

      return hash;
   }

   public static interface Builder {
      String getRequestID();
      Builder setRequestID(String requestId);

      SystemActionType getActionType();
      Builder setActionType(SystemActionType actionType);

      Result getResult();
      Result.Builder getResultBuilder();
      Builder setResult(Result result);
      Builder setResult(Result.Builder result);
      SystemActionResult build();
      Builder clear();
      Builder mergeJsonObject(JsonObject json) throws IOException;
   }

   static {
      // Registering makes protostuff's RuntimeSchema lookups for this class return the
      // SystemActionResultSchema instance that SCHEMA also holds.
      RuntimeSchema.register(SystemActionResult.class, SystemActionResultSchema.getInstance());
      SCHEMA = SystemActionResultSchema.getInstance();
   }
}
