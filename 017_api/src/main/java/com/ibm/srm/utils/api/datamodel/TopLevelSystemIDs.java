/*
 * Wraps a list of TopLevelSystemID messages so the list can travel as one message through JSON and
 * protobuf. Creation goes through newBuilder. fromJSON parses with Gson and passes the object to
 * fromJsonObject, which merges it into a fresh builder and builds. fromProtobuf merges bytes into
 * an empty built instance through SCHEMA. getJsonObject serializes the list by calling each
 * TopLevelSystemID's getJsonObject in list order.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemIDsBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemIDsSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 *  Collection of TopLevelSystemID instances.
*/

public class TopLevelSystemIDs extends Message {
  private static final Schema<TopLevelSystemIDs> SCHEMA;

  static {
    // Registering before caching means RuntimeSchema lookups for this class return the
    // hand-written schema used by getSchema and fromProtobuf.
    RuntimeSchema.register(TopLevelSystemIDs.class, TopLevelSystemIDsSchema.getInstance());
    SCHEMA = TopLevelSystemIDsSchema.getInstance();
  }

  /**
   * A null list and an empty list behave differently: both count as 0, but only the empty one is
   * written to JSON as an empty array, and equals treats them as different.
   */
  protected List<TopLevelSystemID> systemIDs = null;

  // Hidden to force Builder usage
  protected TopLevelSystemIDs() {
    
  }

  public List<TopLevelSystemID> getSystemIDs() {
    // Hands out the stored list itself, so changes made through it change this message.
    return systemIDs;
  }
  
  public List<TopLevelSystemID> getSystemIDsList() {
    return getSystemIDs();
  }

  public int getSystemIDsCount() {
    if (getSystemIDs() != null) {
      return getSystemIDs().size();
    }
    return 0;
  }

  public TopLevelSystemIDs.Builder toBuilder() {
    // The cast returns this same object instead of a copy, and throws ClassCastException if the
    // runtime class does not implement Builder.
    return (Builder) this;
  }

  public static TopLevelSystemIDs.Builder newBuilder() {
    return new TopLevelSystemIDsBuilder();
  }

  public static TopLevelSystemIDs fromJsonObject(JsonObject obj) throws IOException {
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
   * Throws IOException for a null stream, whereas the String overload returns null for null input;
   * bytes are decoded with the platform default charset.
   */
  public static TopLevelSystemIDs fromJSON(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }

    try {
      final JsonParser parser = new JsonParser();
      final JsonElement elem = parser.parse(new InputStreamReader(in));
      // A JSON null literal yields null; an array or primitive at the top level makes
      // getAsJsonObject throw, which ends up as IOException.
      if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      }
      return fromJsonObject(elem.getAsJsonObject());
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  public static TopLevelSystemIDs fromJSON(String json) throws IOException {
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

  public static TopLevelSystemIDs fromProtobuf(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }

    // Merges into an empty built instance, so a message with no entries leaves systemIDs at null;
    // exceptions from mergeFrom are not wrapped.
    final TopLevelSystemIDs instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
    return instance;
  }

  public static TopLevelSystemIDs fromProtobuf(byte[] protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }

    final TopLevelSystemIDs instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }

  @Override
  protected Schema<TopLevelSystemIDs> getSchema() {
    return SCHEMA;
  }

  @Override
  protected JsonObject getJsonObject() {
    final JsonObject json = new JsonObject();
    if (systemIDs != null) {
      final JsonArray jsonArray = new JsonArray();
      for (TopLevelSystemID obj : systemIDs) {
        // Elements must be non-null, because getJsonObject is called on each one directly.
        jsonArray.add(obj.getJsonObject());
      }
      json.add("systemIDs", jsonArray);
    }
    return json;
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof TopLevelSystemIDs)) {
      return false;
    }
    if (obj == this) {
      return true;
    }

    // List equality is order-sensitive, so the same IDs in a different order are not equal.
    boolean equal = true;
    equal = equal && Objects.equals(systemIDs, ((TopLevelSystemIDs)obj).getSystemIDs());
    return equal;
  }

  @Override
  public int hashCode() {
    // A null list gives 31*7+0 = 217; an empty list hashes to 1 under the List contract, giving
    // 218, which matches equals in telling null apart from empty.
    int hash = 7;
    hash = 31 * hash + Objects.hashCode(systemIDs);
    return hash;
  }

  /**
   * The add and remove methods come in both message and builder forms; fromJsonObject depends on
   * mergeJsonObject, and fromProtobuf depends on build with nothing set.
   */
  public interface Builder {
    List<TopLevelSystemID> getSystemIDs();
    List<TopLevelSystemID> getSystemIDsList();
    int getSystemIDsCount();
    TopLevelSystemIDs.Builder setSystemIDs(List<TopLevelSystemID> systemIDs);
    TopLevelSystemIDs.Builder addSystemIDs(TopLevelSystemID systemID);
    TopLevelSystemIDs.Builder addSystemIDs(TopLevelSystemID.Builder systemID);
    TopLevelSystemIDs.Builder addAllSystemIDs(Collection<TopLevelSystemID> systemIDs);
    TopLevelSystemIDs.Builder removeSystemIDs(TopLevelSystemID systemID);
    TopLevelSystemIDs.Builder removeSystemIDs(TopLevelSystemID.Builder systemID);
    TopLevelSystemIDs build();

    TopLevelSystemIDs.Builder clear();

    TopLevelSystemIDs.Builder mergeJsonObject(JsonObject json) throws IOException;
  }
}
