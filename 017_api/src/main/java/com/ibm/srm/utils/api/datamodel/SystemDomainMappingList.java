/*
 * Defines a message that can be serialized to protobuf and JSON and holds an optional list of
 * SystemDomainMapping entries. Instances come from the builder returned by newBuilder or from the
 * static decoders. JSON input is parsed with Gson and passed through the builder's mergeJsonObject
 * before build. Protobuf input is merged by protostuff into an empty built instance through the
 * shared SCHEMA. getJsonObject writes the list back by asking each element for its own JSON, and
 * equals and hashCode depend only on that list.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.SystemDomainMappingListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.SystemDomainMappingListSchema;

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
 * Contains a list of {@link SystemDomainMapping} objects.
 */
public class SystemDomainMappingList extends Message {

  /**
   * Set once during class initialization and returned by getSchema. Both protobuf decoders use
   * this same schema.
   */
  private static final Schema<SystemDomainMappingList> SCHEMA;

  static {
    // Registering with protostuff's RuntimeSchema during class initialization makes the runtime
    // use this schema for the class, including when it appears inside another message.
    RuntimeSchema.register(SystemDomainMappingList.class, SystemDomainMappingListSchema.getInstance());
    SCHEMA = (Schema<SystemDomainMappingList>) SystemDomainMappingListSchema.getInstance();
  }

  /**
   * Null means the list was never set. getSystemsCount and getJsonObject treat null as absent
   * instead of failing.
   */
  protected List<SystemDomainMapping> systems = null;

  protected SystemDomainMappingList() {
    // Only allow construction from the Builder and decoders
  }

  /**
   * List of system domain mappings
   */
  public List<SystemDomainMapping> getSystems() {
    return systems;
  }

  public List<SystemDomainMapping> getSystemsList() {
    return getSystems();
  }

  /**
   * A null list and an empty list both give 0, so the count cannot tell them apart.
   */
  public int getSystemsCount() {
    List<SystemDomainMapping> list = getSystems();
    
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
    // ClassCastException. Changes made through the result apply to this same object.
    return (Builder) this;
  }  

  public static Builder newBuilder() {
    return new SystemDomainMappingListBuilder();
  }

  /**
   * Any failure while merging or building, runtime errors included, is wrapped in IOException, so
   * callers handle a single checked type.
   */
  public static SystemDomainMappingList fromJsonObject(JsonObject jsonObject) throws IOException {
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
   * A null stream is an error here, while the String overload returns null. A JSON null document
   * returns null. A top-level value that is not an object makes getAsJsonObject throw, and that is
   * wrapped in IOException.
   */
  public static SystemDomainMappingList fromJSON(final InputStream jsonObject) throws IOException {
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

  public static SystemDomainMappingList fromJSON(final String jsonObject) throws IOException {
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
   * Decoding starts from an empty built instance and fills it in place. Errors from mergeFrom
   * propagate as thrown and are not rewrapped.
   */
  public static SystemDomainMappingList fromProtobuf(final InputStream protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("InputStream is null");
    }
    SystemDomainMappingList instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }

  public static SystemDomainMappingList fromProtobuf(final byte [] protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }
    SystemDomainMappingList instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }

  @Override
  protected Schema<SystemDomainMappingList> getSchema() {
    return SCHEMA;
  }
  
  @Override
  protected JsonObject getJsonObject() {
    JsonObject json = new JsonObject();

    // A null list leaves the key out, while an empty list writes "systems": []. Each entry is
    // dereferenced, so the list must hold no null elements.
    if (systems != null) {
      JsonArray jsonArray = new JsonArray();
      for (SystemDomainMapping obj : systems) {
        jsonArray.add(obj.getJsonObject());
      }

      json.add("systems", jsonArray);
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

    if (!(obj instanceof SystemDomainMappingList)) {
      return false;
    }

    boolean equal = true;

    if (equal) {
      // Objects.equals compares lists element by element, so order matters and two null lists
      // count as equal. The instanceof check above also admits subclasses.
      equal = Objects.equals(systems, ((SystemDomainMappingList) obj).getSystems());
    }

    return equal;
  }

  @Override
  public int hashCode() {
    int hash = 7;
    // With a null list Objects.hashCode gives 0, so the result is 31 * 7 + 0 = 217.
    hash = 31 * hash + Objects.hashCode(systems);
  
    return hash;
  }

  /**
   * The mutation contract implemented by the builder class that newBuilder creates. fromJsonObject
   * relies on mergeJsonObject returning the builder so that build can follow.
   */
  public interface Builder {
    List<SystemDomainMapping> getSystems();
    List<SystemDomainMapping> getSystemsList();
    
    int getSystemsCount();
  
    Builder setSystems(List<SystemDomainMapping> systems);
    Builder addSystems(SystemDomainMapping system);
    Builder addSystems(SystemDomainMapping.Builder system);
    Builder addAllSystems(Collection<SystemDomainMapping> systems);
    Builder removeSystems(SystemDomainMapping system);
    Builder removeSystems(SystemDomainMapping.Builder system);
  
    SystemDomainMappingList build();

    Builder clear();
    Builder mergeJsonObject(JsonObject json) throws IOException;
  }
}
