/*
 * Holds a warranty record with an id, a type and a long expiration, and converts it to and from
 * Gson JSON trees, JSON text and protobuf bytes. Parsing goes from text or stream through
 * JsonParser to fromJsonObject, which fills a Builder from newBuilder and builds it. Protobuf
 * input is merged into an empty built instance through SCHEMA, set in the static block.
 * getJsonObject, equals and hashCode all work over the same three fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.WarrantyBuilder;
import com.ibm.srm.utils.api.datamodel.impl.WarrantySchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * Information about a warranty
 *
 *     Warranty
 */
public class Warranty extends Message {
  /**
   * Identifier of the warranty
   */
  protected String id = null;
  /**
   * Type of the warranty
   */
  protected String type = null;
  /**
   * The expiration timestamp of the warranty
   */
  protected long expiration = 0L;

  /**
   * @return Identifier of the warranty
   */
  public String getId() { return id; }

  /**
   * @return Type of the warranty
   */
  public String getType() { return type; }

  /**
   * @return The expiration timestamp of the warranty
   */
  public long getExpiration() { return expiration; }

  /**
   * Mutable side of Warranty; setters return the builder so they can be chained before build.
   */
  public interface Builder {
    Warranty build();

    Builder clear();

    Builder mergeJsonObject(JsonObject jsonObject) throws IOException;

    String getId();

    Builder setId(String id);

    String getType();

    Builder setType(String type);

    long getExpiration();

    Builder setExpiration(long expiration);
  }

  /**
   * Succeeds only when the runtime class also implements Builder, otherwise ClassCastException.
   */
  public Builder toBuilder() { return (Builder)this; }

  public static Builder newBuilder() { 
    return new WarrantyBuilder();
  }

  /**
   * Null input returns null; any throwable from merging or building is rethrown wrapped in an
   * IOException.
   */
  public static Warranty fromJsonObject(JsonObject jsonObject) throws IOException {
    if (jsonObject == null) return null;
    try {
      return newBuilder().mergeJsonObject(jsonObject).build();
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * A null stream throws, while null text in the other overload returns null. A top-level array or
   * primitive fails in getAsJsonObject and arrives as an IOException.
   */
  public static Warranty fromJSON(InputStream is) throws IOException {
    if (is == null) throw new IOException("InputStream is null");
    try {
      JsonParser parser = new JsonParser();
      JsonElement jsonElement = parser.parse(new InputStreamReader(is));
      // A literal top-level null gives a null Warranty rather than one with default fields.
      if (jsonElement == null || JsonNull.class.isAssignableFrom(jsonElement.getClass())) return null;
      return fromJsonObject(jsonElement.getAsJsonObject());
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * Same path as the stream overload apart from null handling.
   */
  public static Warranty fromJSON(String jsonStr) throws IOException {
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
   * Fields absent from the data keep the defaults of the empty instance: null strings and
   * expiration 0; merge errors propagate unwrapped.
   */
  public static Warranty fromProtobuf(InputStream is) throws IOException {
    if (is == null) throw new IOException("InputStream is null");
    Warranty inst = newBuilder().build();
    ProtobufIOUtil.mergeFrom(is, inst, SCHEMA);
    return inst;
  }

  public static Warranty fromProtobuf(byte[] data) throws IOException {
    if (data == null) throw new IOException("Protobuf array is null");
    Warranty inst = newBuilder().build();
    ProtobufIOUtil.mergeFrom(data, inst, SCHEMA);
    return inst;
  }

  /**
   * Set once in the static block and shared by getSchema and the fromProtobuf methods.
   */
  private static final Schema<Warranty> SCHEMA;

  static {
    // Makes RuntimeSchema lookups for Warranty use this schema, the same one held in SCHEMA.
    RuntimeSchema.register(Warranty.class, WarrantySchema.getInstance());
    SCHEMA = WarrantySchema.getInstance();
  }
  protected Warranty() { }

  @Override
  protected Schema<Warranty> getSchema() { return SCHEMA; }

  @Override
  protected JsonObject getJsonObject() {
    JsonObject jsonObject = new JsonObject();
    if (id != null) {
      jsonObject.addProperty("id", id);
    }
    if (type != null) {
      jsonObject.addProperty("type", type);
    }
    // Zero is treated as unset and left out, so an expiration of 0 and one never set serialize the
    // same way, and reading that JSON back gives 0.
    if (expiration != 0) {
      jsonObject.addProperty("expiration", expiration);
    }
    return jsonObject;
  }

  @Override
  public boolean equals(Object obj) {
    // Tested first, so null and other types return false.
    if (!(obj instanceof Warranty)) return false;
    if ( obj == this ) return true;
    boolean equal = true;
    equal = ( equal ? Objects.equals(id, ((Warranty)obj).getId()) : false );
    equal = ( equal ? Objects.equals(type, ((Warranty)obj).getType()) : false );
    // The long values are boxed to Long, so this is a plain numeric comparison.
    equal = ( equal ? Objects.equals(expiration, ((Warranty)obj).getExpiration()) : false );
    return equal;
  }

  @Override
  public int hashCode() {
    int hash = 7;
    hash = 31 * hash + Objects.hashCode(id);
    hash = 31 * hash + Objects.hashCode(type);
    // The boxed long hashes as its upper and lower 32 bits XORed; with null id and type and
    // expiration 5, the result is 31 * 6727 + 5 = 208542.
    hash = 31 * hash + Objects.hashCode(expiration);
    return hash;
  }
}
