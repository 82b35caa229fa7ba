/*
 * Holds a start timestamp, an end timestamp and a list of ComponentFilter messages, and converts
 * them to and from JSON and protobuf. Instances are created through newBuilder. fromJsonObject
 * merges a JSON object into a fresh builder with mergeJsonObject and then builds it. Both fromJSON
 * overloads parse the input with Gson and pass the result to fromJsonObject. The fromProtobuf
 * overloads instead build an empty instance and let protostuff merge bytes into it through SCHEMA.
 * getJsonObject writes only fields that differ from their defaults, and it calls each filter's own
 * getJsonObject.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemFilterBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemFilterSchema;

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
 *  Collection of component filters together with start and end timestamp boundaries.
*/

public class TopLevelSystemFilter extends Message {
  private static final Schema<TopLevelSystemFilter> SCHEMA;

  static {
    // Registers the hand-written schema with RuntimeSchema before caching it, so RuntimeSchema
    // lookups for this class return it instead of a reflected schema; getSchema and both
    // fromProtobuf overloads read SCHEMA.
    RuntimeSchema.register(TopLevelSystemFilter.class, TopLevelSystemFilterSchema.getInstance());
    SCHEMA = TopLevelSystemFilterSchema.getInstance();
  }

  protected long startTimestamp = 0L;
  protected long endTimestamp = 0L;
  /**
   * Null means no list was set: getComponentFiltersCount reports 0 and getJsonObject leaves the
   * key out, whereas an empty list also counts as 0 but is written as an empty array.
   */
  protected List<ComponentFilter> componentFilters = null;

  // Hidden to force Builder usage
  protected TopLevelSystemFilter() {
    
  }

  public long getStartTimestamp() {
    return startTimestamp;
  }

  public long getEndTimestamp() {
    return endTimestamp;
  }

  public List<ComponentFilter> getComponentFilters() {
    // Returns the stored list itself rather than a copy, so changes made through it change this
    // message and its equals and hashCode results.
    return componentFilters;
  }
  
  public List<ComponentFilter> getComponentFiltersList() {
    return getComponentFilters();
  }

  public int getComponentFiltersCount() {
    if (getComponentFilters() != null) {
      return getComponentFilters().size();
    }
    return 0;
  }

  /**
   * Casts instead of copying, so the returned builder is this same object and edits through it
   * alter this instance; the cast throws ClassCastException if the runtime class does not
   * implement Builder.
   */
  public TopLevelSystemFilter.Builder toBuilder() {
    return (Builder) this;
  }

  public static TopLevelSystemFilter.Builder newBuilder() {
    return new TopLevelSystemFilterBuilder();
  }

  public static TopLevelSystemFilter fromJsonObject(JsonObject obj) throws IOException {
    if (obj == null) {
      return null;
    }

    try {
      return newBuilder().mergeJsonObject(obj).build();
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  /**
   * A null stream throws IOException, unlike fromJSON(String), which returns null for null input;
   * the reader decodes bytes with the platform default charset.
   */
  public static TopLevelSystemFilter fromJSON(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }

    try {
      final JsonParser parser = new JsonParser();
      final JsonElement elem = parser.parse(new InputStreamReader(in));
      // A JSON null literal yields null; any other non-object value, such as an array, makes
      // getAsJsonObject throw, and the catch turns that into IOException.
      if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      }
      return fromJsonObject(elem.getAsJsonObject());
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  public static TopLevelSystemFilter fromJSON(String json) throws IOException {
    if (json == null) {
      return null;
    }

    try {
      final JsonParser parser = new JsonParser();
      final JsonElement elem = parser.parse(json);
      if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      }
      return fromJsonObject(elem.getAsJsonObject());
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  public static TopLevelSystemFilter fromProtobuf(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }

    // The empty built instance is the merge target; fields absent from the bytes keep their
    // defaults of 0 and null, and exceptions from mergeFrom propagate without wrapping.
    final TopLevelSystemFilter instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
    return instance;
  }

  public static TopLevelSystemFilter fromProtobuf(byte[] protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }

    final TopLevelSystemFilter instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }

  @Override
  protected Schema<TopLevelSystemFilter> getSchema() {
    return SCHEMA;
  }

  @Override
  protected JsonObject getJsonObject() {
    final JsonObject json = new JsonObject();
    // Zero counts as unset, so a timestamp that really is 0 is dropped from the JSON and cannot be
    // told apart from one never set.
    if (startTimestamp != 0L) {
      json.addProperty("startTimestamp", startTimestamp);
    }
    if (endTimestamp != 0L) {
      json.addProperty("endTimestamp", endTimestamp);
    }
    if (componentFilters != null) {
      final JsonArray jsonArray = new JsonArray();
      for (ComponentFilter obj : componentFilters) {
        // Each element must be non-null, because its getJsonObject is called directly; array order
        // follows list order.
        jsonArray.add(obj.getJsonObject());
      }
      json.add("componentFilters", jsonArray);
    }
    return json;
  }

  @Override
  public boolean equals(final Object obj) {
    // The instanceof test rejects null before any cast, and comparing boxed Long values gives the
    // same result as plain numeric equality.
    if (!(obj instanceof TopLevelSystemFilter)) {
      return false;
    }
    if (obj == this) {
      return true;
    }

    boolean equal = true;
    equal = equal && Objects.equals(Long.valueOf(startTimestamp), Long.valueOf(((TopLevelSystemFilter)obj).getStartTimestamp()));
    equal = equal && Objects.equals(Long.valueOf(endTimestamp), Long.valueOf(((TopLevelSystemFilter)obj).getEndTimestamp()));
    equal = equal && Objects.equals(componentFilters, ((TopLevelSystemFilter)obj).getComponentFilters());
    return equal;
  }

  @Override
  public int hashCode() {
    // Seeded with 7 and multiplied by 31 per field, where Long's hash folds the high and low 32
    // bits. For start 1, end 2 and no filters: 31*7+1 = 218, then 31*218+2 = 6760, then 31*6760+0
    // = 209560.
    int hash = 7;
    hash = 31 * hash + Objects.hashCode(Long.valueOf(startTimestamp));
    hash = 31 * hash + Objects.hashCode(Long.valueOf(endTimestamp));
    hash = 31 * hash + Objects.hashCode(componentFilters);
    return hash;
  }

  /**
   * Offers both message and builder overloads for adding and removing filters. fromJsonObject
   * depends on mergeJsonObject returning a builder that build can finish, and fromProtobuf depends
   * on build with nothing set giving an empty instance.
   */
  public interface Builder {
    long getStartTimestamp();
    TopLevelSystemFilter.Builder setStartTimestamp(long startTimestamp);
    long getEndTimestamp();
    TopLevelSystemFilter.Builder setEndTimestamp(long endTimestamp);
    List<ComponentFilter> getComponentFilters();
    List<ComponentFilter> getComponentFiltersList();
    int getComponentFiltersCount();
    TopLevelSystemFilter.Builder setComponentFilters(List<ComponentFilter> componentFilters);
    TopLevelSystemFilter.Builder addComponentFilters(ComponentFilter componentFilter);
    TopLevelSystemFilter.Builder addComponentFilters(ComponentFilter.Builder componentFilter);
    TopLevelSystemFilter.Builder addAllComponentFilters(Collection<ComponentFilter> componentFilters);
    TopLevelSystemFilter.Builder removeComponentFilters(ComponentFilter componentFilter);
    TopLevelSystemFilter.Builder removeComponentFilters(ComponentFilter.Builder componentFilter);
    TopLevelSystemFilter build();

    TopLevelSystemFilter.Builder clear();

    TopLevelSystemFilter.Builder mergeJsonObject(JsonObject json) throws IOException;
  }
}
