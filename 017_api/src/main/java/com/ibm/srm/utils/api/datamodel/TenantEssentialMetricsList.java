/*
 * Holds an optional list of TenantEssentialMetrics and converts it to and from JSON through Gson
 * and protobuf through protostuff. Every JSON entry point parses text into a tree and ends in
 * fromJsonObject, which merges it into a fresh builder from newBuilder and builds. The protobuf
 * entry points instead merge bytes in place into an empty built message using the shared SCHEMA.
 * getJsonObject writes the list back out, and equals and hashCode depend only on that list.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TenantEssentialMetricsListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TenantEssentialMetricsListSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class TenantEssentialMetricsList extends Message {
  /**
   * Registered with RuntimeSchema in the static block before it is stored, so protostuff's runtime
   * lookup for this class resolves to the same schema that fromProtobuf and getSchema use.
   */
  private static final Schema<TenantEssentialMetricsList> SCHEMA;
  static {
    RuntimeSchema.register(TenantEssentialMetricsList.class, TenantEssentialMetricsListSchema.getInstance());
    SCHEMA = TenantEssentialMetricsListSchema.getInstance();
  }

  /**
   * Null means the list is absent: getTenantEssentialMetricsCount reports 0 and getJsonObject
   * omits the key, whereas an empty list is written as an empty array.
   */
  protected List<TenantEssentialMetrics> tenantEssentialMetrics = null;

  // start of builder interface
  public interface Builder {

    public List<TenantEssentialMetrics> getTenantEssentialMetrics();
    public List<TenantEssentialMetrics> getTenantEssentialMetricsList();
    public int getTenantEssentialMetricsCount();
    public Builder setTenantEssentialMetrics(List<TenantEssentialMetrics> tenantEssentialMetrics);
    public Builder addTenantEssentialMetrics(TenantEssentialMetrics tenantEssentialMetrics);
    public Builder addTenantEssentialMetrics(TenantEssentialMetrics.Builder tenantEssentialMetrics);
    public Builder addAllTenantEssentialMetrics(Collection<TenantEssentialMetrics> tenantEssentialMetrics);
    public Builder removeTenantEssentialMetrics(TenantEssentialMetrics tenantEssentialMetrics);
    public Builder removeTenantEssentialMetrics(TenantEssentialMetrics.Builder tenantEssentialMetrics);

    public TenantEssentialMetricsList build();
    public Builder clear();
    public Builder mergeJsonObject(JsonObject json) throws IOException;
  }
  // end of builder interface

  protected TenantEssentialMetricsList() { }

  public List<TenantEssentialMetrics> getTenantEssentialMetrics() {
    return tenantEssentialMetrics;
  }

  public List<TenantEssentialMetrics> getTenantEssentialMetricsList() {
    return getTenantEssentialMetrics();
  }

  public int getTenantEssentialMetricsCount() {
    if (getTenantEssentialMetrics() != null) {
      return getTenantEssentialMetrics().size();
    }
    return 0;
  }


  /**
   * The cast succeeds only when the runtime object also implements Builder, and otherwise throws
   * ClassCastException; when it succeeds, the builder is this same object, so edits through it
   * change this message.
   */
  @SuppressWarnings("unchecked")
  public Builder toBuilder() {
    return (Builder) this;
  }

  public static Builder newBuilder() {
    return new TenantEssentialMetricsListBuilder();
  }

  public static TenantEssentialMetricsList fromJsonObject(JsonObject json) throws IOException {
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
   * A null stream throws here, whereas the String overload returns null. JSON null yields null,
   * but a top-level array or primitive makes getAsJsonObject throw, which is wrapped in an
   * IOException; an IOException from fromJsonObject gets wrapped a second time.
   */
  public static TenantEssentialMetricsList fromJSON(InputStream inputStream) throws IOException {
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

  public static TenantEssentialMetricsList fromJSON(String jsonString) throws IOException {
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
   * The built message is the merge target itself, so the fields protostuff decodes land directly
   * in the returned object.
   */
  public static TenantEssentialMetricsList fromProtobuf(InputStream inputStream) throws IOException {
    if (inputStream == null) throw new IOException("InputStream is null");
    TenantEssentialMetricsList msg = TenantEssentialMetricsList.newBuilder().build();
    ProtobufIOUtil.mergeFrom(inputStream, msg, SCHEMA);
    return msg;
  }

  public static TenantEssentialMetricsList fromProtobuf(byte[] bytes) throws IOException {
    if (bytes == null) throw new IOException("Protobuf array is null");
    TenantEssentialMetricsList msg = TenantEssentialMetricsList.newBuilder().build();
    ProtobufIOUtil.mergeFrom(bytes, msg, SCHEMA);
    return msg;
  }

  @Override
  protected Schema<TenantEssentialMetricsList> getSchema() {
    return SCHEMA;
  }

  /**
   * Elements are written in list order through their own getJsonObject; a null element throws
   * NullPointerException there.
   */
  protected JsonObject getJsonObject() {
    JsonObject json = new JsonObject();
    if (tenantEssentialMetrics != null) {
      JsonArray jsonArray = new JsonArray();
      for (TenantEssentialMetrics obj : tenantEssentialMetrics) {
        jsonArray.add(obj.getJsonObject());
      }
      json.add("tenantEssentialMetrics", jsonArray);
    }
    return json;
  }



  public boolean equals(Object o) {
    if (!(o instanceof TenantEssentialMetricsList)) return false;
    if (o == this) return true;

    boolean equal = true;
    equal = equal && Objects.equals(tenantEssentialMetrics, ((TenantEssentialMetricsList)o).getTenantEssentialMetrics());

    return equal;
  }

  /**
   * Follows the 7/31 scheme, so a message whose list is null hashes to 31 * 7 + 0 = 217.
   */
  public int hashCode() {
    int hash = 7;
    hash = 31 * hash + Objects.hashCode(tenantEssentialMetrics);

    return hash;
  }

}
