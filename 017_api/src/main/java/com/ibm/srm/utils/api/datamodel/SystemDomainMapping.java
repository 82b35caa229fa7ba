/*
 * Holds six fields that link a system, given by a short type code and an ID string, to domain and
 * tenant ID strings, together with a short family type and a list of short personality codes. It
 * converts them to and from JSON and protobuf. JSON reading goes through the builder's
 * mergeJsonObject and build, and protobuf reading merges into an empty built instance through the
 * static SCHEMA. getJsonObject treats 0 in the two short fields and null in the others as unset,
 * and leaves them out. equals and hashCode fold in all six fields in declaration order.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.SystemDomainMappingBuilder;
import com.ibm.srm.utils.api.datamodel.impl.SystemDomainMappingSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class SystemDomainMapping extends Message {

   private static final Schema<SystemDomainMapping> SCHEMA;

   /**
    * 0 also means unset: getJsonObject omits it, so a real value of 0 cannot be told apart from an
    * absent one in the JSON.
    */
   protected short systemType = 0;

   protected String systemId = null;

   protected String domainId = null;

   protected String tenantId = null;

   /**
    * The same zero-means-omitted rule as systemType applies here.
    */
   protected short familyType = 0;

   /**
    * Null is unset and left out of JSON; an empty list is written as an empty array.
    */
   protected List<Short> personalities = null;

   protected SystemDomainMapping() {

   }

   public short getSystemType() {
      return systemType;
   }

   public String getSystemId() {
      return systemId;
   }

   public String getDomainId() {
      return domainId;
   }

   public String getTenantId() {
      return tenantId;
   }

   public short getFamilyType() {
      return familyType;
   }

   public List<Short> getPersonalities() {
      return personalities;
   }

   public List<Short> getPersonalitiesList() {
      return getPersonalities();
   }

   /**
    * Both a null list and an empty list give 0.
    */
   public int getPersonalitiesCount() {
      if (getPersonalities() != null) {
         return getPersonalities().size();
      }
      return 0;
   }

   /**
    * Returns this object itself, not a copy; the cast succeeds only when the runtime class also
    * implements Builder, otherwise a ClassCastException is thrown.
    */
   public Builder toBuilder() {
      return (Builder) this;
   }

   public static Builder newBuilder() {
      return new SystemDomainMappingBuilder();
   }

   /**
    * A null object gives null; any Throwable from mergeJsonObject or build is rethrown wrapped in
    * an IOException.
    */
   public static SystemDomainMapping fromJsonObject(JsonObject obj) throws IOException {
      if (obj == null) {
         return null;
      }
      try {
         return SystemDomainMapping.newBuilder().mergeJsonObject(obj).build();
      } catch (Throwable t) {
         throw new IOException(t);
      }
   }

   public static SystemDomainMapping fromJSON(InputStream in) throws IOException {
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
    * A null string returns null, a JSON null document returns null, and a top-level array or
    * primitive makes getAsJsonObject throw, which comes back as IOException.
    */
   public static SystemDomainMapping fromJSON(String json) throws IOException {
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
   public static SystemDomainMapping fromProtobuf(InputStream in) throws IOException {
      if (in == null) {
         throw new IOException("InputStream is null");
      }
      SystemDomainMapping instance = newBuilder().build();
      ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
      return instance;
   }

   public static SystemDomainMapping fromProtobuf(byte[] protobuf) throws IOException {
      if (protobuf == null) {
         throw new IOException("Protobuf array is null");
      }
      SystemDomainMapping instance = newBuilder().build();
      ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
      return instance;
   }

   protected Schema<SystemDomainMapping> getSchema() {
      return SCHEMA;
   }

   protected JsonObject getJsonObject() {
      JsonObject json = new JsonObject();

      // Example: systemType 0 is skipped, while systemType 5 produces "systemType": 5.
      if (systemType != 0) {
         json.addProperty("systemType", systemType);
      }

      if (systemId != null) {
         json.addProperty("systemId", systemId);
      }

      if (domainId != null) {
         json.addProperty("domainId", domainId);
      }

      if (tenantId != null) {
         json.addProperty("tenantId", tenantId);
      }

      if (familyType != 0) {
         json.addProperty("familyType", familyType);
      }

      if (personalities != null) {
         JsonArray jsonArray = new JsonArray();
         // Each code is unboxed into a JSON number, so the array holds plain numbers in list
         // order.
         for (Short obj : personalities) {
            jsonArray.add(new JsonPrimitive(obj));
         }
         json.add("personalities", jsonArray);
      }

      return json;
   }

   /**
    * The instanceof test also rejects null; once one field differs, the rest are not compared, and
    * personalities compare element by element in order.
    */
   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof SystemDomainMapping)) {
         return false;
      }
      if (obj == this) {
         return true;
      }

      boolean equal = true;
      // The short fields autobox, so Objects.equals compares values.
      equal = (equal ? Objects.equals(systemType, ((SystemDomainMapping) obj).getSystemType()) : false);
      equal = (equal ? Objects.equals(systemId, ((SystemDomainMapping) obj).getSystemId()) : false);
      equal = (equal ? Objects.equals(domainId, ((SystemDomainMapping) obj).getDomainId()) : false);
      equal = (equal ? Objects.equals(tenantId, ((SystemDomainMapping) obj).getTenantId()) : false);
      equal = (equal ? Objects.equals(familyType, ((SystemDomainMapping) obj).getFamilyType()) : false);
      equal = (equal ? Objects.equals(personalities, ((SystemDomainMapping) obj).getPersonalities()) : false);

      return equal;
   }

   /**
    * Worked example with every field at its default: Short.hashCode(0) and null both add 0, so the
    * result is 7 * 31^6 = 7 * 887503681 = 6212525767, which wraps in int arithmetic to 1917558471.
    */
   @Override
   public int hashCode() {
      int hash = 7;

      hash = (31 * hash) + Objects.hashCode(systemType);
      hash = (31 * hash) + Objects.hashCode(systemId);
      hash = (31 * hash) + Objects.hashCode(domainId);
      hash = (31 * hash) + Objects.hashCode(tenantId);
      hash = (31 * hash) + Objects.hashCode(familyType);
      hash = (31 * hash) + Objects.hashCode(personalities);

      return hash;
   }

   /**
    * Besides plain get and set for each field, personality codes can be added, added in bulk or
    * removed one at a time.
    */
   public static interface Builder {
      short getSystemType();
      Builder setSystemType(short systemType);

      String getSystemId();
      Builder setSystemId(String systemId);

      String getDomainId();
      Builder setDomainId(String domainId);

      String getTenantId();
      Builder setTenantId(String tenantId);

      short getFamilyType();
      Builder setFamilyType(short familyType);

      List<Short> getPersonalities();
      List<Short> getPersonalitiesList();
      int getPersonalitiesCount();
      Builder setPersonalities(List<Short> personalities);
      Builder addPersonalities(Short personalities);
      Builder addAllPersonalities(Collection<Short> personalities);
      Builder removePersonalities(Short personalities);
      SystemDomainMapping build();
      Builder clear();
      Builder mergeJsonObject(JsonObject json) throws IOException;
   }

   static {
      // Registering makes protostuff's RuntimeSchema lookups for this class return the
      // SystemDomainMappingSchema instance that SCHEMA also holds.
      RuntimeSchema.register(SystemDomainMapping.class, SystemDomainMappingSchema.getInstance());
      SCHEMA = SystemDomainMappingSchema.getInstance();
   }
}
