/*
 * Holds a list of Warranty messages and converts it to and from Gson JSON trees, JSON text and
 * protobuf bytes. JSON text or a stream is parsed by JsonParser and given to fromJsonObject, which
 * fills a Builder from newBuilder and builds it. Protobuf decoding merges into an empty built
 * instance through SCHEMA, which the static block both assigns and registers with the protostuff
 * runtime. getJsonObject writes the entries as an array under the key "warrantyList", each
 * produced by the entry's own getJsonObject.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.WarrantyListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.WarrantyListSchema;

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
 * List of Warranties
 *
 *     Warranty List
 */
public class WarrantyList extends Message {
  /**
   * List of Warranty entries
   */
  protected List<Warranty> warrantyList = null;

  /**
   * @return List of Warranty entries
   */
  public List<Warranty> getWarrantyList() { return warrantyList; }

  /**
   * Alias of getWarrantyList; returns the same reference, or null when unset.
   */
  public List<Warranty> getWarrantyListList() { return getWarrantyList(); }

  /**
   * Null and empty lists both count as 0 entries.
   */
  public int getWarrantyListCount() { return ( getWarrantyList() != null ? getWarrantyList().size() : 0 ); }

  /**
   * Mutable side of WarrantyList; add and remove take either a finished Warranty or a
   * Warranty.Builder, and each mutator returns the builder.
   */
  public interface Builder {
    WarrantyList build();

    Builder clear();

    Builder mergeJsonObject(JsonObject jsonObject) throws IOException;

    List<Warranty> getWarrantyList();

    List<Warranty> getWarrantyListList();

    int getWarrantyListCount();

    Builder setWarrantyList(List<Warranty> warrantyList);

    Builder addWarrantyList(Warranty warrantyList);

    Builder addWarrantyList(Warranty.Builder builder);

    Builder addAllWarrantyList(Collection<Warranty> collection);

    Builder removeWarrantyList(Warranty warrantyList);

    Builder removeWarrantyList(Warranty.Builder builder);
  }

  /**
   * Only valid when the runtime object also implements Builder; otherwise the cast throws
   * ClassCastException.
   */
  public Builder toBuilder() { return (Builder)this; }

  public static Builder newBuilder() { 
    return new WarrantyListBuilder();
  }

  /**
   * Returns null for a null object; every failure during merge or build comes back as an
   * IOException that keeps the original as its cause.
   */
  public static WarrantyList fromJsonObject(JsonObject jsonObject) throws IOException {
    if (jsonObject == null) return null;
    try {
      return newBuilder().mergeJsonObject(jsonObject).build();
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * A null stream is an error here, though null text in the other overload gives null. A top-level
   * array or primitive makes getAsJsonObject throw, reported as an IOException, so a bare array of
   * warranties is not accepted.
   */
  public static WarrantyList fromJSON(InputStream is) throws IOException {
    if (is == null) throw new IOException("InputStream is null");
    try {
      JsonParser parser = new JsonParser();
      JsonElement jsonElement = parser.parse(new InputStreamReader(is));
      // Top-level JSON null returns null rather than an empty list.
      if (jsonElement == null || JsonNull.class.isAssignableFrom(jsonElement.getClass())) return null;
      return fromJsonObject(jsonElement.getAsJsonObject());
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * Null text returns null; the rest mirrors the stream overload.
   */
  public static WarrantyList fromJSON(String jsonStr) throws IOException {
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
   * Merges into a freshly built empty list, so data with no entries leaves the list unset; errors
   * from the merge are not wrapped.
   */
  public static WarrantyList fromProtobuf(InputStream is) throws IOException {
    if (is == null) throw new IOException("InputStream is null");
    WarrantyList inst = newBuilder().build();
    ProtobufIOUtil.mergeFrom(is, inst, SCHEMA);
    return inst;
  }

  public static WarrantyList fromProtobuf(byte[] data) throws IOException {
    if (data == null) throw new IOException("Protobuf array is null");
    WarrantyList inst = newBuilder().build();
    ProtobufIOUtil.mergeFrom(data, inst, SCHEMA);
    return inst;
  }

  /**
   * Assigned once in the static block; getSchema and both decoders use it.
   */
  private static final Schema<WarrantyList> SCHEMA;

  static {
    // Registration makes RuntimeSchema resolve WarrantyList to the same schema as SCHEMA instead
    // of a reflective one.
    RuntimeSchema.register(WarrantyList.class, WarrantyListSchema.getInstance());
    SCHEMA = WarrantyListSchema.getInstance();
  }
  protected WarrantyList() { }

  @Override
  protected Schema<WarrantyList> getSchema() { return SCHEMA; }

  @Override
  protected JsonObject getJsonObject() {
    JsonObject jsonObject = new JsonObject();
    // A null list leaves out the key, an empty one writes "warrantyList": [], and a null entry
    // would throw NullPointerException.
    if (warrantyList != null) {
      JsonArray jsonArray = new JsonArray();
      for (Warranty obj : warrantyList) {
        jsonArray.add(obj.getJsonObject());
      }
      jsonObject.add("warrantyList", jsonArray);
    }
    return jsonObject;
  }

  @Override
  public boolean equals(Object obj) {
    // The type check precedes the identity check, so null returns false.
    if (!(obj instanceof WarrantyList)) return false;
    if ( obj == this ) return true;
    boolean equal = true;
    equal = ( equal ? Objects.equals(warrantyList, ((WarrantyList)obj).getWarrantyList()) : false );
    return equal;
  }

  @Override
  public int hashCode() {
    int hash = 7;
    // Covers only the list, matching equals; a null list gives 31 * 7 + 0 = 217.
    hash = 31 * hash + Objects.hashCode(warrantyList);
    return hash;
  }
}
