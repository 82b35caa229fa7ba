/*
 * Holds an ordered pair of ComponentID values, first and second, either of which may be null, and
 * converts the pair to and from JSON and protobuf. Reading goes through a Builder from newBuilder,
 * filled from a Gson object, or through protobuf data merged into an empty built instance with the
 * schema registered in the static block. getJsonObject writes back only the parts that are set.
 * equals and hashCode both treat the pair as ordered.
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
 * Compound component ID
 */
public class CompoundComponentID extends com.ibm.srm.utils.api.datamodel.Message {
   
   /**
    * Register java class with a Protostuff schema
    */
   static {
      // Runs once at class initialisation so that Protostuff's runtime schema lookup for this
      // class returns the generated schema instead of one built by reflection.
      RuntimeSchema.register(com.ibm.srm.utils.api.datamodel.CompoundComponentID.class, com.ibm.srm.utils.api.datamodel.impl.CompoundComponentIDSchema.getInstance());
   }
   
   /**
    * Schema
    */
   private static final Schema<com.ibm.srm.utils.api.datamodel.CompoundComponentID> SCHEMA = com.ibm.srm.utils.api.datamodel.impl.CompoundComponentIDSchema.getInstance();
   
   // Members
   protected com.ibm.srm.utils.api.datamodel.ComponentID first = null;
   /**
    * Both parts start null, meaning not set. getJsonObject omits a null part, and equals treats
    * two null parts as equal.
    */
   protected com.ibm.srm.utils.api.datamodel.ComponentID second = null;
   
   /**
    * Constructor
    */
   protected CompoundComponentID() {
      // Empty
   }
   
   public com.ibm.srm.utils.api.datamodel.ComponentID getFirst() {
      return this.first;
   }
   
   public com.ibm.srm.utils.api.datamodel.ComponentID getSecond() {
      return this.second;
   }
   
   
   /**
    * toBuilder
    */
   @SuppressWarnings("unchecked")
   public Builder toBuilder() {
      // Casts rather than copies, so it succeeds only when the runtime object also implements
      // Builder, and then the builder and this pair are one object.
      return (Builder)this;
   }
   
   /**
    * Each part can be set from a finished ComponentID or from a ComponentID.Builder, and
    * getFirstBuilder and getSecondBuilder return a ComponentID.Builder for each part.
    */
   public interface Builder {
      
      public com.ibm.srm.utils.api.datamodel.ComponentID getFirst();
      
      public com.ibm.srm.utils.api.datamodel.ComponentID.Builder getFirstBuilder();
      
      public Builder setFirst(com.ibm.srm.utils.api.datamodel.ComponentID first);
      
      public Builder setFirst(com.ibm.srm.utils.api.datamodel.ComponentID.Builder first);
      
      public com.ibm.srm.utils.api.datamodel.ComponentID getSecond();
      
      public com.ibm.srm.utils.api.datamodel.ComponentID.Builder getSecondBuilder();
      
      public Builder setSecond(com.ibm.srm.utils.api.datamodel.ComponentID second);
      
      public Builder setSecond(com.ibm.srm.utils.api.datamodel.ComponentID.Builder second);
      
      public com.ibm.srm.utils.api.datamodel.CompoundComponentID build();
      
      public Builder clear();
      
      public Builder mergeJsonObject(com.google.gson.JsonObject jsonObject) throws java.io.IOException;
      
   }
   
   /**
    * newBuilder
    */
   public static Builder newBuilder() {
      return new com.ibm.srm.utils.api.datamodel.impl.CompoundComponentIDBuilder();
   }
   
   /**
    * fromJsonObject / fromJSON
    */
   public static com.ibm.srm.utils.api.datamodel.CompoundComponentID fromJsonObject(com.google.gson.JsonObject jsonObject) throws java.io.IOException {
      com.ibm.srm.utils.api.datamodel.CompoundComponentID out = null;
      if (jsonObject != null) {
         try {
            // Any Throwable from merging or building is wrapped in an IOException; a null object
            // returns null instead.
            out = newBuilder().mergeJsonObject(jsonObject).build();
         } catch (Throwable t) {
            throw new java.io.IOException(t);
         }
      }
      return out;
   }
   
   public static com.ibm.srm.utils.api.datamodel.CompoundComponentID fromJSON(java.io.InputStream inputStream) throws java.io.IOException {
      if (inputStream == null) {
         throw new java.io.IOException("InputStream is null");
      }
      com.ibm.srm.utils.api.datamodel.CompoundComponentID out = null;
      try {
         // Decodes with the platform default charset and leaves the stream open for the caller to
         // close.
         JsonElement jsonElement = new JsonParser().parse(new InputStreamReader(inputStream));
         // A JSON null literal gives null, while a non-object value makes getAsJsonObject throw,
         // which becomes an IOException.
         if (jsonElement != null && !JsonNull.class.isAssignableFrom(jsonElement.getClass())) {
            out = fromJsonObject(jsonElement.getAsJsonObject());
         }
      } catch (Throwable t) {
         throw new java.io.IOException(t);
      }
      return out;
   }
   
   public static com.ibm.srm.utils.api.datamodel.CompoundComponentID fromJSON(String json) throws java.io.IOException {
      // A null string returns null, whereas the stream overload throws for null input.
      if (json == null) {
         return null;
      }
      com.ibm.srm.utils.api.datamodel.CompoundComponentID out = null;
      try {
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
   public static com.ibm.srm.utils.api.datamodel.CompoundComponentID fromProtobuf(java.io.InputStream inputStream) throws java.io.IOException {
      if (inputStream == null) {
         throw new java.io.IOException("InputStream is null");
      }
      // Protostuff merges the encoded parts into a freshly built instance. A part missing from the
      // data keeps the value that instance started with.
      com.ibm.srm.utils.api.datamodel.CompoundComponentID out = newBuilder().build();
      ProtobufIOUtil.mergeFrom(inputStream, out, SCHEMA);
      return out;
   }
   
   public static com.ibm.srm.utils.api.datamodel.CompoundComponentID fromProtobuf(byte[] protobuf) throws java.io.IOException {
      if (protobuf == null) {
         throw new java.io.IOException("Protobuf array is null");
      }
      com.ibm.srm.utils.api.datamodel.CompoundComponentID out = newBuilder().build();
      ProtobufIOUtil.mergeFrom(protobuf, out, SCHEMA);
      return out;
   }
   
   /**
    * getSchema
    */
   @Override
   protected Schema<CompoundComponentID> getSchema() {
      return SCHEMA;
   }
   
   /**
    * getJsonObject
    */
   @Override
   protected com.google.gson.JsonObject getJsonObject() {
      com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
      
      // Add accessible properties to the json object
      if (this.first != null) {
         // Each part is nested as its own JSON object, and a null part is left out rather than
         // written as JSON null.
         jsonObject.add("first", this.first.getJsonObject());
      }
      if (this.second != null) {
         jsonObject.add("second", this.second.getJsonObject());
      }
      
      return jsonObject;
   }
   
   /**
    * equals
    */
   @Override
   public boolean equals(Object other) {
      // Null and other types are never equal, and the same reference short-circuits to true.
      if (!(other instanceof com.ibm.srm.utils.api.datamodel.CompoundComponentID)) {
         return false;
      }
      if (other == this) {
         return true;
      }
      
      // Starts at true because the type and identity checks above have already ruled out the other
      // outcomes.
      boolean equals = true;
      
      // The argument was checked above to be a CompoundComponentID before its parts are read. Order
      // matters: the pair (a, b) does not equal (b, a).
      equals = equals ? java.util.Objects.equals(this.first, ((com.ibm.srm.utils.api.datamodel.CompoundComponentID)other).getFirst()) : false;
      equals = equals ? java.util.Objects.equals(this.second, ((com.ibm.srm.utils.api.datamodel.CompoundComponentID)other).getSecond()) : false;
      
      return equals;
   }
   
   /**
    * hashCode
    */
   @Override
   public int hashCode() {
      // With both parts null, each step adds 0: 7 × 31 = 217, then 217 × 31 = 6727, so every empty
      // pair hashes to 6727. Since first is multiplied by 31 once more than second, swapping the
      // parts usually changes the hash.
      int hashCode = 7;
      
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.first);
      hashCode = (hashCode * 31) + java.util.Objects.hashCode(this.second);
      
      return hashCode;
   }
}
