/*
 * Describes a configuration history query as a protostuff message: a start timestamp, an end
 * timestamp and a list of per-component history filters. Instances come from newBuilder or from
 * the JSON and protobuf factories. JSON is merged into a builder by mergeJsonObject, and protobuf
 * input is merged into an empty built instance through SCHEMA. getJsonObject writes a timestamp
 * only when it is non-zero and the list only when it is non-null. equals and hashCode cover all
 * three fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ConfigurationHistoryFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ConfigurationHistoryFilterSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class ConfigurationHistoryFilter extends Message {

  /**
   * getSchema and both fromProtobuf overloads share this schema, which is registered with
   * protostuff's runtime before being stored.
   */
  private static final Schema<ConfigurationHistoryFilter> SCHEMA;

  static {
    RuntimeSchema.register(ConfigurationHistoryFilter.class, ConfigurationHistoryFilterSchema.getInstance());
    SCHEMA = ConfigurationHistoryFilterSchema.getInstance();
  }

  protected ConfigurationHistoryFilter() {
  }

  /**
   * Zero doubles as unset. getJsonObject omits a zero timestamp, so in JSON output a 0 cannot be
   * told apart from an absent value.
   */
  protected long startTimestamp = 0L;
  protected long endTimestamp = 0L;
  protected List<ComponentConfigurationHistoryFilter> componentFilters = null;

  public long getStartTimestamp() {
    return startTimestamp;
  }

  public long getEndTimestamp() {
    return endTimestamp;
  }

  public List<ComponentConfigurationHistoryFilter> getComponentFilters() {
    return componentFilters;
  }

  public List<ComponentConfigurationHistoryFilter> getComponentFiltersList() {
    return this.getComponentFilters();
  }

  /**
   * A null list and an empty list both give 0.
   */
  public int getComponentFiltersCount() {
    if (this.getComponentFilters() != null) {
      return this.getComponentFilters().size();
    } else {
      return 0;
    }
  }

  /**
   * Returns this object cast to Builder, not a copy, so changes made through the result change
   * this instance.
   */
  public ConfigurationHistoryFilter.Builder toBuilder() {
    return (ConfigurationHistoryFilter.Builder) this;
  }

  public static ConfigurationHistoryFilter.Builder newBuilder() {
    return new ConfigurationHistoryFilterBuilder();
  }

  /**
   * Null in gives null out. Any Throwable from mergeJsonObject or build is rethrown inside an
   * IOException.
   */
  public static ConfigurationHistoryFilter fromJsonObject(JsonObject obj) throws IOException {
    if (obj == null) {
      return null;
    }

    try {
      return ConfigurationHistoryFilter.newBuilder().mergeJsonObject(obj).build();
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * A null stream throws, and a JSON null document returns null. Non-object JSON fails in
   * getAsJsonObject and ends up as an IOException.
   */
  public static ConfigurationHistoryFilter fromJSON(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }

    try {
      JsonParser parser = new JsonParser();
      JsonElement elem = parser.parse(new InputStreamReader(in));
      if ((elem == null) || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      } else {
        return ConfigurationHistoryFilter.fromJsonObject(elem.getAsJsonObject());
      }
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * Same flow as the stream overload, but null text returns null rather than throwing.
   */
  public static ConfigurationHistoryFilter fromJSON(String json) throws IOException {
    if (json == null) {
      return null;
    }

    try {
      JsonParser parser = new JsonParser();
      JsonElement elem = parser.parse(json);
      if ((elem == null) || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      } else {
        return ConfigurationHistoryFilter.fromJsonObject(elem.getAsJsonObject());
      }
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * Hydrates/Deserializes an object from a protocol buffer InputStream in protostuff
   */
  public static ConfigurationHistoryFilter fromProtobuf(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }

    // ProtobufIOUtil fills an empty built instance in place through SCHEMA, and its exceptions
    // reach the caller unwrapped.
    ConfigurationHistoryFilter instance = ConfigurationHistoryFilter.newBuilder().build();
    ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);

    return instance;
  }

  /**
   * Hydrates/Deserializes an object from a protocol buffer byte array in protostuff
   * 
   * @param protobuf Byte array of a protostuff Protobuf
   */
  public static ConfigurationHistoryFilter fromProtobuf(byte[] protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }

    ConfigurationHistoryFilter instance = ConfigurationHistoryFilter.newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

    return instance;
  }

  @Override
  protected Schema<ConfigurationHistoryFilter> getSchema() {
    return SCHEMA;
  }

  @Override
  protected JsonObject getJsonObject() {
    JsonObject json = new JsonObject();

    // A zero startTimestamp is skipped. For example, a start of 0 and an end of 5 yield only the
    // property endTimestamp: 5.
    if (this.startTimestamp != 0L) {
      json.addProperty("startTimestamp", this.startTimestamp);
    }
    if (this.endTimestamp != 0L) {
      json.addProperty("endTimestamp", this.endTimestamp);
    }
    if (this.componentFilters != null) {
      JsonArray jsonArray = new JsonArray();
      for (ComponentConfigurationHistoryFilter obj : this.componentFilters) {
        jsonArray.add(obj.getJsonObject());
      }
      json.add("componentFilters", jsonArray);
    }

    return json;
  }

  @Override
  public boolean equals(Object obj) {

    // null and other types fail instanceof and return false before the casts below.
    if (!(obj instanceof ConfigurationHistoryFilter)) {
      return false;
    } else if (obj == this) {
      return true;
    }

    boolean equal = true;

    // The long fields are autoboxed for Objects.equals, which compares them by value.
    equal = equal ? Objects.equals(this.startTimestamp, ((ConfigurationHistoryFilter) obj).getStartTimestamp()) : false;
    equal = equal ? Objects.equals(this.endTimestamp, ((ConfigurationHistoryFilter) obj).getEndTimestamp()) : false;
    equal = equal ? Objects.equals(this.componentFilters, ((ConfigurationHistoryFilter) obj).getComponentFilters()) : false;

    return equal;

  }

  @Override
  public int hashCode() {
    // Covers the same three fields as equals. For zero timestamps and a null list the result is 7
    // * 31 = 217, then 217 * 31 = 6727, then 6727 * 31 = 208537.
    int hash = 7;

    // Long.hashCode XORs the high and low 32 bits, so timestamps above the int range still change
    // the hash.
    hash = 31 * hash + Objects.hashCode(this.startTimestamp);
    hash = 31 * hash + Objects.hashCode(this.endTimestamp);
    hash = 31 * hash + Objects.hashCode(this.componentFilters);

    return hash;
  }

  /**
   * Mutable interface implemented by the class newBuilder returns. The timestamp setters and the
   * list mutators return the builder for chaining, and mergeJsonObject is the step fromJsonObject
   * uses before build.
   */
  public static interface Builder {

    public long getStartTimestamp();

    public ConfigurationHistoryFilter.Builder setStartTimestamp(long startTimestamp);

    public long getEndTimestamp();

    public ConfigurationHistoryFilter.Builder setEndTimestamp(long endTimestamp);

    public List<ComponentConfigurationHistoryFilter> getComponentFilters();

    public List<ComponentConfigurationHistoryFilter> getComponentFiltersList();

    public int getComponentFiltersCount();

    public ConfigurationHistoryFilter.Builder setComponentFilters(List<ComponentConfigurationHistoryFilter> componentFilters);

    public ConfigurationHistoryFilter.Builder addComponentFilters(ComponentConfigurationHistoryFilter componentFilter);

    public ConfigurationHistoryFilter.Builder addComponentFilters(ComponentConfigurationHistoryFilter.Builder componentFilterBuilder);

    public ConfigurationHistoryFilter.Builder addAllComponentFilters(Collection<ComponentConfigurationHistoryFilter> componentFilters);

    public ConfigurationHistoryFilter.Builder removeComponentFilters(ComponentConfigurationHistoryFilter componentFilter);

    public ConfigurationHistoryFilter.Builder removeComponentFilters(ComponentConfigurationHistoryFilter.Builder componentFilterBuilder);

    public ConfigurationHistoryFilter build();

    public ConfigurationHistoryFilter.Builder clear();

    public ConfigurationHistoryFilter.Builder mergeJsonObject(JsonObject json) throws IOException;

  }
}
