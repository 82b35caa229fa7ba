/*
 * Identifies one system by a short system type, a UUID string, a natural key string and an int OS
 * type, and moves that identity between objects, JSON and protobuf. Both fromJSON overloads parse
 * with Gson and pass the object to fromJsonObject, which merges it into a new builder's
 * mergeJsonObject and builds. fromProtobuf merges bytes into an empty built instance through the
 * registered schema. getJsonObject, equals and hashCode all read the same four fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemIDBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemIDSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class TopLevelSystemID extends Message {
  private static final Schema<TopLevelSystemID> SCHEMA;

  static {
    // Registration has to run at class initialization, before SCHEMA is cached, so RuntimeSchema
    // lookups for this class return the hand-written schema.
    RuntimeSchema.register(TopLevelSystemID.class, TopLevelSystemIDSchema.getInstance());
    SCHEMA = TopLevelSystemIDSchema.getInstance();
  }

  /**
   * Zero and null act as unset markers: getJsonObject omits systemType or osType when it is 0, and
   * either string when it is null.
   */
  protected short systemType = 0;
  protected String systemUUID = null;
  protected String naturalKey = null;
  protected int osType = 0;

  // Hidden to force Builder usage
  protected TopLevelSystemID() {
    
  }

  public short getSystemType() {
    return systemType;
  }

  public String getSystemUUID() {
    return systemUUID;
  }

  public String getNaturalKey() {
    return naturalKey;
  }

  public int getOsType() {
    return osType;
  }

  public TopLevelSystemID.Builder toBuilder() {
    // Returns this same object cast to Builder rather than a copy, so edits through it change this
    // ID; the cast throws ClassCastException if the runtime class does not implement Builder.
    return (Builder) this;
  }

  public static TopLevelSystemID.Builder newBuilder() {
    return new TopLevelSystemIDBuilder();
  }

  public static TopLevelSystemID fromJsonObject(JsonObject obj) throws IOException {
    if (obj == null) {
      return null;
    }

    try {
      return newBuilder().mergeJsonObject(obj).build();
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * A null stream throws IOException, while fromJSON(String) returns null for null input.
   */
  public static TopLevelSystemID fromJSON(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }

    try {
      final JsonParser parser = new JsonParser();
      final JsonElement elem = parser.parse(new InputStreamReader(in));
      // A JSON null literal returns null; a non-object value makes getAsJsonObject throw, and the
      // catch reports that as IOException.
      if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      }
      return fromJsonObject(elem.getAsJsonObject());
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  public static TopLevelSystemID fromJSON(String json) throws IOException {
    if (json == null) {
      return null;
    }

    try {
      final JsonParser parser = new JsonParser();
      final JsonElement elem = parser.parse(json);
      if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      }
      return fromJsonObject(elem.getAsJsonObject());
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  public static TopLevelSystemID fromProtobuf(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }

    // Fields missing from the bytes keep the defaults of 0 and null; mergeFrom exceptions
    // propagate without wrapping.
    final TopLevelSystemID instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
    return instance;
  }

  public static TopLevelSystemID fromProtobuf(byte[] protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }

    final TopLevelSystemID instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }

  @Override
  protected Schema<TopLevelSystemID> getSchema() {
    return SCHEMA;
  }

  @Override
  protected JsonObject getJsonObject() {
    final JsonObject json = new JsonObject();
    // addProperty writes the short as a JSON number; a type of 0 looks the same as an unset type
    // in the output.
    if (systemType != 0) {
      json.addProperty("systemType", systemType);
    }
    if (systemUUID != null) {
      json.addProperty("systemUUID", systemUUID);
    }
    if (naturalKey != null) {
      json.addProperty("naturalKey", naturalKey);
    }
    if (osType != 0) {
      json.addProperty("osType", osType);
    }
    return json;
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof TopLevelSystemID)) {
      return false;
    }
    if (obj == this) {
      return true;
    }

    boolean equal = true;
    // Boxed Short and Integer values compare by value, so two IDs are equal exactly when all four
    // fields match, with a null string equal only to null.
    equal = equal && Objects.equals(Short.valueOf(systemType), Short.valueOf(((TopLevelSystemID)obj).getSystemType()));
    equal = equal && Objects.equals(systemUUID, ((TopLevelSystemID)obj).getSystemUUID());
    equal = equal && Objects.equals(naturalKey, ((TopLevelSystemID)obj).getNaturalKey());
    equal = equal && Objects.equals(Integer.valueOf(osType), Integer.valueOf(((TopLevelSystemID)obj).getOsType()));
    return equal;
  }

  @Override
  public int hashCode() {
    // With systemType 2, null strings and osType 0: 31*7+2 = 219, 31*219+0 = 6789, 31*6789+0 =
    // 210459, 31*210459+0 = 6524229, because a Short hashes to its own value and null hashes to 0.
    int hash = 7;
    hash = 31 * hash + Objects.hashCode(Short.valueOf(systemType));
    hash = 31 * hash + Objects.hashCode(systemUUID);
    hash = 31 * hash + Objects.hashCode(naturalKey);
    hash = 31 * hash + Objects.hashCode(Integer.valueOf(osType));
    return hash;
  }

  /**
   * fromJsonObject depends on mergeJsonObject and build here, and fromProtobuf depends on build
   * with nothing set producing an empty instance.
   */
  public interface Builder {
    short getSystemType();
    TopLevelSystemID.Builder setSystemType(short systemType);
    String getSystemUUID();
    TopLevelSystemID.Builder setSystemUUID(String systemUUID);
    String getNaturalKey();
    TopLevelSystemID.Builder setNaturalKey(String naturalKey);
    int getOsType();
    TopLevelSystemID.Builder setOsType(int osType);
    TopLevelSystemID build();

    TopLevelSystemID.Builder clear();

    TopLevelSystemID.Builder mergeJsonObject(JsonObject json) throws IOException;
  }
}
