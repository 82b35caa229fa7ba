/*
 * Holds a list of strings from the emailId field and a list of SalesAlertDefinition messages, and
 * converts them to and from JSON and protobuf. The JSON readers parse text with Gson and pass the
 * object to SalesAlertBuilder's mergeJsonObject before calling build. The protobuf readers merge
 * bytes into an empty built instance through SCHEMA. getJsonObject writes each list as a JSON
 * array. The static initializer registers SalesAlertSchema for SalesAlert.class with protostuff
 * and stores it in SCHEMA before any static method here can run.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.SalesAlertBuilder;
import com.ibm.srm.utils.api.datamodel.impl.SalesAlertSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class SalesAlert
      extends Message
{
   private static final Schema<SalesAlert> SCHEMA;

   /**
    * Both lists start null; the getters return them as they are, the List-suffixed aliases return
    * the same references, and the Count methods report 0 for null.
    */
   protected List<String> emailId = null;
   protected List<SalesAlertDefinition> salesAlert = null;

   protected SalesAlert() {}

   public List<String> getEmailId()
   {
      return emailId;
   }

   public List<String> getEmailIdList()
   {
      return getEmailId();
   }

   public int getEmailIdCount()
   {
      if (getEmailId() != null) {
         return getEmailId().size();
      }

      return 0;
   }

   public List<SalesAlertDefinition> getSalesAlert()
   {
      return salesAlert;
   }

   public List<SalesAlertDefinition> getSalesAlertList()
   {
      return getSalesAlert();
   }

   public int getSalesAlertCount()
   {
      if (getSalesAlert() != null) {
         return getSalesAlert().size();
      }

      return 0;
   }

   /**
    * Returns this same object cast to Builder, not a copy; the cast throws ClassCastException
    * unless the runtime class implements Builder.
    */
   public Builder toBuilder()
   {
      return (Builder)this;
   }

   public static Builder newBuilder()
   {
      return new SalesAlertBuilder();
   }

   public static SalesAlert fromJsonObject(JsonObject obj)
         throws IOException
   {
      // Null input gives null; any failure in the merge or build is rethrown as an IOException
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

   public static SalesAlert fromJSON(InputStream in)
         throws IOException
   {
      // A null stream throws, while null text in the String overload returns null.
      if (in == null) {
         throw new IOException("InputStream is null");
      }

      try {
         JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
         // A JSON null literal gives null; a top-level array or primitive fails in getAsJsonObject
         // and surfaces as an IOException.
         if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
            return null;
         }

         return fromJsonObject(elem.getAsJsonObject());
      }
      catch (Throwable t) {
         throw new IOException(t);
      }
   }

   public static SalesAlert fromJSON(String json)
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

   public static SalesAlert fromProtobuf(InputStream in)
         throws IOException
   {
      if (in == null) {
         throw new IOException("InputStream is null");
      }

      // Fields absent from the protobuf bytes keep the values of the freshly built instance, and
      // decoding errors propagate as thrown.
      SalesAlert instance = newBuilder().build();
      ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);

      return instance;
   }

   public static SalesAlert fromProtobuf(byte[] protobuf)
         throws IOException
   {
      if (protobuf == null) {
         throw new IOException("Protobuf array is null");
      }

      SalesAlert instance = newBuilder().build();
      ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

      return instance;
   }

   @Override
   protected Schema<SalesAlert> getSchema()
   {
      return SCHEMA;
   }

   @Override
   protected JsonObject getJsonObject()
   {
      JsonObject json = new JsonObject();

      // Each string becomes a JSON string in list order, so two entries give a two-element array;
      // a null list omits the key, while an empty list writes [].
      if (emailId != null) {
         JsonArray jsonArray = new JsonArray();
         for (String email : emailId) {
            jsonArray.add(new JsonPrimitive(email));
         }

         json.add("emailId", jsonArray);
      }

      if (salesAlert != null) {
         JsonArray jsonArray = new JsonArray();
         // Each definition is written through its own getJsonObject, and list order is kept.
         for (SalesAlertDefinition definition : salesAlert) {
            jsonArray.add(definition.getJsonObject());
         }

         json.add("salesAlert", jsonArray);
      }

      return json;
   }

   @Override
   public boolean equals(Object obj)
   {
      // The instanceof test also rejects null, so no separate null check is needed.
      if (!(obj instanceof SalesAlert)) {
         return false;
      }

      if (obj == this) {
         return true;
      }

      // List equality compares elements in order, so the same entries in a different order make
      // two instances unequal.
      boolean equal = true;

      // Comparison stops at the first mismatch.
      equal = (equal ? equal = Objects.equals(emailId, ((SalesAlert)obj).getEmailId()) : false);
      equal = (equal ? equal = Objects.equals(salesAlert, ((SalesAlert)obj).getSalesAlert()) : false);

      return equal;
   }

   @Override
   public int hashCode()
   {
      // With both lists null the hash is 31 * (31 * 7 + 0) + 0 = 6727; list hashes depend on
      // element order, matching the order-sensitive equals.
      int hash = 7;

      hash = 31 * hash + Objects.hashCode(emailId);
      hash = 31 * hash + Objects.hashCode(salesAlert);

      return hash;
   }

   /**
    * Contract implemented by SalesAlertBuilder: each list can be replaced, appended one element at
    * a time or in bulk, or have one element removed, and definitions can also be passed as
    * builders.
    */
   public static interface Builder
   {
      public List<String> getEmailId();

      public List<String> getEmailIdList();

      public int getEmailIdCount();

      public Builder setEmailId(List<String> emailId);

      public Builder addEmailId(String email);

      public Builder addAllEmailId(Collection<String> emailId);

      public Builder removeEmailId(String email);

      public List<SalesAlertDefinition> getSalesAlert();

      public List<SalesAlertDefinition> getSalesAlertList();

      public int getSalesAlertCount();

      public Builder setSalesAlert(List<SalesAlertDefinition> salesAlert);

      public Builder addSalesAlert(SalesAlertDefinition salesAlertDefinition);

      public Builder addSalesAlert(SalesAlertDefinition.Builder salesAlertDefinitionBuilder);

      public Builder addAllSalesAlert(Collection<SalesAlertDefinition> salesAlert);

      public Builder removeSalesAlert(SalesAlertDefinition salesAlertDefinition);

      public Builder removeSalesAlert(SalesAlertDefinition.Builder salesAlertDefinitionBuilder);

      public SalesAlert build();

      public Builder clear();

      public Builder mergeJsonObject(JsonObject json)
            throws IOException;
   }

   static {
      // Runs during class initialization, before any static method here, so SCHEMA is set before
      // fromProtobuf reads it.
      RuntimeSchema.register(SalesAlert.class, SalesAlertSchema.getInstance());
      SCHEMA = SalesAlertSchema.getInstance();
   }
}
