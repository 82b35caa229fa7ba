/*
 * Defines a message that can be serialized to protobuf and JSON and holds an optional list of
 * SystemInformation entries. Instances come from the builder returned by newBuilder or from the
 * static decoders. JSON input is parsed with Gson and merged through the builder's mergeJsonObject
 * before build. Protobuf input is merged by protostuff into an empty built instance through the
 * shared SCHEMA. getJsonObject nests each entry's own JSON under "systemList", and equals and
 * hashCode depend only on that list.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.SystemListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.SystemListSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class SystemList extends Message {

  /**
   * Assigned in the static block and returned by getSchema. Both protobuf decoders use it.
   */
  private static final Schema<SystemList> SCHEMA;

  static {
    // Registering during class initialization makes protostuff's runtime use this schema for the
    // class, including when it is nested in other messages.
    RuntimeSchema.register(SystemList.class, SystemListSchema.getInstance());
    SCHEMA = (Schema<SystemList>) SystemListSchema.getInstance();
  }

  /**
   * Null means the list was never set, and both the count and the JSON output treat null as
   * absent.
   */
  protected List<SystemInformation> systemList = null;

  protected SystemList() {
    // Only allow construction from the Builder and decoders
  }
  
  public List<SystemInformation> getSystemList() {
    return systemList;
  }

  public List<SystemInformation> getSystemListList() {
    return getSystemList();
  }

  /**
   * A null list and an empty list both give 0.
   */
  public int getSystemListCount() {
    List<SystemInformation> list = getSystemList();

    if( list != null ) {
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
    // ClassCastException. Changes apply to this same object.
    return (Builder) this;
  }

  public static Builder newBuilder() {
    return new SystemListBuilder();
  }

  /**
   * Any failure while merging or building, runtime errors included, is wrapped in IOException.
   */
  public static SystemList fromJsonObject(final JsonObject jsonObject) throws IOException {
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
   * A null stream throws, while the String overload returns null. A JSON null document returns
   * null. A non-object value fails in getAsJsonObject and is wrapped in IOException.
   */
  public static SystemList fromJSON(final InputStream jsonObject) throws IOException {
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

  public static SystemList fromJSON(final String jsonObject) throws IOException {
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
   * Fills an empty built instance in place. Errors from mergeFrom are thrown as they are.
   */
  public static SystemList fromProtobuf(final InputStream protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("InputStream is null");
    }
    SystemList instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }

  public static SystemList fromProtobuf(final byte [] protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }
    SystemList instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }

  @Override
  protected Schema<SystemList> getSchema() {
    return SCHEMA;
  }

  @Override
  protected JsonObject getJsonObject() {

    JsonObject json = new JsonObject();

    // A null list omits the key, while an empty list writes "systemList": []. Each entry's
    // getJsonObject is called, so the list must hold no null elements.
    if (systemList != null) {
      JsonArray jsonArray = new JsonArray();
      for (SystemInformation obj : systemList) {
        jsonArray.add(obj.getJsonObject());
      }

      json.add("systemList", jsonArray);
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

    if (!(obj instanceof SystemList)) {
      return false;
    }

    boolean equal = true;

    if (equal) {
      // Lists compare element by element, so order matters, and two null lists are equal.
      equal = Objects.equals(systemList, ((SystemList) obj).getSystemList());
    }

    return equal;
  }

  @Override
  public int hashCode() {
    int hash = 7;

    // With a null list the result is 31 * 7 + 0 = 217.
    hash = 31 * hash + Objects.hashCode(systemList);

    return hash;
  }

  /**
   * The mutation contract implemented by the class that newBuilder creates. fromJsonObject chains
   * mergeJsonObject into build.
   */
  public interface Builder {
    List<SystemInformation> getSystemList();
    List<SystemInformation> getSystemListList();

    int getSystemListCount();

    Builder setSystemList(List<SystemInformation> systemList);
    Builder addSystemList(SystemInformation systemList);
    Builder addSystemList(SystemInformation.Builder systemList);
    Builder addAllSystemList(Collection<SystemInformation> systemList);
    Builder removeSystemList(SystemInformation systemList);
    Builder removeSystemList(SystemInformation.Builder systemList);

    SystemList build();

    Builder clear();
    Builder mergeJsonObject(JsonObject json) throws IOException;

  }
}
