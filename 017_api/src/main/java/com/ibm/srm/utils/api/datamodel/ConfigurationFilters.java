/*
 * Wraps a list of ConfigurationFilter messages so several queries travel as one protostuff
 * message. The factories build through the builder that newBuilder returns. JSON text or a stream
 * is parsed to an object and handed to mergeJsonObject, while protobuf input is merged into an
 * empty built instance through SCHEMA. getJsonObject writes the list as an array of each filter's
 * own JSON, and equals and hashCode depend only on that list.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.ConfigurationFiltersBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ConfigurationFiltersSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class ConfigurationFilters extends Message {

  /**
   * getSchema and both fromProtobuf overloads share this schema. It is set once during class
   * initialization, just after registration.
   */
  private static final Schema<ConfigurationFilters> SCHEMA;

  static {
    // Registration makes protostuff's runtime lookups for this class resolve to the same custom
    // schema.
    RuntimeSchema.register(ConfigurationFilters.class, ConfigurationFiltersSchema.getInstance());
    SCHEMA = ConfigurationFiltersSchema.getInstance();
  }

  protected ConfigurationFilters() {
  }

  /**
   * Null means unset, and getJsonObject then omits the key entirely. An empty list is still
   * written, as an empty array.
   */
  protected List<ConfigurationFilter> configurationFilters = null;

  public List<ConfigurationFilter> getConfigurationFilters() {
    return configurationFilters;
  }

  public List<ConfigurationFilter> getConfigurationFiltersList() {
    return this.getConfigurationFilters();
  }

  /**
   * A null list and an empty list both report 0.
   */
  public int getConfigurationFiltersCount() {
    if (this.getConfigurationFilters() != null) {
      return this.getConfigurationFilters().size();
    } else {
      return 0;
    }
  }

  /**
   * Returns this object cast to Builder, not a copy, so changes made through the result change
   * this instance.
   */
  public ConfigurationFilters.Builder toBuilder() {
    return (ConfigurationFilters.Builder) this;
  }

  public static ConfigurationFilters.Builder newBuilder() {
    return new ConfigurationFiltersBuilder();
  }

  /**
   * A null object yields null. Any Throwable from merging or building comes back as an
   * IOException.
   */
  public static ConfigurationFilters fromJsonObject(JsonObject obj) throws IOException {
    if (obj == null) {
      return null;
    }

    try {
      return ConfigurationFilters.newBuilder().mergeJsonObject(obj).build();
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * A null stream throws, but a JSON null document returns null. A top-level array or primitive
   * fails getAsJsonObject and is rethrown as an IOException.
   */
  public static ConfigurationFilters fromJSON(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }

    try {
      JsonParser parser = new JsonParser();
      JsonElement elem = parser.parse(new InputStreamReader(in));
      if ((elem == null) || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      } else {
        return ConfigurationFilters.fromJsonObject(elem.getAsJsonObject());
      }
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * Null text returns null here instead of throwing, unlike the stream overload.
   */
  public static ConfigurationFilters fromJSON(String json) throws IOException {
    if (json == null) {
      return null;
    }

    try {
      JsonParser parser = new JsonParser();
      JsonElement elem = parser.parse(json);
      if ((elem == null) || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      } else {
        return ConfigurationFilters.fromJsonObject(elem.getAsJsonObject());
      }
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * Hydrates/Deserializes an object from a protocol buffer InputStream in protostuff
   */
  public static ConfigurationFilters fromProtobuf(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }

    // An empty built instance is filled in place by ProtobufIOUtil using SCHEMA.
    ConfigurationFilters instance = ConfigurationFilters.newBuilder().build();
    ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);

    return instance;
  }

  /**
   * Hydrates/Deserializes an object from a protocol buffer byte array in protostuff
   * 
   * @param protobuf Byte array of a protostuff Protobuf
   */
  public static ConfigurationFilters fromProtobuf(byte[] protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }

    ConfigurationFilters instance = ConfigurationFilters.newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);

    return instance;
  }

  @Override
  protected Schema<ConfigurationFilters> getSchema() {
    return SCHEMA;
  }

  @Override
  protected JsonObject getJsonObject() {
    JsonObject json = new JsonObject();

    if (this.configurationFilters != null) {
      JsonArray jsonArray = new JsonArray();
      // Each element's own getJsonObject supplies its entry, in list order.
      for (ConfigurationFilter obj : this.configurationFilters) {
        jsonArray.add(obj.getJsonObject());
      }
      json.add("configurationFilters", jsonArray);
    }

    return json;
  }

  @Override
  public boolean equals(Object obj) {

    if (!(obj instanceof ConfigurationFilters)) {
      return false;
    } else if (obj == this) {
      return true;
    }

    boolean equal = true;

    // Null and other types were rejected above, so the cast is safe. Lists are equal only
    // with the same elements in the same order.
    equal = equal ? Objects.equals(this.configurationFilters, ((ConfigurationFilters) obj).getConfigurationFilters()) : false;

    return equal;

  }

  @Override
  public int hashCode() {
    // With the list null, the hash is 31 * 7 + 0 = 217. An empty list has hash 1 under the List
    // contract, giving 218.
    int hash = 7;

    hash = 31 * hash + Objects.hashCode(this.configurationFilters);

    return hash;
  }

  /**
   * Mutable interface implemented by the class newBuilder returns. Its add and remove overloads
   * take either a built filter or a filter builder, and each returns this builder for chaining.
   */
  public static interface Builder {

    public List<ConfigurationFilter> getConfigurationFilters();

    public List<ConfigurationFilter> getConfigurationFiltersList();

    public int getConfigurationFiltersCount();

    public ConfigurationFilters.Builder setConfigurationFilters(List<ConfigurationFilter> configurationFilters);

    public ConfigurationFilters.Builder addConfigurationFilters(ConfigurationFilter configurationFilter);

    public ConfigurationFilters.Builder addConfigurationFilters(ConfigurationFilter.Builder configurationFilterBuilder);

    public ConfigurationFilters.Builder addAllConfigurationFilters(Collection<ConfigurationFilter> configurationFilters);

    public ConfigurationFilters.Builder removeConfigurationFilters(ConfigurationFilter configurationFilter);

    public ConfigurationFilters.Builder removeConfigurationFilters(ConfigurationFilter.Builder configurationFilterBuilder);

    public ConfigurationFilters build();

    public ConfigurationFilters.Builder clear();

    public ConfigurationFilters.Builder mergeJsonObject(JsonObject json) throws IOException;

  }
}
