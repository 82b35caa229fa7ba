/*
 * Carries one tenant's identifier, two URL strings, a nested ComponentTimeSeriesMetricsList and a
 * map of named PropertyValue entries. Like the other message types, it has JSON and protobuf
 * readers that funnel into a TenantTopLevelSystemInfoBuilder or into protostuff merges through the
 * registered SCHEMA. getJsonObject emits only the fields that are set and delegates nested values
 * to their own getJsonObject. equals and hashCode cover all five fields in the same order.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TenantTopLevelSystemInfoBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TenantTopLevelSystemInfoSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Objects;

public class TenantTopLevelSystemInfo extends Message {
  private static final Schema<TenantTopLevelSystemInfo> SCHEMA;
  static {
    RuntimeSchema.register(TenantTopLevelSystemInfo.class, TenantTopLevelSystemInfoSchema.getInstance());
    SCHEMA = TenantTopLevelSystemInfoSchema.getInstance();
  }

  /**
   * Every field defaults to null, meaning unset: getJsonObject skips it and getPropertiesCount
   * treats a null map as 0.
   */
  protected String tenantID = null;
  protected String tenantUrl = null;
  protected String deviceUrl = null;
  protected ComponentTimeSeriesMetricsList componentTimeSeriesMetrics = null;
  protected Map<String, PropertyValue> properties = null;

  // start of builder interface
  public interface Builder {

    public String getTenantID();
    public Builder setTenantID(String tenantID);

    public String getTenantUrl();
    public Builder setTenantUrl(String tenantUrl);

    public String getDeviceUrl();
    public Builder setDeviceUrl(String deviceUrl);

    public ComponentTimeSeriesMetricsList getComponentTimeSeriesMetrics();
    public ComponentTimeSeriesMetricsList.Builder getComponentTimeSeriesMetricsBuilder();
    public Builder setComponentTimeSeriesMetrics(ComponentTimeSeriesMetricsList componentTimeSeriesMetrics);
    public Builder setComponentTimeSeriesMetrics(ComponentTimeSeriesMetricsList.Builder componentTimeSeriesMetrics);

    public Map<String, PropertyValue> getProperties();
    public Map<String, PropertyValue> getPropertiesMap();
    public int getPropertiesCount();
    public Builder setProperties(Map<String,PropertyValue> properties);
    public Builder putProperties(String key, PropertyValue value);
    public Builder putProperties(String key, PropertyValue.Builder value);
    public Builder putAllProperties(Map<String,PropertyValue> properties);
    public Builder removeProperties(String key);

    public TenantTopLevelSystemInfo build();
    public Builder clear();
    public Builder mergeJsonObject(JsonObject json) throws IOException;
  }
  // end of builder interface

  protected TenantTopLevelSystemInfo() { }

  public String getTenantID() {
    return tenantID;
  }

  public String getTenantUrl() {
    return tenantUrl;
  }

  public String getDeviceUrl() {
    return deviceUrl;
  }

  public ComponentTimeSeriesMetricsList getComponentTimeSeriesMetrics() {
    return componentTimeSeriesMetrics;
  }

  public Map<String, PropertyValue> getProperties() {
    return properties;
  }

  public Map<String, PropertyValue> getPropertiesMap() {
    return getProperties();
  }

  /**
   * A null map and an empty map both report 0, so a count of 0 does not show whether the
   * properties were ever set.
   */
  public int getPropertiesCount() {
    if (getProperties() != null) {
      return getProperties().size();
    }
    return 0;
  }


  /**
   * Returns this object cast to Builder rather than a copy, so it only works on an instance that
   * also implements Builder; any other instance throws ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public Builder toBuilder() {
    return (Builder) this;
  }

  public static Builder newBuilder() {
    return new TenantTopLevelSystemInfoBuilder();
  }

  public static TenantTopLevelSystemInfo fromJsonObject(JsonObject json) throws IOException {
    if (json == null) {
      return null;
    }
    try {
      return newBuilder().mergeJsonObject(json).build();
    } catch (Throwable th) {
      throw new IOException(th);
    }
  }

  /**
   * The stream is read with the platform default charset by InputStreamReader. A root JSON null
   * returns null, and any parse error or non-object root is wrapped in an IOException.
   */
  public static TenantTopLevelSystemInfo fromJSON(InputStream inputStream) throws IOException {
    if (inputStream == null) throw new IOException("InputStream is null");
    try {
      JsonElement json = new JsonParser().parse(new InputStreamReader(inputStream));
      if (json == null || JsonNull.class.isAssignableFrom(json.getClass())) {
        return null;
      }
      return fromJsonObject(json.getAsJsonObject());
    } catch (Throwable th) {
      throw new IOException(th);
    }
  }

  public static TenantTopLevelSystemInfo fromJSON(String jsonString) throws IOException {
    if (jsonString == null) {
      return null;
    }

    try {
      JsonElement json = new JsonParser().parse(jsonString);
      if (json == null || JsonNull.class.isAssignableFrom(json.getClass())) {
        return null;
      }
      return fromJsonObject(json.getAsJsonObject());
    } catch (Throwable th) {
      throw new IOException(th);
    }
  }

  /**
   * Merging starts from an empty built message, so fields missing from the encoded data stay null
   * in the result.
   */
  public static TenantTopLevelSystemInfo fromProtobuf(InputStream inputStream) throws IOException {
    if (inputStream == null) throw new IOException("InputStream is null");
    TenantTopLevelSystemInfo msg = TenantTopLevelSystemInfo.newBuilder().build();
    ProtobufIOUtil.mergeFrom(inputStream, msg, SCHEMA);
    return msg;
  }

  public static TenantTopLevelSystemInfo fromProtobuf(byte[] bytes) throws IOException {
    if (bytes == null) throw new IOException("Protobuf array is null");
    TenantTopLevelSystemInfo msg = TenantTopLevelSystemInfo.newBuilder().build();
    ProtobufIOUtil.mergeFrom(bytes, msg, SCHEMA);
    return msg;
  }

  @Override
  protected Schema<TenantTopLevelSystemInfo> getSchema() {
    return SCHEMA;
  }

  /**
   * Null fields are left out entirely rather than written as JSON null. For example, with only
   * tenantID "t1" set, the output is {"tenantID":"t1"}.
   */
  protected JsonObject getJsonObject() {
    JsonObject json = new JsonObject();
    if (tenantID != null) json.addProperty("tenantID", tenantID);
    if (tenantUrl != null) json.addProperty("tenantUrl", tenantUrl);
    if (deviceUrl != null) json.addProperty("deviceUrl", deviceUrl);
    // The nested list is written as a JSON object, built by its own getJsonObject, under
    // "componentTimeSeriesMetrics".
    if (componentTimeSeriesMetrics != null) {
      json.add("componentTimeSeriesMetrics", componentTimeSeriesMetrics.getJsonObject());
    }
    // Properties become a JSON object keyed by the map keys, with each value converted by
    // PropertyValue.getJsonObject. The ""+obj concatenation turns a null key into the text "null",
    // and a key mapped to a null value throws NullPointerException.
    if (properties != null) {
      JsonObject jsonObject = new JsonObject();
      for (String obj : properties.keySet()) {
        jsonObject.add(""+obj, properties.get(obj).getJsonObject());
      }
      json.add("properties", jsonObject);
    }
    return json;
  }



  /**
   * A null argument fails the instanceof check. The other side is read through its getters while
   * this side uses fields directly, and the chained && stops comparing at the first field that
   * differs.
   */
  public boolean equals(Object o) {
    if (!(o instanceof TenantTopLevelSystemInfo)) return false;
    if (o == this) return true;

    boolean equal = true;
    // Each field is compared with null-safe equality, so two nulls count as equal.
    equal = equal && Objects.equals(tenantID, ((TenantTopLevelSystemInfo)o).getTenantID());
    equal = equal && Objects.equals(tenantUrl, ((TenantTopLevelSystemInfo)o).getTenantUrl());
    equal = equal && Objects.equals(deviceUrl, ((TenantTopLevelSystemInfo)o).getDeviceUrl());
    equal = equal && Objects.equals(componentTimeSeriesMetrics, ((TenantTopLevelSystemInfo)o).getComponentTimeSeriesMetrics());
    equal = equal && Objects.equals(properties, ((TenantTopLevelSystemInfo)o).getProperties());

    return equal;
  }

  /**
   * Each field is folded in as hash = 31 * hash + fieldHash, starting from 7. With all five fields
   * null, the value goes 7, 217, 6727, 208537, 6464647 and ends at 200404057.
   */
  public int hashCode() {
    int hash = 7;
    hash = 31 * hash + Objects.hashCode(tenantID);
    hash = 31 * hash + Objects.hashCode(tenantUrl);
    hash = 31 * hash + Objects.hashCode(deviceUrl);
    hash = 31 * hash + Objects.hashCode(componentTimeSeriesMetrics);
    hash = 31 * hash + Objects.hashCode(properties);

    return hash;
  }

}
