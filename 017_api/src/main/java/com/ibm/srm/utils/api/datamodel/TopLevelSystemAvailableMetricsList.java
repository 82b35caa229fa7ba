/*
 * Wraps a list of TopLevelSystemAvailableMetrics in the single field systemMetrics and converts it
 * to and from JSON with Gson and protobuf with protostuff. Objects are built through the Builder
 * returned by newBuilder. The JSON readers parse text into a JsonObject and pass it to a fresh
 * builder's mergeJsonObject before calling build. The protobuf readers merge bytes directly into
 * an empty built instance using the shared static SCHEMA. Writing JSON hands each element to
 * TopLevelSystemAvailableMetrics.getJsonObject, so the output holds one nested object per system.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemAvailableMetricsListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemAvailableMetricsListSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class TopLevelSystemAvailableMetricsList extends Message {
  
  /*
   * Protocol Buffer Schema
   */
  
  private static final Schema<TopLevelSystemAvailableMetricsList> SCHEMA;

  static {
    // Registers the hand-written schema with protostuff's runtime registry, so runtime lookups for
    // this class return it rather than building another one.
    RuntimeSchema.register(
        TopLevelSystemAvailableMetricsList.class,
        TopLevelSystemAvailableMetricsListSchema.getInstance());

    // This one singleton serves both the protobuf readers and getSchema.
    SCHEMA = TopLevelSystemAvailableMetricsListSchema.getInstance();
  }
  
  
  /*
   * Fields
   */
  
  protected List<TopLevelSystemAvailableMetrics> systemMetrics = null;
  
  
  /*
   * Constructors
   */
  
  protected TopLevelSystemAvailableMetricsList() {
    /* Prevent construction externally */
  }
  
  
  /*
   * Accessors
   */
  
  public List<TopLevelSystemAvailableMetrics> getSystemMetrics() {
    return systemMetrics;
  }

  public List<TopLevelSystemAvailableMetrics> getSystemMetricsList() {
    return getSystemMetrics();
  }
  
  public int getSystemMetricsCount() {
    // A null list is reported as 0, while getSystemMetrics still returns the null.
    return (getSystemMetrics() != null) ? getSystemMetrics().size() : 0;
  }

  
  /*
   * To Builder
   */
  
  public Builder toBuilder() {
    // Returns this same object cast to Builder; the cast throws ClassCastException unless the
    // runtime class implements Builder.
    return (Builder) this;
  }
  
  
  /*
   * New Builder
   */

  public static Builder newBuilder() {
    return new TopLevelSystemAvailableMetricsListBuilder();
  }
  
  
  /*
   * From JSON Object
   */
  
  public static TopLevelSystemAvailableMetricsList fromJsonObject(JsonObject obj) throws IOException {
    if (obj == null) {
      return null;
    }
    
    try {
      // Wraps every failure, including unchecked ones, in an IOException so callers only handle
      // one exception type.
      return newBuilder().mergeJsonObject(obj).build(); 
    } catch(Throwable t) {
      throw new IOException(t);
    }
  }

  
  /*
   * From JSON
   */
  
  public static TopLevelSystemAvailableMetricsList fromJSON(InputStream in) throws IOException {
    // A null stream throws here, whereas fromJSON(String) returns null for a null string.
    if (in == null) {
      throw new IOException("InputStream is null");
    }
    
    try {
      JsonParser parser = new JsonParser();
      JsonElement elem = parser.parse(new InputStreamReader(in));
      
      // The JSON literal null produces a null result instead of an empty list object.
      if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      }
      
      // Arrays or primitives at the top level make getAsJsonObject throw, which surfaces as an
      // IOException from the catch below.
      return fromJsonObject(elem.getAsJsonObject());
      
    } catch(Throwable t) {
      throw new IOException(t);
    }
  }
  

  public static TopLevelSystemAvailableMetricsList fromJSON(String json) throws IOException {
    // A null string returns null rather than throwing, unlike the stream overload.
    if (json == null) {
      return null;
    }
    
    try {
      JsonParser parser = new JsonParser();
      JsonElement elem = parser.parse(json);
      
      if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      }
      
      return fromJsonObject(elem.getAsJsonObject());
      
    } catch(Throwable t) {
      throw new IOException(t);
    }
  }
  
    
  /*
   * From Protobuf
   */
  
  public static TopLevelSystemAvailableMetricsList fromProtobuf(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }
    
    // The protobuf data is merged into an empty built instance; merge errors propagate as
    // IOException without extra wrapping.
    TopLevelSystemAvailableMetricsList instance = newBuilder().build();
    
    ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
    
    return instance; 
  }
  
  
  public static TopLevelSystemAvailableMetricsList fromProtobuf(byte[] protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }
    
    TopLevelSystemAvailableMetricsList instance = newBuilder().build();
    
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    
    return instance; 
  }

  
  /*
   * Implementation of getSchema()
   */

  @Override
  protected Schema<TopLevelSystemAvailableMetricsList> getSchema() {
    return SCHEMA;
  }
  
  
  /*
   * To JSON Object
   */

  @Override
  protected JsonObject getJsonObject() {
    JsonObject json = new JsonObject();
    
    // A null list writes no key at all, while an empty list writes an empty array, so the two
    // cases stay distinct in the JSON.
    if (systemMetrics != null) {
      JsonArray jsonArray = new JsonArray();
      
      for (TopLevelSystemAvailableMetrics obj : systemMetrics) {
        // Each system is serialised through its own getJsonObject, which omits that system's null
        // fields.
        jsonArray.add(obj.getJsonObject());
      }
      
      json.add("systemMetrics", jsonArray);
    }
    
    return json;
  }
  
  
  /*
   * Equals
   */

  public boolean equals(Object obj) {
    // The instanceof test rejects null as well as other types before any cast is made.
    if (!(obj instanceof TopLevelSystemAvailableMetricsList)) {
      return false;
    }
    
    if (obj == this) {
      return true;
    }
    
    boolean equal = true;
    
    // Order matters in List equality, so two wrappers holding the same systems in a different
    // order are unequal.
    equal = equal ? Objects.equals(this.systemMetrics, ((TopLevelSystemAvailableMetricsList) obj).getSystemMetrics()) : false;
    
    return equal;
  }
    

  public int hashCode() {
    
    int hash = 7;
    
    // Uses only the field that equals compares; with a null list the result is 7*31+0 = 217.
    hash = 31 * hash + Objects.hashCode(this.systemMetrics);
    
    return hash;
  }


  
  /*
   * Builder Interface
   */

  public static interface Builder {
    
    public List<TopLevelSystemAvailableMetrics> getSystemMetrics();
    
    public List<TopLevelSystemAvailableMetrics> getSystemMetricsList();
    
    public int getSystemMetricsCount();
    
    public Builder setSystemMetrics(List<TopLevelSystemAvailableMetrics> systemMetrics);

    public Builder addSystemMetrics(TopLevelSystemAvailableMetrics systemMetric);
    
    public Builder addSystemMetrics(TopLevelSystemAvailableMetrics.Builder systemMetric);
    
    public Builder addAllSystemMetrics(Collection<TopLevelSystemAvailableMetrics> systemMetrics);
    
    public Builder removeSystemMetrics(TopLevelSystemAvailableMetrics systemMetric);
    
    public Builder removeSystemMetrics(TopLevelSystemAvailableMetrics.Builder systemMetric);

    public TopLevelSystemAvailableMetricsList build();
    
    public Builder clear();

    /**
     * fromJsonObject calls this on a new builder and then build(); any Throwable it raises reaches
     * the caller as an IOException.
     */
    public Builder mergeJsonObject(JsonObject obj) throws IOException;
    
  }
  
  
}
