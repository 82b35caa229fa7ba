/*
 * Holds two optional strings, a device UUID and a system UUID, and converts them to and from Gson
 * JSON trees, JSON text and protobuf bytes. Parsing goes from text or stream through JsonParser to
 * fromJsonObject, which fills a Builder from newBuilder and builds the result. Protobuf decoding
 * merges bytes into an empty built instance using SCHEMA, set in the static block. getJsonObject
 * writes only the fields that are set, and equals and hashCode both cover the same two fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.UuidPairBuilder;
import com.ibm.srm.utils.api.datamodel.impl.UuidPairSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * Information about UUIDs for hardware id and systems created from that hardware
 *
 *    UUID Pair
 */
public class UuidPair extends Message {
  /**
   * Uuid of the hardware device
   */
  protected String deviceUUID = null;
  /**
   * Uuid of the system created on the hardware
   */
  protected String systemUUID = null;

  /**
   * @return Uuid of the hardware device
   */
  public String getDeviceUUID() { return deviceUUID; }

  /**
   * @return Uuid of the system created on the hardware
   */
  public String getSystemUUID() { return systemUUID; }

  /**
   * Mutable side of UuidPair; each setter returns the builder so calls chain into build.
   */
  public interface Builder {
    UuidPair build();

    Builder clear();

    Builder mergeJsonObject(JsonObject jsonObject) throws IOException;

    String getDeviceUUID();

    Builder setDeviceUUID(String deviceUUID);

    String getSystemUUID();

    Builder setSystemUUID(String systemUUID);
  }

  /**
   * Works only when the runtime object also implements Builder; otherwise the cast throws
   * ClassCastException.
   */
  public Builder toBuilder() { return (Builder)this; }

  public static Builder newBuilder() { 
    return new UuidPairBuilder();
  }

  /**
   * Returns null for a null object; any failure while merging or building, checked or not, is
   * rethrown inside an IOException.
   */
  public static UuidPair fromJsonObject(JsonObject jsonObject) throws IOException {
    if (jsonObject == null) return null;
    try {
      return newBuilder().mergeJsonObject(jsonObject).build();
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * A null stream throws, while the String overload returns null for null input. A non-object
   * top-level value such as an array fails in getAsJsonObject and comes back as an IOException.
   */
  public static UuidPair fromJSON(InputStream is) throws IOException {
    if (is == null) throw new IOException("InputStream is null");
    try {
      JsonParser parser = new JsonParser();
      JsonElement jsonElement = parser.parse(new InputStreamReader(is));
      // Top-level JSON null yields a null pair, not one with both fields null.
      if (jsonElement == null || JsonNull.class.isAssignableFrom(jsonElement.getClass())) return null;
      return fromJsonObject(jsonElement.getAsJsonObject());
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * Same steps as the stream overload, except that null text returns null instead of throwing.
   */
  public static UuidPair fromJSON(String jsonStr) throws IOException {
    if (jsonStr == null) return null;
    try {
      JsonParser parser = new JsonParser();
      JsonElement jsonElement = parser.parse(jsonStr);
      if (jsonElement == null || JsonNull.class.isAssignableFrom(jsonElement.getClass())) return null;
      return fromJsonObject(jsonElement.getAsJsonObject());
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * Merging into a fresh empty instance leaves any field absent from the data null; merge errors
   * are not wrapped.
   */
  public static UuidPair fromProtobuf(InputStream is) throws IOException {
    if (is == null) throw new IOException("InputStream is null");
    UuidPair inst = newBuilder().build();
    ProtobufIOUtil.mergeFrom(is, inst, SCHEMA);
    return inst;
  }

  public static UuidPair fromProtobuf(byte[] data) throws IOException {
    if (data == null) throw new IOException("Protobuf array is null");
    UuidPair inst = newBuilder().build();
    ProtobufIOUtil.mergeFrom(data, inst, SCHEMA);
    return inst;
  }

  /**
   * Set once by the static block; getSchema and the fromProtobuf methods all use this one
   * instance.
   */
  private static final Schema<UuidPair> SCHEMA;

  static {
    // Makes RuntimeSchema resolve UuidPair to this schema, so runtime lookups and SCHEMA use the
    // same field mapping.
    RuntimeSchema.register(UuidPair.class, UuidPairSchema.getInstance());
    SCHEMA = UuidPairSchema.getInstance();
  }
  protected UuidPair() { }

  @Override
  protected Schema<UuidPair> getSchema() { return SCHEMA; }

  @Override
  protected JsonObject getJsonObject() {
    JsonObject jsonObject = new JsonObject();
    // Null fields are omitted rather than written as JSON null, so an empty pair serializes as {}.
    if (deviceUUID != null) {
      jsonObject.addProperty("deviceUUID", deviceUUID);
    }
    if (systemUUID != null) {
      jsonObject.addProperty("systemUUID", systemUUID);
    }
    return jsonObject;
  }

  @Override
  public boolean equals(Object obj) {
    // Checked before the identity test, so null and other types give false.
    if (!(obj instanceof UuidPair)) return false;
    if ( obj == this ) return true;
    boolean equal = true;
    equal = ( equal ? Objects.equals(deviceUUID, ((UuidPair)obj).getDeviceUUID()) : false );
    equal = ( equal ? Objects.equals(systemUUID, ((UuidPair)obj).getSystemUUID()) : false );
    return equal;
  }

  @Override
  public int hashCode() {
    int hash = 7;
    // Starts at 7 and folds each field in with factor 31; with both fields null the result is 31 *
    // (31 * 7 + 0) + 0 = 6727.
    hash = 31 * hash + Objects.hashCode(deviceUUID);
    hash = 31 * hash + Objects.hashCode(systemUUID);
    return hash;
  }
}
