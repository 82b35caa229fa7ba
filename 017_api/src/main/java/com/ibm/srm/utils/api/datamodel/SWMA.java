/*
 * Wraps a single ServiceAgreements message and converts it to and from JSON and protobuf. The JSON
 * readers parse text with Gson and hand the resulting object to SWMABuilder's mergeJsonObject
 * before calling build. The protobuf readers let protostuff merge bytes through SCHEMA into an
 * empty built instance. The static initializer registers SWMASchema for SWMA.class with
 * protostuff's runtime registry and stores it in SCHEMA, and it always runs before any static
 * reader.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.SWMABuilder;
import com.ibm.srm.utils.api.datamodel.impl.SWMASchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class SWMA
      extends Message
{
   private static final Schema<SWMA> SCHEMA;

   protected ServiceAgreements serviceAgreements = null;

   protected SWMA() {}

   public ServiceAgreements getServiceAgreements()
   {
      return serviceAgreements;
   }

   /**
    * Casts this same object rather than copying it, so it throws ClassCastException unless the
    * runtime class implements Builder.
    */
   public Builder toBuilder()
   {
      return (Builder)this;
   }

   public static Builder newBuilder()
   {
      return new SWMABuilder();
   }

   public static SWMA fromJsonObject(JsonObject obj)
         throws IOException
   {
      // Null input gives null; any error during the merge or build is rethrown as an IOException
      // with the original as its cause.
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

   public static SWMA fromJSON(InputStream in)
         throws IOException
   {
      // A null stream is an error here, whereas the String overload returns null for null text.
      if (in == null) {
         throw new IOException("InputStream is null");
      }

      try {
         JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
         // A JSON null literal yields null; a non-object top-level value, such as an array, fails
         // in getAsJsonObject and becomes an IOException.
         if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
            return null;
         }

         return fromJsonObject(elem.getAsJsonObject());
      }
      catch (Throwable t) {
         throw new IOException(t);
      }
   }

   public static SWMA fromJSON(String json)
         throws IOException
   {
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

   public static SWMA fromProtobuf(InputStream in)
         throws IOException
   {
      if (in == null) {
         throw new IOException("InputStream is null");
      }

      // Fields missing from the bytes keep the values of the freshly built instance; decoding
      // errors propagate as thrown.
      SWMA instance = newBuilder().build();
      ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);

      return instance;
   }

   public static SWMA fromProtobuf(byte[] protobuf)
         throws IOException
   {
      if (protobuf == null) {
         throw new IOException("Protobuf array is null");
      }

      SWMA instance = newBuilder().build();
      ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

      return instance;
   }

   @Override
   protected Schema<SWMA> getSchema()
   {
      return SCHEMA;
   }

   @Override
   protected JsonObject getJsonObject()
   {
      JsonObject json = new JsonObject();

      // When no agreement is set, the output is the empty object {} rather than a field holding
      // null.
      if (serviceAgreements != null) {
         json.add("serviceAgreements", serviceAgreements.getJsonObject());
      }

      return json;
   }

   @Override
   public boolean equals(Object obj)
   {
      // The instanceof test also rejects null before the single field is compared.
      if (!(obj instanceof SWMA)) {
         return false;
      }

      if (obj == this) {
         return true;
      }

      boolean equal = true;

      equal = (equal ? equal = Objects.equals(serviceAgreements, ((SWMA)obj).getServiceAgreements()) : false);

      return equal;
   }

   @Override
   public int hashCode()
   {
      // With serviceAgreements null the result is 31 * 7 + 0 = 217; equal instances hash alike
      // because equals and hashCode use only this field.
      int hash = 7;

      hash = 31 * hash + Objects.hashCode(serviceAgreements);

      return hash;
   }

   /**
    * The nested agreements can be set either built or as a builder; fromJsonObject depends on
    * mergeJsonObject.
    */
   public static interface Builder
   {
      public ServiceAgreements getServiceAgreements();

      public ServiceAgreements.Builder getServiceAgreementsBuilder();

      public Builder setServiceAgreements(ServiceAgreements serviceAgreements);

      public Builder setServiceAgreements(ServiceAgreements.Builder serviceAgreementsBuilder);

      public SWMA build();

      public Builder clear();

      public Builder mergeJsonObject(JsonObject json)
            throws IOException;
   }

   static {
      RuntimeSchema.register(SWMA.class, SWMASchema.getInstance());
      SCHEMA = SWMASchema.getInstance();
   }
}
