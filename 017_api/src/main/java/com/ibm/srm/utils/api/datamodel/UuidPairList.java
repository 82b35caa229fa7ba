/*
 * Holds a list of UuidPair messages and converts it to and from Gson JSON trees, JSON text and
 * protobuf bytes. Text or a stream is parsed by JsonParser and passed to fromJsonObject, which
 * fills a Builder from newBuilder and calls build. Protobuf input is merged into an empty built
 * instance through SCHEMA, which the static block registers with the protostuff runtime before any
 * use. getJsonObject builds a JSON array by calling getJsonObject on each UuidPair in list order.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.UuidPairListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.UuidPairListSchema;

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
 * List of UuidPairs
 *
 * UUID Pair List
 */
public class UuidPairList extends Message {
  /**
   * Uuid Pair List
   */
  protected List<UuidPair> uuidPairs = null;

  /**
   * @return Uuid Pair List
   */
  public List<UuidPair> getUuidPairs() { return uuidPairs; }

  /**
   * Alias of getUuidPairs; gives back the same reference, null included.
   */
  public List<UuidPair> getUuidPairsList() { return getUuidPairs(); }

  /**
   * Returns 0 both for a null list and for an empty one, so callers need no null check.
   */
  public int getUuidPairsCount() { return ( getUuidPairs() != null ? getUuidPairs().size() : 0 ); }

  /**
   * Mutable side of UuidPairList; add methods take either a finished UuidPair or a
   * UuidPair.Builder, and every mutator returns the builder for chaining.
   */
  public interface Builder {
    UuidPairList build();

    Builder clear();

    Builder mergeJsonObject(JsonObject jsonObject) throws IOException;

    List<UuidPair> getUuidPairs();

    List<UuidPair> getUuidPairsList();

    int getUuidPairsCount();

    Builder setUuidPairs(List<UuidPair> uuidPairs);

    Builder addUuidPairs(UuidPair uuidPairs);

    Builder addUuidPairs(UuidPair.Builder builder);

    Builder addAllUuidPairs(Collection<UuidPair> collection);

    Builder removeUuidPairs(UuidPair uuidPairs);

    Builder removeUuidPairs(UuidPair.Builder builder);
  }

  /**
   * The cast holds only if the runtime class also implements Builder; otherwise ClassCastException
   * is thrown.
   */
  public Builder toBuilder() { return (Builder)this; }

  public static Builder newBuilder() { 
    return new UuidPairListBuilder();
  }

  /**
   * A null object returns null; merge or build failures of any kind reach the caller as an
   * IOException whose cause is the original throwable.
   */
  public static UuidPairList fromJsonObject(JsonObject jsonObject) throws IOException {
    if (jsonObject == null) return null;
    try {
      return newBuilder().mergeJsonObject(jsonObject).build();
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * A null stream throws, unlike the String overload. If the top-level value is an array or
   * primitive, getAsJsonObject throws and the error is rethrown as an IOException, so a bare JSON
   * array of pairs is rejected.
   */
  public static UuidPairList fromJSON(InputStream is) throws IOException {
    if (is == null) throw new IOException("InputStream is null");
    try {
      JsonParser parser = new JsonParser();
      JsonElement jsonElement = parser.parse(new InputStreamReader(is));
      // A literal top-level null returns null rather than an empty list.
      if (jsonElement == null || JsonNull.class.isAssignableFrom(jsonElement.getClass())) return null;
      return fromJsonObject(jsonElement.getAsJsonObject());
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * Null text returns null; otherwise the steps match the stream overload.
   */
  public static UuidPairList fromJSON(String jsonStr) throws IOException {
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
   * Decoding starts from an empty built list, so a message with no entries leaves the list at its
   * unset default; merge errors propagate as thrown.
   */
  public static UuidPairList fromProtobuf(InputStream is) throws IOException {
    if (is == null) throw new IOException("InputStream is null");
    UuidPairList inst = newBuilder().build();
    ProtobufIOUtil.mergeFrom(is, inst, SCHEMA);
    return inst;
  }

  public static UuidPairList fromProtobuf(byte[] data) throws IOException {
    if (data == null) throw new IOException("Protobuf array is null");
    UuidPairList inst = newBuilder().build();
    ProtobufIOUtil.mergeFrom(data, inst, SCHEMA);
    return inst;
  }

  /**
   * Assigned once in the static block; getSchema and both decoders read it.
   */
  private static final Schema<UuidPairList> SCHEMA;

  static {
    // Registering binds RuntimeSchema lookups for UuidPairList to the same schema held in SCHEMA.
    RuntimeSchema.register(UuidPairList.class, UuidPairListSchema.getInstance());
    SCHEMA = UuidPairListSchema.getInstance();
  }
  protected UuidPairList() { }

  @Override
  protected Schema<UuidPairList> getSchema() { return SCHEMA; }

  @Override
  protected JsonObject getJsonObject() {
    JsonObject jsonObject = new JsonObject();
    // A null list omits "uuidPairs", an empty list writes "uuidPairs": [], and a null entry would
    // throw NullPointerException.
    if (uuidPairs != null) {
      JsonArray jsonArray = new JsonArray();
      for (UuidPair obj : uuidPairs) {
        jsonArray.add(obj.getJsonObject());
      }
      jsonObject.add("uuidPairs", jsonArray);
    }
    return jsonObject;
  }

  @Override
  public boolean equals(Object obj) {
    // Runs before the identity check, so a null argument returns false.
    if (!(obj instanceof UuidPairList)) return false;
    if ( obj == this ) return true;
    boolean equal = true;
    equal = ( equal ? Objects.equals(uuidPairs, ((UuidPairList)obj).getUuidPairs()) : false );
    return equal;
  }

  @Override
  public int hashCode() {
    int hash = 7;
    // Uses only the list, like equals; a null list hashes to 31 * 7 + 0 = 217.
    hash = 31 * hash + Objects.hashCode(uuidPairs);
    return hash;
  }
}
