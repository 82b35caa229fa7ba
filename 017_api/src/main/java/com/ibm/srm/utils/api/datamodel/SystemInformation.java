/*
 * Defines a message that can be serialized to protobuf and JSON and holds three optional strings:
 * machine type, model number and serial number. Instances come from the builder returned by
 * newBuilder or from the static decoders. JSON input goes through Gson and the builder's
 * mergeJsonObject. Protobuf input is merged by protostuff into an empty built instance through the
 * shared SCHEMA. getJsonObject writes only the fields that are set, and equals and hashCode
 * compare all three fields in the same order.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.SystemInformationBuilder;
import com.ibm.srm.utils.api.datamodel.impl.SystemInformationSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class SystemInformation extends Message {
  /**
   * Assigned in the static block and returned by getSchema. Both protobuf decoders read through
   * it.
   */
  private static final Schema<SystemInformation> SCHEMA;

  static {
    // Registering during class initialization makes protostuff's runtime use this schema for the
    // class, including when it is nested in other messages.
    RuntimeSchema.register(SystemInformation.class, SystemInformationSchema.getInstance());
    SCHEMA = (Schema<SystemInformation>) SystemInformationSchema.getInstance();
  }

  /**
   * Null means unset for each of these three fields. getJsonObject omits null fields, and equals
   * treats two nulls as equal.
   */
  protected String machineType = null;
  protected String modelNumber = null;
  protected String serialNumber = null;

  protected SystemInformation() {
    // DO NOT use this outside of builder and deserialization
  }

  public String getMachineType() {
    return machineType;
  }

  public String getModelNumber() {
    return modelNumber;
  }

  public String getSerialNumber() {
    return serialNumber;
  }


  /**
   * Used to mutate an existing instance.
   * @return This instance as a builder.
   */
  public Builder toBuilder() {
    // The cast succeeds only when the runtime object also implements Builder; otherwise it throws
    // ClassCastException. Changes then apply to this same object.
    return (Builder) this;
  }  

  public static Builder newBuilder() {
    return new SystemInformationBuilder();
  }

  /**
   * Any failure while merging or building is wrapped in IOException.
   */
  public static SystemInformation fromJsonObject(JsonObject jsonObject) throws IOException {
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
  public static SystemInformation fromJSON(final InputStream jsonObject) throws IOException {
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

  public static SystemInformation fromJSON(final String jsonObject) throws IOException {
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
   * Starts from an empty built instance and merges into it in place. Errors from mergeFrom are
   * thrown as they are.
   */
  public static SystemInformation fromProtobuf(final InputStream protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("InputStream is null");
    }
    SystemInformation instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }

  public static SystemInformation fromProtobuf(final byte [] protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }
    SystemInformation instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }

  @Override
  protected Schema<SystemInformation> getSchema() {
    return SCHEMA;
  }

  @Override
  protected JsonObject getJsonObject() {
    JsonObject json = new JsonObject();

    // Each field is written only when it is non-null, so an instance with nothing set gives {}.
    if (machineType != null) {
      json.addProperty("machineType", machineType);
    }

    if (modelNumber != null) {
      json.addProperty("modelNumber", modelNumber);
    }

    if (serialNumber != null) {
      json.addProperty("serialNumber", serialNumber);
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

    if (!(obj instanceof SystemInformation)) {
      return false;
    }

    boolean equal = true;

    // Each later check runs only while equal is still true, so the comparison stops at the first
    // field that differs.
    if (equal) {
      equal = Objects.equals(machineType, ((SystemInformation) obj).getMachineType());
    }

    if (equal) {
      equal = Objects.equals(modelNumber, ((SystemInformation) obj).getModelNumber());
    }

    if (equal) {
      equal = Objects.equals(serialNumber, ((SystemInformation) obj).getSerialNumber());
    }

    return equal;
  }

  @Override
  public int hashCode() {
    int hash = 7;
    // With all three fields null, each step adds 0: 31 * 7 = 217, then 6727, then 208537.
    hash = 31 * hash + java.util.Objects.hashCode(machineType);
    hash = 31 * hash + java.util.Objects.hashCode(modelNumber);
    hash = 31 * hash + java.util.Objects.hashCode(serialNumber);

    return hash;
  }

  /**
   * The mutation contract implemented by the class that newBuilder creates. fromJsonObject relies
   * on mergeJsonObject returning the builder before build.
   */
  public interface Builder {

    String getMachineType();
    Builder setMachineType(String machineType);
  
    String getModelNumber();
    Builder setModelNumber(String modelNumber);
  
    String getSerialNumber();
    Builder setSerialNumber(String serialNumber);
  
    SystemInformation build();
    
    Builder clear();
    Builder mergeJsonObject(JsonObject json) throws IOException;
  }
}
