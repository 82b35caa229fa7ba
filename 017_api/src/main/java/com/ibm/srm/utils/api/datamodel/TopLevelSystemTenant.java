/*
 * Pairs one TopLevelSystem with a list of TenantTopLevelSystemInfo entries and moves the pair
 * between objects, JSON and protobuf. fromJSON parses with Gson and hands the object to
 * fromJsonObject. fromJsonObject merges it into a fresh builder from newBuilder and builds.
 * fromProtobuf instead builds an empty instance and merges bytes into it through SCHEMA.
 * getJsonObject nests the system's JSON object and an array of each info's JSON object, skipping
 * members that are null.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemTenantBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TopLevelSystemTenantSchema;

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
 *  A top level system together with its per-tenant system information.
*/

public class TopLevelSystemTenant extends Message {
  private static final Schema<TopLevelSystemTenant> SCHEMA;

  static {
    // Registration runs at class initialization and comes before caching, so RuntimeSchema lookups
    // for this class return the hand-written schema.
    RuntimeSchema.register(TopLevelSystemTenant.class, TopLevelSystemTenantSchema.getInstance());
    SCHEMA = TopLevelSystemTenantSchema.getInstance();
  }

  /**
   * Either field may be null; a null member is left out of the JSON and, under Objects.equals,
   * equals only another null.
   */
  protected TopLevelSystem topLevelSystem = null;
  protected List<TenantTopLevelSystemInfo> tenantSystemInfo = null;

  // Hidden to force Builder usage
  protected TopLevelSystemTenant() {
    
  }

  public TopLevelSystem getTopLevelSystem() {
    return topLevelSystem;
  }

  public List<TenantTopLevelSystemInfo> getTenantSystemInfo() {
    // Returns the stored list itself, so callers that change it change this message and its hash.
    return tenantSystemInfo;
  }
  
  public List<TenantTopLevelSystemInfo> getTenantSystemInfoList() {
    return getTenantSystemInfo();
  }

  public int getTenantSystemInfoCount() {
    // A null list counts as 0, the same as an empty one.
    if (getTenantSystemInfo() != null) {
      return getTenantSystemInfo().size();
    }
    return 0;
  }

  public TopLevelSystemTenant.Builder toBuilder() {
    // The cast gives back this same object rather than a copy, and throws ClassCastException if
    // the runtime class does not implement Builder.
    return (Builder) this;
  }

  public static TopLevelSystemTenant.Builder newBuilder() {
    return new TopLevelSystemTenantBuilder();
  }

  public static TopLevelSystemTenant fromJsonObject(JsonObject obj) throws IOException {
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
   * A null stream is an IOException here, but fromJSON(String) returns null for null input; bytes
   * are decoded with the platform default charset.
   */
  public static TopLevelSystemTenant fromJSON(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }

    try {
      final JsonParser parser = new JsonParser();
      final JsonElement elem = parser.parse(new InputStreamReader(in));
      // A JSON null literal returns null; a non-object top-level value makes getAsJsonObject
      // throw, which the catch reports as IOException.
      if (elem == null || JsonNull.class.isAssignableFrom(elem.getClass())) {
        return null;
      }
      return fromJsonObject(elem.getAsJsonObject());
    } catch (Throwable t) {
      throw new IOException(t);
    }
  }

  public static TopLevelSystemTenant fromJSON(String json) throws IOException {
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

  public static TopLevelSystemTenant fromProtobuf(InputStream in) throws IOException {
    if (in == null) {
      throw new IOException("InputStream is null");
    }

    // Fields missing from the bytes stay null; exceptions from mergeFrom propagate without
    // wrapping.
    final TopLevelSystemTenant instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
    return instance;
  }

  public static TopLevelSystemTenant fromProtobuf(byte[] protobuf) throws IOException {
    if (protobuf == null) {
      throw new IOException("Protobuf array is null");
    }

    final TopLevelSystemTenant instance = newBuilder().build();
    ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
    return instance;
  }

  @Override
  protected Schema<TopLevelSystemTenant> getSchema() {
    return SCHEMA;
  }

  @Override
  protected JsonObject getJsonObject() {
    final JsonObject json = new JsonObject();
    if (topLevelSystem != null) {
      // The system is embedded as a nested JSON object produced by its own getJsonObject.
      json.add("topLevelSystem", topLevelSystem.getJsonObject());
    }
    if (tenantSystemInfo != null) {
      final JsonArray jsonArray = new JsonArray();
      for (TenantTopLevelSystemInfo obj : tenantSystemInfo) {
        // Each entry must be non-null, since its getJsonObject is called directly; array order
        // follows list order.
        jsonArray.add(obj.getJsonObject());
      }
      json.add("tenantSystemInfo", jsonArray);
    }
    return json;
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof TopLevelSystemTenant)) {
      return false;
    }
    if (obj == this) {
      return true;
    }

    // Lists compare in order, so the same tenant infos in a different order are not equal.
    boolean equal = true;
    equal = equal && Objects.equals(topLevelSystem, ((TopLevelSystemTenant)obj).getTopLevelSystem());
    equal = equal && Objects.equals(tenantSystemInfo, ((TopLevelSystemTenant)obj).getTenantSystemInfo());
    return equal;
  }

  @Override
  public int hashCode() {
    // With both members null: 31*7+0 = 217, then 31*217+0 = 6727; with an empty list instead, the
    // List hash of 1 gives 6728.
    int hash = 7;
    hash = 31 * hash + Objects.hashCode(topLevelSystem);
    hash = 31 * hash + Objects.hashCode(tenantSystemInfo);
    return hash;
  }

  /**
   * Offers message and builder overloads for the system and for list entries, plus
   * getTopLevelSystemBuilder; fromJsonObject depends on mergeJsonObject, and fromProtobuf depends
   * on build with nothing set.
   */
  public interface Builder {
    TopLevelSystem getTopLevelSystem();
    TopLevelSystem.Builder getTopLevelSystemBuilder();
    TopLevelSystemTenant.Builder setTopLevelSystem(TopLevelSystem topLevelSystem);
    TopLevelSystemTenant.Builder setTopLevelSystem(TopLevelSystem.Builder topLevelSystem);
    List<TenantTopLevelSystemInfo> getTenantSystemInfo();
    List<TenantTopLevelSystemInfo> getTenantSystemInfoList();
    int getTenantSystemInfoCount();
    TopLevelSystemTenant.Builder setTenantSystemInfo(List<TenantTopLevelSystemInfo> tenantSystemInfo);
    TopLevelSystemTenant.Builder addTenantSystemInfo(TenantTopLevelSystemInfo tenantSystemInfo);
    TopLevelSystemTenant.Builder addTenantSystemInfo(TenantTopLevelSystemInfo.Builder tenantSystemInfo);
    TopLevelSystemTenant.Builder addAllTenantSystemInfo(Collection<TenantTopLevelSystemInfo> tenantSystemInfo);
    TopLevelSystemTenant.Builder removeTenantSystemInfo(TenantTopLevelSystemInfo tenantSystemInfo);
    TopLevelSystemTenant.Builder removeTenantSystemInfo(TenantTopLevelSystemInfo.Builder tenantSystemInfo);
    TopLevelSystemTenant build();

    TopLevelSystemTenant.Builder clear();

    TopLevelSystemTenant.Builder mergeJsonObject(JsonObject json) throws IOException;
  }
}
