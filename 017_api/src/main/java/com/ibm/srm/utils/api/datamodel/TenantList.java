/*
 * Wraps an optional list of Tenant records for JSON and protobuf transfer, with the same flow as
 * the other message types. Text or stream JSON is parsed by Gson and passed to fromJsonObject,
 * which builds through a fresh TenantListBuilder. Protobuf data is merged by protostuff into an
 * empty built instance through the registered TenantListSchema. getJsonObject writes the tenants
 * back out under the key "tenants".
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.srm.utils.api.datamodel.impl.TenantListBuilder;
import com.ibm.srm.utils.api.datamodel.impl.TenantListSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class TenantList extends Message {
  private static final Schema<TenantList> SCHEMA;
  static {
    RuntimeSchema.register(TenantList.class, TenantListSchema.getInstance());
    SCHEMA = TenantListSchema.getInstance();
  }

  /**
   * Null marks the field as unset, which is distinct from an empty list: getTenantsCount returns 0
   * for both, but only a non-null list produces a "tenants" array in JSON.
   */
  protected List<Tenant> tenants = null;

  // start of builder interface
  public interface Builder {

    public List<Tenant> getTenants();
    public List<Tenant> getTenantsList();
    public int getTenantsCount();
    public Builder setTenants(List<Tenant> tenants);
    public Builder addTenants(Tenant tenants);
    public Builder addTenants(Tenant.Builder tenants);
    public Builder addAllTenants(Collection<Tenant> tenants);
    public Builder removeTenants(Tenant tenants);
    public Builder removeTenants(Tenant.Builder tenants);

    public TenantList build();
    public Builder clear();
    public Builder mergeJsonObject(JsonObject json) throws IOException;
  }
  // end of builder interface

  protected TenantList() { }

  public List<Tenant> getTenants() {
    return tenants;
  }

  public List<Tenant> getTenantsList() {
    return getTenants();
  }

  public int getTenantsCount() {
    if (getTenants() != null) {
      return getTenants().size();
    }
    return 0;
  }


  @SuppressWarnings("unchecked")
  public Builder toBuilder() {
    return (Builder) this;
  }

  public static Builder newBuilder() {
    return new TenantListBuilder();
  }

  /**
   * Returns null for a null object, not an empty list. Any Throwable raised while merging or
   * building, including runtime errors, is rethrown as an IOException that carries the original
   * cause.
   */
  public static TenantList fromJsonObject(JsonObject json) throws IOException {
    if (json == null) {
      return null;
    }
    try {
      return newBuilder().mergeJsonObject(json).build();
    } catch (Throwable th) {
      throw new IOException(th);
    }
  }

  public static TenantList fromJSON(InputStream inputStream) throws IOException {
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

  /**
   * The input "null" parses to JsonNull and returns null, and a null string also returns null
   * without parsing. Malformed text or a non-object root such as "[]" ends in an IOException.
   */
  public static TenantList fromJSON(String jsonString) throws IOException {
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

  public static TenantList fromProtobuf(InputStream inputStream) throws IOException {
    if (inputStream == null) throw new IOException("InputStream is null");
    TenantList msg = TenantList.newBuilder().build();
    ProtobufIOUtil.mergeFrom(inputStream, msg, SCHEMA);
    return msg;
  }

  /**
   * Rejects a null array with an IOException before any decoding starts.
   */
  public static TenantList fromProtobuf(byte[] bytes) throws IOException {
    if (bytes == null) throw new IOException("Protobuf array is null");
    TenantList msg = TenantList.newBuilder().build();
    ProtobufIOUtil.mergeFrom(bytes, msg, SCHEMA);
    return msg;
  }

  @Override
  protected Schema<TenantList> getSchema() {
    return SCHEMA;
  }

  protected JsonObject getJsonObject() {
    JsonObject json = new JsonObject();
    if (tenants != null) {
      JsonArray jsonArray = new JsonArray();
      for (Tenant obj : tenants) {
        jsonArray.add(obj.getJsonObject());
      }
      json.add("tenants", jsonArray);
    }
    return json;
  }



  /**
   * Null or a non-TenantList object fails the instanceof check and returns false. Lists compare
   * element by element through List.equals, so order and duplicates both matter.
   */
  public boolean equals(Object o) {
    if (!(o instanceof TenantList)) return false;
    if (o == this) return true;

    boolean equal = true;
    equal = equal && Objects.equals(tenants, ((TenantList)o).getTenants());

    return equal;
  }

  public int hashCode() {
    int hash = 7;
    // The value matches equals, so two messages with equal tenant lists hash alike.
    hash = 31 * hash + Objects.hashCode(tenants);

    return hash;
  }

}
