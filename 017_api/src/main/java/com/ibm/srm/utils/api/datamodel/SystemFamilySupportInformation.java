/*
 * Defines a message that can be serialized to protobuf and JSON and pairs an integer system type
 * with an optional list of collection-support flags from the nested enum. Instances come from the
 * builder returned by newBuilder or from the static decoders. JSON text or streams are parsed with
 * Gson and merged through the builder's mergeJsonObject. Protobuf data is merged by protostuff
 * into an empty built instance through the shared SCHEMA. getJsonObject writes the type only when
 * it is nonzero and writes the flags by enum name, and equals and hashCode cover both fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.SystemFamilySupportInformationBuilder;
import com.ibm.srm.utils.api.datamodel.impl.SystemFamilySupportInformationSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class SystemFamilySupportInformation extends Message {

  /**
   * Assigned in the static block below and returned by getSchema. Both protobuf decoders use this
   * same schema.
   */
  private static final Schema<SystemFamilySupportInformation> SCHEMA;
  
  /**
   * Zero is both the default and what an unset value reads as. Because zero is not written to
   * JSON, a JSON round trip cannot tell 0 apart from "not given".
   */
  protected int systemType = 0;
  protected List<CollectionSupportInformation> support = null;
  
  protected SystemFamilySupportInformation() {
    // Only allow construction from the Builder and decoders
  }
  
  static {
    // Registering with protostuff's RuntimeSchema during class initialization makes the runtime
    // use this schema whenever the class is serialized, including inside other messages.
    RuntimeSchema.register(SystemFamilySupportInformation.class, SystemFamilySupportInformationSchema.getInstance());
    SCHEMA = (Schema <SystemFamilySupportInformation>) SystemFamilySupportInformationSchema.getInstance();
  }

  /**
   * Each constant carries a wire number. UNRECOGNIZED uses -1, which neither lookup below maps.
   */
  public enum CollectionSupportInformation {
    PROBE( 0 ),
    PERFORMANCE( 1 ),
    EVENT( 2 ),
    SUPPORT_LOGS( 3 ),
    UNRECOGNIZED( -1);

    private int value;

    CollectionSupportInformation(int value) {
      this.value = value;
    }

    public int getNumber() {
      return value;
    }

    /**
     * Only 0 to 3 map to constants, and any other number returns null, including -1. So
     * UNRECOGNIZED is never produced here. For example, forNumber(2) gives EVENT and forNumber(7)
     * gives null.
     */
    public static CollectionSupportInformation forNumber( int value ) {
      switch( value ) {
        case  0: return PROBE;
        case  1: return PERFORMANCE;
        case  2: return EVENT;
        case  3: return SUPPORT_LOGS;
        default: return null;
      }
    }

    /**
     * Matching is exact and case-sensitive, so "event" returns null. A null name throws
     * NullPointerException from the string switch. These names are the same strings getJsonObject
     * writes via name().
     */
    public static CollectionSupportInformation forName( String name ) {
      switch( name ) {
        case "PROBE"         : return PROBE;
        case "PERFORMANCE"   : return PERFORMANCE;
        case "EVENT"         : return EVENT;
        case "SUPPORT_LOGS"  : return SUPPORT_LOGS;
        default              : return null;
      }
    }
  }
  
  /**
   * System type.
   */
  public int getSystemType() {
    return systemType;
  }

  /**
   * List of supported collection types.
   */
  public List<CollectionSupportInformation> getSupport() {
    return support;
  }
  
  public List<CollectionSupportInformation> getSupportList() {
    return getSupport();
  }

  /**
   * A null list and an empty list both give 0.
   */
  public int getSupportCount() {
    List<CollectionSupportInformation> list = getSupport();

    if (list != null) {
      return list.size();
    }

    return 0;
  }
  
  /**
   * Used to mutate an existing instance.
   * @return This instance as a builder.
   */
  public Builder toBuilder() {
    // The cast succeeds only when the runtime object also implements Builder; otherwise it throws
    // ClassCastException. Changes go to this same object.
    return (Builder) this;
  }  

  public static Builder newBuilder() {
    return new SystemFamilySupportInformationBuilder();
  }

  /**
   * Any failure in merging or building, runtime errors included, is wrapped in IOException.
   */
  public static SystemFamilySupportInformation fromJsonObject(JsonObject jsonObject) throws IOException {
    if (jsonObject == null) {
      return null;
    }
    try {
      return newBuilder().mergeJsonObject(jsonObject).build();
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * A null stream throws, unlike the String overload. A JSON null document returns null. A
   * non-object top-level value fails in getAsJsonObject and is wrapped in IOException.
   */
  public static SystemFamilySupportInformation fromJSON(final InputStream jsonObject) throws IOException {
    if (jsonObject == null) {
      throw new IOException("InputStream is null");
    }
    try {
      JsonElement elem = new JsonParser().parse(new InputStreamReader(jsonObject));
      if (elem == null || JsonNull.class.isAssignableFrom(((Object) elem).getClass())) {
        return null;
      }
      return fromJsonObject(elem.getAsJsonObject());
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * A null string returns null instead of throwing.
   */
  public static SystemFamilySupportInformation fromJSON(final String jsonObject) throws IOException {
    if (jsonObject == null) {
      return null;
    }
    try {
      JsonElement elem = new JsonParser().parse(jsonObject);
      if (elem == null || JsonNull.class.isAssignableFrom(((Object) elem).getClass())) {
        return null;
      }
      return fromJsonObject(elem.getAsJsonObject());
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * Fills an empty built instance in place. Errors from mergeFrom are thrown as they are, not
   * rewrapped.
   */
  public static SystemFamilySupportInformation fromProtobuf(final InputStream protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("InputStream is null");
    }
    SystemFamilySupportInformation instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }

  public static SystemFamilySupportInformation fromProtobuf(final byte [] protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }
    SystemFamilySupportInformation instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }

  @Override
  protected Schema<SystemFamilySupportInformation> getSchema() {
    return SCHEMA;
  }
  
  @Override
  protected JsonObject getJsonObject() {
    JsonObject json = new JsonObject();
    
    // The default value 0 is not written
    
    if (systemType != 0 ) {
      json.addProperty("systemType", systemType);
    }

    // A null list omits the key, while an empty list writes an empty array. Each entry is
    // dereferenced through name(), so the list must hold no nulls. For example, [PROBE, EVENT]
    // writes "support": ["PROBE", "EVENT"].
    if (support != null) {
      JsonArray jsonArray = new JsonArray();
      for (CollectionSupportInformation obj : support) {
        jsonArray.add(new JsonPrimitive(obj.name()));
      }

      json.add("support", jsonArray);
    }

    return json;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }

    if (obj == this) {
      return true;
    }

    if (!(obj instanceof SystemFamilySupportInformation)) {
      return false;
    }

    boolean equal = true;

    if (equal) {
      // Both ints are boxed, and equal values compare equal.
      equal = Objects.equals(systemType, ((SystemFamilySupportInformation) obj).getSystemType());
    }

    if (equal) {
      // The lists must hold the same flags in the same order, and two null lists are equal.
      equal = Objects.equals(support, ((SystemFamilySupportInformation) obj).getSupport());
    }

    return equal;
  }

  @Override
  public int hashCode() {
    int hash = 7;
    // Integer's hash is its value. With systemType 2 and a null list: 31 * 7 + 2 = 219, then 31 *
    // 219 + 0 = 6789.
    hash = 31 * hash + Objects.hashCode(systemType);
    hash = 31 * hash + Objects.hashCode(support);
    return hash;
  }

  /**
   * The mutation contract implemented by the class that newBuilder creates. Each setter returns
   * the builder so that calls can chain into build.
   */
  public interface Builder {
    int getSystemType();
    
    Builder setSystemType(int systemType);
    
    List<CollectionSupportInformation> getSupport();
    List<CollectionSupportInformation> getSupportList();
    int getSupportCount();

    Builder setSupport(List<CollectionSupportInformation> support);
    Builder addSupport(CollectionSupportInformation support);
    Builder addAllSupport(Collection<CollectionSupportInformation> support);
    Builder removeSupport(CollectionSupportInformation support);

    SystemFamilySupportInformation build();

    Builder clear();
    Builder mergeJsonObject(JsonObject json) throws IOException;
  }
}
